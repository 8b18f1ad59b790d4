/*
 * Wraps an OkHttp helper library. init configures it, getBasePamars supplies the appkey parameter,
 * and request sends an asynchronous GET and hands the raw response text to an
 * OnNetWorkResultListener. init must run before the first request, because request relies on the
 * configuration it sets up. The two-argument request sends to BASE_URL.
 */
package com.dradenix.weather.micro.weather.net;

import android.content.Context;
import android.os.Environment;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NetRequest {
  public static final String BASE_URL = "https://way.jd.com/he/";
  public static void init(Context context){
    String path = Environment.getExternalStorageDirectory().getPath();
    // The HTTP cache lives in an okHttp_cache folder at the root of external storage.
    String cachedDir = path+"/okHttp_cache";
    OkHttpUtil.init(context)
        .setConnectTimeout(15)//连接超时时间
        .setWriteTimeout(15)//写超时时间
        .setReadTimeout(15)//读超时时间
        .setMaxCacheSize(10 * 1024 * 1024)//缓存空间大小
        .setHttpLogTAG("mircro_weather")//设置请求日志标识
        .setIsGzip(false)//Gzip压缩，需要服务端支持
        .setShowHttpLog(false)//显示请求日志
        .setShowLifecycleLog(false)//显示Activity声明周期日志
        .setRetryOnConnectionFailure(false)//失败后不自动重联
        .setCachedDir(new File(cachedDir))//设置缓存目录
        .setRequestEncoding("UTF-8")//设置请求编码
        .build();
  }

  public static Map<String , String > getBasePamars(){
    // A new map is built on every call, so callers can add their own parameters without affecting
    // one another.
    Map<String, String> pamars = new HashMap<>();
    pamars.put("appkey","YOUR_APP_KEY");
    return pamars;
  }

  public static void request(String base_url, Map<String , String > pamras , final OnNetWorkResultListener listener){
    OkHttpUtil.Builder().setCacheType(1).build().doGetAsync(HttpInfo.Builder()
        .setUrl(base_url).addParams(pamras)
        .build(), new Callback() {
      @Override public void onSuccess(HttpInfo info) throws IOException {
        // The response detail is forwarded as a plain string; any parsing is left to the listener.
        listener.onRequestSuccess(info.getRetDetail());
      }

      @Override public void onFailure(HttpInfo info) throws IOException {
        listener.onRequestFaild(info.getRetDetail());
      }
    });
    // onRequestStart fires only after doGetAsync has returned, so the start notice comes after the
    // request has been queued rather than before it.
    listener.onRequestStart();
  }

  public static void request(Map<String , String > pamras , final OnNetWorkResultListener listener){
   // Shortcut for callers that use the default endpoint.
   request(BASE_URL,pamras ,listener);
  }

  private static String getValueEncoded(String temp) {
    if (temp == null) return "null";
    temp = temp.replace("\n", "");
    boolean needEncoded = false;
    final int len = temp.length();

    for (int i = 0; i < len; i++) {
      char ch = temp.charAt(i);
      if (ch <= 31 || ch >= 127) {
        needEncoded = true;
        break;
      }
    }

    if (!needEncoded) return temp;

    try {
      return URLEncoder.encode(temp, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return temp;
  }

  /**
   * Receives a request's outcome: the start notice, then the response detail text on either
   * success or failure.
   */
  public interface OnNetWorkResultListener {
    void onRequestSuccess(String data);

    void onRequestStart();

    void onRequestFaild(String data);
  }
}
