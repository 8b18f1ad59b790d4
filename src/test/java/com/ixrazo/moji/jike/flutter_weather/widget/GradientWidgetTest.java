/*
 * Tests the gradient widget. A test creates the widget and fetches real weather and alarm data
 * through WeatherModel, as the weather page does, which fills the cache. It then sends the update
 * broadcast and idles the main looper, and only after that reads the rendered views. Shanghai
 * covers the rain look with an active alarm and the tap that opens the app. Beijing covers the
 * placeholder before anything is cached, then the sunny look without an alarm. formatWeekday is
 * tested directly on month/day strings.
 */
package com.ixrazo.moji.jike.flutter_weather.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.model.WeatherModel;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.ixrazo.common_library.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The gradient widget, the app's fifth widget, refreshed by the same update broadcast.
 */
public class GradientWidgetTest extends WeatherTestBase {

    @Test
    public void showsShanghaiWithItsAlarmAndOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Created before the broadcast so the update has a widget to draw into.
        int id = widgets.createWidget(GradientWidget.class, R.layout.layout_gradient_widget);
        SPUtils.putString("widget_address", "上海");
        // fetch returns only after both the weather and the alarm answers have arrived, so the
        // cache is filled before the update.
        fetch("上海");

        BaseWidget.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();

        View view = widgets.getViewFor(id);
        // Shanghai's rain gives the rain background and the rain icon.
        assertEquals(R.drawable.bg_widget_rain, image(view, R.id.iv_bg));
        assertEquals("上海", text(view, R.id.tv_gradient_address));
        assertEquals(R.drawable.yu, image(view, R.id.tv_gradient_icon));
        assertEquals("12°", text(view, R.id.tv_gradient_temp));
        // The four daily rows are labelled today, tomorrow, then the weekdays two and three days
        // ahead, each with minimum then maximum temperature.
        assertEquals("今天 9° 14°", text(view, R.id.tv_daily_date_one) + " "
                + text(view, R.id.tv_daily_temp_one_min) + " " + text(view, R.id.tv_daily_temp_one_max));
        assertEquals("明天 8° 13°", text(view, R.id.tv_daily_date_two) + " "
                + text(view, R.id.tv_daily_temp_two_min) + " " + text(view, R.id.tv_daily_temp_two_max));
        assertEquals(weekday(2) + " 7° 12°", text(view, R.id.tv_daily_date_three) + " "
                + text(view, R.id.tv_daily_temp_three_min) + " " + text(view, R.id.tv_daily_temp_three_max));
        assertEquals(weekday(3) + " 8° 13°", text(view, R.id.tv_daily_date_four) + " "
                + text(view, R.id.tv_daily_temp_four_min) + " " + text(view, R.id.tv_daily_temp_four_max));
        TextView alarm = view.findViewById(R.id.tv_gradient_alarm);
        assertEquals("受台风影响，未来24小时本市将有大风和强降雨，请做好防范。", alarm.getText().toString());
        // An active alarm shows its text in orange.
        assertEquals(app.getResources().getColor(R.color.orange), alarm.getCurrentTextColor());

        // Tapping the background starts MainActivity.
        view.findViewById(R.id.iv_bg).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void beijingWithoutAnAlarmOnceItsWeatherIsCached() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(GradientWidget.class, R.layout.layout_gradient_widget);
        BaseWidget.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing cached for the default city, the address stays "--".
        assertEquals("--", text(widgets.getViewFor(id), R.id.tv_gradient_address));

        fetch("北京");
        BaseWidget.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();

        View view = widgets.getViewFor(id);
        assertEquals("北京", text(view, R.id.tv_gradient_address));
        assertEquals(R.drawable.bg_widget_sun, image(view, R.id.iv_bg));
        TextView alarm = view.findViewById(R.id.tv_gradient_alarm);
        // With no alarm the widget shows its no-alert text (当前无预警信息) in white.
        assertEquals("当前无预警信息", alarm.getText().toString());
        assertEquals(Color.WHITE, alarm.getCurrentTextColor());
    }

    @Test
    public void formatWeekdayNamesTheComingDayOrGivesDashes() {
        GradientWidget widget = new GradientWidget();
        Calendar day = Calendar.getInstance();
        // A month before the current one lies in the next year.
        if (day.get(Calendar.MONTH) > Calendar.MARCH) {
            day.add(Calendar.YEAR, 1);
        }
        day.set(Calendar.MONTH, Calendar.MARCH);
        day.set(Calendar.DAY_OF_MONTH, 7);
        // "3/7" is read as March 7 and named by its weekday.
        assertEquals(new SimpleDateFormat("EEE", Locale.CHINA).format(day.getTime()), widget.formatWeekday("3/7"));
        for (String junk : new String[]{"", "3", "3/x", "a/7"}) {
            // The empty string, a missing day, or a non-numeric month or day all give "--". Each
            // input is passed as the assertion message so a failure names it.
            assertEquals(junk, "--", widget.formatWeekday(junk));
        }
    }

    /**
     * Short weekday name for today plus the given days, in Locale.CHINA.
     */
    private static String weekday(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("EEE", Locale.CHINA).format(day.getTime());
    }

    private static int image(View view, int id) {
        // Resource id the ImageView's current drawable was created from.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Has WeatherModel fetch and cache the city's weather and alarm, as the weather page does. */
    private void fetch(String city) {
        // An array, so the anonymous listener can change the count. Each weather or alarm success
        // adds one, and failures add nothing, so a failure leaves the wait below unmet.
        final int[] answers = {0};
        WeatherModel.OnRequestListener listener = new WeatherModel.OnRequestListener() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestSuccess(HeWeather5 heWeather5) {
                answers[0]++;
            }

            @Override
            public void onRequest24Success(List<HourlyBase> hourlyBases) {
            }

            @Override
            public void onRequestAlarm(AlarmList alarmList) {
                answers[0]++;
            }

            @Override
            public void onRequestFaild(String error) {
            }
        };
        // Both requests share one listener, and the wait ends only when the count reaches 2.
        new WeatherModel().requestWeather(city, listener);
        new WeatherModel().requestAlarm(app, city, listener);
        waitFor("the weather and alarm of " + city, () -> answers[0] == 2);
    }
}
