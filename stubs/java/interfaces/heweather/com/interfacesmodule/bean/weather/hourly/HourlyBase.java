package interfaces.heweather.com.interfacesmodule.bean.weather.hourly;

/**
 * Stand-in for the HeWeather SDK (not served): one hour of the forecast. Field names are the
 * JSON keys; all values are strings.
 */
public class HourlyBase {

    private String time;
    private String tmp;
    private String cond_code;
    private String cond_txt;
    private String pop;
    private String wind_dir;
    private String wind_sc;

    /** "yyyy-MM-dd HH:mm". */
    public String getTime() {
        return time;
    }

    /** Temperature in degrees Celsius. */
    public String getTmp() {
        return tmp;
    }

    public String getCond_txt() {
        return cond_txt;
    }

    /** Chance of rain in percent. */
    public String getPop() {
        return pop;
    }
}
