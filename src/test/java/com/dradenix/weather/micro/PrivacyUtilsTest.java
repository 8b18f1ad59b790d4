package com.dradenix.weather.micro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.activity.PrivacyActivity;
import com.ixrazo.common_library.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PrivacyUtilsTest extends WeatherTestBase {

    /** Lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void settleClicks() {
        idleFor(100);
    }

    /** The consent dialog on the first main launch; its links; agree stores it and it stays away. */
    @Test
    public void consentOnFirstLaunch() {
        // setup() runs create, start and resume, so the dialog is already requested.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog consent = consentDialog();
        assertNotNull(consent);
        assertEquals(1, link(consent, R.id.tv_user));
        assertEquals(2, link(consent, R.id.tv_privacy));
        consent.findViewById(R.id.btn_ok).performClick();
        assertFalse(consent.isShowing());
        // Agreeing stores false under the key the app checks at launch.
        assertFalse(SPUtils.getBoolean("need_show_privacy", true));
        // Destroyed before the second launch so only one activity is alive.
        first.pause().stop().destroy();

        // Forgets the first launch's dialogs so only the second launch's are searched.
        ShadowDialog.reset();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(consentDialog());
        second.pause().stop().destroy();
    }

    /** Until agreed the dialog comes back on every launch, and back cannot close it. */
    @Test
    public void consentReturnsUntilAgreed() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Back is pressed on the dialog itself; it must still be shown afterwards.
        consentDialog().onBackPressed();
        assertNotNull(consentDialog());
        first.pause().stop().destroy();
        ShadowDialog.reset();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(consentDialog());
        second.pause().stop().destroy();
    }

    /**
     * Taps a link, checks it opens PrivacyActivity and returns its "type" extra, 0 when the extra
     * is missing.
     */
    private int link(Dialog consent, int id) {
        consent.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so each link sees only its own.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("type", 0);
    }

    /** The shown dialog with the consent layout, or null. */
    private static Dialog consentDialog() {
        idleFor(100); // drawn first, as the user sees it before tapping
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The consent layout is told apart by tv_privacy; isShowing skips dialogs already
            // dismissed.
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_privacy) != null) {
                return dialog;
            }
        }
        return null;
    }
}
