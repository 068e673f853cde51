/*
 * Robolectric tests of AppUtils' static helpers. They cover the info filled in by
 * MainCategory.onCreate, the network check, URL encoding, stream reading, the daily no-fill
 * timestamp, and the bridge from a Kotlin CompletableDeferred to a Guava ListenableFuture.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;
import com.purpleberry.staticwall.black.g01.MainCategory;
import com.purpleberry.staticwall.black.g01.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void startFillsAppAndDeviceInfo() {
        // Creating MainCategory runs loadAppInfo and collectDeviceInfo, which fill these static
        // fields.
        MainCategory category = Robolectric.buildActivity(MainCategory.class).create().get();
        assertEquals(category.getString(R.string.app_name), AppUtils.appName);
        // Matches the version name of the test build.
        assertEquals("1.0", AppUtils.appVersionName);
        assertEquals(category.getPackageName(), AppUtils.packageName);
        assertEquals(Build.MODEL, AppUtils.deviceModel);
        assertEquals(Build.VERSION.SDK_INT, AppUtils.sdkVersion);
    }

    @Test
    public void networkCountsWhenConnectedOrConnecting() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connection that is still CONNECTING already counts as available.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(AppUtils.isNetworkAvailable(activity));
        // DISCONNECTED is reported as unavailable.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppUtils.isNetworkAvailable(activity));
    }

    @Test
    public void urlEncodeWritesSpacesAsPercent20() {
        // A space becomes %20 rather than +, + and / are escaped, and é is written as its two
        // UTF-8 bytes.
        assertEquals("a%20b%2Bc%2F%C3%A9", AppUtils.urlEncode("a b+c/é"));
    }

    @Test
    public void readStreamToBytesReadsPastOneBuffer() throws Exception {
        // 20000 bytes is more than one read buffer holds, so reading across several buffers is
        // exercised; seed 1 keeps the data repeatable.
        byte[] data = new byte[20000];
        new Random(1).nextBytes(data);
        assertArrayEquals(data, AppUtils.readStreamToBytes(new BufferedInputStream(new ByteArrayInputStream(data))));
    }

    @Test
    public void noFillDayIsKeptUntilReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The timestamp lives in the preferences file named after the package.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String key = "SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS";
        // With no stored day, today's date is written in yyyyMMdd form.
        AppUtils.updateNoFillTimestamp(activity, false);
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), prefs.getString(key, null));
        // An existing day is kept when reset is false, even an old one.
        prefs.edit().putString(key, "20200101").commit();
        AppUtils.updateNoFillTimestamp(activity, false);
        assertEquals("20200101", prefs.getString(key, null));
        // Passing true clears the stored day to an empty string.
        AppUtils.updateNoFillTimestamp(activity, true);
        assertEquals("", prefs.getString(key, null));
    }

    @Test
    public void listenableFutureFollowsTheDeferred() throws Exception {
        // Passing null as the parent creates a standalone deferred.
        CompletableDeferred<String> deferred = CompletableDeferredKt.CompletableDeferred(null);
        ListenableFuture<String> future = AppUtils.toListenableFuture(deferred);
        // The future stays pending until the deferred completes.
        assertFalse(future.isDone());
        deferred.complete("value");
        assertEquals("value", future.get());

        CompletableDeferred<String> failing = CompletableDeferredKt.CompletableDeferred(null);
        ListenableFuture<String> failed = AppUtils.toListenableFuture(failing);
        IllegalStateException error = new IllegalStateException("broken");
        // Exceptional completion surfaces from get as an ExecutionException that wraps the very
        // same throwable.
        failing.completeExceptionally(error);
        try {
            failed.get();
            throw new AssertionError("the future did not fail");
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
    }
}
