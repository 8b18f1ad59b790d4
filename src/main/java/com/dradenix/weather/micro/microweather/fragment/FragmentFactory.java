/*
 * Builds a WeatherFragment whose arguments bundle carries the city and the location flag, under
 * the same keys that WeatherFragment.getParmas reads back.
 */
package com.dradenix.weather.micro.microweather.fragment;

import android.os.Bundle;

import com.dradenix.weather.micro.microweather.beans.City;

public class FragmentFactory {

    public static WeatherFragment getFragment(boolean isLocation, City city) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WeatherFragment.BUNDLE_CITY, city);
        bundle.putBoolean(WeatherFragment.BUNDLE_LOCATION, isLocation);
        fragment.setArguments(bundle);
        return fragment;
    }
}
