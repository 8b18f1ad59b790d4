/*
 * Tests WeatherAdapter both inside a running MainActivity and bound by hand. The launched tests
 * save cities, start MainActivity, wait for the first page and then read the details row, the
 * alarm line and its dialog, and the text handed to TextToSpeech. The hand-bound tests fetch one
 * city's weather JSON from the inherited server and change a single field in a Gson JsonObject.
 * They then parse it into HeWeather5, give it to a new adapter and bind rows 0 and 1 into a spare
 * RecyclerView, checking colours, icons and tips across value bands. SpeechHelper's static
 * instance is cleared around every test.
 */
package com.dradenix.weather.micro.microweather.adapter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.utils.SpeechHelper;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrazo.common_library.utils.SPUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The details page, the alarm and the spoken weather, and the rules of the weather page's colours. */
public class WeatherAdapterTest extends WeatherTestBase {

    /**
     * JUnit makes a new instance for every test, so this is null unless launch ran; destroy tears
     * it down afterwards.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Running both before and after each test keeps a TextToSpeech made in one test from being
     * reused in the next.
     */
    @Before
    @After
    public void forgetSpeech() throws Exception {
        // SpeechHelper keeps the first TextToSpeech it made, for the whole JVM.
        java.lang.reflect.Field instance = SpeechHelper.class.getDeclaredField("instance");
        // setAccessible lets the write pass Java access checks, and the target is null because the
        // field is static.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void detailsPageShowsHourlySevenDaysAirAndLife() {
        SPUtils.putBoolean("seven_type", true);
        View page = launch("北京");
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // details is called inside the condition, so every check scrolls to the current row-1 view
        // and reads it again.
        waitFor("the hourly forecast", () -> ((RecyclerView) details(list).findViewById(R.id.recycler_hourly)).getAdapter() != null);
        View details = details(list);

        RecyclerView hourly = details.findViewById(R.id.recycler_hourly);
        // There are eight hourly entries and eight time labels, and the chart is 8 × 68 = 544
        // wide, 68 per entry.
        assertEquals(8, hourly.getChildCount());
        RecyclerView times = details.findViewById(R.id.recycler_hourly_time);
        assertEquals(8, times.getChildCount());
        assertTrue(text(times.getChildAt(0), R.id.tv_hourly_time).matches("\\d\\d:00"));
        assertEquals(8 * 68, details.findViewById(R.id.chart_view).getWidth());

        // The setting shows the list first; the toggle switches to the columns.
        RecyclerView sevenList = details.findViewById(R.id.recycler_seven_day);
        View columns = details.findViewById(R.id.seven_layout);
        assertEquals(View.VISIBLE, sevenList.getVisibility());
        assertEquals(View.GONE, columns.getVisibility());
        // Seven days are listed, and the second day reads 多云转晴.
        assertEquals(7, sevenList.getChildCount());
        assertEquals("多云转晴", text(sevenList.getChildAt(1), R.id.tv_weather));
        TextView sevenType = details.findViewById(R.id.tv_seven_type);
        // After the toggle the label offers the list form again, the column views each show seven
        // days, and both temperature charts are 7 × 63 = 441 wide.
        sevenType.performClick();
        idleFor(100);
        assertEquals(View.GONE, sevenList.getVisibility());
        assertEquals(View.VISIBLE, columns.getVisibility());
        assertEquals(app.getString(R.string.seven_type_list), String.valueOf(sevenType.getText()));
        RecyclerView wind = details.findViewById(R.id.recycler_seven_day_wind);
        assertEquals(7, ((RecyclerView) details.findViewById(R.id.recycler_seven_day_hor)).getChildCount());
        assertEquals(7, wind.getChildCount());
        assertEquals("多云", text(wind.getChildAt(0), R.id.tv_weather_n));
        assertEquals("北风", text(wind.getChildAt(0), R.id.tv_wind_dir));
        assertEquals("3-4级", text(wind.getChildAt(0), R.id.tv_wind_level));
        assertEquals(7 * 63, details.findViewById(R.id.chart_max).getWidth());
        assertEquals(7 * 63, details.findViewById(R.id.chart_min).getWidth());

        // The served data gives AQI 160 and PM2.5 122, and the progress bar reads 160.
        assertEquals("160", text(details, R.id.tv_air_aqi));
        assertEquals("122", text(details, R.id.tv_pm25));
        assertEquals(160, ((ProgressBar) details.findViewById(R.id.progress_pm25)).getProgress());

        // Six life-index rows; the first shows a short level until tv_life_details is tapped, then
        // shows its full advice while the link text changes to close_more_details.
        ViewGroup life = details.findViewById(R.id.life_index);
        assertEquals(6, life.getChildCount());
        assertEquals("中等", text(life.getChildAt(0), R.id.tv_life_content));
        details.findViewById(R.id.tv_life_details).performClick();
        idleFor(100);
        assertEquals(app.getString(R.string.close_more_details), text(details, R.id.tv_life_details));
        assertEquals("外出请涂防晒霜。", text(life.getChildAt(0), R.id.tv_life_content));
    }

