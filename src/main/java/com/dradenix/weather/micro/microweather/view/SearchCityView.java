/*
 * Callbacks for a city search: it starts, then either yields a list of City results or fails
 * without any detail.
 */
package com.dradenix.weather.micro.microweather.view;

import com.dradenix.weather.micro.microweather.beans.City;

import java.util.List;

public interface SearchCityView extends BaseView{
  void onSearchSuccess(List<City> cityList);

  void onSearchStart();

  void onSearchFaild();
}
