/*
 * Renders the single-line widget from the cached weather JSON for the resolved city. It sets the
 * current condition icon and "city temperature° condition" text on the layout_widget_one views. A
 * tap opens StartActivity. If nothing is cached, Gson yields null and the widget keeps its
 * previous views.
 */
package com.dradenix.weather.micro.microweather.deskWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.ixrazo.common_library.utils.SPUtils;

public class WidgetOne extends BaseWidget {

    @Override
    protected void update(Context context, String city) {
        // The key is the city name plus "_weather", for example "北京_weather"; an unset key returns
        // null.
        String json = SPUtils.getString(city + Constant.CACHE_WEATHER_SUFFIX, null);

        // Gson returns null for a null string, which the check below relies on to skip the update.
        MircroWeather mircroWeather = new Gson().fromJson(json, MircroWeather.class);
        if (mircroWeather != null) {


            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_one);

            // Uses the same request code as the other widgets, so with FLAG_UPDATE_CURRENT they
            // share one PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.rlv_widget_one_root, PendingIntent.getActivity(context, Constant.REQUEST_CODE_WIDGET, new Intent(context, StartActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

            String weather = mircroWeather.getResult()
                                          .getHeWeather5()
                                          .get(0)
                                          .getNow()
                                          .getCond()
                                          .getTxt();

            // The icon is mapped from the first HeWeather5 entry's current condition text.
            remoteViews.setImageViewResource(R.id.iv_weather_icon, ResourceUtils.getWidgetWeatherIcon(weather));


            String tmp = mircroWeather.getResult()
                                      .getHeWeather5()
                                      .get(0)
                                      .getNow()
                                      .getTmp() + "°";

            // For city "北京", temperature "25" and condition text c, the label reads "北京 25° c".
            remoteViews.setTextViewText(R.id.tv_address, city + " " + tmp + " " + weather);


            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, WidgetOne.class);
            // Passing all ids for this ComponentName updates every placed instance of this widget
            // with the same views.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);
        }
    }

}
