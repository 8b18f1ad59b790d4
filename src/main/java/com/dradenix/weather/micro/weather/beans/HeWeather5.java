package com.dradenix.weather.micro.weather.beans;

import java.util.List;

/**
 * One city's weather. An unknown city comes back with only status set, so every other part may be
 * null.
 */
public class HeWeather5 {

    private Basic basic;
    private Now now;
    /**
     * May be null or empty for an unknown city.
     */
    private List<Daily_forecast> daily_forecast;
    private Aqi aqi;
    private Suggestion suggestion;
    private String status;

    public Basic getBasic() {
        return basic;
    }

    public Now getNow() {
        return now;
    }

    public List<Daily_forecast> getDaily_forecast() {
        return daily_forecast;
    }

    public Aqi getAqi() {
        return aqi;
    }

    public Suggestion getSuggestion() {
        return suggestion;
    }

    public String getStatus() {
        return status;
    }

    public static class Basic {

        private String city;
        private Update update;

        public String getCity() {
            return city;
        }

        public Update getUpdate() {
            return update;
        }

        /**
         * loc is the local update time, "yyyy-MM-dd HH:mm".
         */
        public static class Update {

            /**
             * Only the local time is mapped. Gson skips any other keys of the update block.
             */
            private String loc;

            public String getLoc() {
                return loc;
            }
        }
    }

    public static class Aqi {

        /**
         * This nested City is the air-quality block, not the beans.City entity.
         */
        private City city;

        public City getCity() {
            return city;
        }

        /**
         * All values are strings; aqi and pm25 hold integers.
         */
        public static class City {

            /**
             * Integer.parseInt throws NumberFormatException on a null or empty value.
             */
            private String aqi;
            private String pm25;
            private String qlty;

            public String getAqi() {
                return aqi;
            }

            public String getPm25() {
                return pm25;
            }

            public String getQlty() {
                return qlty;
            }
        }
    }
}
