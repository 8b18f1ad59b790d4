/*
 * Process-wide application object that sets up the weather SDK, networking and preferences when it
 * is created. It then seeds the hot-city list, opens the local database and starts statistics. It
 * exposes itself through a static getter and the database session through an instance getter.
 * getInstance returns null until onCreate has run.
 */
package com.dradenix.weather.micro.microweather;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import com.dradenix.weather.micro.greendao.DaoMaster;
import com.dradenix.weather.micro.greendao.DaoSession;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.ixrazo.common_library.utils.FileUtils;
import com.ixrazo.common_library.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

public class MicroApplication extends Application {
    private static MicroApplication instance;
    public Handler mHandler = new Handler();
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so code started by the later init calls can already reach the instance.
        instance = this;
        HeConfig.init("YOUR_HEWEATHER_USER_ID","YOUR_HEWEATHER_KEY");
        NetRequest.init(this);
        SPUtils.init(this);
        // Reads through SPUtils, so it stays after SPUtils.init.
        loadHotCity();
        initDB();
        StatisticsManager.start().init(this);
    }

    private void loadHotCity() {
        // The text from "cities.txt" is copied into preferences only when nothing is stored yet;
        // an empty result leaves the key unset, so the copy is tried again on the next launch.
        String cityString = SPUtils.getString(Constant.HOT_CITY, null);
        if (cityString == null) {
            cityString = FileUtils.getString(this, "cities.txt");
            if (!TextUtils.isEmpty(cityString)) {
                SPUtils.putString(Constant.HOT_CITY, cityString);
            }
        }
    }

    private void initDB() {
        // Opens, creating if needed, the "weather_db" database synchronously during startup;
        // greenDAO's DevOpenHelper drops and recreates its tables on a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "weather_db", null);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static MicroApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
