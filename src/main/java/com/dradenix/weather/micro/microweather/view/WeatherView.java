/*
 * Callbacks for weather requests: the request starts, then a HeWeather5 result or a failure
 * message arrives, plus separate callbacks for an alarm list and a list of hourly entries.
 */
package com.dradenix.weather.micro.microweather.view;

import com.dradenix.weather.micro.weather.beans.HeWeather5;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.List;

public interface WeatherView extends BaseView {
  void onRequestSuccess(HeWeather5 heWeather5);

  void onRequestStart();

  void onRequestFaild(String msg);

  void onRequestAlarm(AlarmList alarmList);

  void onRequest24Success(List<HourlyBase> hourlyBases);
}
