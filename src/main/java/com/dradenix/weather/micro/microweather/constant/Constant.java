/*
 * Shared keys for values stored through SPUtils, plus one PendingIntent request code. The suffix
 * constants are appended to a city name to form per-city cache keys. For example, city "北京" plus
 * CACHE_WEATHER_SUFFIX gives "北京_weather", which each widget reads for its cached weather JSON.
 */
package com.dradenix.weather.micro.microweather.constant;

public class Constant {

    public static final String FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String LAUNCH_TIMES = "launch_time";

    public static final String RATE_DIALOG_SHOW_COUNT = "rate_dialog_show_count";

    public static final String LAST_SHOW_DIALOG_TIME = "last_show_dialog_time";

    /**
     * 卫星云图缓存数据
     */
    public static final String SATELLITE_IMAGE_DATA = "satellite_image_data";

    /**
     * 卫星云图缓存时间
     */
    public static final String SATELLITE_IMAGE_TIME = "satellite_image_time";


    /**
     * 桌面小部件
     */
    public static final String WIDGET_FLLOW_LOCATION = "widget_location";

    /**
     * BaseWidget.getCity reads this first; if it is empty, the widget uses the located city from
     * the database, then "北京".
     */
    public static final String DEFAULT_WIDGET_ADDRESS = "widget_address";


    /**
     * 默认未来一周天气类型
     */
    public static final String DEFAULT_SEVEN_TYPE = "seven_type";

    /**
     * 缓存的天气路径后缀
     */
    public static final String CACHE_WEATHER_SUFFIX = "_weather";

    /**
     * 缓存的后24小时天气路径后缀
     */
    public static final String CACHE_24_HOURS_SUFFIX = "_hours";

    /**
     * 缓存的后24小时天气时间后缀
     */
    public static final String CACHE_24_HOURS_TIME_SUFFIX = "_hours_time";


    /**
     * 缓存的预警路径后缀
     */
    public static final String CACHE_ALARM_SUFFIX = "_alarm";


    /**
     * 缓存的预警时间后缀
     */
    public static final String CACHE_ALARM_TIME = "_alarm_time";



    /**
     * 缓存的天气时间后缀
     */
    public static final String CACHE_WEATHER_TIME = "_time";

    /**
     * 隐私权限弹窗显示
     */
    public static final String NEED_SHOW_PRIVACY = "need_show_privacy";

    //城市数据库创建成功标记
    public static final String CITY_DB_CREATE_SUCCESS = "city_db_create_success";

    //热门城市
    public static final String HOT_CITY = "hot_city";
    /**
     * Every widget shown here uses this code for its PendingIntent to StartActivity. With
     * FLAG_UPDATE_CURRENT they therefore share one PendingIntent, and each new one updates it.
     */
    public static final int REQUEST_CODE_WIDGET = 1031;
}
