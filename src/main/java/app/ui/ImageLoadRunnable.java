/*
 * Background step of the fallback loader. Unless the request is stale, it loads the asset bitmap,
 * caches it under the URL and posts an ImageSetTask to the main looper, because views may only be
 * touched on that thread.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

final class ImageLoadRunnable implements Runnable {

	final FallbackImageLoader loader;
	final FallbackImageRequest request;

	ImageLoadRunnable(FallbackImageLoader fallbackImageLoader, FallbackImageRequest fallbackImageRequest) {
		this.loader = fallbackImageLoader;
		this.request = fallbackImageRequest;
	}

	@Override
	public final void run() {
		// The view may have been bound to another URL while this waited in the queue.
		if (loader.isStale(request))
			return;
		Bitmap bitmap = FallbackImageLoader.loadAssetBitmap(loader, request.url);
		loader.memoryCache.put(request.url, bitmap);
		new Handler(Looper.getMainLooper()).post(new ImageSetTask(loader, bitmap, request));
	}
}
