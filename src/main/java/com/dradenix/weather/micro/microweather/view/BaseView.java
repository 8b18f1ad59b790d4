/*
 * Empty marker interface that the view callback interfaces extend as a common parent type.
 */
package com.dradenix.weather.micro.microweather.view;

public interface BaseView {

}
