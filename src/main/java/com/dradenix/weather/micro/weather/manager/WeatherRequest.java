/*
 * Static helpers that start a location lookup and build query parameters for weather and city
 * requests. The parameters go to NetRequest, which reports back through the listener the caller
 * passes. Both weather calls start from the shared base parameters, while the city lookup builds
 * its own map.
 */
package com.dradenix.weather.micro.weather.manager;

import android.content.Context;

import com.dradenix.weather.micro.weather.net.NetRequest;
import com.weather.card.location.callback.OnLocationListener;
import com.weather.card.location.helper.LocationHelper;

import java.util.HashMap;
import java.util.Map;

public class WeatherRequest {

  public static void getLocation(Context context, OnLocationListener locationListener) {
    LocationHelper.start().setLocationListener(locationListener).startLocation(context);
  }

  public static void getNowWeather(String city, NetRequest.OnNetWorkResultListener listener) {
    Map<String, String> pamars = NetRequest.getBasePamars();
    pamars.put("city", city);
    pamars.put("version", "v61");
    // No URL is given, so this goes to NetRequest.BASE_URL.
    NetRequest.request(pamars, listener);
  }

  public static void getFutureWeather(String city, NetRequest.OnNetWorkResultListener listener) {
    Map<String, String> pamras = NetRequest.getBasePamars();
    pamras.put("city", city);
    String base_url = "https://way.jd.com/he/freeweather";
    // Same base parameters as the current-weather call, but sent to this explicit URL instead of
    // the default.
    NetRequest.request(base_url, pamras, listener);
  }

  public static void get24HoursWeather(String city, String data,
      NetRequest.OnNetWorkResultListener listener) {

  }

  public static void getCity(String latLog, NetRequest.OnNetWorkResultListener listener){
    // A fresh map rather than getBasePamars, so no appkey is sent; this endpoint takes its key
    // under "key".
    Map<String, String> pamras = new HashMap<>();
    pamras.put("key","YOUR_HEWEATHER_KEY");
    // latLog is passed through unchanged as the location value.
    pamras.put("location",latLog);
    pamras.put("lang","zh");
    pamras.put("group","cn");
    pamras.put("mode","equal");
    String base_url = "https://search.heweather.net/find";
    NetRequest.request(base_url,pamras,listener);
  }
}
