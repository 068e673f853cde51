/*
 * Click listener that passes its stored MainCategory to AdManager.getInstance().show, printing the
 * stack trace of any exception instead of letting it reach the view.
 */
package app.ui;

import android.view.View;

import com.purpleberry.staticwall.black.g01.MainCategory;

import ads.AdManager;

public final class AdClickListener implements View.OnClickListener {

	public final MainCategory activity;

	public AdClickListener(MainCategory category) {
		this.activity = category;
	}

	@Override
	public final void onClick(View v) {
		try {
			AdManager.getInstance().show(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
