/*
 * Static helpers over the PackageManager of the app context. They launch a package, list installed
 * packages with a one-minute cache, read a package's first install time or presence, and find the
 * store's detail-page activity with a caller-chosen maximum age. Most lookups catch failures,
 * report them to the optional errorHandler, and return null, false or a cached or empty value
 * instead of throwing.
 */
package app.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageUtils {
    /**
     * Optional; when null, caught failures are only printed or dropped.
     */
    public static ErrorHandler errorHandler;
    /**
     * Last list that loaded successfully, written under the class lock.
     */
    private static List installedPackages;
    /**
     * elapsedRealtime in milliseconds when installedPackages was last refreshed.
     */
    private static long installedPackagesTime;
    /**
     * Holds the latest MarketActivityInfo, so readers get a whole snapshot without taking a lock.
     */
    private static AtomicReference marketInfoCache = new AtomicReference();

    private PackageUtils() {
    }

    public static void launchPackage(String packageName) {
        // The activity is started from this context, while the launch intent is looked up through
        // getAppContext.
        Context context = AppContextProvider.getContext(null);

        Intent intent;
        try {
            // An exception during lookup becomes a null intent, so nothing is launched.
            intent = AppContextProvider.getAppContext().getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            intent = null;
        }

        if (intent != null) {
            try {
                // Needed because the context starting it may not be an Activity; any start failure
                // is ignored.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }

    }

    public static List getInstalledPackages() {
        // The time is read before taking the lock, so a caller that waited on the lock compares
        // against its own earlier time.
        long curTime = SystemClock.elapsedRealtime();
        synchronized (PackageUtils.class) {
            // Refreshes when nothing is cached or the cache is older than 60000 ms. Fetched at
            // 10000, a call at 70001 refreshes (10000 < 10001), but a call at 70000 does not.
            if (PackageUtils.installedPackages == null || PackageUtils.installedPackagesTime < (curTime - 60000L)) {
                try {
                    List packages = AppContextProvider.getAppContext().getPackageManager().getInstalledPackages(0);
                    PackageUtils.installedPackages = packages;
                    if (errorHandler != null && packages != null) {
                        packages.size();
                    }

                    PackageUtils.installedPackagesTime = curTime;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (errorHandler != null) {
                        errorHandler.onError(throwable);
                    }
                }
            }
        }

        // Returns an empty list until a fetch has succeeded.
        return PackageUtils.installedPackages == null ? Collections.emptyList() : PackageUtils.installedPackages;
    }

    public static Long getFirstInstallTime(String packageName) {
        PackageInfo info;
        try {
            info = AppContextProvider.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException notFound) {
            info = null;
        } catch (Throwable throwable) {
            if (errorHandler != null) {
                errorHandler.onError(throwable);
            }

            info = null;
        }

        // The firstInstallTime value of PackageInfo, in milliseconds since the epoch, is boxed;
        // null means unknown or failed.
        return info == null ? null : info.firstInstallTime;
    }

    public static boolean isPackageInstalled(String packageName) {
        PackageInfo info;
        try {
            info = AppContextProvider.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException notFound) {
            info = null;
        } catch (Throwable throwable) {
            if (errorHandler != null) {
                errorHandler.onError(throwable);
            }

            info = null;
        }

        // True only when the lookup returned info; unknown packages and other failures both give
        // false.
        return info != null;
    }

    public static PackageManager getPackageManager() {
        return AppContextProvider.getAppContext().getPackageManager();
    }

    public static String getMarketActivityName(long maxAge) {
        MarketActivityInfo cached = (MarketActivityInfo) PackageUtils.marketInfoCache.get();
        // A maxAge of zero or less always refreshes. Otherwise the entry is stale once it is
        // maxAge old: with maxAge 5000, stamped 1000 and now 6000, 1000 <= 1000 refreshes.
        if (cached == null || (maxAge <= 0L || cached.timestamp <= SystemClock.elapsedRealtime() - maxAge)) {
            cached = new MarketActivityInfo(0);
            // Stamped before the query, so the age counts from when the lookup began.
            cached.timestamp = SystemClock.elapsedRealtime();
            Uri market = Uri.parse("market://details?id=com.google.android.gm");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(market);
            // Exceptions from this query are not caught; they leave the cache unchanged.
            Iterator iterator = AppContextProvider.getAppContext().getPackageManager().queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY).iterator();

            String name = null;
            while (iterator.hasNext()) {
                ResolveInfo info = (ResolveInfo) iterator.next();
                String pkg = info.activityInfo == null ? null : info.activityInfo.packageName;
                // Takes only the first resolved activity whose package is the fixed store package
                // name; a null activityInfo is skipped.
                if ("com.android.vending".equals(pkg)) {
                    name = info.activityInfo.name;
                    break;
                }
            }

            // A null name is cached too, so a missing store is remembered until the entry goes
            // stale.
            cached.activityName = name;
            // Parallel callers may each refresh; the last set wins.
            PackageUtils.marketInfoCache.set(cached);
        }

        return cached.activityName;
    }
}
