/*
 * Holder for a list of HeWeather5 entries with a plain getter and setter; the list is null until
 * it is set.
 */
package com.dradenix.weather.micro.weather.beans;

import java.util.List;

public class Result {

    private List<HeWeather5> HeWeather5;

    public void setHeWeather5(List<HeWeather5> heWeather5) {
        HeWeather5 = heWeather5;
    }

    public List<HeWeather5> getHeWeather5() {
        return HeWeather5;
    }
}
