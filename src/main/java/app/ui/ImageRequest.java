/*
 * Pairs a target ImageView with the URL it should show; both fields are fixed at construction.
 */
package app.ui;

import android.widget.ImageView;

class ImageRequest {
	final ImageView view;
	final String url;

	ImageRequest(ImageView view, String url) {
		this.view = view;
		this.url = url;
	}
}
