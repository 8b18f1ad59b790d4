package com.ixrazo.common_library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; the application context is used so a toast never holds an activity.
 */
public class ToastUtils {

    public static void showToast(Context context, int resId) {
        // Toast.makeText needs a thread with a Looper, normally the main thread; each call shows a
        // new toast.
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
