/*
 * Click handler that keeps an activity and an asset path. On click it passes both to
 * WallpaperSaver, together with a SaveCallbackHandler built around this holder.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import saving.WallpaperSaver;

/**
 * The Set-as-wallpaper button: sets the asset it holds as the wallpaper.
 */
public final class ActivityHolder implements View.OnClickListener {

	final Activity activity;
	final String assetPath;

	public ActivityHolder(Activity activity, String assetPath) {
		this.activity = activity;
		this.assetPath = assetPath;
	}

	@Override
	public final void onClick(View v) {
		WallpaperSaver.save(activity, assetPath, new SaveCallbackHandler(this));
	}
}
