/*
 * Callbacks for a location lookup: it starts, then either resolves to a City or fails with a
 * message.
 */
package com.dradenix.weather.micro.microweather.view;

import com.dradenix.weather.micro.microweather.beans.City;

public interface LocationView extends BaseView{

    void onLocationSuccess(City city);

    void onLocationStart();

    void onLocationFaild(String msg);
}
