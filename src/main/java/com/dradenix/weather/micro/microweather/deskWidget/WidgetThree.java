/*
 * Renders the widget that adds air quality and rain chance to the current conditions. From the
 * cached JSON for the resolved city it colours an AQI line by index and labels it with the quality
 * text when AQI data exists. It then sets the icon, the "city temperature° condition" text, and
 * the first forecast day's precipitation chance. Nothing is updated when no JSON is cached.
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
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.ixrazo.common_library.utils.SPUtils;

public class WidgetThree extends BaseWidget {

    @Override
    protected void update(Context context, String city) {
        // The per-city key follows Constant's suffix scheme, for example "北京_weather"; a missing
        // key leads to a null parse and no update.
        String json = SPUtils.getString(city + Constant.CACHE_WEATHER_SUFFIX, null);

        MircroWeather mircroWeather = new Gson().fromJson(json, MircroWeather.class);
        if (mircroWeather != null) {


            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget_three);

            remoteViews.setOnClickPendingIntent(R.id.rlv_widget_one_root, PendingIntent.getActivity(context, Constant.REQUEST_CODE_WIDGET, new Intent(context, StartActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));


            /*****空气指数加载*****/

            // A city without air quality data leaves the AQI line as the layout has it.
            if (mircroWeather.getResult().getHeWeather5().get(0).getAqi() != null) {
                // The AQI string must be an integer, since Integer.parseInt throws
                // NumberFormatException otherwise.
                int aqi = Integer.parseInt(mircroWeather.getResult()
                                                        .getHeWeather5()
                                                        .get(0)
                                                        .getAqi()
                                                        .getCity()
                                                        .getAqi());


                // At 100 or below the colour is colorAccent, from 101 to 200 orange, and above 200
                // red. For example, an AQI of 150 is orange.
                remoteViews.setTextColor(R.id.tv_widget_aqi, aqi <= 100 ? context.getResources()
                                                                                  .getColor(R.color.colorAccent) : aqi <= 200 ? context.getResources()
                                                                                                                                       .getColor(R.color.orange) : Color.RED);


                // The text shows the quality label from getQlty, not the numeric index used for
                // the colour.
                remoteViews.setTextViewText(R.id.tv_widget_aqi, context.getString(R.string.air_aqi, mircroWeather.getResult()
                                                                                                                .getHeWeather5()
                                                                                                                .get(0)
                                                                                                                .getAqi()
                                                                                                                .getCity()
                                                                                                                .getQlty()));
            }


            String weather = mircroWeather.getResult()
                                          .getHeWeather5()
                                          .get(0)
                                          .getNow()
                                          .getCond()
                                          .getTxt();

            // The icon is chosen from the current condition text, which is also used in the
            // address line.
            remoteViews.setImageViewResource(R.id.iv_weather_icon, ResourceUtils.getWidgetWeatherIcon(weather));


            String tmp = mircroWeather.getResult()
                                      .getHeWeather5()
                                      .get(0)
                                      .getNow()
                                      .getTmp() + "°";

            // For city "北京", temperature "25" and condition text c, the line reads "北京 25° c".
            remoteViews.setTextViewText(R.id.tv_address, city + " " + tmp + " " + weather);


            // Reads the first day of the forecast, so the list must hold at least one entry.
            String pop = mircroWeather.getResult()
                                      .getHeWeather5()
                                      .get(0)
                                      .getDaily_forecast()
                                      .get(0)
                                      .getPop();


            // The pop string is inserted unchanged into the rain_percent_ format.
            remoteViews.setTextViewText(R.id.tv_widget_rain, context.getString(R.string.rain_percent_, pop));

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisWidget = new ComponentName(context, WidgetThree.class);
            // Every instance of this widget gets the same views.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), remoteViews);

        }
    }

}
