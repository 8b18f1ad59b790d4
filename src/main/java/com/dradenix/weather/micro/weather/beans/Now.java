package com.dradenix.weather.micro.weather.beans;

/**
 * Current conditions; tmp is in degrees Celsius, as a string.
 */
public class Now {

    private Cond cond;
    /**
     * Integer.parseInt throws on null or empty, so check before doing arithmetic.
     */
    private String tmp;
    private Wind wind;

    public Cond getCond() {
        return cond;
    }

    public String getTmp() {
        return tmp;
    }

    public Wind getWind() {
        return wind;
    }

    /**
     * Current conditions have a single code and text, unlike the day and night pairs of
     * Daily_forecast.Cond.
     */
    public static class Cond {

        private String code;
        private String txt;

        public String getCode() {
            return code;
        }

        public String getTxt() {
            return txt;
        }
    }

    /**
     * dir is the direction text, sc the force level.
     */
    public static class Wind {

        private String dir;
        private String sc;

        public String getDir() {
            return dir;
        }

        public String getSc() {
            return sc;
        }
    }
}
