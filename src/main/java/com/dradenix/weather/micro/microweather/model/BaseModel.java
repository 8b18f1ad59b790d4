/*
 * Empty base type that the model classes extend; it adds no members.
 */
package com.dradenix.weather.micro.microweather.model;

public class BaseModel {
}
