/*
 * Reads the install channel from the app's manifest meta-data and opens the app's store page,
 * preferring the store package mapped to that channel. goToMarket(Context) resolves the channel
 * with getChannel and looks it up in MARKETS. It then delegates to goToMarket(Context, String),
 * which lets the system pick any handler when no package is given.
 */
package com.dradenix.weather.micro.microweather.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelUtils {
    public static final String CHANNEL_NORMAL = "NONE";
    public static final String CHANNEL_TENCENT = "Tencent";
    public static final String CHANNEL_HUAWEI = "HuaWei";
    public static final String CHANNEL_XIAOMI = "XiaoMi";
    public static final String CHANNEL_KUAN = "Kuan";
    public static final String CHANNEL_UPDATE = "UPDATE";

    public static final String HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String XIAOMI_MARKET = "com.huawei.appmarket";
    public static final String TENCENT_MARKET = "com.tencent.android.qqdownloader";
    public static final String KUAN_MARKET = "com.coolapk.market";

    /**
     * Maps a channel name to a store package. CHANNEL_NORMAL and CHANNEL_UPDATE have no entry, so
     * those channels open the store page without a target package.
     */
    public static Map<String, String> MARKETS = new HashMap<String, String>() {{
        put(CHANNEL_HUAWEI, HUAWEI_MARKET);
        put(CHANNEL_TENCENT, TENCENT_MARKET);
        put(CHANNEL_XIAOMI, XIAOMI_MARKET);
        put(CHANNEL_KUAN, KUAN_MARKET);
    }};

    public static String getChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the "InstallChannel" meta-data key. An absent or empty value yields
            // CHANNEL_NORMAL, as does a NameNotFoundException below.
            String channel = appInfo.metaData.getString("InstallChannel");
            if (TextUtils.isEmpty(channel)) {
                return CHANNEL_NORMAL;
            }
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return CHANNEL_NORMAL;
    }


    public static void goToMarket(Context context) {
        try {
            String channel = getChannel(context);
            // For example, channel "Kuan" maps to KUAN_MARKET and the intent targets that package.
            // An unmapped channel passes an empty package name, which skips setPackage.
            if (MARKETS.containsKey(channel)) {
                goToMarket(context, MARKETS.get(channel));
            } else {
                goToMarket(context, "");
            }
        } catch (Exception e) {
        }

    }

    public static boolean goToMarket(Context context, String marketPkg) {
        boolean result = false;
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            // 打开应用商店失败 可能是没有手机没有安装应用市场
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
