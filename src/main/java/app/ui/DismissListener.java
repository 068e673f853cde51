package app.ui;

import android.content.DialogInterface;

/**
 * A listener that can be registered where one is required, with no side effects.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Nothing to do when the dialog is dismissed.
	}

}
