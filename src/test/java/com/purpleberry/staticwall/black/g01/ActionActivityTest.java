/*
 * Robolectric tests for the wallpaper detail screen, each building ActionActivity with an int
 * "position" extra through start and then checking what it shows or does. The image check polls
 * with GridViewActivityTest.waitForBitmap because the decoded bitmap is not there right after
 * setup. The ad test first loads the stub AdManager's single ad, and the set-wallpaper test reads
 * the system wallpaper back from Robolectric's WallpaperManager shadow. The missing-asset test
 * drives ActivityHolder directly with a path that has no asset.
 */
package com.purpleberry.staticwall.black.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import ads.AdManager;
import app.ui.ActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    /**
     * setup() runs create, start and resume, so views are laid out and click handlers are wired
     * before a test touches them.
     */
    private static ActionActivity start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheWallpaperAtThePosition() throws Exception {
        ActionActivity activity = start(1);
        // The bitmap may arrive after setup, so the helper polls until the shown image is 240
        // wide; only then are its height and pixel checked.
        Bitmap shown = GridViewActivityTest.waitForBitmap((ImageView) activity.findViewById(R.id.wallpaper), 240);
        assertEquals(400, shown.getHeight());
        assertEquals(Color.rgb(30, 160, 60), shown.getPixel(10, 10));
    }

    @Test
    public void adButtonShowsTheLoadedAd() {
        ActionActivity activity = start(0);
        // Without this the stub has no ad loaded, the click shows no dialog, and
        // getLatestAlertDialog() would give null.
        AdManager.getInstance().execute();
        activity.findViewById(R.id.ad).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void setAsWallpaperSetsItAndSaysSo() {
        ActionActivity activity = start(0);
        activity.findViewById(R.id.set_wallpaper).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.rgb(200, 30, 30), wallpaper.getPixel(10, 10));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.wallpaper_set), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void missingAssetShowsToastAndNoDialog() {
        ActionActivity activity = start(0);
        // onClick(null) skips the button and saves from a path with no asset, which must end in a
        // toast naming that path rather than the success dialog.
        new ActivityHolder(activity, "wallpapers/missing.png").onClick(null);
        assertEquals("SaveCallback: wallpapers/missing.png", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
