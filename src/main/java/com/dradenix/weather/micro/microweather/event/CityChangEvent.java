package com.dradenix.weather.micro.microweather.event;

import com.dradenix.weather.micro.microweather.beans.City;

/**
 * City list change posted on EventBus. type 0: a city was added or chosen (city set), 1: the city
 * at position was deleted, 2: switch to the page at position.
 */
public class CityChangEvent {

    private int type;
    /**
     * Meaningful only for types 1 and 2. The two-argument constructor leaves it 0.
     */
    private int position;
    private City city;
    /**
     * With type 0: the chosen city replaces the location page.
     */
    private boolean location;
    /**
     * With type 0: the city was chosen as the widget's default city.
     */
    private boolean chooseDefault;

    public CityChangEvent() {
    }

    /**
     * There is no setter for city, so only this constructor sets it. The empty constructor leaves
     * it null.
     */
    public CityChangEvent(int type, City city) {
        this.type = type;
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public City getCity() {
        return city;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isChooseDefault() {
        return chooseDefault;
    }

    public void setChooseDefault(boolean chooseDefault) {
        this.chooseDefault = chooseDefault;
    }
}
