package com.dradenix.weather.micro.weather.beans;

/**
 * One forecast day; date is "yyyy-MM-dd" and pop the precipitation probability in percent.
 */
public class Daily_forecast {

    private String date;
    private String pop;
    private Tmp tmp;
    /**
     * Same wind type as current conditions, with dir and sc.
     */
    private Now.Wind wind;
    private Cond cond;

    public String getDate() {
        return date;
    }

    public String getPop() {
        return pop;
    }

    public Tmp getTmp() {
        return tmp;
    }

    public Now.Wind getWind() {
        return wind;
    }

    public Cond getCond() {
        return cond;
    }

    public static class Tmp {

        private String max;
        private String min;

        /**
         * Strings as sent. Integer.parseInt throws on null or empty, so check before parsing.
         */
        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }

    /**
     * _d fields describe the day, _n fields the night.
     */
    public static class Cond {

        private String code_d;
        private String code_n;
        private String txt_d;
        private String txt_n;

        public String getCode_d() {
            return code_d;
        }

        public String getTxt_d() {
            return txt_d;
        }

        public String getTxt_n() {
            return txt_n;
        }

        /**
         * The day's text.
         */
        public String getTxt() {
            // Ignores the night text. getWea combines both.
            return txt_d;
        }

        /**
         * The day's text, or "day转night" when the night differs, e.g. "晴转多云".
         */
        public String getWea() {
            // Night text that is null, empty or equal to the day gives the day text alone, which
            // may itself be null.
            if (txt_n == null || txt_n.length() == 0 || txt_n.equals(txt_d)) {
                return txt_d;
            }
            // Only the night is known, so it is returned without the 转 joiner.
            if (txt_d == null || txt_d.length() == 0) {
                return txt_n;
            }
            return txt_d + "转" + txt_n;
        }
    }
}
