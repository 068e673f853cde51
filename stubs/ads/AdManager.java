// Stand-in for the ad network's interstitial ads, which cannot be had here: execute() "loads"
// one ad, and show() shows it as a plain placeholder dialog.
package ads;

import android.app.Activity;
import android.app.AlertDialog;

import app.main.Task;
import app.ui.AppUtils;

public final class AdManager implements Task {
    private static final AdManager INSTANCE = new AdManager();

    private volatile boolean loaded;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute() {
        loaded = true;
    }

    /**
     * Shows the loaded ad and uses it up; with none loaded, shows nothing and records a no-fill day.
     */
    public void show(Activity activity) {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(activity).setTitle("Ad").setMessage("Placeholder ad").show();
            AppUtils.updateNoFillTimestamp(activity, true);
        } else {
            AppUtils.updateNoFillTimestamp(activity, false);
        }
    }
}
