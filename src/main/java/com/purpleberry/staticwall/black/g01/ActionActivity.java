/*
 * Detail screen for one wallpaper. It reads the grid position from the intent, shows the asset
 * through FallbackImageLoader, and wires the set-wallpaper and ad buttons.
 */
package com.purpleberry.staticwall.black.g01;

import android.app.AlertDialog;
import android.os.Bundle;

import app.ui.ActionClickListener;
import app.ui.ActivityHolder;
import app.ui.DismissListener;
import app.ui.FallbackImageLoader;

public class ActionActivity extends MasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action);

        // Indexes listWallpapers, so the value must be below its length; a missing extra selects
        // the first file.
        int position = getIntent().getIntExtra("position", 0);
        // The path is relative to the assets root because WallpaperSaver opens it with
        // AssetManager.open.
        String assetPath = "wallpapers/" + listWallpapers()[position];
        new FallbackImageLoader(this).displayImage(findViewById(R.id.wallpaper), assetPath);
        findViewById(R.id.set_wallpaper).setOnClickListener(new ActivityHolder(this, assetPath));
        findViewById(R.id.ad).setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Confirms a finished save with a dialog, and DismissListener handles its dismissal.
     */
    public void onSaveComplete() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.wallpaper_set).create();
        dialog.setOnDismissListener(new DismissListener());
        dialog.show();
    }
}
