/*
 * Maps weather data to drawable resource ids by searching the condition text for Chinese weather
 * characters in a fixed priority order. getMainBgFromNow picks a page background, and the two icon
 * helpers pick regular or widget icons. Null input, or text that throws, falls back to a cloudy
 * drawable.
 */
package com.dradenix.weather.micro.microweather.utils;

import android.content.Context;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.weather.beans.Now;

public class ResourceUtils {
    public static int getMainBgFromNow(Now now) {
        if (now == null) return R.drawable.duoyun_bg;
        try {
            String weather = now.getCond().getTxt();
            // The hot background is used only when the temperature parses to at least 32 and the
            // text contains 晴 or 云. For example, tmp "33" with "多云" gives hot_bg, while tmp "33"
            // with "雷阵雨" falls through to lei_bg. A non-numeric tmp throws, and the catch returns
            // duoyun_bg.
            if (Integer.parseInt(now.getTmp()) >= 32 && (weather.contains("晴") || weather.contains("云"))) {
                return R.drawable.hot_bg;
            }
            // Order decides mixed texts. 雷 is tested before 雨, so thunderstorm text gets the
            // thunder background. 雪 is not tested here, and unmatched text ends at sun_bg.
            if (weather.contains("雷")) return R.drawable.lei_bg;
            if (weather.contains("雨")) return R.drawable.yu_bg;
            if (weather.contains("阴")) return R.drawable.yin_bg;
            if (weather.contains("云")) return R.drawable.duoyun_bg;
            if (weather.contains("晴")) return R.drawable.sun_bg;
            if (weather.contains("雾")) return R.drawable.yin_bg;
            return R.drawable.sun_bg;
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.duoyun_bg;
        }
    }

    public static int getId(Context context, String icon) {
        // getIdentifier returns 0 when no drawable with that name exists in this package.
        return context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
    }

    public static int getWeatherIcon(String weather) {
        if (weather == null) return R.drawable.yun;
        try {

            if (weather.contains("雷")) return R.drawable.lei;
            if (weather.contains("雪")) return R.drawable.xue;
            if (weather.contains("雨")) return R.drawable.yu;
            if (weather.contains("阴")) return R.drawable.yin;
            if (weather.contains("云")) return R.drawable.yun;
            if (weather.contains("晴")) return R.drawable.qing;
            if (weather.contains("雾")) return R.drawable.wu;
            return R.drawable.qing;
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.yun;
        }
    }

    public static int getWeatherIcon(Context context, String code,String weather) {
        // A drawable named exactly after the code wins; otherwise the icon is chosen from the
        // condition text.
        if(getId(context,code) != 0){
            return getId(context,code);
       }
       return getWeatherIcon(weather);
    }

    public static int getWidgetWeatherIcon(String weather) {
        if (weather == null) return R.drawable.w_duoyun;
        try {

            if (weather.contains("雷")) return R.drawable.w_lei;
            if (weather.contains("雪")) return R.drawable.w_xue;
            if (weather.contains("雨")) return R.drawable.w_yu;
            if (weather.contains("阴")) return R.drawable.w_yin;
            if (weather.contains("云")) return R.drawable.w_duoyun;
            if (weather.contains("晴")) return R.drawable.w_qing;
            if (weather.contains("雾")) return R.drawable.w_wu;
            return R.drawable.w_qing;
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.w_duoyun;
        }
    }
}
