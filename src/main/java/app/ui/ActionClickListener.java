/*
 * Click listener that hands its stored ActionActivity to AdManager.getInstance().show and drops
 * any exception, so a failing ad call never disturbs the click.
 */
package app.ui;

import android.view.View;

import com.purpleberry.staticwall.black.g01.ActionActivity;

import ads.AdManager;

public final class ActionClickListener implements View.OnClickListener {

	public final ActionActivity activity;

	public ActionClickListener(ActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			AdManager.getInstance().show(activity);
		} catch (Exception unused) {
			/* Do nothing */
		}
	}

}
