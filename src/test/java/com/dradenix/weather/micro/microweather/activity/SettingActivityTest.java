/*
 * Covers SettingActivity. Its two switches write the seven_type and widget_location flags through
 * SPUtils. A default-city entry shows or hides with the location switch, and three entries start
 * other activities. The first test reaches the page from MainActivity's left toolbar icon and
 * works every control. The second starts with both flags stored, checks that they are restored,
 * and checks that a FinishEvent on the default EventBus closes the page. tap clicks a view and
 * returns the intent that click started.
 */
package com.dradenix.weather.micro.microweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.event.FinishEvent;
import com.ixrazo.common_library.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingActivityTest extends WeatherTestBase {

    /** Lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void settleClicks() {
        idleFor(100);
    }

    /** From the main page's left icon into the settings; both switches and the three entries. */
    @Test
    public void settingsFromMainPage() {
        agreedPrivacy();
        // A widget city is stored first so that turning location on can be seen to clear it.
        SPUtils.putString("widget_address", "CN101020100");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.iv_tools_bar_left).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity setting = controller.get();

        // Each flag is checked straight after its click, so the writes happen during the click
        // itself.
        setting.findViewById(R.id.switch_simple).performClick();
        assertTrue(SPUtils.getBoolean("seven_type", false));
        SwitchCompat location = setting.findViewById(R.id.switch_location);
        View defaultCity = setting.findViewById(R.id.tv_default_city);
        // Turning location on clears widget_address, hides the default-city entry and sends an
        // app-widget update as the latest recorded broadcast.
        location.performClick();
        assertTrue(SPUtils.getBoolean("widget_location", false));
        assertNull(SPUtils.getString("widget_address", null));
        assertEquals(View.GONE, defaultCity.getVisibility());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, broadcasts.get(broadcasts.size() - 1).getAction());
        // Turning it off stores false and shows the entry again.
        location.performClick();
        assertFalse(SPUtils.getBoolean("widget_location", true));
        assertEquals(View.VISIBLE, defaultCity.getVisibility());

        // btn_add_city opens CityActivity plainly, the default-city entry opens it with
        // default_city set to true, and btn_about_us opens AboutActivity.
        assertEquals(CityActivity.class.getName(), tap(setting, R.id.btn_add_city).getComponent().getClassName());
        Intent chooser = tap(setting, R.id.tv_default_city);
        assertEquals(CityActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getBooleanExtra("default_city", false));
        assertEquals(AboutActivity.class.getName(), tap(setting, R.id.btn_about_us).getComponent().getClassName());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Reopened with location on: both switches come back, the default-city entry stays hidden; FinishEvent closes it. */
    @Test
    public void storedSwitchesAreRestored() {
        SPUtils.putBoolean("seven_type", true);
        SPUtils.putBoolean("widget_location", true);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        assertTrue(((SwitchCompat) setting.findViewById(R.id.switch_simple)).isChecked());
        assertTrue(((SwitchCompat) setting.findViewById(R.id.switch_location)).isChecked());
        assertEquals(View.GONE, setting.findViewById(R.id.tv_default_city).getVisibility());
        // Idling after the post lets any delivery posted to the main looper run before the
        // finishing check.
        EventBus.getDefault().post(new FinishEvent());
        idleFor(100);
        assertTrue(setting.isFinishing());
        controller.pause().stop().destroy();
    }

    /**
     * Clicks the view with the given id, idles 100 ms so a posted start can run, and returns the
     * next started intent from the activity's shadow.
     */
    private static Intent tap(SettingActivity setting, int id) {
        setting.findViewById(id).performClick();
        idleFor(100);
        return shadowOf(setting).getNextStartedActivity();
    }
}
