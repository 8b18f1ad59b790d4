package com.dradenix.weather.micro.weather.beans;

/**
 * Top level of the freeweather answer; field names match the JSON keys.
 */
public class MircroWeather {

    /**
     * Gson fills code and msg, but they have no getters. Only result is read.
     */
    private String code;
    private String msg;
    private Result result;

    public Result getResult() {
        return result;
    }
}
