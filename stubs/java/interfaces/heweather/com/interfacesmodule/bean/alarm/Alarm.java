package interfaces.heweather.com.interfacesmodule.bean.alarm;

import java.util.List;

/**
 * Stand-in for the HeWeather SDK (not served): the alarms of one HeWeather6 element.
 */
public class Alarm {

    private List<AlarmBase> alarm;

    public List<AlarmBase> getAlarm() {
        return alarm;
    }
}
