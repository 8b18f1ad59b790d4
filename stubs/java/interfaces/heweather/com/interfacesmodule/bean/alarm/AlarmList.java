package interfaces.heweather.com.interfacesmodule.bean.alarm;

import java.util.List;

/**
 * Stand-in for the HeWeather SDK (not served): the HeWeather6 elements that have at least one
 * alarm (empty when none has). Round-trips through Gson.
 */
public class AlarmList {

    private List<Alarm> alarms;

    public List<Alarm> getAlarms() {
        return alarms;
    }
}
