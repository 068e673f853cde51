/*
 * Robolectric tests of PackageUtils' static lookups against a shadow PackageManager. They cover
 * launching a package, the installed-package list and its 60-second cache, install-time and
 * presence checks, error reporting, and the cached store activity name. The lookups take no
 * context, so each test first starts MainCategory to store the application context.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.purpleberry.staticwall.black.g01.MainCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowPackageManager packages;

    @Before
    public void startApp() {
        // Creating the activity runs onCreate, which hands the application context to
        // AppContextProvider. It also restores the context after a test has cleared it.
        Robolectric.buildActivity(MainCategory.class).create();
        packages = shadowOf(app.getPackageManager());
    }

    /**
     * Installs a minimal PackageInfo with only the name and the first install time set.
     */
    private PackageInfo install(String name, long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.firstInstallTime = firstInstallTime;
        packages.installPackage(info);
        return info;
    }

    private static List<String> installedNames() {
        List<String> names = new ArrayList<>();
        // PackageUtils returns plain Objects, so each one is cast back to PackageInfo.
        for (Object info : PackageUtils.getInstalledPackages()) {
            names.add(((PackageInfo) info).packageName);
        }
        return names;
    }

    @Test
    public void launchPackageStartsItsLauncherAsNewTask() {
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        // Registers an activity that answers MAIN with the LAUNCHER category, so the package has a
        // launch intent.
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);

        // An unknown package starts nothing and does not throw.
        PackageUtils.launchPackage("com.example.missing");
        assertNull(shadowOf(app).getNextStartedActivity());
        PackageUtils.launchPackage("com.example.other");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main, started.getComponent());
        // NEW_TASK is required because the start is made from the application rather than from an
        // activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void installedPackagesAreCachedForSixtySeconds() {
        // Ages out any list cached by earlier calls, so the next call builds the list afresh.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertFalse(installedNames().contains("com.example.late"));
        // A package installed after the list was cached stays hidden at exactly 60 s and appears 1
        // ms later. The cache is rebuilt only once its age exceeds 60000 ms.
        install("com.example.late", 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertFalse(installedNames().contains("com.example.late"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(installedNames().contains("com.example.late"));
    }

    @Test
    public void packageLookups() throws Exception {
        install("com.example.there", 1234L);
        // The install time comes back boxed, and a missing package gives null rather than
        // throwing.
        assertEquals(Long.valueOf(1234L), PackageUtils.getFirstInstallTime("com.example.there"));
        assertTrue(PackageUtils.isPackageInstalled("com.example.there"));
        assertNull(PackageUtils.getFirstInstallTime("com.example.missing"));
        assertFalse(PackageUtils.isPackageInstalled("com.example.missing"));
    }

    @Test
    public void failuresOtherThanNotFoundReachTheErrorHandler() {
        List<Throwable> errors = new ArrayList<>();
        // errorHandler is a static hook, and the finally block resets it so other tests are
        // unaffected.
        PackageUtils.errorHandler = errors::add;
        try {
            // Not-found is an expected answer, so it is not reported.
            PackageUtils.isPackageInstalled("com.example.missing");
            assertTrue(errors.isEmpty());
            // With a null context both lookups fail in another way; each one reports once and
            // returns false or null.
            AppContextProvider.setAppContext(null);
            assertFalse(PackageUtils.isPackageInstalled("com.example.there"));
            assertNull(PackageUtils.getFirstInstallTime("com.example.there"));
            assertEquals(2, errors.size());
        } finally {
            PackageUtils.errorHandler = null;
        }
    }

    @Test
    public void marketActivityIsCachedForMaxAge() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gm"));
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.example.browser";
        other.activityInfo.name = "com.example.browser.Open";
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        // Two handlers are registered for the same market URI, and only the store package's
        // activity should be returned.
        packages.addResolveInfoForIntent(market, other);
        packages.addResolveInfoForIntent(market, store);

        // A max age of 0 keeps any earlier cached entry from answering.
        assertEquals("com.android.vending.AssetBrowserActivity", PackageUtils.getMarketActivityName(0));
        // After the store entry is removed, the cached name still answers at age 4999 ms with max
        // age 5000. At exactly 5000 ms the lookup runs again and finds nothing, so an entry is
        // reused only while its age is below the max age.
        packages.removeResolveInfosForIntent(market, "com.android.vending");
        ShadowSystemClock.advanceBy(Duration.ofMillis(4999));
        assertEquals("com.android.vending.AssetBrowserActivity", PackageUtils.getMarketActivityName(5000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertNull(PackageUtils.getMarketActivityName(5000));
    }
}
