/*
 * Robolectric tests for the four home-screen widget providers. Before each test, placeWidgets
 * creates one widget of each kind. Each test then stores cached weather JSON through SPUtils,
 * sometimes also a city row or the widget_address key, and calls update(). The tests read the
 * rendered widget views only after that, because the providers draw in response to the broadcast
 * queued on the main looper. The text and color helpers look up a TextView by widget id and view
 * id, and weekday gives the expected short weekday label for a day offset.
 */
package com.dradenix.weather.micro.microweather.deskWidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.ixrazo.common_library.utils.SPUtils;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The four desktop widgets, placed on the home screen and refreshed by the app's update
 * broadcast, show the widget city's cached weather.
 */
public class WidgetsTest extends WeatherTestBase {

    /**
     * Shadow of the app's AppWidgetManager; it creates the widgets and hands back the view each
     * provider last rendered.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Widget ids returned by createWidget, one per provider. Every view lookup goes through them.
     */
    private int one;
    private int two;
    private int three;
    private int four;

    @Before
    public void placeWidgets() {
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each widget is bound to its own provider class and layout, so one update reaches all
        // four.
        one = widgets.createWidget(WidgetOne.class, R.layout.layout_widget_one);
        two = widgets.createWidget(WidgetTwo.class, R.layout.layout_widget_two);
        three = widgets.createWidget(WidgetThree.class, R.layout.layout_widget_three);
        four = widgets.createWidget(WidgetFour.class, R.layout.layout_widget_four);
    }

