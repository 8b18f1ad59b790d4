/*
 * Exercises CityActivity's grid of saved cities, using cities written to WeatherDBManager and
 * weather cached through the inherited cacheWeather helper. The tests read each cell's texts and
 * the air label's background drawable. They switch delete mode with the toolbar's right icon and
 * delete a city, checking that the grid, the database and MainActivity's pager agree. They also
 * cover the default_city extra, which turns a tap into choosing the widgets' city. saveCities sets
 * up the common three cities, and background reports which drawable the air label was made from.
 */
package com.dradenix.weather.micro.microweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.ixrazo.common_library.utils.SPUtils;



import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CityActivityTest extends WeatherTestBase {

    /** Lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void settleClicks() {
        idleFor(100);
    }

    /** The saved cities with their cached weather; delete marks, deleting, switching the main page. */
    @Test
    public void manageCities() {
        agreedPrivacy();
        saveCities();
        // MainActivity must exist before CityActivity so its pager reflects the deletion and the
        // final page switch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup();
        CityActivity cities = controller.get();
        GridView grid = cities.findViewById(R.id.grid_city);
        // Idling lets the grid lay out its children before getChildAt is used.
        idleFor(100);
        // Cells follow insertion order: 北京, 上海, 杭州.
        View shanghai = grid.getChildAt(1);
        assertEquals("上海", text(shanghai, R.id.tv_city));
        assertEquals("12°", text(shanghai, R.id.tv_temp));
        assertEquals("小雨", text(shanghai, R.id.tv_weather));
        assertEquals("14℃ / 9℃", text(shanghai, R.id.tv_temp_min_max));
        assertEquals("优 28", text(shanghai, R.id.tv_air));
        // The three cached cities fall in different air bands. 北京's cached AQI of 160 lies between
        // 100 and 200, which gives the middle shape; 上海 gets the good shape and 杭州 the bad one.
        assertEquals(R.drawable.shape_air_good, background(shanghai));
        assertEquals(R.drawable.shape_air_not_bad, background(grid.getChildAt(0)));
        assertEquals(R.drawable.shape_air_bad, background(grid.getChildAt(2)));
        // The first city, saved with true as its last constructor argument, carries the location
        // icon.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_location).getVisibility());

        // The right toolbar icon turns on delete mode, yet the location city's cell keeps its
        // delete mark hidden, so that city is not offered for deletion.
        cities.findViewById(R.id.iv_tools_bar_right).performClick();
        idleFor(100);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.rlv_delete).getVisibility());
        // Deleting 上海 removes it from the grid, the database and the pager together, and 杭州 moves
        // up into cell 1.
        grid.getChildAt(1).findViewById(R.id.rlv_delete).performClick();
        idleFor(100);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, WeatherDBManager.start().queryAll().size());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("杭州", text(grid.getChildAt(1), R.id.tv_city));

        // Tapping a cell selects that city's page in MainActivity and closes CityActivity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idleFor(100);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(cities.isFinishing());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Opened to choose the widgets' city: a tap stores the city's address and confirms with a Snackbar. */
    @Test
    public void chooseWidgetCity() {
        // With default_city set, tapping cell 2 (杭州) stores its code, not its name, under
        // widget_address. The snackbar appears in this activity's own window, and the activity
        // stays open.
        saveCities();
        Intent intent = new Intent(app, CityActivity.class).putExtra("default_city", true);
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class, intent).setup();
        GridView grid = controller.get().findViewById(R.id.grid_city);
        grid.performItemClick(null, 2, 2);
        idleFor(100);
        assertEquals("CN101210101", SPUtils.getString("widget_address", null));
        assertEquals("设置成功！更改城市为 杭州", text(controller.get().getWindow().getDecorView(), R.id.snackbar_text));
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The air colour bands meet at 100 and 200; one city only hides the delete icon. */
    @Test
    public void airBandsAndSingleCity() {
        WeatherDBManager.start().instert(new City(null, "北京", "北京", "北京", "CN101010100", true));
        cacheWeather("CN101010100");
        // The cached JSON is read back so each round can write a copy in which only the aqi value
        // differs.
        String json = SPUtils.getString("CN101010100_weather", null);
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.iv_tools_bar_right).getVisibility());
        GridView grid = controller.get().findViewById(R.id.grid_city);
        // Each pair holds an AQI and its expected background. 99 is good, both 100 and 200 are the
        // middle band, and 201 is bad, so each band includes its upper end.
        int[][] bands = {{99, R.drawable.shape_air_good}, {100, R.drawable.shape_air_not_bad},
                {200, R.drawable.shape_air_not_bad}, {201, R.drawable.shape_air_bad}};
        for (int[] band : bands) {
            SPUtils.putString("CN101010100_weather", json.replace("\"aqi\":\"160\"", "\"aqi\":\"" + band[0] + "\""));
            // A new view is requested from the adapter every round, so each cell is built from the
            // rewritten cache.
            assertEquals("AQI " + band[0], band[1], background(grid.getAdapter().getView(0, null, grid)));
        }
        controller.pause().stop().destroy();
    }

    /** A city whose weather has not loaded, bound into a recycled cell, shows and deletes itself. */
    @Test
    public void aCityWithoutWeatherInARecycledCell() {
        WeatherDBManager.start().instert(new City(null, "北京", "北京", "北京", "CN101010100", true));
        // 广州 gets no cached weather, unlike the other two cities.
        WeatherDBManager.start().instert(new City(null, "广东", "广州", "广州", "CN101280101", false));
        WeatherDBManager.start().instert(new City(null, "浙江", "杭州", "杭州", "CN101210101", false));
        cacheWeather("CN101010100", "CN101210101");
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup();
        controller.get().findViewById(R.id.iv_tools_bar_right).performClick();
        idleFor(100);
        GridView grid = controller.get().findViewById(R.id.grid_city);
        // The view made for position 2 (杭州) is passed back as convertView for position 1. The
        // assertions show that none of 杭州's data stays in 广州's cell: the temperature reads -- and
        // the air label is empty.
        View cell = grid.getAdapter().getView(1, grid.getAdapter().getView(2, null, grid), grid);
        assertEquals("广州 --", text(cell, R.id.tv_city) + " " + text(cell, R.id.tv_temp));
        assertEquals("", text(cell, R.id.tv_air));

        // Delete mode was switched on above, so the recycled cell's delete mark removes 广州 and
        // leaves 北京 and 杭州 in order.
        cell.findViewById(R.id.rlv_delete).performClick();
        idleFor(100);
        assertEquals("北京 杭州", WeatherDBManager.start().queryAll().get(0).getArea() + " "
                + WeatherDBManager.start().queryAll().get(1).getArea());
        controller.pause().stop().destroy();
    }

    private void saveCities() {
        WeatherDBManager.start().instert(new City(null, "北京", "北京", "北京", "CN101010100", true));
        WeatherDBManager.start().instert(new City(null, "上海", "上海", "上海", "CN101020100", false));
        WeatherDBManager.start().instert(new City(null, "浙江", "杭州", "杭州", "CN101210101", false));
        cacheWeather("CN101010100", "CN101020100", "CN101210101");
    }

    private static int background(View item) {
        // Robolectric's drawable shadow records the resource id the background was created from.
        return shadowOf(item.findViewById(R.id.tv_air).getBackground()).getCreatedFromResId();
    }
}
