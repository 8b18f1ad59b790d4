/*
 * Starts a location request through LocationHelper, handing it the listener that receives the
 * result; the model itself keeps no state.
 */
package com.dradenix.weather.micro.microweather.model;

import android.content.Context;

import com.weather.card.location.callback.OnLocationListener;
import com.weather.card.location.helper.LocationHelper;

public class LocationModel extends BaseModel{


    public void startLocation(Context context, OnLocationListener listener){
        LocationHelper.start()
                .setLocationListener(listener)
                .startLocation(context);
    }
}
