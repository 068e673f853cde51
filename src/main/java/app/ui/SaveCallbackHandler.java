/*
 * SaveCallback that reports to the activity kept in an ActivityHolder: success calls
 * onSaveComplete, which requires that activity to be an ActionActivity, and an error shows a short
 * toast with the message.
 */
package app.ui;

import android.widget.Toast;

import com.purpleberry.staticwall.black.g01.ActionActivity;

import saving.SaveCallback;

final class SaveCallbackHandler implements SaveCallback {

	final ActivityHolder holder;

	SaveCallbackHandler(ActivityHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onSaved() {
		((ActionActivity) holder.activity).onSaveComplete();
	}

	@Override
	public final void onError(Throwable throwable) {
		Toast.makeText(holder.activity, "SaveCallback: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
	}

}
