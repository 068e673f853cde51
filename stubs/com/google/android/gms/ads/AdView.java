// Stand-in for the ad network's banner view, which cannot be had here: AppUtils only holds one.
package com.google.android.gms.ads;

/**
 * Empty in this stub, unlike the library's AdView, which is a ViewGroup.
 */
public final class AdView {
}
