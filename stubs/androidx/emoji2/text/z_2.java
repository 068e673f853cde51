// Stand-in for the library's emulator check, which cannot be had here.
package androidx.emoji2.text;

import android.os.Build;

public final class z_2 {
    private z_2() {
    }

    /**
     * True on an emulator build, judged by the Build fields.
     */
    public static boolean c() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }
}
