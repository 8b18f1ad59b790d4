/*
 * Common base for the home-screen widgets. A system update or an ACTION_APPWIDGET_UPDATE broadcast
 * resolves a city and hands it to the subclass's update. The city comes from the saved widget
 * address, then the located city from the database, then "北京". loadUpdateTime formats an update
 * time and colours it by age. sendUpdateBroadcast lets other code trigger a refresh.
 */
package com.dradenix.weather.micro.microweather.deskWidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.ixrazo.common_library.utils.CalendarUtils;
import com.ixrazo.common_library.utils.SPUtils;
import com.ixrazo.common_library.utils.TimeUtils;

public abstract class BaseWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        update(context, getCity());
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive sends an update that carries widget ids on to onUpdate. The action check
        // below also calls update, which covers the id-less broadcast from sendUpdateBroadcast, so
        // a system update with ids reaches update by both paths.
        super.onReceive(context, intent);
        if (intent == null) {
            return;
        }

        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            update(context, getCity());
        }
    }

    private String getCity() {
        // A null default means an unset key comes back null, which TextUtils.isEmpty treats as
        // empty.
        String city = SPUtils.getString(Constant.DEFAULT_WIDGET_ADDRESS, null);
        if (TextUtils.isEmpty(city)) {

            City location = WeatherDBManager.start()
                                            .queryLocation();
            if (location != null) {
                city = location.getAddress();
            }
        }
        // A located city whose address is empty still falls through to "北京", so subclasses never
        // get an empty city.
        return TextUtils.isEmpty(city) ? "北京" : city;
    }

    protected abstract void update(Context context, String city);

    /**
     * Expects updatetime in "yyyy-MM-dd HH:mm" form. The part after the first space, such as
     * "08:30", is appended to the semantic day label from CalendarUtils. Input with no space makes
     * split()[1] throw.
     */
    public void loadUpdateTime(Context context, String updatetime, RemoteViews remoteViews) {

        long time = TimeUtils.parseTime("yyyy-MM-dd HH:mm", updatetime);

        String day = CalendarUtils.getSemanticDateForNow(time);
        String hours = updatetime.split(" ")[1];
        updatetime = String.format(context.getString(R.string.update_time), day + hours);


        // Age in milliseconds picks the colour: over 12 h (43,200,000) is red, over 6 h
        // (21,600,000) orange, otherwise white. For example, 7 h gives 25,200,000, which is
        // orange.
        long timeDiff = System.currentTimeMillis() - time;

        if (timeDiff > 12 * 60 * 60 * 1000) {
            remoteViews.setTextColor(R.id.tv_over_time, Color.RED);
        } else if (timeDiff > 6 * 60 * 60 * 1000) {


            remoteViews.setTextColor(R.id.tv_over_time, context.getResources()
                                                               .getColor(R.color.orange));
        } else {

            remoteViews.setTextColor(R.id.tv_over_time, context.getResources()
                                                               .getColor(R.color.white));
        }

        remoteViews.setTextViewText(R.id.tv_over_time, updatetime);
    }


    public static void sendUpdateBroadcast(Context context) {

        // The intent names no component and carries no widget ids, so it reaches receivers only
        // through onReceive's action check.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        context.sendBroadcast(intent);

    }
}
