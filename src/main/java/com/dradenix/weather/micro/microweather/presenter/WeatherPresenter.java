/*
 * Connects WeatherModel's three requests to WeatherView: current weather, the 24-hour forecast and
 * alarms. Each request method gives the model its own OnRequestListener. Every callback that
 * forwards anything first checks that the view is not null. requestWeather and request24Weather
 * forward start, current, hourly and failure events. requestAlarm forwards start, the alarm list
 * and failure, and ignores the other two.
 */
package com.dradenix.weather.micro.microweather.presenter;

import android.content.Context;

import com.dradenix.weather.micro.microweather.model.WeatherModel;
import com.dradenix.weather.micro.microweather.view.WeatherView;
import com.dradenix.weather.micro.weather.beans.HeWeather5;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.List;

public class WeatherPresenter extends BasePresenter<WeatherView, WeatherModel> {
    public WeatherPresenter(WeatherView view) {
        super(view, new WeatherModel());
    }

    public void requestWeather(String location) {

        // The model decides which callbacks fire for this request. This listener forwards all of
        // them except the alarm list, so a view that wants alarms has to call requestAlarm.
        model.requestWeather(location, new WeatherModel.OnRequestListener() {
            @Override
            public void onRequestStart() {
                if (view != null)
                    view.onRequestStart();
            }

            @Override
            public void onRequestSuccess(HeWeather5 heWeather5) {
                if (view != null)
                    view.onRequestSuccess(heWeather5);
            }

            @Override
            public void onRequest24Success(List<HourlyBase> base) {
                if (view != null)
                    view.onRequest24Success(base);
            }

            @Override
            public void onRequestAlarm(AlarmList alarmList) {

            }

            @Override
            public void onRequestFaild(String msg) {
                if (view != null)
                    view.onRequestFaild(msg);
            }
        });
    }

    public void request24Weather(Context context,String location) {

        // Unlike requestWeather this passes a Context to the model. The listener is the same, so
        // current and hourly results reach the same view methods whichever request produced them.
        model.request24Weather(context,location, new WeatherModel.OnRequestListener() {
            @Override
            public void onRequestStart() {
                if (view != null)
                    view.onRequestStart();
            }

            @Override
            public void onRequestSuccess(HeWeather5 heWeather5) {
                if (view != null)
                    view.onRequestSuccess(heWeather5);
            }

            @Override
            public void onRequest24Success(List<HourlyBase> base) {
                if (view != null)
                    view.onRequest24Success(base);
            }

            @Override
            public void onRequestAlarm(AlarmList alarmList) {

            }

            @Override
            public void onRequestFaild(String msg) {
                if (view != null)
                    view.onRequestFaild(msg);
            }
        });
    }


    public void requestAlarm(Context context,String location) {

        // Current and hourly results are dropped here. onRequestStart and onRequestFaild reach the
        // same view methods as in the other requests, so the view cannot tell which request
        // produced them.
        model.requestAlarm(context,location, new WeatherModel.OnRequestListener() {
            @Override
            public void onRequestStart() {
                if (view != null)
                    view.onRequestStart();
            }

            @Override
            public void onRequestSuccess(HeWeather5 heWeather5) {
            }

            @Override
            public void onRequest24Success(List<HourlyBase> base) {
            }

            @Override
            public void onRequestAlarm(AlarmList alarmList) {
                if (view != null)
                    view.onRequestAlarm(alarmList);
            }

            @Override
            public void onRequestFaild(String msg) {
                if (view != null)
                    view.onRequestFaild(msg);
            }
        });
    }
}
