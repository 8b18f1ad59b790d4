package com.ixrazo.moji.jike.flutter_weather.util

import android.content.Context
import com.dradenix.weather.micro.microweather.R

/**
 * Maps a HeWeather condition code to one of the app's weather icons.
 */
object WeatherIconMapper {

    // context is not needed for the lookup; it is kept for the callers' signature.
    @Suppress("UNUSED_PARAMETER")
    fun iconRes(context: Context?, code: String): Int {
        // A code that is not a whole number gets the same fallback icon as an unknown code.
        val value = code.toIntOrNull() ?: return R.drawable.yun
        return when (value) {
            // Codes 150 to 154 share the icons of 100 to 104.
            100, 150 -> R.drawable.qing
            in 101..103, in 151..153 -> R.drawable.yun
            104, 154 -> R.drawable.yin
            // Thunder is checked before the rest of the rain range.
            in 302..304 -> R.drawable.lei
            in 300..399 -> R.drawable.yu
            in 400..499 -> R.drawable.xue
            in 500..515 -> R.drawable.wu
            else -> R.drawable.yun
        }
    }
}
