package com.ixrazo.moji.jike.flutter_weather.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.dradenix.weather.micro.microweather.constant.Constant
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget
import com.dradenix.weather.micro.weather.beans.Daily_forecast
import com.dradenix.weather.micro.weather.beans.HeWeather5
import com.dradenix.weather.micro.weather.beans.MircroWeather
import com.dradenix.weather.micro.weather.beans.Now
import com.google.gson.Gson
import com.ixrazo.common_library.utils.SPUtils
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmBase
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Base of the Kotlin widgets: loads the chosen city's cached weather and alarm, and asks the
 * subclass to draw only when there is weather to show.
 */
abstract class BaseWeatherWidget : BaseWidget() {

    /**
     * Both fields are replaced on every update; a failed read clears the previous value rather
     * than keeping it.
     */
    private var weather: HeWeather5? = null
    private var alarm: AlarmBase? = null

    override fun update(context: Context?, city: String?) {
        val gson = Gson()
        // A missing cache entry parses to null; a broken one is treated the same way.
        weather = try {
            gson.fromJson(SPUtils.getString(city + Constant.CACHE_WEATHER_SUFFIX, null), MircroWeather::class.java)
                    ?.result?.heWeather5?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        // Only the first alarm of the first group is kept, as on the weather page.
        alarm = try {
            gson.fromJson(SPUtils.getString(city + Constant.CACHE_ALARM_SUFFIX, null), AlarmList::class.java)
                    ?.alarms?.firstOrNull()?.alarm?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        // An unknown city is cached with only a status, so "now" decides whether there is weather.
        if (weather?.now == null || context == null) {
            return
        }
        // The subclass draws from the fields just set, so both reads must come first.
        update(context, AppWidgetManager.getInstance(context))
    }

    /**
     * Draws the widget from current(), location(), the four days and warning().
     */
    abstract fun update(context: Context?, appWidgetManager: AppWidgetManager?)

    /**
     * The wrappers take possibly null data and give placeholders instead of null.
     */
    fun current(): Current = Current(weather?.now)

    fun location(): Location = Location(weather?.basic)

    fun today(): Day = day(0)

    fun tomorrow(): Day = day(1)

    fun dayThree(): Day = day(2)

    fun dayFour(): Day = day(3)

    /**
     * null when the city has no alarm.
     */
    fun warning(): Warning? = alarm?.let { Warning(it) }

    /**
     * getOrNull keeps an index past the forecast's end from throwing; that Day shows "--".
     */
    private fun day(index: Int): Day = Day(weather?.daily_forecast?.getOrNull(index))

    class Current(private val now: Now?) {
        // The HeWeather condition code, e.g. "100".
        fun icon(): String = now?.cond?.code ?: ""

        // The degree sign is appended, e.g. "5°"; a missing temperature gives "--".
        fun temp(): String = now?.tmp?.let { "$it°" } ?: "--"
    }

    class Location(private val basic: HeWeather5.Basic?) {
        fun name(): String = basic?.city ?: ""
    }

    /**
     * One forecast day; a day missing from the forecast shows "--".
     */
    class Day(private val forecast: Daily_forecast?) {
        fun icon(): String = forecast?.cond?.code_d ?: ""

        fun min(): String = forecast?.tmp?.min ?: "--"

        fun max(): String = forecast?.tmp?.max ?: "--"

        // "2026-12-12" becomes "12/12"; an unreadable date gives "".
        fun date(): String = try {
            // The fixed locale keeps the parse independent of the device's language; a missing
            // date throws here too and ends in "".
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(forecast?.date)
            SimpleDateFormat("M/d", Locale.CHINA).format(day)
        } catch (e: Exception) {
            ""
        }
    }

    class Warning(private val alarm: AlarmBase) {
        /**
         * The full text is preferred; the title is used only when there is no text.
         */
        fun text(): String = alarm.txt ?: alarm.title ?: ""

        // The level name, e.g. "橙色".
        fun color(): String = alarm.level ?: ""
    }
}
