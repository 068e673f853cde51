/*
 * Process-wide holder that pairs the consent answer with a Loader that writes it; the answer is a
 * boolean kept in the private "consent" SharedPreferences file. getInstance builds the holder from
 * the application context, so Loader and Preference share one store. Preference.getValue reads
 * false until the dialog's OK button sets the flag.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One per application, so one per process: the stored "form answered" flag and the loader of the
 * consent form.
 */
public final class SettingsProvider {
    private static SettingsProvider instance;

    private final Context context;
    private final Preference preference;
    private final Loader loader;

    private SettingsProvider(Context context) {
        this.context = context;
        this.preference = new Preference(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
        this.loader = new Loader(context, preference);
    }

    public static synchronized SettingsProvider getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A call with a different application context rebuilds the holder, so the stored context
        // always matches the latest caller's.
        if (instance == null || instance.context != appContext) {
            instance = new SettingsProvider(appContext);
        }
        return instance;
    }

    public Preference getPreference() {
        return preference;
    }

    public Loader getLoader() {
        return loader;
    }

    public static final class Preference {
        private final SharedPreferences prefs;

        Preference(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getValue() {
            return prefs.getBoolean("form_answered", false);
        }

        void setValue(boolean value) {
            prefs.edit().putBoolean("form_answered", value).apply();
        }
    }
}
