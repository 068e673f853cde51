/*
 * Robolectric tests for the wallpaper grid. Its adapter holds three wallpapers shown as 150-pixel
 * thumbnails, and a cell click starts ActionActivity with that cell's position. The publisher
 * button starts a view intent, and the ad button shows the stub ad. The static helpers shownBitmap
 * and waitForBitmap are shared with ActionActivityTest, since both screens fill their ImageViews
 * some time after setup().
 */
package com.purpleberry.staticwall.black.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GridViewActivityTest {

    /**
     * Assumes the view holds a BitmapDrawable: any other drawable throws ClassCastException, and
     * no drawable at all fails with NullPointerException at getBitmap().
     */
    static Bitmap shownBitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Runs the main looper until the view shows a bitmap of the given width. */
    static Bitmap waitForBitmap(ImageView view, int width) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about 5 seconds. Each sleep gives background loading
        // time, and idle() delivers to the view whatever was posted to the main looper. Width is
        // the signal, so any image of another width shown earlier is passed over. On timeout the
        // last image is returned, and the caller's assertions fail on it.
        for (int i = 0; i < 500 && shownBitmap(view).getWidth() != width; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shownBitmap(view);
    }

    @Test
    public void cellsShowThumbnailsOfTheWallpapers() throws Exception {
        GridViewActivity activity = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Index 2 is the third cell; it exists as a child only because setup() laid out the grid.
        ImageView cell = (ImageView) grid.getChildAt(2);
        Bitmap thumbnail = waitForBitmap(cell, 150);
        assertEquals(150, thumbnail.getHeight());
        assertEquals(Color.rgb(40, 60, 200), thumbnail.getPixel(75, 75));
    }

    @Test
    public void itemClickOpensWallpaperAtPosition() {
        GridViewActivity activity = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        // Position and id are both 2, and the started intent must carry position 2; the -1 default
        // would expose a missing extra.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("position", -1));
    }

    @Test
    public void publisherAndAdButtons() {
        GridViewActivity activity = Robolectric.buildActivity(GridViewActivity.class).setup().get();
        activity.findViewById(R.id.publisher).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.publisher_url), started.getDataString());

        // Loads the stub's one ad first; otherwise the click shows no dialog and the assertion
        // below gets null.
        AdManager.getInstance().execute();
        activity.findViewById(R.id.ad).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
