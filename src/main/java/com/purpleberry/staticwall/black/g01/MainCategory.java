/*
 * Home screen and entry point of the flow. onCreate fills AppUtils' app and device info, stores
 * the application context in AppContextProvider, wires the category list and buttons, then runs
 * CategoryInitRunnable. When the consent step ends, onCallbackResult starts the first ad load on a
 * new thread, or a reload once state is 1. onTaskFinished marks the ad task done in state and
 * AppUtils.adsReady. The static click handlers either open the grid or view a store or publisher
 * URL.
 */
package com.purpleberry.staticwall.black.g01;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ads.AdManager;
import app.main.CategoryInitRunnable;
import app.main.CategoryLoadRunnable;
import app.main.CategoryReloadRunnable;
import app.packages.AppContextProvider;
import app.ui.AdClickListener;
import app.ui.AppUtils;
import app.ui.CategoryClickListener;
import app.ui.CategoryItemClickListener;
import app.ui.FavoriteClickListener;
import app.ui.MainCategoryHolder;
import app.ui.MoreAppsClickListener;
import app.ui.RateClickListener;
import app.ui.ShareClickListener;

public class MainCategory extends MasterActivity {

    /**
     * 0 until the ad task has finished once, then 1.
     */
    public static int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_category);
        AppUtils.loadAppInfo(this);
        AppUtils.collectDeviceInfo(this);
        // PackageUtils lookups read this stored context, which is why their tests create this
        // activity first.
        AppContextProvider.setAppContext(getApplicationContext());

        ListView categories = findViewById(R.id.categories);
        categories.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.categories)));
        categories.setOnItemClickListener(new CategoryItemClickListener(this));
        findViewById(R.id.wallpapers).setOnClickListener(new CategoryClickListener(this));
        findViewById(R.id.favorites).setOnClickListener(new FavoriteClickListener(this));
        findViewById(R.id.more_apps).setOnClickListener(new MoreAppsClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.ad).setOnClickListener(new AdClickListener(this));

        // On the main thread runOnUiThread runs the action at once, so the init starts inside
        // onCreate, where LoadPrecondition's main-thread rule holds.
        runOnUiThread(new CategoryInitRunnable(new MainCategoryHolder(this)));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back runs the consent step again, and so reloads the ad.
        runOnUiThread(new CategoryInitRunnable(new MainCategoryHolder(this)));
    }

    /**
     * The consent step has finished, whatever its result: the ad task runs in the background.
     */
    public static void onCallbackResult(MainCategory category) {
        MainCategoryHolder holder = new MainCategoryHolder(category);
        // state chooses between first load and reload: it is 0 before any ad task has finished and
        // 1 afterwards. For example, a second consent pass after onRestart takes the reload path
        // once a task has completed.
        Runnable runnable = state == 0
                ? new CategoryLoadRunnable(holder, AdManager.getInstance())
                : new CategoryReloadRunnable(holder, AdManager.getInstance());
        // A plain thread keeps the ad work off the main thread, and nothing joins or cancels it.
        new Thread(runnable).start();
    }

    public static void onTaskFinished(MainCategory category) {
        // Both flags are static, so they stay set for the rest of the process, across activity
        // instances.
        state = 1;
        AppUtils.adsReady = true;
    }

    /**
     * Categories and favorites both lead to the same grid, which lists every asset.
     */
    public static void onCategoryClick(MainCategory category) {
        openGrid(category);
    }

    public static void onFavoriteClick(MainCategory category) {
        openGrid(category);
    }

    public static void onMoreAppsClick(MainCategory category) {
        view(category, category.getString(R.string.publisher_url));
    }

    public static void onRateClick(MainCategory category) {
        // The app's own package name is appended to the store URL, so the link points at this
        // app's listing.
        view(category, category.getString(R.string.store_url) + category.getPackageName());
    }

    private static void openGrid(MainCategory category) {
        // An explicit intent with no extras, because the grid builds its list itself.
        category.startActivity(new Intent().setClass(category, GridViewActivity.class));
        // Must follow startActivity, so the slide animation applies to that transition.
        category.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private static void view(MainCategory category, String url) {
        // Any failure, such as no activity handling the URL, is printed and ignored, so a click
        // never crashes the screen.
        try {
            category.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
