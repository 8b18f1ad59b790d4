package com.dradenix.weather.micro.weather.beans;

/**
 * Life indexes: uv, comfort, car wash, dressing, sport and air pollution.
 */
public class Suggestion {

    /**
     * Any index missing from the answer stays null. Check each one before reading brf or txt.
     */
    private Index uv;
    private Index comf;
    private Index cw;
    private Index drsg;
    private Index sport;
    private Index air;

    public Index getUv() {
        return uv;
    }

    public Index getComf() {
        return comf;
    }

    public Index getCw() {
        return cw;
    }

    public Index getDrsg() {
        return drsg;
    }

    public Index getSport() {
        return sport;
    }

    public Index getAir() {
        return air;
    }

    /**
     * brf is the short verdict, txt the advice.
     */
    public static class Index {

        private String brf;
        private String txt;

        public String getBrf() {
            return brf;
        }

        public String getTxt() {
            return txt;
        }
    }
}
