/*
 * Pairs a MainCategory screen with its callback so that, once loading succeeds, both can be handed
 * to a consumer in one step.
 */
package app.main;

import android.app.Activity;

import app.ui.MainCategoryCallback;

import com.purpleberry.staticwall.black.g01.MainCategory;

import callbacks.ActivityAction;
import callbacks.CallbackTarget;

public final class ActivityResultAction implements ActivityAction {
    public final Activity activity;
    public final CallbackTarget callback;

    public ActivityResultAction(MainCategory activity, MainCategoryCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onLoaded(ActivityConsumer consumer) {
        // Passes the stored screen and callback straight to the consumer; nothing is checked or
        // changed here.
        consumer.show(activity, callback);
    }
}
