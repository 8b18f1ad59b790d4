/*
 * Formats and parses times with a new SimpleDateFormat per call, in Locale.CHINA and the default
 * time zone. The default pattern is yyyy-MM-dd. Parse failures are printed and yield 0. isNight
 * and isToday read the current clock.
 */
package com.ixrazo.common_library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    public static final long SECOND = 1000;
    public static final long MIN = 60 * SECOND;
    /**
     * 3,600,000 ms.
     */
    public static final long HOUR = 60 * MIN;

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    public static String formatTime(String format, long time){
        SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.CHINA);
        // The long is boxed, and SimpleDateFormat.format(Object) treats a Number as epoch
        // milliseconds.
        return sdf.format(time);
    }

    public static String formatTime(String format){
        return formatTime(format,System.currentTimeMillis());
    }

    public static String formatTime(long time){
        return formatTime(DEFAULT_DATE_FORMAT,time);
    }

    public static String formatTime(){
        return formatTime(DEFAULT_DATE_FORMAT,System.currentTimeMillis());
    }

    public static long parseTime(String format, String date){
        SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.CHINA);
        // Stays 0 when parsing throws, so a failed parse and the epoch return the same value.
        long time = 0;
        try {
            time = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long parseTime(String date){
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_FORMAT,Locale.CHINA);
        long time = 0;
        try {
            time = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 当前小时在19点及以后或7点及以前时返回true
     */
    public static boolean isNight(){
        try{
            // Only the hour is read. At 07:59 the hour is 7, which counts as night, while 08:00
            // gives 8 and false.
            String time = formatTime("HH:mm");
            String[] times = time.split(":");
            int hour = Integer.parseInt(times[0]);
            if(hour >= 19 || hour <= 7){
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是当天
     */
    public static boolean isToday(long time){

        // Instants 24 hours or more in the past are rejected first. Example: at 10:00, a time of
        // 11:00 yesterday is 23 hours back, so it passes this check, but its DAY_OF_YEAR differs
        // and the result is false.
        if ((System.currentTimeMillis() - time) < 24 * HOUR) {
            Calendar pre = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            return pre.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
        }

        return false;
    }
}
