/*
 * Base activity that gives every screen the same list of wallpaper file names from the assets
 * folder.
 */
package com.purpleberry.staticwall.black.g01;

import android.app.Activity;

import java.io.IOException;

/**
 * The common base of the app's screens.
 */
public class MasterActivity extends Activity {

    /**
     * The file names in the assets folder wallpapers/, none when it cannot be read.
     */
    protected final String[] listWallpapers() {
        try {
            return getAssets().list("wallpapers");
        } catch (IOException e) {
            e.printStackTrace();
            // An empty array keeps the callers' indexing and adapters working instead of handing
            // them null.
            return new String[0];
        }
    }
}
