/*
 * ImageRequest subtype with no extra state, carried by ImageLoadRunnable.
 */
package app.ui;

import android.widget.ImageView;

final class FallbackImageRequest extends ImageRequest {

	FallbackImageRequest(ImageView view, String url) {
		super(view, url);
	}
}
