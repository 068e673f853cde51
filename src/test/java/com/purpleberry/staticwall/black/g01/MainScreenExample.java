/*
 * Prints the start screen as Robolectric builds it: the app name, then the content view tree, one
 * view per line with two more spaces of indent per level. If the consent dialog is showing, its
 * title and message follow. Nothing is asserted.
 */
package com.purpleberry.staticwall.black.g01;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README: Robolectric starts MainCategory, and this prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void start() {
        MainCategory screen = Robolectric.buildActivity(MainCategory.class).setup().get();
        System.out.println("== " + screen.getString(R.string.app_name));
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The form appears only when consent is unanswered and a network is active, so it may be
        // absent.
        if (form != null && form.isShowing()) {
            ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(form);
            System.out.println("== dialog: " + shadow.getTitle() + ": " + shadow.getMessage());
        }
    }

    private static void print(View view, String indent) {
        // A TextView adds its text in quotes; other views print their class name alone.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        // ListView is checked first because it is also a ViewGroup. Its adapter items are printed
        // instead of its child views, which cover only the rows laid out.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "  item: " + list.getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
