/*
 * Registers the listener on the StatisticsManager singleton before calling Beta.checkUpgrade, so
 * the check's result reaches that listener through onUpgrade. showDialog shows an UpdateDialog
 * built from the update layout.
 */
package com.dradenix.weather.micro.microweather.utils;

import android.content.Context;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.dialog.UpdateDialog;
import com.tencent.bugly.beta.Beta;

public class UpdateUtils {
    public static void checkUpdate(StatisticsManager.OnUpdateListener onUpdateListener) {
        StatisticsManager.start().setUpdateListener(onUpdateListener);
        Beta.checkUpgrade(false,true);
    }

    public static void showDialog(Context context){
        new UpdateDialog(context,R.layout.layout_update).show();
    }
}
