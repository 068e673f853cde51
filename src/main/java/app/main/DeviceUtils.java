/*
 * Holds static helpers. One builds a process-wide device id by hashing the secure Android id with
 * MD5, falling back to fixed text. One maps a Kotlin class to its boxed Java class. One gathers
 * repeated values into a list. Two int arrays hold attribute ids for layout behavior and keyline
 * styling.
 */
package app.main;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.purpleberry.staticwall.black.g01.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

public final class DeviceUtils {
    public static final int[] layoutBehaviorAttrs = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    public static final int[] keylineAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
    /**
     * Cached result of getDeviceId. Once set, even to an empty string, it is not null, so it is
     * never recomputed.
     */
    private static String deviceId;

    /**
     * Synchronized on the class, so the first computation runs once and every later caller gets
     * the same cached string.
     */
    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            String androidId = null;
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
            }
            // A missing android_id or an emulator build both fall back to the fixed text.
            if ((androidId == null) || (EmulatorDetector.isEmulator())) {
                androidId = "emulator";
            }

            // Hash the id; retried only while MD5 is unavailable, empty on failure
            String hashed = "";
            for (int i = 0; i < 3; ++i) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    // getBytes uses the platform default charset, so the text is hashed as encoded
                    // by that default.
                    messageDigest.update(androidId.getBytes());
                    // MD5 gives 16 bytes (128 bits). Signum 1 keeps the BigInteger non-negative,
                    // and %032X prints it as 32 upper-case hex digits with leading zeros restored.
                    // For example, a digest starting with byte 0x0A prints as 0A... rather than
                    // A....
                    hashed = String.format("%032X", new BigInteger(1, messageDigest.digest()));
                    break;
                } catch (NoSuchAlgorithmException e) {
                } catch (ArithmeticException e) {
                    break;
                }
            }

            deviceId = hashed;
        }
        return deviceId;
    }

    /**
     * Casts the KClass to ClassBasedDeclarationContainer, so another implementation throws
     * ClassCastException. Primitive Java classes are swapped for their wrappers: int becomes
     * Integer and void becomes Void. Non-primitive classes are returned unchanged.
     */
    public static final Class toBoxedClass(KClass kClass) {
        Class jClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        } else {
            String name = jClass.getName();
            switch (name) {
                case "boolean":
                    return Boolean.class;
                case "char":
                    return Character.class;
                case "byte":
                    return Byte.class;
                case "short":
                    return Short.class;
                case "int":
                    return Integer.class;
                case "float":
                    return Float.class;
                case "long":
                    return Long.class;
                case "double":
                    return Double.class;
                case "void":
                    return Void.class;
                default:
                    return jClass;
            }
        }
    }

    // A single value is kept as is; further values are collected into an ArrayList
    public static final Object appendValue(Object value, Object toAppend) {
        if (value == null) {
            return toAppend;
        } else if (value instanceof ArrayList) {
            ((ArrayList) value).add(toAppend);
            return value;
        } else {
            ArrayList list = new ArrayList<>(4);
            list.add(value);
            list.add(toAppend);
            return list;
        }
    }
}
