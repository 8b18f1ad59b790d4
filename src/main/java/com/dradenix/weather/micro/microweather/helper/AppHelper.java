package com.dradenix.weather.micro.microweather.helper;

import com.ixrazo.common_library.utils.SPUtils;

public class AppHelper {

    public static long getFirstLaunchTime() {
        // Returns 0 until a first launch time has been stored.
        return SPUtils.getLong("first_launch_time",0);
    }

    public static void setFirstLaunchTime(long time) {
        SPUtils.putLong("first_launch_time", time);
    }

    public static long getLaunchCount() {
        return SPUtils.getLong("launch_time",0);
    }

    /**
     * Reads the stored count and then writes it back plus one, so two calls running at the same
     * time can lose one increment.
     */
    public static void setLaunCount(){
        long count = getLaunchCount();
        SPUtils.putLong("launch_time",++count);
    }
}
