/*
 * Tests MainActivity with Robolectric against the WeatherServer that WeatherTestBase starts for
 * each test. The launch helper marks privacy as agreed, saves the given areas through
 * WeatherDBManager, builds the activity and then waits until the first city's temperature is no
 * longer "--". The fragment and page helpers find a city's WeatherFragment among the support
 * fragment manager's fragments by comparing its City area. The controller field is shared with the
 * @After method, which tears down whatever activity a test left running. The locating tests start
 * with no saved city, so the location SDK runs and fails on its own.
 */
package com.dradenix.weather.micro.microweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dradenix.weather.micro.microweather.activity.AddCityActivity;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.fragment.WeatherFragment;
import com.ixrazo.common_library.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

/** The main weather page and locating. */
public class MainActivityTest extends WeatherTestBase {

    /**
     * Holds the activity each test builds, so destroy can pause, stop and destroy it even after a
     * failed assertion.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        // Null when no activity was built, or after a test destroyed its own activity and cleared
        // this field.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void savedCityPageShowsItsWeatherAndRefreshUsesTheCache() {
        MainActivity main = launch("北京");
        View page = page(main, "北京");
        assertEquals("北京", text(page, R.id.tv_address));
        assertEquals("5", text(page, R.id.tv_temp));
        assertEquals("晴", text(page, R.id.tv_weather));
        assertEquals("3级", text(page, R.id.tv_wind));
        assertEquals("8° / -3°", text(page, R.id.tv_temp_min_max));
        assertEquals("0%", text(page, R.id.tv_humidity));
        assertEquals("中度污染", text(page, R.id.air_quality));
        assertTrue(text(page, R.id.tv_update_time).endsWith("更新"));
        assertEquals("6℃ / -4℃", text(page, R.id.tv_tomorrow_temp));
        assertEquals("多云转晴", text(page, R.id.tv_tomorrow_weather));
        assertEquals("阴", text(page, R.id.tv_after_tomorrow_weather));
        // The background follows the shown city's current weather, and for 北京's answer it is
        // sun_bg.
        assertEquals(R.drawable.sun_bg, background(main));

        // Pull to refresh (once the hourly and alarm answers are in): a 25-minute-old answer is
        // still used, a 35-minute-old one is asked again.
        waitFor("the hourly and alarm answers", () -> SPUtils.getString("北京_hours", null) != null
                && SPUtils.getString("北京_alarm", null) != null);
        // Taken once, so both refresh cases below compare against the same count.
        int asked = server.requestCount("/he/freeweather");
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // onRefresh reads "<area>_time" as the time of the last answer. At 25 minutes old the
        // cached answer is reused, so no request goes out and the spinner never starts.
        SPUtils.putLong("北京_time", System.currentTimeMillis() - 25 * 60 * 1000);
        fragment(main, "北京").onRefresh();
        assertEquals(asked, server.requestCount("/he/freeweather"));
        assertFalse(refresh.isRefreshing());
        // At 35 minutes old the page asks again, and the spinner stays on until the answer lands.
        // After that the request count has risen by exactly one.
        SPUtils.putLong("北京_time", System.currentTimeMillis() - 35 * 60 * 1000);
        fragment(main, "北京").onRefresh();
        assertTrue(refresh.isRefreshing());
        waitFor("the refresh", () -> !refresh.isRefreshing());
        assertEquals(asked + 1, server.requestCount("/he/freeweather"));
    }

    @Test
    public void twoCitiesGiveTwoPagesAndTheToolBarHidesWhileScrolled() {
        // A finger on the screen: no view takes focus (and scrolls the list to it) by itself.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = launch("北京", "上海");
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup indicate = main.findViewById(R.id.indicate);
        // Each saved city gets one page and one indicator dot.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, indicate.getChildCount());

        // Page 1 belongs to 上海; once its temperature reads "12", the background and the checked
        // indicator dot must have moved to it.
        pager.setCurrentItem(1);
        waitFor("上海's page", () -> "12".equals(text(page(main, "上海"), R.id.tv_temp)));
        assertEquals(R.drawable.yu_bg, background(main));
        assertEquals(R.drawable.indicate_check,
                shadowOf(((ImageView) indicate.getChildAt(1)).getDrawable()).getCreatedFromResId());

        View toolBar = main.findViewById(R.id.rlv_tool_bar_layout);
        RecyclerView list = page(main, "上海").findViewById(R.id.recycler_view);
        // Scrolling the list 200 px down hides the tool bar, and scrolling back up shows it again.
        list.scrollBy(0, 200);
        assertEquals(View.GONE, toolBar.getVisibility());
        list.scrollBy(0, -200);
        assertEquals(View.VISIBLE, toolBar.getVisibility());
    }

    /** A weather answer that is not JSON, or holds no result, fails the page's request and is not cached. */
    @Test
    public void aBrokenWeatherAnswerFailsTheRequest() throws Exception {
        // Lets the loop change the body between launches while the same server keeps running; the
        // handler reads it on the server's own thread.
        AtomicReference<String> answer = new AtomicReference<>();
        // Port 0 lets the system choose a free port, which is read back from getAddress.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        broken.start();
        // Points WeatherServer.PROPERTY at this server, so the bodies below are what the app
        // receives.
        System.setProperty(WeatherServer.PROPERTY, "http://127.0.0.1:" + broken.getAddress().getPort());
        agreedPrivacy();
        City city = new City();
        city.setArea("北京");
        WeatherDBManager.start().instert(city);
        try {
            // The first body is not JSON; the second is JSON but holds no result. Each body gets a
            // fresh activity.
            for (String body : new String[] {"<html>busy</html>", "{\"code\":\"10001\",\"msg\":\"no result\"}"}) {
                answer.set(body);
                // Cleared so the wait sees only the toast from this launch.
                ShadowToast.reset();
                controller = Robolectric.buildActivity(MainActivity.class).setup();
                waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
                assertEquals(app.getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
                SwipeRefreshLayout refresh = page(controller.get(), "北京").findViewById(R.id.refresh_layout);
                assertFalse(body, refresh.isRefreshing());
                // A failed answer must not leave a "北京_weather" cache entry.
                assertNull(SPUtils.getString("北京_weather", null));
                controller.pause().stop().destroy();
                // Cleared so @After does not destroy this activity a second time.
                controller = null;
            }
        } finally {
            // Runs even when an assertion fails, so the port is released.
            broken.stop(0);
        }
    }

    @Test
    public void failedLocationCancelMakesBeijingTheLocationCity() {
        MainActivity main = launchLocating();
        // Cancel takes 北京 as the location city, saves it and loads its page.
        tap(locationDialog(), R.id.btn_cancel);
        waitFor("北京's page", () -> "5".equals(text(main.findViewById(R.id.view_pager), R.id.tv_temp)));
        City saved = WeatherDBManager.start().queryLocation();
        assertEquals("北京", saved.getArea());
        assertFalse(locationDialog().isShowing());
    }

    @Test
    public void failedLocationOkAddsTheCityInLocationModeAndSuccessFillsThePage() {
        MainActivity main = launchLocating();
        // OK opens AddCityActivity in location mode, with is_add_location set to true.
        tap(locationDialog(), R.id.btn_ok);
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddCityActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("is_add_location", false));

        City found = new City();
        found.setProvince("上海");
        found.setCity("上海");
        found.setArea("上海");
        // Delivers the location result directly, as the SDK would. The result becomes the location
        // city and stays the only saved row.
        main.onLocationSuccess(found);
        waitFor("the location page", () -> "12".equals(text(main.findViewById(R.id.view_pager), R.id.tv_temp)));
        City saved = WeatherDBManager.start().queryLocation();
        assertEquals("上海", saved.getArea());
        assertEquals(1, WeatherDBManager.start().queryAll().size());
    }

