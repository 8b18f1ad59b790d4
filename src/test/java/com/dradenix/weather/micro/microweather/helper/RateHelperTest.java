/*
 * Tests RateHelper's rules for when to ask for a rating, the rating dialog's two buttons on the
 * main page, and the ad behavior at launch. The clock is moved by writing past times through
 * AppHelper.setFirstLaunchTime and RateHelper.setLastShowDialogTime, not by changing the system
 * time. rateDialog idles and returns the showing dialog that has the confirm button.
 * interstitialOnLaunch launches a main page and reads its private adHelper field by reflection to
 * see whether an ad helper was created.
 */
package com.dradenix.weather.micro.microweather.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateUtils;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.activity.SettingActivity;
import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class RateHelperTest extends WeatherTestBase {

    /** Lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void settleClicks() {
        idleFor(100);
    }

    /**
     * Short name for one hour in milliseconds, used to place times before and after the 12-hour
     * and 48-hour limits.
     */
    private static final long HOUR = DateUtils.HOUR_IN_MILLIS;

    /** Half a day after the first launch the main page asks for a rating; rate asks the market, cancel closes. */
    @Test
    public void rateDialogOnMainPage() {
        agreedPrivacy();
        // Thirteen hours after the first launch is past the 12-hour wait, so opening the main page
        // shows the dialog.
        AppHelper.setFirstLaunchTime(System.currentTimeMillis() - 13 * HOUR);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog rate = rateDialog();
        // Confirm closes the dialog and opens this app's market page, with the intent's package
        // set to the Tencent app store.
        rate.findViewById(R.id.btn_comfirm).performClick();
        assertFalse(rate.isShowing());
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());

        // Making the last show 49 hours old clears the two-day gap, so a second show is allowed
        // and showRateDialg returns true.
        RateHelper.setLastShowDialogTime(System.currentTimeMillis() - 49 * HOUR);
        assertTrue(RateHelper.showRateDialg(main.get()));
        rate = rateDialog();
        // Cancel closes the dialog without starting any activity.
        rate.findViewById(R.id.btn_cancel).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        main.pause().stop().destroy();
    }

    /** At most two shows, two days apart, and none in the first half day. */
    @Test
    public void rateRule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis();
        // At 11 hours the 12-hour wait has not passed, so no dialog shows.
        AppHelper.setFirstLaunchTime(now - 11 * HOUR);
        assertFalse(RateHelper.showRateDialg(activity));
        // One second past 12 hours is enough. That show is the first, so the count becomes 1.
        AppHelper.setFirstLaunchTime(now - 12 * HOUR - 1000);
        assertTrue(RateHelper.showRateDialg(activity));
        assertEquals(1, RateHelper.getShowCount());
        // An immediate second call fails because the last show was just now.
        assertFalse(RateHelper.showRateDialg(activity));
        // 47 hours is inside the 48-hour gap, so the call still fails. 49 hours is past it, so the
        // second show succeeds.
        RateHelper.setLastShowDialogTime(now - 47 * HOUR);
        assertFalse(RateHelper.showRateDialg(activity));
        RateHelper.setLastShowDialogTime(now - 49 * HOUR);
        assertTrue(RateHelper.showRateDialg(activity));
        // The gap is cleared again, but two shows have already been made, so the third is refused
        // and the count stays at 2.
        RateHelper.setLastShowDialogTime(now - 49 * HOUR);
        assertFalse(RateHelper.showRateDialg(activity));
        assertEquals(2, RateHelper.getShowCount());
    }

    /** With the permissions the splash ad is asked for, answers no ad, and the main page opens and stays usable. */
    @Test
    public void adsAnswerNoAd() {
        grantPermissions();
        agreedPrivacy();
        // Stores a Beijing city first, so the launch path has a city to open.
        WeatherDBManager.start().instert(new City(null, "北京", "北京", "北京", "CN101010100", true));
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Idles long enough for the splash step to finish; by then StartActivity has started
        // MainActivity and is finishing.
        idleFor(1250);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The main page opened from the splash intent creates its ad helper, which is the no-ad
        // path this test covers.
        assertNotNull(ReflectionHelpers.getField(main.get(), "adHelper"));
        idleFor(100);
        // After the ad step, the left toolbar button still opens the settings page, which shows
        // the main page stays usable.
        main.get().findViewById(R.id.iv_tools_bar_left).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.pause().stop().destroy();
    }

    /** No interstitial while the privacy or the rate dialog shows, nor without the phone-state permission. */
    @Test
    public void interstitialConditions() {
        grantPermissions();
        // Privacy is not agreed yet, so its dialog shows and no ad helper is created.
        assertNull(interstitialOnLaunch());
        agreedPrivacy();
        AppHelper.setFirstLaunchTime(System.currentTimeMillis() - 13 * HOUR);
        // Thirteen hours after the first launch the rate dialog shows, and that too blocks the ad
        // helper.
        assertNull(interstitialOnLaunch());
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE no ad helper is created either.
        assertNull(interstitialOnLaunch());
    }

    private static Object interstitialOnLaunch() {
        // Each call launches a new main page, reads adHelper through reflection, and tears the
        // page down before returning, so calls do not affect one another.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Object adHelper = ReflectionHelpers.getField(main.get(), "adHelper");
        main.pause().stop().destroy();
        return adHelper;
    }

    private static Dialog rateDialog() {
        idleFor(100); // drawn first, as the user sees it before tapping
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The confirm button identifies the rate dialog among all dialogs shown so far.
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_comfirm) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no rate dialog");
    }
}
