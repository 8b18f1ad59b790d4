/*
 * Stand-in weather server (test-side code, not part of the app).
 * The weather services the app names can't be reached here: way.jd.com/he/freeweather, search.heweather.net/find,
 * www.tianqiapi.com/api/ (satellite pictures) and the HeWeather s6 API behind the HeWeather SDK replacement.
 * This small server on the JDK's com.sun.net.httpserver answers their paths on 127.0.0.1 (a free port) from the
 * city data in /weather-data.json and today's clock. start() sets the system property "microweather.server", which
 * the okhttplib and HeWeather replacements read to send their requests here. Used by the tests and the start command.
 */
package weatherserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class WeatherServer {

    /** The setting the okhttplib and HeWeather replacements read: scheme://host:port of this server. */
    public static final String PROPERTY = "microweather.server";

    private static final String JSON = "application/json; charset=utf-8";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern SATELLITE_PNG = Pattern.compile("/satellite/(\\d{1,4})\\.png");
    private static final int SATELLITE_PICTURES = 6;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final JsonArray cities;
    private final ExecutorService executor;
    private final HttpServer server;

    private WeatherServer() throws IOException {
        InputStream data = WeatherServer.class.getResourceAsStream("/weather-data.json");
        if (data == null) {
            throw new IllegalStateException("/weather-data.json is not on the classpath");
        }
        try (Reader in = new InputStreamReader(data, UTF_8)) {
            cities = gson.fromJson(in, JsonObject.class).getAsJsonArray("cities");
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "weather-server");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on a free loopback port and points the "microweather.server" property at it. */
    public static WeatherServer start() {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        try {
            WeatherServer s = new WeatherServer();
            System.setProperty(PROPERTY, s.url());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:port". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many requests reached a path such as "/he/freeweather" (any query). */
    public int requestCount(String path) {
        AtomicInteger n = counts.get(path);
        return n == null ? 0 : n.get();
    }

    /** Stops the server and clears the property (if it still points here). */
    public void stop() {
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        counts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Matcher png = SATELLITE_PNG.matcher(path);
            if (png.matches()) {
                send(ex, 200, "image/png", png(Integer.parseInt(png.group(1))));
                return;
            }
            Object body = switch (path) {
                case "/he/freeweather" -> freeWeather(city(q.get("city")));
                case "/find" -> find(city(q.get("location")));
                case "/api/" -> satellite();
                case "/s6/weather/hourly" -> hourly(city(q.get("location")));
                case "/s6/alarm" -> alarm(city(q.get("location")));
                default -> null;
            };
            if (body == null) {
                send(ex, 404, JSON, gson.toJson(map("status", "no such path: " + path)).getBytes(UTF_8));
            } else {
                send(ex, 200, JSON, gson.toJson(body).getBytes(UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, JSON, gson.toJson(map("status", "server error: " + e)).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /** way.jd.com/he/freeweather: HeWeather5 (now, 7 days from today, aqi, suggestions). */
    private Object freeWeather(JsonObject c) {
        Map<String, Object> w;
        if (c == null) {
            w = map("status", "unknown city");
        } else {
            ZonedDateTime now = ZonedDateTime.now();
            JsonObject n = c.getAsJsonObject("now");
            List<Object> days = new ArrayList<>();
            JsonArray d = c.getAsJsonArray("days");
            for (int i = 0; i < d.size(); i++) {
                JsonObject o = d.get(i).getAsJsonObject();
                // Dates are today plus the index, so the first day in the data file is reported as
                // today whatever date it was written for.
                days.add(map("date", now.toLocalDate().plusDays(i).format(DAY), "pop", s(o, "pop"),
                        "tmp", map("max", s(o, "max"), "min", s(o, "min")),
                        "cond", map("code_d", s(o, "code_d"), "code_n", s(o, "code_n"),
                                "txt_d", s(o, "txt_d"), "txt_n", s(o, "txt_n")),
                        "wind", map("dir", s(o, "dir"), "sc", s(o, "sc"))));
            }
            w = map("basic", map("city", s(c, "location"), "cnty", s(c, "cnty"), "id", s(c, "cid"),
                            "update", map("loc", now.format(MINUTE),
                                    "utc", now.withZoneSameInstant(ZoneOffset.UTC).format(MINUTE))),
                    "now", map("cond", map("code", s(n, "code"), "txt", s(n, "txt")), "tmp", s(n, "tmp"),
                            "hum", s(n, "hum"), "wind", map("dir", s(n, "dir"), "sc", s(n, "sc"))),
                    "daily_forecast", days,
                    "aqi", map("city", c.get("aqi")),
                    "suggestion", c.get("suggestion"),
                    "status", "ok");
        }
        return map("code", "10000", "charge", false, "msg", "查询成功", "result", map("HeWeather5", list(w)));
    }

    /** search.heweather.net/find: the city's names and cid. */
    private Object find(JsonObject c) {
        Object w = c == null ? map("status", "unknown location")
                : map("basic", list(map("cid", s(c, "cid"), "location", s(c, "location"),
                        "parent_city", s(c, "parent_city"), "admin_area", s(c, "admin_area"), "cnty", s(c, "cnty"))),
                "status", "ok");
        return map("HeWeather6", list(w));
    }

    /** www.tianqiapi.com/api/: satellite pictures, served by this server. */
    private Object satellite() {
        List<Object> data = new ArrayList<>();
        for (int i = 1; i <= SATELLITE_PICTURES; i++) {
            // The picture links point back at this server, whose /satellite/n.png handler draws
            // one flat colour per number instead of a real satellite image; for example, n = 7
            // gives hue 7/12.
            data.add(map("pic", url() + "/satellite/" + i + ".png"));
        }
        return map("data", data);
    }

    /** s6/weather/hourly: 8 entries at 3-hour steps from the next whole hour. */
    private Object hourly(JsonObject c) {
        if (c == null) {
            return map("HeWeather6", list(map("status", "unknown location")));
        }
        LocalDateTime now = LocalDateTime.now();
        // Forecast hours are rebuilt from the local clock on each request, not taken from a real
        // forecast: at 14:20 the first entry is 15:00, then 18:00, 21:00 and so on, one per entry
        // in the city's "hourly" array.
        LocalDateTime first = now.truncatedTo(ChronoUnit.HOURS).plusHours(1);
        JsonObject n = c.getAsJsonObject("now");
        List<Object> hours = new ArrayList<>();
        JsonArray h = c.getAsJsonArray("hourly");
        for (int i = 0; i < h.size(); i++) {
            JsonObject o = h.get(i).getAsJsonObject();
            hours.add(map("time", first.plusHours(3L * i).format(MINUTE), "tmp", s(o, "tmp"),
                    "cond_code", s(o, "code"), "cond_txt", s(o, "txt"), "pop", s(o, "pop"),
                    "wind_dir", s(n, "dir"), "wind_sc", s(n, "sc")));
        }
        return map("HeWeather6", list(map("basic", basic6(c), "update", map("loc", now.format(MINUTE)),
                "status", "ok", "hourly", hours)));
    }

    /** s6/alarm: the city's alarm, if it has one ("alarm" key left out otherwise). */
    private Object alarm(JsonObject c) {
        if (c == null) {
            return map("HeWeather6", list(map("status", "unknown location")));
        }
        Map<String, Object> w = map("basic", basic6(c), "status", "ok");
        if (c.has("alarm")) {
            w.put("alarm", list(c.get("alarm")));
        }
        return map("HeWeather6", list(w));
    }

    private static Map<String, Object> basic6(JsonObject c) {
        return map("cid", s(c, "cid"), "location", s(c, "location"));
    }

    /** The city whose location name or cid is the given one; null when none. */
    private JsonObject city(String name) {
        if (name == null) {
            return null;
        }
        String key = name.trim();
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            // Only the cities listed in the data file are known. The location name must match
            // exactly, while the cid ignores case, and any other name gets a status such as
            // "unknown location" instead of weather.
            if (key.equals(s(c, "location")) || key.equalsIgnoreCase(s(c, "cid"))) {
                return c;
            }
        }
        return null;
    }

    /** A 64x64 PNG of one colour per picture number. */
    private static byte[] png(int n) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((n % 12) / 12f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** A JSON object in key order: map("k1", v1, "k2", v2, ...). */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
