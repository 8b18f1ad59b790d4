/*
 * Renders the five-day widget from the cached weather JSON for the resolved city. The header shows
 * city, current temperature and condition with a matching icon. Five slots show date, icon and
 * max/min temperature for forecast days 0 to 4. If the data's update time is at least a day old,
 * the header text is replaced by a red expired notice. A missing cache or an empty forecast leaves
 * the widget unchanged.
 */
package com.dradenix.weather.micro.microweather.deskWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.Daily_forecast;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.ixrazo.common_library.utils.CalendarUtils;
import com.ixrazo.common_library.utils.ListUtils;
import com.ixrazo.common_library.utils.SPUtils;
import com.ixrazo.common_library.utils.TimeUtils;

import java.util.List;

public class WidgetFour extends BaseWidget {

    @Override
    protected void update(Context context, String city) {
        // For city "北京" the key is "北京_weather"; a missing key gives null.
        String json = SPUtils.getString(city + Constant.CACHE_WEATHER_SUFFIX, null);

        // Gson returns null for null JSON, so the null check below skips the whole update.
        MircroWeather mircroWeather = new Gson().fromJson(json, MircroWeather.class);

        if (mircroWeather != null) {
            // Only the first HeWeather5 entry is read, here and in every lookup below.
            List<Daily_forecast> daily_forecast = mircroWeather.getResult()
                                                               .getHeWeather5()
                                                               .get(0)
                                                               .getDaily_forecast();

            // Only an empty list returns early; setData fills as many of the five slots as there
            // are days.
            if (ListUtils.isEmpty(daily_forecast)) {
                return;
            }

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_four);

            // Tapping the widget root opens StartActivity through the shared request code.
            remoteViews.setOnClickPendingIntent(R.id.rlv_widget_one_root, PendingIntent.getActivity(context, Constant.REQUEST_CODE_WIDGET, new Intent(context, StartActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

            String weather = mircroWeather.getResult()
                                          .getHeWeather5()
                                          .get(0)
                                          .getNow()
                                          .getCond()
                                          .getTxt();

            // The icon is chosen from the current condition text; the same text is reused in the
            // header below.
            remoteViews.setImageViewResource(R.id.iv_weather_icon, ResourceUtils.getWidgetWeatherIcon(weather));


            String tmp = mircroWeather.getResult()
                                      .getHeWeather5()
                                      .get(0)
                                      .getNow()
                                      .getTmp() + "°";


            remoteViews.setTextColor(R.id.tv_weather, Color.WHITE);
            // For city "北京", temperature "25" and condition text c, the header reads "北京 25° c".
            remoteViews.setTextViewText(R.id.tv_weather, city + " " + tmp + " " + weather);


            setData(context, remoteViews, R.id.tv_widget_date_one, R.id.iv_widget_icon_one, R.id.tv_widget_weather_one, daily_forecast, 0);

            setData(context, remoteViews, R.id.tv_widget_date_two, R.id.iv_widget_icon_two, R.id.tv_widget_weather_two, daily_forecast, 1);

            setData(context, remoteViews, R.id.tv_widget_date_three, R.id.iv_widget_icon_three, R.id.tv_widget_weather_three, daily_forecast, 2);

            setData(context, remoteViews, R.id.tv_widget_date_four, R.id.iv_widget_icon_four, R.id.tv_widget_weather_four, daily_forecast, 3);

            setData(context, remoteViews, R.id.tv_widget_date_five, R.id.iv_widget_icon_five, R.id.tv_widget_weather_five, daily_forecast, 4);


            // Uses the same pattern as BaseWidget.loadUpdateTime, but this class shows staleness
            // itself instead of calling it.
            long time = TimeUtils.parseTime("yyyy-MM-dd HH:mm", mircroWeather.getResult()
                                                                              .getHeWeather5()
                                                                              .get(0)
                                                                              .getBasic()
                                                                              .getUpdate()
                                                                              .getLoc());

            long timeDiff = System.currentTimeMillis() - time;

            // Staleness at or past 86,400,000 ms (24 h) overrides the header set above, because
            // the later setTextViewText on the same id wins. For example, 30 h old data shows
            // "数据已过期" in red.
            if (timeDiff >= 24 * 60 * 60 * 1000) {
                remoteViews.setTextViewText(R.id.tv_weather, "数据已过期");
                remoteViews.setTextColor(R.id.tv_weather, Color.RED);
            }


            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, WidgetFour.class);
            // Updating all ids of the ComponentName repaints every instance of this widget with the
            // same views.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);
        }
    }


    /**
     * Fills one forecast slot from days[index]. The date is parsed with TimeUtils' default pattern
     * and turned into a future-relative label. The icon comes from the day's condition, and the
     * temperature text is formatted with max first, then min.
     */
    private void setData(Context context, RemoteViews remoteViews, int dateId, int imgId, int weatherId, List<Daily_forecast> days, int index) {
        // A forecast shorter than five days leaves the slots past its end as the layout has them.
        if (index >= days.size()) {
            return;
        }
        Daily_forecast daily_forecast = days.get(index);

        remoteViews.setTextViewText(dateId, CalendarUtils.getSemanticDateForFuture(TimeUtils.parseTime(daily_forecast.getDate())));
        remoteViews.setImageViewResource(imgId, ResourceUtils.getWidgetWeatherIcon(daily_forecast.getCond()
                                                                                                 .getWea()));

        // Argument order matters: min_max_temp_no_space receives max before min.
        remoteViews.setTextViewText(weatherId, String.format(context.getString(R.string.min_max_temp_no_space), daily_forecast.getTmp()
                                                                                                                              .getMax(), daily_forecast.getTmp()
                                                                                                                                                      .getMin()));
    }

}
