package com.dradenix.weather.micro.microweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): not part of the test run. It starts the app in its host as a user
 * would and prints what the main page shows; it asserts nothing.
 */
public class StartApp extends WeatherTestBase {

    @Test
    public void start() {
        grantPermissions();
        // setup() creates, starts and resumes StartActivity.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Three seconds of looper time for StartActivity's delayed hand-over.
        idleFor(3000);
        // Only the intent is taken; MainActivity is built from it below so its extras arrive.
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        System.out.println("StartActivity hands over to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next == null) {
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // First launch: the privacy consent, then the location SDK finds nothing here and the
        // add-city dialog offers a default city.
        tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        // The location dialog is the one whose cancel button is visible.
        waitFor("the location answer", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_cancel) != null
                    && dialog.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE;
        });
        System.out.println("Location: " + text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_title));
        // Cancel takes the default city.
        tap(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        ViewPager pager = main.findViewById(R.id.view_pager);
        waitFor("the weather page", () -> {
            // findViewById on the pager returns the first page that holds tv_temp.
            View page = pager.findViewById(R.id.tv_temp);
            // "--" shows until the weather answer is in.
            return page != null && !"--".contentEquals(((TextView) page).getText());
        });
        // Printed for the reader; nothing here is asserted.
        for (int id : new int[]{R.id.tv_address, R.id.tv_temp, R.id.tv_weather, R.id.tv_temp_min_max, R.id.tv_update_time}) {
            // getResourceEntryName gives the id's name, e.g. tv_temp.
            System.out.println(main.getResources().getResourceEntryName(id) + ": " + text(pager, id));
        }
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idleFor(100);
    }
}
