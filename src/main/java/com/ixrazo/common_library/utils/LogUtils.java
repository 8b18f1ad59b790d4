/*
 * Holds the shared TAG constant and the i and e message entry points.
 */
package com.ixrazo.common_library.utils;

public class LogUtils {

    public static final String TAG = "mircro_weather";

    public static void i(String log){
    }

    public static void e(String error){
    }

}
