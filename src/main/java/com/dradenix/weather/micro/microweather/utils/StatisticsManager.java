/*
 * Sets up crash reporting, upgrade checks and usage statistics through Bugly and StatService, and
 * offers static helpers for logging custom events. init must run once with the Application. It
 * registers the singleton from start as Bugly's upgrade listener, so onUpgrade forwards results to
 * the OnUpdateListener set most recently.
 */
package com.dradenix.weather.micro.microweather.utils;

import android.app.Application;
import android.content.Context;

import com.ixrazo.common_library.utils.LogUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.Properties;

public class StatisticsManager implements UpgradeListener {

    public static final String APPID = "YOUR_BUGLY_APP_ID";
    private OnUpdateListener mListener;

    public static StatisticsManager instance;

    public static StatisticsManager start() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public void init(Application application) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(ChannelUtils.getChannel(application));
        // Automatic upgrade checks are off, so checks happen only when Beta.checkUpgrade is
        // called. Their results arrive in onUpgrade because this object is the upgrade listener.
        Beta.autoCheckUpgrade = false;
        Beta.upgradeListener = this;
        Bugly.init(application.getApplicationContext(), APPID, false, strategy);
        StatConfig.setDebugEnable(false);
        StatConfig.setAppKey(application, "YOUR_MTA_APP_KEY");
        StatConfig.setEnableStatService(true);
        StatConfig.setInstallChannel(ChannelUtils.getChannel(application));
        StatService.registerActivityLifecycleCallbacks(application);
        LogUtils.e("ChannelUtils " + ChannelUtils.getChannel(application));
    }


    public static void startServer(Context context) {
        try {
            StatService.startStatService(context, "YOUR_MTA_APP_KEY", "3.4.2");
        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
    }


    public static void addEvent(Context context, String event) {
        StatService.trackCustomEvent(context, event);
    }

    /**
     * Records one event carrying a single key-value property; for example, name "状态" with value
     * "获得权限" sends properties {状态=获得权限}.
     */
    public static void addEvent(Context context, String event, String name, String value) {
        Properties properties = new Properties();
        properties.setProperty(name, value);
        StatService.trackCustomKVEvent(context, event, properties);
    }

    @Override
    public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence) {
        // hasUpdate is true whenever upgradeInfo is non-null, regardless of ret. With no listener
        // set, the result is dropped.
        if (mListener != null)
            mListener.onUpdate(upgradeInfo != null);
    }

    public void setUpdateListener(OnUpdateListener listener) {
        this.mListener = listener;
    }


    public interface OnUpdateListener {
        void onUpdate(boolean hasUpdate);
    }
}
