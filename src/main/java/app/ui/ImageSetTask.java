/*
 * Runnable that applies one FallbackImageRequest's result: nothing happens if the loader reports
 * it stale, otherwise the bitmap is set, or the placeholder drawable when decoding gave null.
 */
package app.ui;

import android.graphics.Bitmap;

import com.purpleberry.staticwall.black.g01.R;

final class ImageSetTask implements Runnable {

	Bitmap bitmap;
	FallbackImageRequest request;
	final FallbackImageLoader loader;

	public ImageSetTask(FallbackImageLoader fallbackImageLoader, Bitmap bitmap, FallbackImageRequest fallbackImageRequest) {
		this.loader = fallbackImageLoader;
		this.bitmap = bitmap;
		this.request = fallbackImageRequest;
	}

	@Override
	public final void run() {
		if (this.loader.isStale(this.request))
			return;
		if (this.bitmap != null) {
			this.request.view.setImageBitmap(this.bitmap);
		} else {
			this.request.view.setImageResource(R.drawable.completeness);
		}
	}

}
