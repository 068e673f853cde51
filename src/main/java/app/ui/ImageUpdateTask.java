package app.ui;

import android.graphics.Bitmap;

import com.purpleberry.staticwall.black.g01.R;

final class ImageUpdateTask implements Runnable {

	Bitmap bitmap;
	ImageRequest request;
	final ImageLoader loader;

	public ImageUpdateTask(ImageLoader imageLoader, Bitmap bitmap, ImageRequest imageRequest) {
		this.loader = imageLoader;
		this.bitmap = bitmap;
		this.request = imageRequest;
	}

	@Override
	public final void run() {
		// isStale returns true when the view now maps to another URL or to none, so a stale
		// result is dropped instead of replacing a newer image.
		if (this.loader.isStale(this.request))
			return;
		if (this.bitmap != null) {
			this.request.view.setImageBitmap(this.bitmap);
		} else {
			// A null bitmap falls back to the placeholder drawable.
			this.request.view.setImageResource(R.drawable.completeness);
		}
	}

}
