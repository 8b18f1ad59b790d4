/*
 * Drives AddCityActivity through Robolectric against the inherited test server. It checks the
 * hot-city grid, searching by button and by keyboard, and how a pick changes MainActivity's
 * ViewPager, the saved cities in WeatherDBManager and the widget city in SPUtils. Each test builds
 * the activities it needs, acts on their views, idles the main looper so posted work and server
 * answers can land, then asserts on views, the database and preferences. pickHotCity and results
 * wrap the two repeated steps: tapping one grid cell, and waiting for the one-row result list.
 */
package com.dradenix.weather.micro.microweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.ixrazo.common_library.utils.SPUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddCityActivityTest extends WeatherTestBase {

    /** Lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void settleClicks() {
        idleFor(100);
    }

    /** From city management, search by button and by keyboard; a pick adds the page, a second pick jumps to it. */
    @Test
    public void searchAndAddCity() {
        agreedPrivacy();
        // MainActivity is built first and kept alive until the end, so its pager shows the effect
        // of picks made in the activities opened after it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        ActivityController<CityActivity> cities = Robolectric.buildActivity(CityActivity.class).setup();
        cities.get().findViewById(R.id.btn_add_city).performClick();
        // The intent fired by CityActivity's add button is reused to build AddCityActivity, so the
        // test follows the real hand-off with whatever extras that button sets.
        Intent intent = shadowOf(app).getNextStartedActivity();
        cities.pause().stop().destroy();
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class, intent).setup().get();
        AdapterView<?> hot = add.findViewById(R.id.gride_view);
        // The grid is filled before any search, and its adapter items are plain city names.
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("北京", hot.getAdapter().getItem(0));

        ((EditText) add.findViewById(R.id.edit_search_city)).setText("广州");
        add.findViewById(R.id.tv_search_city).performClick();
        // results waits until the list is visible with an adapter, then requires exactly one
        // match.
        AdapterView<?> list = results(add);
        // Showing results hides the hot-city grid.
        assertEquals(View.GONE, hot.getVisibility());
        // The row is built straight from the adapter with no convertView, so the check does not
        // depend on the list having laid out its children.
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("广州", ((TextView) item.findViewById(R.id.tv_item_country_name)).getText().toString());
        assertEquals("广东 广州", ((TextView) item.findViewById(R.id.tv_item_city_name)).getText().toString());
        // The pick's effects are posted, so 400 ms of idle time is given before checking that the
        // activity finishes.
        list.performItemClick(item, 0, 0);
        idleFor(400);
        assertTrue(add.isFinishing());
        // The pager grows from one page to two and selects the new page at index 1, and the last
        // city returned by queryAll carries 广州's code.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        List<City> saved = WeatherDBManager.start().queryAll();
        assertEquals("CN101280101", saved.get(saved.size() - 1).getCityCode());

        // Page 0 is selected again so that a jump back to page 1 can be seen.
        pager.setCurrentItem(0);
        // This time the activity is built without the add button's intent.
        add = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        EditText edit = add.findViewById(R.id.edit_search_city);
        edit.setText("广州");
        // The keyboard's search action runs the same search as the button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list = results(add);
        // The pick is given by position only, with no row view.
        list.performItemClick(null, 0, 0);
        idleFor(400);
        // Picking a city that is already saved adds no page and no database row; it only selects
        // the existing page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(saved.size(), WeatherDBManager.start().queryAll().size());
        main.pause().stop().destroy();
    }

    /** An empty field asks the server nothing; an unknown name fails the search and brings the hot cities back. */
    @Test
    public void emptyAndUnknownSearch() {
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        EditText edit = add.findViewById(R.id.edit_search_city);
        // A blank-only query goes through both the button and the keyboard action, yet /find is
        // never requested and the hot grid stays visible.
        edit.setText("  ");
        add.findViewById(R.id.tv_search_city).performClick();
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(100);
        assertEquals(0, server.requestCount("/find"));
        assertEquals(View.VISIBLE, add.findViewById(R.id.gride_view).getVisibility());

        // An unknown name does reach the server once; after the answer the result list stays
        // hidden without an adapter, the progress view is gone, the hot grid returns and the
        // request_error toast shows.
        edit.setText("火星");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search answer", () -> server.requestCount("/find") == 1);
        idleFor(200);
        AdapterView<?> list = add.findViewById(R.id.list_view);
        assertEquals(View.GONE, list.getVisibility());
        assertNull(list.getAdapter());
        assertEquals(View.GONE, add.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.gride_view).getVisibility());
        assertEquals(app.getString(R.string.request_error), ShadowToast.getTextOfLatestToast());
    }

    /** Picked in location mode the city becomes the location page; picked as default city it also sets the widgets' city. */
    @Test
    public void locationAndDefaultCityPicks() {
        agreedPrivacy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        // In location mode the hot city at index 1 is stored as the location city, and no page is
        // added.
        pickHotCity(new Intent(app, AddCityActivity.class).putExtra("is_add_location", true), 1);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("上海", WeatherDBManager.start().queryLocation().getArea());

        // In default-city mode the hot city at index 5 stores the name 成都 under widget_address,
        // adds a second page and makes MainActivity show the confirming snackbar.
        pickHotCity(new Intent(app, AddCityActivity.class).putExtra("default_city", true), 5);
        assertEquals("成都", SPUtils.getString("widget_address", null));
        assertEquals(2, pager.getAdapter().getCount());
        TextView snackbar = main.get().findViewById(R.id.snackbar_text);
        assertEquals("设置成功！更改城市为 成都", snackbar.getText().toString());
        main.pause().stop().destroy();
    }

    /**
     * Opens AddCityActivity with the given intent, taps the hot-grid cell at position and idles
     * 400 ms so the pick's posted work can run.
     */
    private static void pickHotCity(Intent intent, int position) {
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class, intent).setup().get();
        ((AdapterView<?>) add.findViewById(R.id.gride_view)).performItemClick(null, position, position);
        idleFor(400);
    }

    private static AdapterView<?> results(AddCityActivity add) {
        AdapterView<?> list = add.findViewById(R.id.list_view);
        waitFor("the search results", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        return list;
    }
}
