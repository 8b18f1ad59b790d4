/*
 * Holds the view and model that presenter subclasses read directly from these package-private
 * fields. The one-argument constructor leaves the model null.
 */
package com.dradenix.weather.micro.microweather.presenter;

import com.dradenix.weather.micro.microweather.model.BaseModel;
import com.dradenix.weather.micro.microweather.view.BaseView;

public class  BasePresenter<T extends BaseView,E extends BaseModel> {
    T view;
    E model;

    public BasePresenter(T view, E model) {
        this.view = view;
        this.model = model;
    }

    public BasePresenter(T view) {
        this.view = view;
    }
}
