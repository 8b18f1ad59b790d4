/*
 * Keeps the first-launch time and a launch counter in SPUtils storage, and both read as 0 until
 * first written. setLaunCount reads the stored count and writes it back plus one.
 */
package com.dradenix.weather.micro.microweather.helper;

import com.dradenix.weather.micro.microweather.constant.Constant;
import com.ixrazo.common_library.utils.SPUtils;

public class AppHelper {

    public static long getFirstLaunchTime() {
        return SPUtils.getLong(Constant.FIRST_LAUNCH_TIME,0);
    }

    public static void setFirstLaunchTime(long time) {
        SPUtils.putLong(Constant.FIRST_LAUNCH_TIME, time);
    }

    public static long getLaunchCount() {
        return SPUtils.getLong(Constant.LAUNCH_TIMES,0);
    }

    public static void setLaunCount(){
        long count = getLaunchCount();
        SPUtils.putLong(Constant.LAUNCH_TIMES,++count);
    }
}
