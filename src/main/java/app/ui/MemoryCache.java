/*
 * The map is wrapped by Collections.synchronizedMap, so loader threads can put while the main
 * thread gets. A miss returns null, and a null bitmap can also be stored.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The image loaders' bitmap cache, keyed by URL.
 */
final class MemoryCache {
    private final Map<String, Bitmap> bitmaps = Collections.synchronizedMap(new HashMap<>());

    Bitmap get(String url) {
        return bitmaps.get(url);
    }

    void put(String url, Bitmap bitmap) {
        bitmaps.put(url, bitmap);
    }
}
