/*
 * Table-style checks of the ResourceUtils rules. getMainBgFromNow picks the main background from
 * the current condition text and temperature. getWeatherIcon picks an icon from condition text,
 * where the first matching rule wins.
 */
package com.dradenix.weather.micro.microweather.utils;

import static org.junit.Assert.assertEquals;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.weather.beans.Now;
import com.google.gson.Gson;

import org.junit.Test;

/** The rules that pick the main page's background and the weather icons. */
public class ResourceUtilsTest extends WeatherTestBase {

    @Test
    public void backgroundRulesPutHeatFirstAndThunderBeforeRain() {
        // From 32° up, sunny or cloudy gives the hot background; at 31° sunny gives the sun
        // background, so 32 is the lowest hot value.
        assertEquals(R.drawable.hot_bg, ResourceUtils.getMainBgFromNow(now("晴", "32")));
        assertEquals(R.drawable.hot_bg, ResourceUtils.getMainBgFromNow(now("多云", "35")));
        assertEquals(R.drawable.sun_bg, ResourceUtils.getMainBgFromNow(now("晴", "31")));
        // Rain at 33° keeps the rain background, so heat does not override rain.
        assertEquals(R.drawable.yu_bg, ResourceUtils.getMainBgFromNow(now("小雨", "33")));
        assertEquals(R.drawable.lei_bg, ResourceUtils.getMainBgFromNow(now("雷阵雨", "24")));
        assertEquals(R.drawable.yin_bg, ResourceUtils.getMainBgFromNow(now("阴", "10")));
        assertEquals(R.drawable.duoyun_bg, ResourceUtils.getMainBgFromNow(now("多云", "22")));
        // Fog uses the overcast background.
        assertEquals(R.drawable.yin_bg, ResourceUtils.getMainBgFromNow(now("雾", "8")));
        // A non-numeric temperature such as "--" gives the cloudy default, and so does a null Now.
        assertEquals(R.drawable.duoyun_bg, ResourceUtils.getMainBgFromNow(now("晴", "--")));
        assertEquals(R.drawable.duoyun_bg, ResourceUtils.getMainBgFromNow(null));
    }

    @Test
    public void iconRulesPutThunderBeforeSnowAndSnowBeforeRain() {
        // Thunder with hail gives the thunder icon, and rain with snow gives the snow icon, which
        // shows the order of the rules.
        assertEquals(R.drawable.lei, ResourceUtils.getWeatherIcon("雷阵雨伴有冰雹"));
        assertEquals(R.drawable.xue, ResourceUtils.getWeatherIcon("雨夹雪"));
        // In a "转" (turning into) text, the first condition decides. 小雨转阴 gives rain and 多云转晴
        // gives cloud.
        assertEquals(R.drawable.yu, ResourceUtils.getWeatherIcon("小雨转阴"));
        assertEquals(R.drawable.yin, ResourceUtils.getWeatherIcon("阴转多云"));
        assertEquals(R.drawable.yun, ResourceUtils.getWeatherIcon("多云转晴"));
        assertEquals(R.drawable.wu, ResourceUtils.getWeatherIcon("雾"));
        // Haze has no rule of its own and gets the sunny icon; null gets the cloud icon.
        assertEquals(R.drawable.qing, ResourceUtils.getWeatherIcon("霾"));
        assertEquals(R.drawable.yun, ResourceUtils.getWeatherIcon(null));
    }

    private static Now now(String text, String tmp) {
        // Builds Now from JSON with Gson, filling only cond.txt and tmp. The values are inserted
        // without escaping, so they must contain no quotes.
        return new Gson().fromJson("{\"cond\":{\"txt\":\"" + text + "\"},\"tmp\":\"" + tmp + "\"}", Now.class);
    }
}