    @Test
    public void alarmLineShowsForACityWithAnAlarmAndOpensTheAlarmDialog() {
        // 上海 is saved first, so launch returns its page, and the served data gives it an alarm.
        View shanghai = launch("上海", "北京");
        TextView alarm = shanghai.findViewById(R.id.tv_alarm);
        waitFor("the alarm", () -> alarm.getVisibility() == View.VISIBLE);
        assertEquals("台风橙色预警", String.valueOf(alarm.getText()));
        // This orange-level alarm is drawn in R.color.orange.
        assertEquals(app.getResources().getColor(R.color.orange), alarm.getCurrentTextColor());

        // Tapping the line opens a dialog with the alarm title and the alarm's text.
        alarm.performClick();
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.alarm_title), text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        assertEquals("受台风影响，未来24小时本市将有大风和强降雨，请做好防范。",
                text(dialog.getWindow().getDecorView(), R.id.tv_dialog_content));

        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        // Paging to 北京 leads to its own alarm request; once the answer is stored under 北京_alarm,
        // 北京's page keeps the alarm line hidden.
        pager.setCurrentItem(1);
        waitFor("北京's alarm answer", () -> SPUtils.getString("北京_alarm", null) != null);
        View beijing = pager.getChildAt(1);
        assertEquals("北京", text(beijing, R.id.tv_address));
        assertEquals(View.GONE, beijing.findViewById(R.id.tv_alarm).getVisibility());
    }

    @Test
    public void voiceSpeaksTheCityWeather() {
        View page = launch("北京");
        // The voice icon speaks the area, the condition and the low-to-high temperature, joined by
        // ellipses; the check reads the last text given to the shadowed TextToSpeech.
        page.findViewById(R.id.iv_voice).performClick();
        idleFor(100);
        assertEquals("北京...今天天气...晴...气温...-3...到...8摄氏度",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void updateTimeTurnsOrangeAfterSixHoursAndRedAfterTwelve() throws Exception {
        WeatherAdapter adapter = new WeatherAdapter(app);
        int white = app.getResources().getColor(R.color.white);
        int orange = app.getResources().getColor(R.color.orange);
        // Ages in minutes: 350 and 370 sit either side of six hours (360), and 710 and 730 either
        // side of twelve (720), giving white, orange, orange and red.
        long[] hoursAgo = {350, 370, 710, 730};
        int[] colours = {white, orange, orange, Color.RED};
        for (int i = 0; i < hoursAgo.length; i++) {
            // The time is formatted to the minute in the default locale and time zone, then
            // written into basic.update.loc.
            String loc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(System.currentTimeMillis() - hoursAgo[i] * 60 * 1000);
            HeWeather5 weather = weather("北京", w -> w.getAsJsonObject("basic").getAsJsonObject("update").addProperty("loc", loc));
            // Each round replaces the adapter's data and binds a new row 0.
            adapter.nofificationWeather(weather);
            TextView updateTime = bind(adapter, 0).findViewById(R.id.tv_update_time);
            assertEquals(hoursAgo[i] + " minutes ago", colours[i], updateTime.getCurrentTextColor());
        }
    }

    @Test
    public void airQualityColourAndTipFollowTheAqiBands() throws Exception {
        WeatherAdapter adapter = new WeatherAdapter(app);
        int green = app.getResources().getColor(R.color.colorAccent);
        int orange = app.getResources().getColor(R.color.orange);
        // Each tip boundary is tested from both sides (50/51, 100/101, 150/151, 200/201, 300/301),
        // so every tip band includes its upper end.
        String[][] bands = {{"50", "参加户外活动呼吸清新空气"}, {"51", "可以正常在户外活动，易敏感人群应减少外出"},
                {"100", "可以正常在户外活动，易敏感人群应减少外出"}, {"101", "敏感人群减少体力消耗大的户外活动"},
                {"150", "敏感人群减少体力消耗大的户外活动"}, {"151", "对敏感人群影响较大"},
                {"200", "对敏感人群影响较大"}, {"201", "所有人应适当减少室外活动"},
                {"300", "所有人应适当减少室外活动"}, {"301", "尽量不要留在室外"}};
        for (String[] band : bands) {
            int aqi = Integer.parseInt(band[0]);
            adapter.nofificationWeather(weather("北京", w -> w.getAsJsonObject("aqi").getAsJsonObject("city").addProperty("aqi", band[0])));
            View details = bind(adapter, 1);
            assertEquals(band[0], band[1], text(details, R.id.tv_air_tips));
            // Colours use coarser bands than the tips: up to 100 colorAccent, up to 200 orange,
            // above that red. For example, 151 stays orange while its tip has already changed. Row
            // 0's air icon follows the same three bands.
            assertEquals(band[0], aqi <= 100 ? green : aqi <= 200 ? orange : Color.RED,
                    ((TextView) details.findViewById(R.id.tv_air_aqi)).getCurrentTextColor());
            // The air icon is the left compound drawable, at index 0.
            Drawable icon = ((TextView) bind(adapter, 0).findViewById(R.id.air_quality)).getCompoundDrawables()[0];
            assertEquals(band[0], aqi <= 100 ? R.drawable.ic_air_good : aqi <= 200 ? R.drawable.ic_air_bad
                    : R.drawable.ic_air_so_bad, shadowOf(icon).getCreatedFromResId());
        }
    }

    @Test
    public void aCityWithoutAirDataKeepsTheAirLinesAndShowsTheRest() throws Exception {
        WeatherAdapter adapter = new WeatherAdapter(app);
        // With the whole aqi object removed, row 0 shows -- for air but still ends its update time
        // with 更新, and row 1 still lists six life-index entries.
        adapter.nofificationWeather(weather("北京", w -> w.remove("aqi")));
        View page = bind(adapter, 0);
        assertEquals("--", text(page, R.id.air_quality));
        assertTrue(text(page, R.id.tv_update_time).endsWith("更新"));
        View details = bind(adapter, 1);
        assertEquals(6, ((android.widget.AdapterView<?>) details.findViewById(R.id.life_index)).getAdapter().getCount());
    }

    /** The server's weather for a city, changed as the test needs. */
    private HeWeather5 weather(String city, java.util.function.Consumer<JsonObject> change) throws Exception {
        String json;
        // Reads the server's weather answer for the city, with the name URL-encoded as UTF-8.
        try (InputStream in = new URL(server.url() + "/he/freeweather?city=" + URLEncoder.encode(city, "UTF-8")).openStream()) {
            json = new String(in.readAllBytes(), UTF_8);
        }
        JsonObject root = new Gson().fromJson(json, JsonObject.class);
        // The change receives the first HeWeather5 object under result; the changed tree is then
        // parsed into MircroWeather and its first HeWeather5 is returned.
        change.accept(root.getAsJsonObject("result").getAsJsonArray("HeWeather5").get(0).getAsJsonObject());
        return new Gson().fromJson(root, MircroWeather.class).getResult().getHeWeather5().get(0);
    }

    private View bind(WeatherAdapter adapter, int position) {
        // A spare RecyclerView with a layout manager serves as parent; the holder is created for
        // the position's view type and bound directly, without any layout pass.
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Saves the cities, launches the main page and returns the first one's page once loaded. */
    private View launch(String... areas) {
        agreedPrivacy();
        // Each area becomes a City with only its area set, saved in order, so areas[0] ends up on
        // page 0.
        for (String area : areas) {
            City city = new City();
            city.setArea(area);
            WeatherDBManager.start().instert(city);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        waitFor(areas[0] + "'s page", () -> pager.getChildCount() > 0
                && areas[0].equals(text(pager.getChildAt(0), R.id.tv_address)));
        return pager.getChildAt(0);
    }

    /** Brings the details page (position 1) into view and lays it out. */
    private static View details(RecyclerView list) {
        // Scrolling to position 1 and idling lets the RecyclerView create and lay out that row, so
        // findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(1);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }
}
