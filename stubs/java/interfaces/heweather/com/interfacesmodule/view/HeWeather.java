/*
 * Sends the hourly forecast and alarm GETs with the location and the HeConfig key as query
 * parameters. The first HeWeather6 element of the answer must report status "ok"; the answer is
 * then mapped with Gson, and onSuccess or onError is posted to the main looper. request builds and
 * sends the call, checkedList validates the body, and each Answer turns the checked list into the
 * Runnable that is delivered. The OkHttp client and the main Handler are created lazily under the
 * class lock and shared by every request.
 */
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the HeWeather SDK (not served): the hourly forecast and alarm requests of the
 * HeWeather s6 API, through OkHttp and Gson. The base URL is the "microweather.server" system
 * property when set, else the public API. Answers arrive on the Android main thread; a status
 * other than "ok", an HTTP error or an unreadable answer goes to onError.
 */
public class HeWeather {

    private static final String SERVER_PROPERTY = "microweather.server";
    private static final String DEFAULT_BASE = "https://free-api.heweather.net";

    private static final Gson GSON = new Gson();
    private static OkHttpClient client;
    private static Handler mainHandler;

    private HeWeather() {
    }

    public interface OnResultWeatherHourlyBeanListener {
        void onError(Throwable throwable);

        void onSuccess(Hourly hourly);
    }

    public interface OnResultAlarmBeansListener {
        void onError(Throwable throwable);

        void onSuccess(AlarmList alarmList);
    }

    /** GET {base}/s6/weather/hourly; location is a city name or id. */
    public static void getWeatherHourly(Context context, String location,
                                        final OnResultWeatherHourlyBeanListener listener) {
        request("/s6/weather/hourly", location, new Answer() {
            @Override
            public Runnable parse(JsonArray elements) {
                final Hourly hourly = GSON.fromJson(elements.get(0), Hourly.class);
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(hourly);
                    }
                };
            }

            @Override
            public void fail(final Throwable throwable) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(throwable);
                    }
                });
            }
        });
    }

    /** GET {base}/s6/alarm; location is a city name or id. */
    public static void getAlarm(Context context, String location,
                                final OnResultAlarmBeansListener listener) {
        request("/s6/alarm", location, new Answer() {
            @Override
            public Runnable parse(JsonArray elements) {
                // Only elements with a non-empty "alarm" list are kept.
                JsonArray kept = new JsonArray();
                for (JsonElement element : elements) {
                    JsonElement alarm = element.isJsonObject()
                            ? element.getAsJsonObject().get("alarm") : null;
                    if (alarm != null && alarm.isJsonArray() && alarm.getAsJsonArray().size() > 0) {
                        kept.add(element);
                    }
                }
                JsonObject list = new JsonObject();
                list.add("alarms", kept);
                final AlarmList alarmList = GSON.fromJson(list, AlarmList.class);
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(alarmList);
                    }
                };
            }

            @Override
            public void fail(final Throwable throwable) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(throwable);
                    }
                });
            }
        });
    }

    /** Turns the checked HeWeather6 list into the success delivery, or reports a failure. */
    private interface Answer {
        Runnable parse(JsonArray elements);

        void fail(Throwable throwable);
    }

    /**
     * Runs the GET in the background. The first HeWeather6 element must have status "ok".
     */
    private static void request(String path, String location, final Answer answer) {
        String url = baseUrl() + path + "?location=" + encode(location) + "&key="
                + encode(HeConfig.getKey());
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            answer.fail(new IOException("Bad request URL: " + url, e));
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.fail(withMessage(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable success;
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    success = answer.parse(checkedList(body.string()));
                } catch (Exception e) {
                    answer.fail(withMessage(e));
                    return;
                } finally {
                    response.close();
                }
                post(success);
            }
        });
    }

    /** The HeWeather6 list; throws when it is empty or its first status is not "ok". */
    private static JsonArray checkedList(String json) throws IOException {
        JsonElement root = new JsonParser().parse(json);
        if (!root.isJsonObject()) {
            throw new IOException("Unexpected answer: " + json);
        }
        JsonElement list = root.getAsJsonObject().get("HeWeather6");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0
                || !list.getAsJsonArray().get(0).isJsonObject()) {
            throw new IOException("No HeWeather6 data in the answer");
        }
        JsonObject element = list.getAsJsonArray().get(0).getAsJsonObject();
        JsonElement status = element.get("status");
        String statusText = status != null && status.isJsonPrimitive() ? status.getAsString() : null;
        if (!"ok".equals(statusText)) {
            throw new IOException("HeWeather status: " + statusText);
        }
        return list.getAsJsonArray();
    }

    /** Callers show getMessage(), so a failure without one gets its class name as message. */
    private static Throwable withMessage(Exception e) {
        return e.getMessage() != null ? e : new IOException(e.toString(), e);
    }

    private static String baseUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        String base = server == null || server.trim().isEmpty() ? DEFAULT_BASE : server.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
