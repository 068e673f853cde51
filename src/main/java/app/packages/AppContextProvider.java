/*
 * Static holder of one Context for code that has none at hand. getContext prefers the caller's
 * context and falls back to the stored one, which is null until setAppContext runs.
 */
package app.packages;

import android.content.Context;

/**
 * Holds the application context that MainCategory hands over when it starts.
 */
public final class AppContextProvider {
    private static Context appContext;

    private AppContextProvider() {
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext(Context c) {
        return c != null ? c : appContext;
    }
}
