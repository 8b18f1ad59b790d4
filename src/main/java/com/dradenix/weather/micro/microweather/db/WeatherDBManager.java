/*
 * Wraps the greenDAO CityDao for the saved-city table behind a lazily created instance. Each
 * method fetches the DAO from the application's DaoSession at call time and runs a single insert,
 * delete or query. queryLocation picks the row flagged as the current location.
 */
package com.dradenix.weather.micro.microweather.db;

import com.dradenix.weather.micro.greendao.CityDao;
import com.dradenix.weather.micro.microweather.MicroApplication;
import com.dradenix.weather.micro.microweather.beans.City;
import com.ixrazo.common_library.utils.ListUtils;

import java.util.List;

public class WeatherDBManager {

    private static WeatherDBManager instance = null;


    /**
     * Creates the instance on the first call and returns that same instance afterwards; it holds
     * no state of its own.
     */
    public static WeatherDBManager start() {
        if (instance == null)
            instance = new WeatherDBManager();
        return instance;
    }


    /**
     * insertOrReplace overwrites any row with the same key instead of adding a duplicate.
     */
    public void instert(City city) {
        MicroApplication.getInstance()
                        .getDaoSession()
                        .getCityDao()
                        .insertOrReplace(city);
    }


    /**
     * Matches rows whose area equals the given city's area. A null city returns null rather than
     * an empty list; no match returns an empty list.
     */
    public List<City> queryByCity(City city) {

        if (city==null){
            return null;
        }
        return MicroApplication.getInstance()
                               .getDaoSession()
                               .getCityDao()
                               .queryBuilder()
                               .where(CityDao.Properties.Area.eq(city.getArea()))
                               .list();
    }


    /**
     * greenDAO deletes by the entity's key, so the row with that key is removed.
     */
    public void delete(City city) {

        MicroApplication.getInstance()
                        .getDaoSession()
                        .getCityDao()
                        .delete(city);
    }


    public List<City> queryAll() {

        return MicroApplication.getInstance()
                               .getDaoSession()
                               .getCityDao()
                               .queryBuilder()
                               .list();

    }

    /**
     * Only rows with IsLocation true are considered. If several match, the first in query order is
     * returned; none gives null.
     */
    public City queryLocation() {
        List<City> list = MicroApplication.getInstance()
                                          .getDaoSession()
                                          .getCityDao()
                                          .queryBuilder()
                                          .where(CityDao.Properties.IsLocation.eq(true))
                                          .list();

        return ListUtils.isEmpty(list) ? null : list.get(0);
    }
}
