/*
 * Decides whether the app is running on an emulator by matching the platform's Build constants
 * against known emulator fingerprint, model, hardware and product patterns, where any single match
 * is enough.
 */
package app.main;

import android.os.Build;

public final class EmulatorDetector {
    private EmulatorDetector() {
    }

    /**
     * True on an emulator build, judged by the Build fields.
     */
    public static boolean isEmulator() {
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
