/*
 * Shows images in ImageViews, reusing bitmaps from a MemoryCache and offering loadAssetBitmap to
 * decode a file from the app's assets. displayImage records each view's latest URL in viewTags,
 * then either sets a cached bitmap at once or shows a placeholder and submits an ImageLoadRunnable
 * to a five-thread pool. isStale lets later tasks such as ImageSetTask skip views that have since
 * been given another URL.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.purpleberry.staticwall.black.g01.R;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FallbackImageLoader {
	
	MemoryCache memoryCache;
	ExecutorService executor;
	private Context context;

	/**
	 * Weak keys let discarded ImageViews drop out; the synchronized wrapper guards access from
	 * several threads.
	 */
	private Map viewTags = Collections.synchronizedMap(new WeakHashMap());
	
	public FallbackImageLoader(Context context) {
		this.memoryCache = new MemoryCache();
		this.context = context;
		executor = Executors.newFixedThreadPool(5);
	}
	
	final boolean isStale(FallbackImageRequest fallbackImageRequest) {
		String imageTag = (String) viewTags.get(fallbackImageRequest.view);
		// Stale: the view's latest URL differs or is gone.
		if (imageTag == null || !imageTag.equals(String.valueOf(fallbackImageRequest.url))) {
			return true;	
		} else {
			return false;
		}
    }

	/**
	 * Treats url as a path under the assets root; any exception or OutOfMemoryError yields null.
	 */
	static Bitmap loadAssetBitmap(FallbackImageLoader fallbackImageLoader, String url) {
		Bitmap bitmap = null;
	    try {
	      InputStream is = fallbackImageLoader.context.getAssets().open(url);
	      bitmap = BitmapFactory.decodeStream(is);
	      if (is != null) {
	        is.close();
	      }
	    } catch (Exception ex) {
	      ex.printStackTrace();
	    } catch (OutOfMemoryError localOutOfMemoryError) {}
	    return bitmap;
	}

	public final void displayImage(ImageView imageView, String url) {
		// An empty URL is ignored, leaving the view's image and tag unchanged.
		if (url.length() > 0) {
			// Recording the URL before the cache check makes any older in-flight request for this
			// view stale.
			viewTags.put(imageView, url);
			Bitmap bitmap = memoryCache.get(url);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				FallbackImageRequest request = new FallbackImageRequest(imageView, url);
				executor.submit(new ImageLoadRunnable(this, request));
				imageView.setImageResource(R.drawable.completeness);
			}
		}
	}

}
