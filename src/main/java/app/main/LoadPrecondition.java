/*
 * Guards consent-form loading: check throws IllegalStateException unless it is called on the main
 * thread, which it tells by comparing the current Looper with the main one.
 */
package app.main;

import android.os.Looper;

public final class LoadPrecondition {
    private LoadPrecondition() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("The consent form must be loaded on the main thread");
        }
    }
}
