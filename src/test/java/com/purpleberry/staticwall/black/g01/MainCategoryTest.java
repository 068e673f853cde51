/*
 * Robolectric tests for the start screen MainCategory. On launch it either shows a consent form or
 * skips it, then runs an ad task that sets MainCategory.state to 1 and AppUtils.adsReady to true.
 * The form is skipped when the "consent" preferences hold form_answered or when no network is
 * active, and answering it keeps the next launch from showing it. Because state and adsReady are
 * static and outlive each test, setUp zeroes them. Further tests cover the thread check in
 * CategoryInitRunnable, the list and buttons that open the grid or outside intents, and the ad
 * button's no-fill record in the package-named preferences.
 */
package com.purpleberry.staticwall.black.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import app.main.CategoryInitRunnable;
import app.ui.AppUtils;
import app.ui.MainCategoryHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MainCategoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Statics survive from test to test in the same JVM, so without this reset waitForAdTask
        // could pass on a value a previous test left behind.
        MainCategory.state = 0;
        AppUtils.adsReady = false;
    }

    /**
     * commit() writes synchronously, so the activity built next already reads the form as answered
     * and shows no dialog.
     */
    private void answerForm() {
        app.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("form_answered", true).commit();
    }

    static void waitForAdTask() throws InterruptedException {
        // Polls up to 500 times 10 ms without idling the main looper, so it sees only a change
        // made on another thread or made already. On timeout the asserts fail with state still 0.
        for (int i = 0; i < 500 && MainCategory.state == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, MainCategory.state);
        assertTrue(AppUtils.adsReady);
    }

    @Test
    public void consentFormShownThenClosedRunsAdTaskAndIsNotShownAgain() throws Exception {
        Robolectric.buildActivity(MainCategory.class).setup();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals(app.getString(R.string.consent_title), shadowOf(form).getTitle().toString());
        // The ad task must not start while the form is open.
        assertEquals(0, MainCategory.state);

        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs the dismissal and any work the click posted to the main looper before the
        // form and the ad task are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isShowing());
        waitForAdTask();

        // Clears the recorded dialog, so a null below proves the second launch showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainCategory.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void formAlreadyAnsweredRunsAdTaskWithoutForm() throws Exception {
        answerForm();
        Robolectric.buildActivity(MainCategory.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        waitForAdTask();
    }

    @Test
    public void offlineSkipsFormAndGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: there is no form, yet the ad task still runs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainCategory.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        waitForAdTask();
    }

    @Test
    public void consentStepRefusesToLoadOffTheMainThread() throws Exception {
        // get() without setup() runs no lifecycle, and the reset below clears any dialog recorded
        // before the thread starts.
        MainCategory category = Robolectric.buildActivity(MainCategory.class).get();
        ShadowDialog.reset();
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // The runnable runs on a plain thread and must throw IllegalStateException instead of
        // showing the form. The AtomicReference hands the throwable back, and join() makes it
        // visible before the assertion.
        Thread thread = new Thread(() -> {
            try {
                new CategoryInitRunnable(new MainCategoryHolder(category)).run();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        thread.start();
        thread.join();
        assertTrue(thrown.get() instanceof IllegalStateException);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void categoryWallpapersAndFavoritesOpenTheGridWithSlide() {
        answerForm();
        MainCategory category = Robolectric.buildActivity(MainCategory.class).setup().get();
        ListView categories = category.findViewById(R.id.categories);
        // Clicks list item 1 with a null view; that position must open the grid just as the two
        // buttons below do.
        categories.performItemClick(null, 1, 1);
        assertOpensGrid(category);
        category.findViewById(R.id.wallpapers).performClick();
        assertOpensGrid(category);
        category.findViewById(R.id.favorites).performClick();
        assertOpensGrid(category);
    }

    private static void assertOpensGrid(MainCategory category) {
        // getNextStartedActivity() takes the next start from the shadow's queue, so successive
        // calls check successive starts. Both slide animations must also be pending.
        Intent started = shadowOf(category).getNextStartedActivity();
        assertEquals(GridViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadowOf(category).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(category).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void moreAppsRateAndShareStartTheirIntents() {
        answerForm();
        MainCategory category = Robolectric.buildActivity(MainCategory.class).setup().get();
        // The store link is the store_url string followed by the package name; rate and share both
        // use it.
        String storeUrl = category.getString(R.string.store_url) + category.getPackageName();

        category.findViewById(R.id.more_apps).performClick();
        Intent moreApps = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(category.getString(R.string.publisher_url), moreApps.getDataString());

        category.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storeUrl, rate.getDataString());

        category.findViewById(R.id.share).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, and its text is the app name, a blank
        // line, then the store link.
        Intent chooser = shadowOf(category).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(category.getString(R.string.app_name) + "\n\n" + storeUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adShowsOnceLoadedThenRecordsNoFillAndComesBackOnReturn() throws Exception {
        answerForm();
        ActivityController<MainCategory> controller = Robolectric.buildActivity(MainCategory.class).setup();
        MainCategory category = controller.get();
        waitForAdTask();
        String key = "SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS";
        android.content.SharedPreferences prefs = category.getSharedPreferences(category.getPackageName(), Context.MODE_PRIVATE);

        // The ad task loaded the stub's single ad, so the first click shows it and stores an empty
        // string under the no-fill key.
        category.findViewById(R.id.ad).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("", prefs.getString(key, null));

        ShadowDialog.reset();
        // The ad is now used up: the second click shows nothing and stores today's date as
        // yyyyMMdd.
        category.findViewById(R.id.ad).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), prefs.getString(key, null));

        // Coming back to the activity must load a new ad, which may take a while. The loop keeps
        // clicking until a dialog appears or about 5 seconds pass, and each miss only rewrites the
        // no-fill date.
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            category.findViewById(R.id.ad).performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
