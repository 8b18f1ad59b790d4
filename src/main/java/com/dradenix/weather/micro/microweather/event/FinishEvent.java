/*
 * Empty marker type with no fields or methods, so its instances carry no data.
 */
package com.dradenix.weather.micro.microweather.event;

public class FinishEvent {
}
