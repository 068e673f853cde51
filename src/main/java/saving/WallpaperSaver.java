/*
 * Streams an asset into WallpaperManager and reports exactly one outcome per call.
 */
package saving;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class WallpaperSaver {
    private WallpaperSaver() {
    }

    /**
     * Sets the asset as the wallpaper, then tells the callback whether it worked.
     */
    public static void save(Context context, String assetPath, SaveCallback callback) {
        // try-with-resources closes the asset before either callback runs.
        try (InputStream in = context.getAssets().open(assetPath)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException | RuntimeException e) {
            callback.onError(e);
            // Returning here keeps onSaved from also firing after an error.
            return;
        }
        callback.onSaved();
    }
}
