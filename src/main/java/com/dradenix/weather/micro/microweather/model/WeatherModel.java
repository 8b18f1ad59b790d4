/*
 * Fetches current, hourly and alarm weather for an address, each with a 30-minute cache in SPUtils
 * storage keyed by the address plus a per-kind suffix. Each request checks the stored time and
 * text first. A fresh, non-empty entry is parsed and delivered without the network; otherwise the
 * network answer is stored with the current time and then delivered. Current weather goes through
 * WeatherRequest and caches the raw response text. Hourly and alarm data come from the HeWeather
 * interface module and are cached as Gson JSON.
 */
package com.dradenix.weather.micro.microweather.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.dradenix.weather.micro.weather.manager.WeatherRequest;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.ixrazo.common_library.utils.ListUtils;
import com.ixrazo.common_library.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.List;

public class WeatherModel extends BaseModel {

    /**
     * One Gson instance serves all three requests, both for cache text and for responses.
     */
    Gson gson = new Gson();

    public void requestWeather(String address, final OnRequestListener listener) {
        // A missing time reads 0, which is never within 30 minutes, so an address with no stored
        // time always goes to the network.
        long lastTime = SPUtils.getLong(address + Constant.CACHE_WEATHER_TIME, 0);
        String weather = SPUtils.getString(address + Constant.CACHE_WEATHER_SUFFIX, null);
        // 30 * 60 * 1000 is 1,800,000 ms, so data stored 1,500,000 ms ago comes from the cache and
        // data stored 1,900,000 ms ago is fetched again.
        if (System.currentTimeMillis() - lastTime <= 30 * 60 * 1000
                && !TextUtils.isEmpty(weather)) {//最后时间在30分钟内不需要刷新
            // The cached path also calls onRequestStart first, so callers see start, then result,
            // on both paths.
            listener.onRequestStart();
            MircroWeather mircroWeather = gson.fromJson(weather, MircroWeather.class);
            if (mircroWeather != null) {
                listener.onRequestSuccess(mircroWeather.getResult().getHeWeather5().get(0));
            } else {
                listener.onRequestFaild("解析出错");
            }
        } else {
            WeatherRequest.getFutureWeather(address, new NetRequest.OnNetWorkResultListener() {
                @Override
                public void onRequestStart() {
                    listener.onRequestStart();
                }

                @Override
                public void onRequestSuccess(String value) {
                    MircroWeather mircroWeather;
                    try {
                        mircroWeather = gson.fromJson(value, MircroWeather.class);
                    } catch (JsonSyntaxException e) {
                        mircroWeather = null;
                    }
                    // An answer without a result or with no entry in it fails like one that does
                    // not parse, and is never stored.
                    if (mircroWeather != null && mircroWeather.getResult() != null
                            && !ListUtils.isEmpty(mircroWeather.getResult().getHeWeather5())) {
                        HeWeather5 heWeather5 = mircroWeather.getResult().getHeWeather5().get(0);
                        // The raw response text is cached rather than the parsed object, and the
                        // time is written with it, so cache text and cache time stay paired.
                        SPUtils.putString(address + Constant.CACHE_WEATHER_SUFFIX, value);
                        SPUtils.putLong(address + Constant.CACHE_WEATHER_TIME, System.currentTimeMillis());
                        listener.onRequestSuccess(heWeather5);
                    } else {
                        listener.onRequestFaild("解析出错");
                    }
                }

                @Override
                public void onRequestFaild(String error) {
                    // Network failures pass the error text through unchanged.
                    listener.onRequestFaild(error);
                }
            });
        }
    }

    public void requestAlarm(Context context, String address, final OnRequestListener listener) {
        // Alarms report start at once, before the cache check, so it comes on both paths.
        listener.onRequestStart();
        long lastTime = SPUtils.getLong(address + Constant.CACHE_ALARM_TIME, 0);
        String weather = SPUtils.getString(address + Constant.CACHE_ALARM_SUFFIX, null);
        if (System.currentTimeMillis() - lastTime <= 30 * 60 * 1000
                && !TextUtils.isEmpty(weather)) {//最后时间在30分钟内不需要刷新
            AlarmList alarmList = gson.fromJson(weather, AlarmList.class);
            // A null parse result on the cached path sends no callback at all.
            if (alarmList != null) {
                listener.onRequestAlarm(alarmList);
            }
        } else {
            HeWeather.getAlarm(context, address, new HeWeather.OnResultAlarmBeansListener() {
                @Override
                public void onError(Throwable throwable) {
                    // getMessage may be null, and that null is passed on as the error.
                    listener.onRequestFaild(throwable.getMessage());
                }

                @Override
                public void onSuccess(AlarmList alarmList) {
                    // The library's AlarmList is turned into JSON with the same Gson that rebuilds
                    // it on the cached path.
                    String results = gson.toJson(alarmList);
                    SPUtils.putString(address + Constant.CACHE_ALARM_SUFFIX, results);
                    SPUtils.putLong(address + Constant.CACHE_ALARM_TIME,System.currentTimeMillis());
                    listener.onRequestAlarm(alarmList);
                }
            });
        }
    }

    /**
     * Unlike the other two requests, this one never calls onRequestStart.
     */
    public void request24Weather(Context context, String address, final OnRequestListener listener) {

        // The time uses its own key suffix, separate from the data key.
        long lastTime = SPUtils.getLong(address + Constant.CACHE_24_HOURS_TIME_SUFFIX, 0);
        String weather = SPUtils.getString(address + Constant.CACHE_24_HOURS_SUFFIX, null);
        if (System.currentTimeMillis() - lastTime <= 30 * 60 * 1000
                && !TextUtils.isEmpty(weather)) {//最后时间在30分钟内不需要刷新
            Hourly hourly = gson.fromJson(weather, Hourly.class);
            if (hourly != null) {
                // Only the list inside Hourly is delivered, although the whole Hourly object is
                // what gets cached.
                listener.onRequest24Success(hourly.getHourly());
            } else {
                listener.onRequestFaild("解析出错");
            }
        } else {
            HeWeather.getWeatherHourly(context, address, new HeWeather.OnResultWeatherHourlyBeanListener() {
                @Override
                public void onError(Throwable throwable) {
                    listener.onRequestFaild(throwable.getMessage());
                }

                @Override
                public void onSuccess(Hourly hourly) {
                    String weather = gson.toJson(hourly);
                    SPUtils.putString(address + Constant.CACHE_24_HOURS_SUFFIX, weather);
                    SPUtils.putLong(address + Constant.CACHE_24_HOURS_TIME_SUFFIX,System.currentTimeMillis());
                    listener.onRequest24Success(hourly.getHourly());
                }
            });
        }
    }

    /**
     * Result callbacks for the three requests: onRequestSuccess, onRequest24Success and
     * onRequestAlarm each belong to one request, while onRequestFaild is shared by all three.
     */
    public interface OnRequestListener {

        void onRequestStart();

        void onRequestSuccess(HeWeather5 heWeather5);

        void onRequest24Success(List<HourlyBase> hourlyBases);

        void onRequestAlarm(AlarmList alarmList);

        void onRequestFaild(String error);
    }
}
