package com.dradenix.weather.micro.microweather.beans;

/**
 * Plain data holder filled from JSON; field names must match the JSON keys.
 */
public class Suggestion {

    /**
     * title : 丰富多彩的昨日之豆
     * simple : 旅 行
     * summary : 七夕佳节，单身的你可多与亲朋好友聚会，组队外出郊游；而暂时二人世界的情侣，最佳的旅行方式应以房车自驾吧
     */

    public String title;
    public String simple;
    public String summary;
}
