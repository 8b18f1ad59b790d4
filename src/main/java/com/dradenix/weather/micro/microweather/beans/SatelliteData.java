package com.dradenix.weather.micro.microweather.beans;

/**
 * One satellite picture; pic is the image URL.
 */
public class SatelliteData {

    /**
     * Gson leaves this null when the entry has no pic key.
     */
    private String pic;

    public String getPic() {
        return pic;
    }
}
