/*
 * Holds one saved city and lets it be written to and rebuilt from a Parcel, with the Parcel
 * constructor reading fields in exactly the order writeToParcel writes them. getAddress picks the
 * key the city's weather is cached under. getWeather reads that cached JSON through SPUtils,
 * parses it with Gson and returns the first HeWeather5 entry.
 */
package com.dradenix.weather.micro.microweather.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.google.gson.Gson;
import com.ixrazo.common_library.utils.ListUtils;
import com.ixrazo.common_library.utils.SPUtils;

import java.util.List;

/**
 * A saved city, stored in table CITY through CityDao. Parcelable so it can travel in a fragment's
 * arguments.
 */
public class City implements Parcelable {

    /**
     * Boxed Long so a city not yet saved can have no id; the parcel code keeps null apart from 0
     * with a leading flag byte.
     */
    private Long id;
    private String province;
    private String city;
    private String area;
    private String cityCode;
    private boolean isLocation;

    public City() {
    }

    /**
     * Argument order follows the table columns, as CityDao.readEntity passes them.
     */
    public City(Long id, String province, String city, String area, String cityCode,
            boolean isLocation) {
        this.id = id;
        this.province = province;
        this.city = city;
        this.area = area;
        this.cityCode = cityCode;
        this.isLocation = isLocation;
    }

    protected City(Parcel in) {
        // A leading flag tells a null id from a stored one.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Strings follow in the same order writeToParcel writes them; reordering one side without
        // the other shifts every field into the wrong slot.
        province = in.readString();
        city = in.readString();
        area = in.readString();
        cityCode = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isLocation = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(cityCode);
        dest.writeByte((byte) (isLocation ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            // Lets the framework build typed arrays when unparcelling; the elements start as null.
            return new City[size];
        }
    };

    /**
     * The key the weather is requested and cached under: the city code when there is one,
     * otherwise the area name.
     */
    public String getAddress() {
        // TextUtils.isEmpty treats null as empty too, so a city with cityCode null and area
        // "Haidian" gives "Haidian", while a set cityCode wins even when area is set.
        return TextUtils.isEmpty(cityCode) ? area : cityCode;
    }

    /**
     * This city's cached weather, or null when nothing was cached under getAddress().
     */
    public HeWeather5 getWeather() {
        // A missing entry yields the null default, which the isEmpty check below also catches.
        String json = SPUtils.getString(getAddress() + Constant.CACHE_WEATHER_SUFFIX, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here and
        // reaches the caller.
        MircroWeather mircroWeather = new Gson().fromJson(json, MircroWeather.class);
        if (mircroWeather == null || mircroWeather.getResult() == null) {
            return null;
        }
        List<HeWeather5> list = mircroWeather.getResult().getHeWeather5();
        // Only the first entry is used; an empty list gives null.
        return ListUtils.isEmpty(list) ? null : list.get(0);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    /**
     * Returns the same flag as getIsLocation.
     */
    public boolean isLocation() {
        return isLocation;
    }
}
