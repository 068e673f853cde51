/*
 * Click listener that passes its stored GridViewActivity to AdManager.getInstance().show, printing
 * the stack trace of any exception rather than letting it reach the view.
 */
package app.ui;

import android.view.View;

import com.purpleberry.staticwall.black.g01.GridViewActivity;

import ads.AdManager;

public final class GridAdClickListener implements View.OnClickListener {

	public final GridViewActivity activity;

	public GridAdClickListener(GridViewActivity activity) {
		this.activity = activity;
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
