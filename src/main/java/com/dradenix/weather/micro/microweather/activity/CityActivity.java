/*
 * Shows the saved cities from WeatherDBManager in a grid, each cell filled from the city's cached
 * HeWeather5 data. The screen has two modes, chosen by the DEFAULT_CITY intent extra. In one,
 * tapping a cell stores that city's address as the desktop widget's city and refreshes the
 * widgets. In the other, it posts a CityChangEvent of type 2 and then a FinishEvent. The right
 * toolbar icon switches delete mode, and deleting a row removes it from the database and the
 * shared list and posts a type 1 CityChangEvent. The activity also subscribes to FinishEvent, so
 * the FinishEvent it posts itself closes it.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.event.CityChangEvent;
import com.dradenix.weather.micro.microweather.event.FinishEvent;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.Daily_forecast;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.ixrazo.common_library.base.BaseActivity;
import com.ixrazo.common_library.utils.ListUtils;
import com.ixrazo.common_library.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityActivity extends BaseActivity {

    /**
     * Intent extra key, read in onCreate and passed on to AddCityActivity; true means item taps
     * set the widget's city instead of switching the main screen's city.
     */
    public static final String DEFAULT_CITY = "default_city";

    @BindView(R.id.grid_city)
    GridView grid_city;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    @BindView(R.id.iv_tools_bar_right)
    ImageView iv_tools_bar_right;

    /**
     * Read inside convert, so flipping it and calling notifyDataSetChanged redraws every row with
     * or without its delete button.
     */
    boolean isShowDelete;
    /**
     * Set once from the launching intent; stays false when the extra is absent.
     */
    boolean isChooseCity;
    /**
     * The same list instance is handed to the adapter, so removing from it and notifying the
     * adapter is enough to update the grid.
     */
    List<City> cities = new ArrayList<>();
    CommonAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Must follow setContentView, because the generated binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            isChooseCity = getIntent().getBooleanExtra(DEFAULT_CITY, false);
        }

        iv_tools_bar_right.setImageResource(R.drawable.ic_delete);
        tv_tools_bar_title.setText(R.string.city_manager);
        // Replaces the initial empty list before the adapter is built, so the adapter and the
        // click handlers share this instance.
        cities = WeatherDBManager.start().queryAll();
        // The delete icon is offered only with two or more cities, e.g. one saved city leaves it
        // GONE; the check runs only here.
        if (ListUtils.isEmpty(cities) || cities.size() <= 1) {
            iv_tools_bar_right.setVisibility(View.GONE);
        } else {
            iv_tools_bar_right.setVisibility(View.VISIBLE);
        }

        adapter = new CommonAdapter<City>(this, R.layout.item_city, cities) {
            @Override
            protected void convert(ViewHolder holder, City city, final int position) {

                // The location mark and the delete button are set for every row, with or without
                // weather, because views are recycled.
                holder.setVisible(R.id.iv_location, city.isLocation());
                // The location city never shows a delete button, even in delete mode.
                holder.setVisible(R.id.rlv_delete, isShowDelete && !city.isLocation());
                holder.setOnClickListener(R.id.rlv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes from the database first, then from the shared list using the
                        // row's position at bind time; notifyDataSetChanged rebinds the rows so
                        // later rows pick up their shifted positions.
                        WeatherDBManager.start().delete(cities.get(position));
                        cities.remove(position);
                        adapter.notifyDataSetChanged();
                        CityChangEvent event = new CityChangEvent();
                        // Subscribers receive the index the city had before removal.
                        event.setPosition(position);
                        // type 1: city deleted
                        event.setType(1);
                        EventBus.getDefault().post(event);
                    }
                });

                HeWeather5 weather = city.getWeather();
                // A city with no weather yet gets the item layout's default content under its own
                // name, so a recycled view shows none of another city's values.
                if (weather == null) {
                    holder.setText(R.id.tv_city, city.getArea());
                    holder.setText(R.id.tv_temp, getString(R.string.no_data));
                    holder.setText(R.id.tv_weather, "");
                    holder.setText(R.id.tv_temp_min_max, "");
                    holder.setText(R.id.tv_air, "");
                    holder.setBackgroundRes(R.id.tv_air, 0);
                    holder.setImageResource(R.id.iv_icon, R.drawable.yun);
                    return;
                }

                // The first daily entry is used as today's forecast, so the list must not be
                // empty.
                Daily_forecast forecast = weather.getDaily_forecast().get(0);
                holder.setImageResource(R.id.iv_icon, ResourceUtils.getWeatherIcon(forecast.getCond()
                        .getTxt()));
                holder.setText(R.id.tv_temp, String.format(CityActivity.this.getString(R.string.temp), weather
                        .getNow().getTmp()));
                holder.setText(R.id.tv_weather, forecast.getCond().getWea());
                holder.setText(R.id.tv_temp_min_max, String.format(CityActivity.this.getString(R.string
                        .min_max_temp_seven_unit), forecast.getTmp().getMax(), forecast.getTmp().getMin()));
                // A city without air quality data shows no air tag.
                if (weather.getAqi() != null) {
                    holder.setText(R.id.tv_air, weather.getAqi().getCity().getQlty() + " "
                            + weather.getAqi().getCity().getPm25());
                    // Chooses the air tag shape from the AQI value: below 100 is good, 100 to 200
                    // is middle, above 200 is bad; e.g. 150 gives shape_air_not_bad.
                    int aqi = Integer.parseInt(weather.getAqi().getCity().getAqi());
                    holder.setBackgroundRes(R.id.tv_air, aqi < 100 ? R.drawable.shape_air_good : (aqi <=
                            200 ? R.drawable.shape_air_not_bad : R.drawable.shape_air_bad));
                } else {
                    holder.setText(R.id.tv_air, "");
                    holder.setBackgroundRes(R.id.tv_air, 0);
                }
                // Rows with weather take their title from the weather data, while rows without
                // weather use the city's area.
                holder.setText(R.id.tv_city, weather.getBasic().getCity());
            }
        };
        grid_city.setAdapter(adapter);
        // The registration check avoids registering this instance twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Also reached when this screen posts a FinishEvent itself after a city is picked, and any
        // other registered subscriber receives the same event.
        finish();
    }

    @OnClick({R.id.btn_add_city, R.id.iv_tools_bar_left, R.id.iv_tools_bar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_city:
                Intent intent = new Intent(this, AddCityActivity.class);
                // Forwards the mode so AddCityActivity knows whether the user is choosing the
                // widget city.
                intent.putExtra(DEFAULT_CITY, isChooseCity);
                startActivity(intent);
                break;
            case R.id.iv_tools_bar_left:
                onBackPressed();
                break;
            case R.id.iv_tools_bar_right:
                // Toggles delete mode and redraws all rows so their delete buttons appear or
                // disappear.
                isShowDelete = !isShowDelete;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @OnItemClick(R.id.grid_city)
    public void onItemClick(int index) {
        if (isChooseCity) {
            // In widget mode, the address is stored under the widget key and the broadcast lets
            // the widgets reload it, while this screen stays open.
            SPUtils.putString(Constant.DEFAULT_WIDGET_ADDRESS, cities.get(index).getAddress());
            // The Snackbar stays visible for 2500 ms and is anchored to the toolbar icon.
            Snackbar snackbar = Snackbar.make(iv_tools_bar_right, "设置成功！更改城市为 " +
                    cities.get(index).getArea(), 2500);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
            snackbar.show();
            BaseWidget.sendUpdateBroadcast(this);
        } else {
            CityChangEvent event = new CityChangEvent();
            // type 2: city selected
            event.setType(2);
            event.setPosition(index);
            EventBus.getDefault().post(event);
            // Posted after the change event so subscribers can handle the selection before this
            // screen finishes.
            EventBus.getDefault().post(new FinishEvent());
        }
    }

}
