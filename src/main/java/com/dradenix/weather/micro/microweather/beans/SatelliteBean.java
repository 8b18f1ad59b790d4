package com.dradenix.weather.micro.microweather.beans;

import java.util.List;

/**
 * Satellite answer; the list field name matches the JSON key "data".
 */
public class SatelliteBean {

    /**
     * Gson leaves this null when the answer has no "data" key.
     */
    private List<SatelliteData> data;

    public List<SatelliteData> getData() {
        return data;
    }
}
