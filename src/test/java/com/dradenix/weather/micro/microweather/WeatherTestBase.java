package com.dradenix.weather.micro.microweather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.model.WeatherModel;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.ixrazo.common_library.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.WeatherServer;

/**
 * Starts the stand-in weather server for each test (the app's requests go there) and offers the
 * few steps every job test shares.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WeatherTestBase {

    protected WeatherServer server;
    protected Application app;

    @Before
    public void startServer() {
        // A new server for each test, stopped in stopServer.
        server = WeatherServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Runs what the last tap left queued, such as ButterKnife's re-enabling of its clicks.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Grants what the app asks for, as a user tapping "allow" would. */
    protected void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user agreed to the privacy terms on an earlier launch. */
    protected void agreedPrivacy() {
        // The flag the app reads at launch; false skips the consent dialog.
        SPUtils.putBoolean("need_show_privacy", false);
    }

    /** Runs the main looper until the condition holds, the answers of the server included. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Up to 250 rounds with 20 ms sleeps: about 5 seconds of real time before failing.
        for (int i = 0; i < 250; i++) {
            // Runs queued main-thread work, including answers posted back from background
            // requests.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Real time, because the server answers on other threads that the looper does not
                // drive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper's clock run on, for the app's delayed steps. */
    protected static void idleFor(long millis) {
        // Moves the looper's own clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Caches each city's weather the way the weather page does, through WeatherModel and the server. */
    protected static void cacheWeather(String... addresses) {
        // Counts successes only; a failed request leaves the wait below to time out.
        AtomicInteger done = new AtomicInteger();
        for (String address : addresses) {
            // All requests start together; the wait below collects them.
            new WeatherModel().requestWeather(address, new WeatherModel.OnRequestListener() {
                public void onRequestSuccess(HeWeather5 heWeather5) { done.incrementAndGet(); }
                public void onRequestStart() { }
                public void onRequest24Success(List<HourlyBase> hourly) { }
                public void onRequestAlarm(AlarmList alarms) { }
                public void onRequestFaild(String error) { }
            });
        }
        waitFor("the weather of " + addresses.length + " cities", () -> done.get() == addresses.length);
    }

    /** The text of a TextView below root, null when there is none. */
    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // String.valueOf turns the CharSequence into a String for comparison.
        return view == null ? null : String.valueOf(view.getText());
    }
}
