/*
 * Runs a city search through SearchCityModel and relays the outcome to SearchCityView. The view
 * hears onSearchStart before the model is called, then either success with the city list or
 * failure.
 */
package com.dradenix.weather.micro.microweather.presenter;

import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.model.SearchCityModel;
import com.dradenix.weather.micro.microweather.view.SearchCityView;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchCityView,SearchCityModel> {
    public SearchPresenter(SearchCityView view) {
        super(view, new SearchCityModel());
    }

    public void search(String name){
        view.onSearchStart();

        model.search(name, new SearchCityModel.OnSearchCityListener() {
            @Override
            public void onSearchSuccess(List<City> citys) {
                // Result callbacks check for a null view, unlike the onSearchStart call above,
                // which assumes the view is set.
                if(view != null){
                    view.onSearchSuccess(citys);
                }
            }

            @Override
            public void onSearchFaild() {
                if(view != null){
                    view.onSearchFaild();
                }
            }
        });
    }
}