    @Test
    public void updateBroadcastShowsBeijingWhenNoCityIsChosen() {
        // Neither widget_address nor a location city is set, so Beijing's cached weather is what
        // gets shown.
        cacheWeather("北京");

        update();

        assertEquals("北京 5° 晴", text(one, R.id.tv_address));
        ImageView icon = widgets.getViewFor(one).findViewById(R.id.iv_weather_icon);
        assertEquals(R.drawable.w_qing, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The first forecast slot is labelled 今天 (today). The fifth slot is four days ahead, so
        // its label comes from weekday(4).
        assertEquals("今天 8°/-3° " + weekday(4) + " 3°/-7°", text(two, R.id.tv_widget_date_one) + " "
                + text(two, R.id.tv_widget_weather_one) + " " + text(two, R.id.tv_widget_date_five) + " "
                + text(two, R.id.tv_widget_weather_five));
        // Fresh data keeps the overdue marker hidden. The stale-data and missing-data tests expect
        // it visible.
        assertEquals(View.GONE, widgets.getViewFor(two).findViewById(R.id.tv_over_time).getVisibility());
        assertEquals("北京 5° 晴 空气中度污染 降水概率 0%", text(three, R.id.tv_address) + " "
                + text(three, R.id.tv_widget_aqi) + " " + text(three, R.id.tv_widget_rain));
        // Moderate pollution (中度污染) is drawn in the orange color resource.
        assertEquals(app.getResources().getColor(R.color.orange), color(three, R.id.tv_widget_aqi));
        assertEquals("北京 5° 晴", text(four, R.id.tv_weather));
        assertEquals(Color.WHITE, color(four, R.id.tv_weather));
        assertEquals(weekday(4) + " 3°/-7°", text(four, R.id.tv_widget_date_five) + " "
                + text(four, R.id.tv_widget_weather_five));
    }

    @Test
    public void widgetAddressComesFirstThenTheLocationCity() {
        cacheWeather("上海");
        cacheWeather("杭州");
        City location = new City();
        location.setArea("杭州");
        location.setIsLocation(true);
        WeatherDBManager.start().instert(location);
        // Shanghai is set as widget_address while Hangzhou is the location city, so the first
        // update shows whether the explicit address wins.
        SPUtils.putString("widget_address", "上海");

        update();
        assertEquals("上海 12° 小雨", text(one, R.id.tv_address));
        assertEquals("空气优", text(three, R.id.tv_widget_aqi));
        assertEquals(app.getResources().getColor(R.color.colorAccent), color(three, R.id.tv_widget_aqi));

        // Clearing the key makes the next update fall back to the location city, Hangzhou.
        SPUtils.putString("widget_address", null);
        update();
        assertEquals("杭州 10° 阴", text(one, R.id.tv_address));
        assertEquals("空气重度污染", text(three, R.id.tv_widget_aqi));
        // Heavy pollution (重度污染) is drawn in red, while good air (优) above uses colorAccent.
        assertEquals(Color.RED, color(three, R.id.tv_widget_aqi));
    }

    @Test
    public void dataADayOldIsMarkedOverdueAndExpired() throws Exception {
        cacheWeather("北京");
        JSONObject json = new JSONObject(SPUtils.getString("北京_weather", null));
        // Rewrites basic.update.loc to exactly 24 hours before now, to the minute. For example, at
        // 10:30 it becomes yesterday 10:30, in the same "yyyy-MM-dd HH:mm" form the cached JSON
        // uses.
        json.getJSONObject("result").getJSONArray("HeWeather5").getJSONObject(0).getJSONObject("basic")
                .getJSONObject("update").put("loc", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                        .format(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        // The edited copy is stored back under the same key, so the update reads the aged
        // timestamp.
        SPUtils.putString("北京_weather", json.toString());

        update();

        assertEquals(View.VISIBLE, widgets.getViewFor(two).findViewById(R.id.tv_over_time).getVisibility());
        assertEquals("数据已过期", text(four, R.id.tv_weather));
        assertEquals(Color.RED, color(four, R.id.tv_weather));
    }

    @Test
    public void aThreeDayForecastWithoutAirDataFillsWhatItHas() throws Exception {
        cacheWeather("北京");
        JSONObject json = new JSONObject(SPUtils.getString("北京_weather", null));
        JSONObject weather = json.getJSONObject("result").getJSONArray("HeWeather5").getJSONObject(0);
        // Without the aqi object, the air-quality field is expected to show "--".
        weather.remove("aqi");
        JSONArray days = weather.getJSONArray("daily_forecast");
        // Drops entries from the end until three remain: today, tomorrow and the day after.
        while (days.length() > 3) {
            days.remove(days.length() - 1);
        }
        SPUtils.putString("北京_weather", json.toString());

        update();

        // Slots four and five have no forecast entry, so their date and weather both read "--".
        assertEquals("今天 8°/-3° -- --", text(two, R.id.tv_widget_date_one) + " "
                + text(two, R.id.tv_widget_weather_one) + " " + text(two, R.id.tv_widget_date_four) + " "
                + text(two, R.id.tv_widget_weather_five));
        // Widget four still labels the third slot with the weekday two days ahead, but its fourth
        // weather slot is empty.
        assertEquals(weekday(2) + " --", text(four, R.id.tv_widget_date_three) + " "
                + text(four, R.id.tv_widget_weather_four));
        assertEquals("北京 5° 晴 -- 降水概率 0%", text(three, R.id.tv_address) + " "
                + text(three, R.id.tv_widget_aqi) + " " + text(three, R.id.tv_widget_rain));
    }

    @Test
    public void aCityWithoutCachedWeatherLeavesTheWidgetsAsTheyAre() {
        // No weather is cached under Guangzhou, so the update has nothing to draw.
        SPUtils.putString("widget_address", "广州");

        update();

        // The widgets keep their "--" text, and widget two shows the overdue marker, as it does
        // for stale data.
        assertEquals("--", text(one, R.id.tv_address));
        assertEquals(View.VISIBLE, widgets.getViewFor(two).findViewById(R.id.tv_over_time).getVisibility());
        assertEquals("--", text(three, R.id.tv_address));
        assertEquals("--", text(four, R.id.tv_weather));
    }

    private void update() {
        // Idling the main looper runs the work the broadcast queued, so the widget views are up to
        // date before any assertion reads them.
        BaseWidget.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int widgetId, int id) {
        // String.valueOf turns the CharSequence into a String so it can be compared with
        // assertEquals.
        return String.valueOf(((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText());
    }

    private int color(int widgetId, int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getCurrentTextColor();
    }

    /**
     * Moves today's calendar forward by the given number of days and formats the short weekday
     * name in Locale.CHINA. For example, with 4 on a Monday it gives Friday's label.
     */
    private static String weekday(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("EEE", Locale.CHINA).format(day.getTime());
    }
}