    /** No saved city: the location SDK answers with an error and the add-city dialog shows. */
    private MainActivity launchLocating() {
        // Permissions are granted so the app goes on to locate. No city is saved, so there is no
        // page to load first.
        grantPermissions();
        agreedPrivacy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The location SDK gives up on its own clock: let it run.
        waitFor("the add-city dialog", () -> {
            // Each try moves the looper clock on by 200 ms, so the SDK's own timeout is eventually
            // reached.
            idleFor(200);
            Dialog dialog = locationDialog();
            return dialog != null && dialog.isShowing();
        });
        return controller.get();
    }

    private static Dialog locationDialog() {
        // The latest dialog counts only when it holds a visible btn_cancel; otherwise this returns
        // null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.btn_cancel) != null
                && dialog.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE ? dialog : null;
    }

    /** Saves the cities, launches the main page and waits for the first one's weather. */
    private MainActivity launch(String... areas) {
        agreedPrivacy();
        for (String area : areas) {
            City city = new City();
            city.setArea(area);
            WeatherDBManager.start().instert(city);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // "--" is what tv_temp shows before any weather arrives, so this waits for real data on
        // the first page.
        waitFor(areas[0] + "'s page", () -> page(main, areas[0]) != null
                && !"--".equals(text(page(main, areas[0]), R.id.tv_temp)));
        return main;
    }

    private static WeatherFragment fragment(MainActivity main, String area) {
        // Fragments whose City is null are skipped; the first fragment whose area matches is
        // returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeatherFragment && ((WeatherFragment) f).getCity() != null
                    && area.equals(((WeatherFragment) f).getCity().getArea())) {
                return (WeatherFragment) f;
            }
        }
        return null;
    }

    private static View page(MainActivity main, String area) {
        WeatherFragment f = fragment(main, area);
        return f == null ? null : f.getView();
    }

    private static int background(MainActivity main) {
        ImageView bg = main.findViewById(R.id.iv_background);
        // getCreatedFromResId gives the drawable resource the ImageView was last set from.
        return shadowOf(bg.getDrawable()).getCreatedFromResId();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the steps the click posted with a delay.
        idleFor(100);
    }
}
