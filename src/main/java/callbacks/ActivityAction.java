/*
 * Two-step handoff: onLoaded receives a consumer, which later shows itself on an activity it is
 * given.
 */
package callbacks;

import android.app.Activity;

public interface ActivityAction {
    void onLoaded(ActivityConsumer consumer);

    interface ActivityConsumer {
        void show(Activity activity, CallbackTarget callback);
    }
}
