/*
 * Robolectric tests of DeviceUtils' static helpers. They cover the cached device id hash, boxing
 * of Kotlin class references, appending values into one list, and the attribute ID arrays, which
 * are checked against real resource names.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String freshDeviceId() throws Exception {
        // Clears the static deviceId cache through reflection so that the next getDeviceId
        // computes the value again. Static state outlives a single call, so this reset is needed
        // before each fresh check.
        Field cached = DeviceUtils.class.getDeclaredField("deviceId");
        cached.setAccessible(true);
        cached.set(null, null);
        return DeviceUtils.getDeviceId(app);
    }

    @Test
    public void deviceIdIsCachedMd5OfAndroidIdOrOfEmulator() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), "android_id", "abc");
        assertEquals("900150983CD24FB0D6963F7D28E17F72", freshDeviceId());
        // Changing android_id afterwards still returns the first hash, which shows that the value
        // is cached.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "other");
        assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceUtils.getDeviceId(app));

        // With android_id null and the cache cleared, a different fixed hash is expected.
        Settings.Secure.putString(app.getContentResolver(), "android_id", null);
        assertEquals("B3EEABB8EE11C2BE770B684D95219ECB", freshDeviceId());
    }

    @Test
    public void toBoxedClassBoxesPrimitivesOnly() {
        // Primitive int maps to its wrapper class and void maps to Void; a non-primitive class
        // comes back unchanged.
        assertSame(Integer.class, DeviceUtils.toBoxedClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertSame(Void.class, DeviceUtils.toBoxedClass(Reflection.getOrCreateKotlinClass(void.class)));
        assertSame(String.class, DeviceUtils.toBoxedClass(Reflection.getOrCreateKotlinClass(String.class)));
    }

    @Test
    public void appendValueGrowsOneList() {
        // A first value is returned as is, and a second turns the pair into a list. Later values
        // are added to that same list, and appendValue returns the list itself.
        assertEquals("a", DeviceUtils.appendValue(null, "a"));
        Object pair = DeviceUtils.appendValue("a", "b");
        assertEquals(Arrays.asList("a", "b"), pair);
        assertSame(pair, DeviceUtils.appendValue(pair, "c"));
        assertEquals(Arrays.asList("a", "b", "c"), pair);
    }

    @Test
    public void attributeArraysNameRealAttributes() {
        List<String> names = Arrays.asList("layout_gravity", "layout_anchor", "layout_anchorGravity", "layout_behavior",
                "layout_dodgeInsetEdges", "layout_insetEdge", "layout_keyline");
        for (int i = 0; i < names.size(); i++) {
            // Order matters: each index must resolve to the attribute name at the same position.
            assertEquals(names.get(i), app.getResources().getResourceEntryName(DeviceUtils.layoutBehaviorAttrs[i]));
        }
        assertEquals("keylines", app.getResources().getResourceEntryName(DeviceUtils.keylineAttrs[0]));
        assertEquals("statusBarBackground", app.getResources().getResourceEntryName(DeviceUtils.keylineAttrs[1]));
    }
}
