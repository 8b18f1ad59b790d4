/*
 * Turns LocationModel callbacks into LocationView calls. startLocation hands the model a listener
 * that forwards start and failure events unchanged. It converts a successful AMapLocation into a
 * City holding only province, city and district.
 */
package com.dradenix.weather.micro.microweather.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.model.LocationModel;
import com.dradenix.weather.micro.microweather.view.LocationView;
import com.weather.card.location.callback.OnLocationListener;

public class LocationPresenter extends BasePresenter<LocationView, LocationModel> {
    public LocationPresenter(LocationView view) {
        super(view, new LocationModel());
    }

    public void startLocation(Context context) {
        model.startLocation(context, new OnLocationListener() {
            @Override
            public void onLocationStart() {
                view.onLocationStart();
            }

            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // A null result counts as failure, as does error info other than the exact text
                // "success", so a City is built only from a successful fix. Short-circuit
                // evaluation means getErrorInfo is reached only for a non-null location.
                if (aMapLocation == null || !aMapLocation.getErrorInfo().equals("success")) {
                    view.onLocationFaild("定位失败");
                    return;
                }
                City city = new City();
                city.setProvince(aMapLocation.getProvince());
                city.setCity(aMapLocation.getCity());
                city.setArea(aMapLocation.getDistrict());

                view.onLocationSuccess(city);
            }

            @Override
            public void onLocationFaild(String msg) {
                view.onLocationFaild(msg);
            }
        });
    }
}
