/*
 * Shows one city's weather in a swipe-to-refresh list and drives the loading through
 * WeatherPresenter, which calls back into the WeatherView methods here. lazyLoad asks for the
 * current weather by city code, or by area name when the code is empty. onRequestSuccess then
 * fills the adapter and chains the hourly and alarm requests by the city's address. The
 * isReuesting flag is set in onRequestStart and cleared by every result or failure callback, and
 * it keeps lazyLoad from starting another request while it is set. Scroll deltas are summed into
 * totalDy, and the optional listener learns from that sum whether the list is at its top.
 */
package com.dradenix.weather.micro.microweather.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.adapter.WeatherAdapter;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.presenter.WeatherPresenter;
import com.dradenix.weather.micro.microweather.view.WeatherView;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.Now;
import com.ixrazo.common_library.base.BaseFragment;
import com.ixrazo.common_library.utils.ListUtils;
import com.ixrazo.common_library.utils.LogUtils;
import com.ixrazo.common_library.utils.ToastUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.List;

public class WeatherFragment extends BaseFragment implements WeatherView, SwipeRefreshLayout.OnRefreshListener {

    public static final String BUNDLE_LOCATION = "bundle_location";
    public static final String BUNDLE_CITY = "bundle_city";
    private boolean isLocation;
    private City city;
    private WeatherPresenter weatherPresenter;
    /**
     * True from onRequestStart until any result or failure callback arrives; while it is true,
     * lazyLoad starts nothing.
     */
    private boolean isReuesting;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private WeatherAdapter weatherAdapter;
    private Now now;
    /**
     * Running sum of vertical scroll deltas; zero or less counts as at the top, so scrolling down
     * 120 and back up 120 returns it to 0 and to STATE_NORMAL.
     */
    private int totalDy;
    /**
     * Optional; the scroll-state and current-weather callbacks are skipped while it is null.
     */
    OnWeatherListener mListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When BaseFragment's hasRootView is set, all of the setup below is skipped, so the
        // adapter and scroll listener are not created again.
        if (hasRootView) {
            return;
        }
        // lazyLoad creates the presenter the same way, so whichever runs first makes it and the
        // other reuses it.
        if (weatherPresenter == null) {
            weatherPresenter = new WeatherPresenter(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        weatherAdapter = new WeatherAdapter(mContext);
        recycler_view.setAdapter(weatherAdapter);

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // The spinner shows at once and is turned off by the first result or failure callback.
        refresh_layout.setRefreshing(true);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mListener == null) {
                    return;
                }
                // Positive dy moves toward later items, so the sum tracks how far the list has
                // moved from its top.
                totalDy += dy;
                if (totalDy <= 0) {
                    mListener.onScorllStateChange(OnWeatherListener.STATE_NORMAL);
                } else {
                    mListener.onScorllStateChange(OnWeatherListener.STATE_SCROLLING);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_weather;
    }

    @Override
    protected void lazyLoad() {
        if (weatherPresenter == null) {
            weatherPresenter = new WeatherPresenter(this);
        }
        // Nothing is requested without a city from the arguments, or while isReuesting is set.
        if (city != null && !isReuesting) {
            // An empty or null city code falls back to the area name as the request key.
            if (TextUtils.isEmpty(city.getCityCode())) {
                weatherPresenter.requestWeather(city.getArea());
            } else {
                weatherPresenter.requestWeather(city.getCityCode());
            }
            LogUtils.i("city-----" + city.getArea() + "  " + city.getCityCode());
        }
    }

    @Override
    public void onRequestStart() {
        // isLoad is a BaseFragment field and is set here as soon as a request begins.
        isLoad = true;
        isReuesting = true;
        refresh_layout.setRefreshing(true);
    }

    @Override
    public void onRequestSuccess(HeWeather5 heWeather5) {
        isReuesting = false;
        // The adapter gets the city's area name along with the weather data.
        weatherAdapter.setAddress(city.getArea());
        weatherAdapter.nofificationWeather(heWeather5);
        refresh_layout.setRefreshing(false);
        this.now = heWeather5.getNow();
        if (mListener != null) {
            mListener.onNowWeatherSuccess(now);
        }
        // The hourly and alarm requests start only after the current weather succeeds. Both use
        // the city's address, not its code.
        weatherPresenter.request24Weather(mContext, city.getAddress());
        weatherPresenter.requestAlarm(getContext(), city.getAddress());
    }

    @Override
    public void onRequest24Success(List<HourlyBase> hourlyList) {
        isReuesting = false;
        weatherAdapter.nofificationHourly(hourlyList);
        refresh_layout.setRefreshing(false);
        // The widget update broadcast is sent after each hourly success, not after the current
        // weather alone.
        BaseWidget.sendUpdateBroadcast(mContext);
    }

    @Override
    public void onRequestAlarm(AlarmList alarmList) {
        isReuesting = false;
        refresh_layout.setRefreshing(false);
        // A null alarm list, or one with no alarms, leaves the adapter's alarm data as it was.
        if (alarmList != null && !ListUtils.isEmpty(alarmList.getAlarms())) {
            weatherAdapter.nofificationAlarm(alarmList);
        }
    }

    @Override
    public void onRequestFaild(String error) {
        isReuesting = false;
        refresh_layout.setRefreshing(false);
        // The error text is dropped; the user sees a fixed request-error string instead.
        ToastUtils.showToast(mContext, R.string.request_error);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void getParmas() {
        // Reads the arguments that FragmentFactory puts in; without arguments the city stays null
        // and lazyLoad does nothing.
        if (getArguments() != null) {
            isLocation = getArguments().getBoolean(BUNDLE_LOCATION, false);
            city = getArguments().getParcelable(BUNDLE_CITY);
        }
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    /**
     * Follows the same path as lazyLoad, so it is ignored while a request runs or when no city is
     * set.
     */
    public void refresh() {
        lazyLoad();
    }

    public Now getNow() {
        return now;
    }

    /**
     * Reports the scroll state again from totalDy without waiting for a scroll event, for example
     * after a listener has been attached.
     */
    public void checkScroll() {
        if (mListener == null) {
            return;
        }
        if (totalDy <= 0) {
            mListener.onScorllStateChange(OnWeatherListener.STATE_NORMAL);
        } else {
            mListener.onScorllStateChange(OnWeatherListener.STATE_SCROLLING);
        }
    }

    public void setOnWeatherListener(OnWeatherListener listener) {
        this.mListener = listener;
    }

    /**
     * WeatherFragment 发生的Callback
     */
    public interface OnWeatherListener {

        /**
         * Interface fields are implicitly static final, so these are constants.
         */
        public int STATE_NORMAL = 0;
        public int STATE_SCROLLING = 1;

        void onScorllStateChange(int state);

        void onNowWeatherSuccess(Now now);
    }
}
