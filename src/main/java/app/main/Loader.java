/*
 * Gates and shows the consent dialog. load reports an error result when no network is available,
 * and otherwise hands itself to the action, which later calls show with an activity. show builds a
 * dialog whose OK button stores the answered flag in the shared Preference.
 */
package app.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.ui.AppUtils;

import com.purpleberry.staticwall.black.g01.R;

import callbacks.ActivityAction;
import callbacks.CallbackTarget;
import callbacks.TaskResult;
import errors.ErrorCallback;

/**
 * Loads the consent form and shows it; a plain local dialog, no network service.
 */
public final class Loader implements ActivityAction.ActivityConsumer {
    private final Context context;
    private final SettingsProvider.Preference preference;

    Loader(Context context, SettingsProvider.Preference preference) {
        this.context = context;
        this.preference = preference;
    }

    public void load(ActivityAction action, ErrorCallback errorCallback) {
        if (!AppUtils.isNetworkAvailable(context)) {
            errorCallback.onError(new TaskResult("No network: the consent form cannot be loaded"));
            return;
        }
        action.onLoaded(this);
    }

    @Override
    public void show(Activity activity, CallbackTarget callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_ok, (d, which) -> preference.setValue(true))
                .create();
        // Runs on every dismissal, after OK or a back press alike, and always passes a null
        // result, which marks a normal end.
        dialog.setOnDismissListener(d -> callback.onResult(null));
        dialog.show();
    }
}
