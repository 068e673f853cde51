// Stand-in for the ad library's bitmap memory cache, which cannot be had here.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class hs0 {
    private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<>());

    public Bitmap a(String url) {
        return bitmaps.get(url);
    }

    public void b(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }
}
