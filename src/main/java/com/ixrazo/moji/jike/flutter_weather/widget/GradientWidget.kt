/*
 * Builds the view tree for a gradient-style home-screen weather widget and pushes it to every
 * placed instance of it. update reads current conditions, the location name, four daily forecasts
 * and an optional warning through accessors inherited from BaseWeatherWidget. It picks a
 * background drawable from the current icon code and fills each text and image slot. formatWeekday
 * labels the third and fourth forecast days by weekday. Nothing reaches the screen unless a
 * context is passed.
 */
package com.ixrazo.moji.jike.flutter_weather.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.dradenix.weather.micro.microweather.R
import com.dradenix.weather.micro.microweather.MainActivity
import com.ixrazo.moji.jike.flutter_weather.util.WeatherIconMapper
import java.util.Calendar

/**
 * Holds no fields of its own; every value shown is read fresh from the base-class accessors on
 * each update call.
 */
class GradientWidget : BaseWeatherWidget() {

    // Turns a "month/day" date into a weekday label, "--" when it cannot be parsed
    fun formatWeekday(date: String): String {
        return try {
            val calendar = Calendar.getInstance()
            val parts = date.split("/")
            val month = parts[0].toDouble().toInt() - 1
            // A month before the current one is a forecast day in the next year.
            if (month < calendar[Calendar.MONTH]) calendar.add(Calendar.YEAR, 1)
            calendar[Calendar.MONTH] = month
            // The day is set after the month. Calendar is lenient by default, so a day past the
            // month's end rolls forward; for example, "2/30" lands in early March.
            calendar[Calendar.DAY_OF_MONTH] = parts[1].toDouble().toInt()
            // A date with no "/" throws on parts[1] and falls into the catch, giving "--".
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> "周日"
                Calendar.MONDAY -> "周一"
                Calendar.TUESDAY -> "周二"
                Calendar.WEDNESDAY -> "周三"
                Calendar.THURSDAY -> "周四"
                Calendar.FRIDAY -> "周五"
                Calendar.SATURDAY -> "周六"
                else -> "--"
            }
        } catch (e: Exception) {
            "--"
        }
    }

    override fun update(context: Context?, appWidgetManager: AppWidgetManager?) {
        val remoteViews = RemoteViews(context?.packageName, R.layout.layout_gradient_widget)
        // The icon code is read once here for the background; the icon image below calls
        // current().icon() again.
        val icon = current().icon()
        // Background picked from the current weather icon code
        val bgRes = when {
            // Codes are compared as exact strings, so any code missing from these branches falls
            // through to the cloud background.
            icon == "100" || icon == "103" || icon == "150" || icon == "153" || icon == "900" -> R.drawable.bg_widget_sun
            icon == "101" || icon == "102" || icon == "151" || icon == "152" -> R.drawable.bg_widget_cloud
            icon == "104" || icon == "154" -> R.drawable.bg_widget_overcast
            icon == "500" || icon == "501" || icon == "509" || icon == "510" || icon == "514" || icon == "515" -> R.drawable.bg_widget_overcast
            icon == "502" -> R.drawable.bg_widget_overcast
            icon == "300" || icon == "301" || icon == "305" || icon == "306" || icon == "307" || icon == "308" || icon == "309" || icon == "310" || icon == "311" || icon == "312" || icon == "313" || icon == "314" || icon == "315" || icon == "316" || icon == "317" || icon == "318" || icon == "399" || icon == "350" || icon == "351" -> R.drawable.bg_widget_rain
            icon == "400" || icon == "401" || icon == "402" || icon == "403" || icon == "404" || icon == "405" || icon == "406" || icon == "407" || icon == "408" || icon == "409" || icon == "410" || icon == "499" || icon == "456" || icon == "901" || icon == "457" -> R.drawable.bg_widget_snow
            icon == "503" || icon == "504" || icon == "507" || icon == "508" -> R.drawable.bg_widget_sand
            icon == "302" || icon == "303" || icon == "304" -> R.drawable.bg_widget_thunder
            else -> R.drawable.bg_widget_cloud
        }
        remoteViews.setImageViewResource(R.id.iv_bg, bgRes)
        remoteViews.setTextViewText(R.id.tv_gradient_address, location().name())
        // WeatherIconMapper.iconRes turns the same kind of icon code into a drawable id for the
        // image slot.
        remoteViews.setImageViewResource(R.id.tv_gradient_icon, WeatherIconMapper.iconRes(context, current().icon()))
        remoteViews.setTextViewText(R.id.tv_gradient_temp, current().temp())

        // The first two forecast slots get fixed labels meaning today and tomorrow instead of
        // going through formatWeekday.
        remoteViews.setTextViewText(R.id.tv_daily_date_one, "今天")
        remoteViews.setImageViewResource(R.id.tv_daily_icon_one, WeatherIconMapper.iconRes(context, today().icon()))
        // Min and max are shown as returned with a degree sign appended; no rounding or unit
        // conversion happens here.
        remoteViews.setTextViewText(R.id.tv_daily_temp_one_min, today().min() + "°")
        remoteViews.setTextViewText(R.id.tv_daily_temp_one_max, today().max() + "°")

        remoteViews.setTextViewText(R.id.tv_daily_date_two, "明天")
        remoteViews.setImageViewResource(R.id.tv_daily_icon_two, WeatherIconMapper.iconRes(context, tomorrow().icon()))
        remoteViews.setTextViewText(R.id.tv_daily_temp_two_min, tomorrow().min() + "°")
        remoteViews.setTextViewText(R.id.tv_daily_temp_two_max, tomorrow().max() + "°")

        // The third and fourth days are labelled by weekday, and a date that cannot be parsed
        // shows "--".
        remoteViews.setTextViewText(R.id.tv_daily_date_three, formatWeekday(dayThree().date()))
        remoteViews.setImageViewResource(R.id.tv_daily_icon_three, WeatherIconMapper.iconRes(context, dayThree().icon()))
        remoteViews.setTextViewText(R.id.tv_daily_temp_three_min, dayThree().min() + "°")
        remoteViews.setTextViewText(R.id.tv_daily_temp_three_max, dayThree().max() + "°")

        remoteViews.setTextViewText(R.id.tv_daily_date_four, formatWeekday(dayFour().date()))
        remoteViews.setImageViewResource(R.id.tv_daily_icon_four, WeatherIconMapper.iconRes(context, dayFour().icon()))
        remoteViews.setTextViewText(R.id.tv_daily_temp_four_min, dayFour().min() + "°")
        remoteViews.setTextViewText(R.id.tv_daily_temp_four_max, dayFour().max() + "°")

        // These defaults cover the no-warning case: white text and a fixed message saying no
        // warning is in effect.
        var alarmColor = R.color.white
        var alarmText = "当前无预警信息"
        warning()?.let {
            alarmText = it.text()
            // The warning's colour name must match one of the four colour words exactly; any other
            // value keeps the text white.
            alarmColor = when (it.color()) {
                "黄色" -> R.color.yellow
                "蓝色" -> R.color.blue
                "红色" -> R.color.red
                "橙色" -> R.color.orange
                else -> R.color.white
            }
        }
        remoteViews.setTextViewText(R.id.tv_gradient_alarm, alarmText)
        // The fixed request code and FLAG_IMMUTABLE give an intent that opens MainActivity when
        // the background image is tapped.
        remoteViews.setOnClickPendingIntent(R.id.iv_bg, PendingIntent.getActivity(
                context, 258489, Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
        ))
        // A null context skips both the alarm text colour and the update, so the screen keeps its
        // old views. A null appWidgetManager also skips the update, through the safe call.
        if (context != null) {
            remoteViews.setTextColor(R.id.tv_gradient_alarm, context.resources.getColor(alarmColor))
            // Updating all ids of the ComponentName applies these views to every placed instance
            // of this widget, not to one widget id.
            val componentName = ComponentName(context, GradientWidget::class.java)
            appWidgetManager?.updateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews)
        }
    }


}
