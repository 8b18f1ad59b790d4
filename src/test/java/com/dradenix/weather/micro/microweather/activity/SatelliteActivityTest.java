/*
 * Checks SatelliteActivity reached the way a user reaches it, through the satellite icon on a
 * loaded MainActivity page. The first test covers the image list, a relaunch that shows the list
 * without a new request, and the big-image overlay, which hides when the image is tapped or Back
 * is pressed. The second test stops the inherited server and checks the failure path.
 * satelliteIntent builds the launching intent.
 */
package com.dradenix.weather.micro.microweather.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Satellite images, from the main page's satellite icon. */
public class SatelliteActivityTest extends WeatherTestBase {

    /**
     * The first launch requests the list; the relaunch with the same intent still shows six items
     * while the /api/ request count stays at one.
     */
    @Test
    public void satelliteListLoadsOnceADayAndOpensTheBigImage() {
        Intent open = satelliteIntent();
        ActivityController<SatelliteActivity> first = Robolectric.buildActivity(SatelliteActivity.class, open).setup();
        RecyclerView list = first.get().findViewById(R.id.recyclerView);
        waitFor("the satellite list", () -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        first.pause().stop().destroy();

        SatelliteActivity again = Robolectric.buildActivity(SatelliteActivity.class, open).setup().get();
        RecyclerView cached = again.findViewById(R.id.recyclerView);
        assertEquals(6, cached.getAdapter().getItemCount());
        assertEquals(1, server.requestCount("/api/"));

        View big = again.findViewById(R.id.rlv_big_img);
        // Tapping a row shows the overlay, and tapping the big image hides it once 1000 ms of idle
        // time has passed.
        cached.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, big.getVisibility());
        again.findViewById(R.id.iv_big_img).performClick();
        idleFor(1000);
        assertEquals(View.GONE, big.getVisibility());

        cached.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, big.getVisibility());
        // Back while the overlay is open closes only the overlay; the activity keeps running.
        again.onBackPressed();
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(false, again.isFinishing());
    }

    @Test
    public void failedRequestShowsTheErrorToast() {
        // With the server stopped the request fails, which raises the request_error toast and
        // hides the progress bar.
        server.stop();
        SatelliteActivity satellite = Robolectric.buildActivity(SatelliteActivity.class).setup().get();
        waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, satellite.findViewById(R.id.progress_bar).getVisibility());
    }

    /** The intent the main page's satellite icon starts. */
    private Intent satelliteIntent() {
        // A City with only its area set is saved, and the test waits until 北京's address shows, so
        // the icon clicked belongs to a loaded page.
        agreedPrivacy();
        City city = new City();
        city.setArea("北京");
        WeatherDBManager.start().instert(city);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        waitFor("北京's page", () -> "北京".equals(String.valueOf(((TextView) pager.findViewById(R.id.tv_address)).getText())));
        pager.findViewById(R.id.iv_satellite).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();
        // The intent must target SatelliteActivity; the first test uses it for both launches.
        assertEquals(SatelliteActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }
}
