/*
 * Background step of ImageLoader. It skips stale requests, loads the bitmap and caches it by URL,
 * then hands it to ImageUpdateTask on the main looper.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

final class ImageLoadTask implements Runnable {

	final ImageLoader loader;
	final ImageRequest request;

	ImageLoadTask(ImageLoader imageLoader, ImageRequest imageRequest) {
		this.loader = imageLoader;
		this.request = imageRequest;
	}

	@Override
	public final void run() {
		// The view may have been bound to another URL while this waited in the queue.
		if (loader.isStale(request))
			return;
		Bitmap bitmap = ImageLoader.loadAssetBitmap(loader, request.url);
		// Caching happens before the post, so a later displayImage for the same URL can be served
		// from memory at once.
		loader.memoryCache.put(request.url, bitmap);
		new Handler(Looper.getMainLooper()).post(new ImageUpdateTask(loader, bitmap, request));
	}
}
