/*
 * Shows images in ImageViews, reusing bitmaps from a MemoryCache and otherwise submitting an
 * ImageLoadTask to a five-thread pool while a placeholder is shown. Each view's latest URL is kept
 * in viewTags so isStale can reject results for views given another URL. Unlike the fallback
 * loader, an empty URL is not skipped, and asset loading handles only android_asset URLs scaled to
 * 150 pixels.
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

public final class ImageLoader {

	MemoryCache memoryCache;
	ExecutorService executor;
	private Context context;

	private Map viewTags = Collections.synchronizedMap(new WeakHashMap());

	static Bitmap loadAssetBitmap(ImageLoader imageLoader, String url) {
		int size = 150;
		try {
			if (url.contains("/android_asset/")) {
				String path = url.substring(url.indexOf("/android_asset/") + "/android_asset/".length());
				InputStream is = imageLoader.context.getAssets().open(path);
				Bitmap bitmap = BitmapDecoder.decode(is);
				// Scales to 150x150 with filtering, regardless of aspect ratio.
				return Bitmap.createScaledBitmap(bitmap, size, size, true);
			}
		} catch (Exception | OutOfMemoryError ignored) {}
		// URLs without the marker, and any exception or OutOfMemoryError, end here with null.
		return null;
	}

    public final void displayImage(ImageView imageView, String url) {
        // Storing the URL first makes any older in-flight request for this view stale.
        viewTags.put(imageView, url);

        Bitmap bitmap = memoryCache.get(url);
        if (bitmap == null) {
        	ImageRequest request = new ImageRequest(imageView, url);
            executor.submit(new ImageLoadTask(this, request));
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.completeness);
        }
        imageView.setImageBitmap(bitmap);
    }

	public ImageLoader(Context context) {
		this.memoryCache = new MemoryCache();
		this.context = context;
		executor = Executors.newFixedThreadPool(5);
	}

	final boolean isStale(ImageRequest request) {
		String tag = (String) viewTags.get(request.view);
        // Stale: the view's latest URL differs or is gone.
        return tag == null || !tag.equals(String.valueOf(request.url));
    }

}
