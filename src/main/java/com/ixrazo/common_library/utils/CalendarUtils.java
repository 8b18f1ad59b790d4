/*
 * Turns instants into Chinese weekday and relative-day labels. Each method resolves a Calendar
 * with Locale.CHINA in the device's default time zone. The getDayOfWeek overloads read DAY_OF_WEEK
 * and map it through getDayOfWeek(int). The getSemanticDate variants compare whole local day
 * numbers from dayNumber and fall back to the weekday label when no relative label fits. String
 * inputs go through TimeUtils.parseTime with its yyyy-MM-dd pattern.
 */
package com.ixrazo.common_library.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    public static String getDayOfWeek(){
        // Locale.CHINA sets the locale's calendar data only. The time zone is still the device
        // default, and that zone decides which date the instant falls on.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return getDayOfWeek( weekday);
    }

    public static String getDayOfWeek(String time){
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // parseTime returns 0 when the string does not parse, so bad input yields the weekday of
        // the epoch in local time.
        calendar.setTime(new Date(TimeUtils.parseTime(time)));
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return getDayOfWeek( weekday);
    }

    public static String getDayOfWeek(long time){
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date(time));
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return getDayOfWeek( weekday);
    }

    /**
     * Compares whole local days, so the 1st of this month is 明天 from the last day of the month
     * before, and a date a month away matches none of the relative cases.
     */
    public static String getSemanticDate(long time){
        Calendar calendar1 = Calendar.getInstance(Locale.CHINA);
        calendar1.setTime(new Date(time));

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int now = dayNumber(calendar);
        int day = dayNumber(calendar1);
        // The offsets run from one day ahead (明天) down to two days back (前天). A date three days
        // ago falls through to a bare weekday label such as 周一.
        if(now == day){
            return "今天";
        }else if(now + 1 == day){
            return "明天";
        }else if (now - 1 == day){
            return "昨天";
        }else if (now - 2 == day){
            return "前天";
        }
        return getDayOfWeek(time);
    }

    /**
     * Same day comparison as getSemanticDate, but today yields an empty string and there is no 明天
     * case. Tomorrow therefore gets a weekday label.
     */
    public static String getSemanticDateForNow(long time){
        Calendar calendar1 = Calendar.getInstance(Locale.CHINA);
        calendar1.setTime(new Date(time));

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int now = dayNumber(calendar);
        int day = dayNumber(calendar1);
        if(now == day){
            return "";
        }else if (now - 1 == day){
            return "昨天";
        }else if (now - 2 == day){
            return "前天";
        }
        return getDayOfWeek(time);
    }

    /**
     * Uses the same branches and labels as getSemanticDate, including the past-day labels.
     */
    public static String getSemanticDateForFuture(long time){
        Calendar calendar1 = Calendar.getInstance(Locale.CHINA);
        calendar1.setTime(new Date(time));

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        int now = dayNumber(calendar);
        int day = dayNumber(calendar1);
        if(now == day){
            return "今天";
        }else if(now + 1 == day){
            return "明天";
        }else if (now - 1 == day){
            return "昨天";
        }else if (now - 2 == day){
            return "前天";
        }
        return getDayOfWeek(time);
    }

    /**
     * The local day of the calendar's instant, counted from the epoch.
     */
    private static int dayNumber(Calendar calendar) {
        // Adding the zone and DST offsets shifts the instant to local wall time, so that division
        // counts local midnights. Example in UTC+8: 72,000,000 ms (20:00 UTC on the first epoch
        // day) plus 28,800,000 gives 100,800,000. Dividing by 86,400,000 gives 1.17, which floors
        // to local day 1.
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // The double divisor makes the quotient fractional, so floor moves instants before the
        // epoch to the earlier day. Local time -1 ms gives -1, where integer division would give
        // 0.
        return (int) Math.floor(local / (24 * 60 * 60 * 1000.0));
    }

    public static boolean isToday(String time){
        // A string that fails to parse becomes 0, the epoch, which is never today on a current
        // clock.
        return isToday(TimeUtils.parseTime(time));
    }

    /**
     * Both calendars use the default locale and zone. Only YEAR and DAY_OF_YEAR are compared, so
     * any hour on today's date counts.
     */
    public static boolean isToday(long date){
        boolean b;
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        Date date1 = new Date(date);
        cal.setTime(date1);

        // Different years short-circuit to false before day of year is compared, so 31 December
        // and 1 January never match.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                b = true;
            } else {
                b = false;
            }
        } else {
            b = false;
        }
        return b;
    }

    /**
     * The argument is a Calendar.DAY_OF_WEEK value; anything outside SUNDAY..SATURDAY gives 未知.
     */
    public static String getDayOfWeek(int weekday){
        String week = "";
        switch (weekday){
            case Calendar.SUNDAY:
                week = "周日";
                break;
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
            default:
                week = "未知";
                break;
        }
        return week;
    }
}
