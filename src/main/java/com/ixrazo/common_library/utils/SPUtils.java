/*
 * Static wrapper around one SharedPreferences file opened in MODE_PRIVATE. init must run before
 * any get or put. Until then the static field is null and every call throws NullPointerException.
 * Each put commits its single value with apply.
 */
package com.ixrazo.common_library.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String SHARED_NAME = "art_piture_shared";
    /**
     * Set only by init and shared by every accessor. Calling init again simply reopens the same
     * named file.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context){
        sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value){
        // apply updates the in-memory value at once and writes to disk asynchronously, so a
        // following getString sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue){
        return sharedPreferences.getString(key,defValue);
    }

    public static void putInt(String key, int value){
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue){
        return sharedPreferences.getInt(key,defValue);
    }

    public static void putBoolean(String key, boolean value){
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue){
        return sharedPreferences.getBoolean(key,defValue);
    }

    public static void putLong(String key, long value){
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue){
        return sharedPreferences.getLong(key,defValue);
    }
}
