package interfaces.heweather.com.interfacesmodule.view;

/**
 * Stand-in for the HeWeather SDK (not served): holds the account used by HeWeather requests.
 */
public class HeConfig {

    private static String userId;
    private static String key;

    private HeConfig() {
    }

    /** Must run before any HeWeather request; the key is sent with each one. */
    public static void init(String userId, String key) {
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    static String getUserId() {
        return userId;
    }

    static String getKey() {
        return key;
    }
}
