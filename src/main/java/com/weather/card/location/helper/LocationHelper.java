/*
 * Runs one high-accuracy location fix through the AMap client and reports it to an optional
 * listener. startLocation builds a new client, sets it to return a single fix, attaches a callback
 * that splits the result into success or failure, starts it, and then signals start. stopLocation
 * tears down whichever client was last created.
 */
package com.weather.card.location.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.weather.card.location.callback.OnLocationListener;

public class LocationHelper {

    private AMapLocationClient mLocationClient = null;
    private OnLocationListener mListener;

    /**
     * Each call builds a new helper with no client and no listener.
     */
    public static LocationHelper start(){
        return new LocationHelper();
    }

    /**
     * Returns this so calls can chain. With no listener set, every event is dropped.
     */
    public LocationHelper setLocationListener(OnLocationListener listener){
        this.mListener = listener;
        return this;
    }

    public void startLocation(Context context) {

        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //true表示单次定位
        locationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        locationOption.setOnceLocationLatest(true);
        // The network request timeout is in milliseconds, so 6000 is six seconds.
        locationOption.setHttpTimeOut(6000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(locationOption);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                    // The result is judged by its error text alone. Any text other than exactly
                    // "success" goes to onLocationFaild unchanged.
                    if(!aMapLocation.getErrorInfo().equals("success")){
                        if(mListener != null) mListener.onLocationFaild(aMapLocation.getErrorInfo());
                    }else {
                        if(mListener != null) mListener.onLocationSuccess(aMapLocation);
                    }
            }
        });
        mLocationClient.startLocation();

        // Fires only after the client has been started.
        if(mListener != null) mListener.onLocationStart();
    }

    public void stopLocation() {
        // Stops and destroys the client, also after a one-shot location has stopped by itself.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
