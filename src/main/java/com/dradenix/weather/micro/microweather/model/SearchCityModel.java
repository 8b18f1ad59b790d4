/*
 * Searches cities by name through WeatherRequest.getCity and turns the JSON answer into City
 * objects for the listener. Each basic entry of each HeWeather6 element becomes one City, in the
 * order given. A parse error reports failure instead of a partial list. The start callback does
 * nothing.
 */
package com.dradenix.weather.micro.microweather.model;

import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.weather.manager.WeatherRequest;
import com.dradenix.weather.micro.weather.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCityModel extends BaseModel {

    public void search(String address,OnSearchCityListener listener){
        WeatherRequest.getCity(address, new NetRequest.OnNetWorkResultListener() {
            @Override
            public void onRequestSuccess(String value) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // A missing HeWeather6 array throws and ends in onSearchFaild. An empty array
                    // gives an empty list to onSearchSuccess.
                    JSONArray jsonArray = jsonObject.getJSONArray("HeWeather6");
                    List<City> cityList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject heWeather = jsonArray.getJSONObject(i);
                        JSONArray jsonArrayBasic = heWeather.getJSONArray("basic");
                        for (int j = 0; j < jsonArrayBasic.length(); j++) {
                            City city = new City();
                            JSONObject basic = jsonArrayBasic.getJSONObject(j);
                            // Fields map as follows: location to area, admin_area to province,
                            // parent_city to city, and cid to city code.
                            city.setArea(basic.getString("location"));
                            city.setProvince(basic.getString("admin_area"));
                            city.setCity(basic.getString("parent_city"));
                            // getString throws if any field is missing, and the search then
                            // fails as a whole.
                            city.setCityCode(basic.getString("cid"));
                            cityList.add(city);
                        }
                    }
                    listener.onSearchSuccess(cityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onSearchFaild();
                }
            }

            @Override
            public void onRequestFaild(String error) {
                // Network failures reach the listener without the error text.
                listener.onSearchFaild();
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    public interface OnSearchCityListener {

        void onSearchSuccess(List<City> cityList);

        void onSearchFaild();
    }
}
