package interfaces.heweather.com.interfacesmodule.bean.alarm;

/**
 * Stand-in for the HeWeather SDK (not served): one weather alarm. Field names are the JSON keys.
 */
public class AlarmBase {

    private String title;
    private String stat;
    private String level;
    private String type;
    private String txt;

    public String getTitle() {
        return title;
    }

    /** e.g. "台风". */
    public String getType() {
        return type;
    }

    /** A colour name, e.g. "橙色". */
    public String getLevel() {
        return level;
    }

    public String getTxt() {
        return txt;
    }
}
