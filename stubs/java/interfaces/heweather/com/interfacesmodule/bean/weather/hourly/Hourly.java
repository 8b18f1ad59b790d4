package interfaces.heweather.com.interfacesmodule.bean.weather.hourly;

import java.util.List;

/**
 * Stand-in for the HeWeather SDK (not served): one HeWeather6 element of the hourly answer.
 * Round-trips through Gson.
 */
public class Hourly {

    private String status;
    private List<HourlyBase> hourly;

    public List<HourlyBase> getHourly() {
        return hourly;
    }
}
