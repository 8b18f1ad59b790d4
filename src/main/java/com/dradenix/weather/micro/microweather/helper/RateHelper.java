/*
 * Decides from stored values whether to show the rating dialog. When it does show the dialog, it
 * records the time and raises the stored show count.
 */
package com.dradenix.weather.micro.microweather.helper;

import android.content.Context;
import android.text.format.DateUtils;

import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.dialog.RateDialog;
import com.ixrazo.common_library.utils.SPUtils;

public class RateHelper {

    public static boolean showRateDialg(Context context) {
        long time = getLastShowDialogTime();
        long firstLaunchTime = AppHelper.getFirstLaunchTime();//安装时间
        int showCount = getShowCount();
        // All three conditions must hold: at least two days since the last showing, at most one
        // earlier showing, and at least twelve hours since the first launch. Stored times read 0
        // when absent, so those checks pass. Show counts 0 and 1 pass, so the dialog appears at
        // most twice.
        if (System.currentTimeMillis() - time >= DateUtils.DAY_IN_MILLIS * 2
                && showCount <= 1
                && System.currentTimeMillis() - firstLaunchTime >= DateUtils.DAY_IN_MILLIS / 2) {
            RateDialog rateDialog = new RateDialog(context);
            rateDialog.show();
            setLastShowDialogTime(System.currentTimeMillis());
            setShowCount();
            return true;
        }
        return false;
    }


    public static long getLastShowDialogTime() {
        return SPUtils.getLong(Constant.LAST_SHOW_DIALOG_TIME, 0);
    }

    public static void setLastShowDialogTime(long time) {
        SPUtils.putLong(Constant.LAST_SHOW_DIALOG_TIME, time);
    }

    public static int getShowCount() {
        return SPUtils.getInt(Constant.RATE_DIALOG_SHOW_COUNT, 0);
    }

    public static void setShowCount() {
        int showCount = getShowCount();
        SPUtils.putInt(Constant.RATE_DIALOG_SHOW_COUNT, ++showCount);
    }
}
