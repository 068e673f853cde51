// Stand-in for a class of Android 16 that the host lacks: Robolectric 4.18.1's wallpaper shadow
// names it, so WallpaperManager cannot load on SDK 35 without it. Nothing here uses it.
package android.app.wallpaper;

/**
 * Has no members, so loading it has no effect beyond making the name resolve.
 */
public final class WallpaperDescription {
}
