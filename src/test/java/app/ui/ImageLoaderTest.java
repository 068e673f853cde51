/*
 * Robolectric tests of ImageLoader. They check the placeholder followed by a 150-pixel thumbnail
 * with cache reuse, that stale results are ignored, and that non-asset addresses keep the
 * placeholder.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String FIRST = "file:///android_asset/wallpapers/wall_1.png";
    private static final String SECOND = "file:///android_asset/wallpapers/wall_2.png";

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Shuts down the executor and waits up to 5 s for queued loads. It then idles the main looper
     * so the posted update tasks apply their bitmaps.
     */
    private static void finish(ImageLoader loader) throws InterruptedException {
        loader.executor.shutdown();
        loader.executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placeholderUntilLoadedThenCachedThumbnail() throws Exception {
        ImageLoader loader = new ImageLoader(app);
        ImageView view = new ImageView(app);
        loader.displayImage(view, FIRST);
        // displayImage shows a placeholder synchronously, and only after finish does the
        // 150-pixel-wide thumbnail appear.
        assertNotEquals(150, shown(view).getWidth());
        finish(loader);
        Bitmap thumbnail = shown(view);
        assertEquals(150, thumbnail.getWidth());

        ImageView other = new ImageView(app);
        // Runs after the executor has been shut down, so it passes only if a cache hit sets the
        // same Bitmap at once without submitting a task.
        loader.displayImage(other, FIRST);
        assertSame(thumbnail, shown(other));
    }

    @Test
    public void staleResultIsNotApplied() throws Exception {
        ImageLoader loader = new ImageLoader(app);
        ImageView view = new ImageView(app);
        loader.displayImage(view, SECOND);
        Drawable shownNow = view.getDrawable();
        Bitmap late = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // Runs the main-thread step directly with a request for FIRST while the view is bound to
        // SECOND, and the drawable must stay unchanged.
        new ImageUpdateTask(loader, late, new ImageRequest(view, FIRST)).run();
        assertSame(shownNow, view.getDrawable());
    }

    @Test
    public void addressOutsideAssetsKeepsPlaceholder() throws Exception {
        ImageLoader loader = new ImageLoader(app);
        ImageView view = new ImageView(app);
        loader.displayImage(view, "file:///sdcard/wall_1.png");
        int placeholderWidth = shown(view).getWidth();
        finish(loader);
        assertEquals(placeholderWidth, shown(view).getWidth());
    }
}
