/*
 * Screen for picking a city, either from a grid of hot cities kept in preferences or from a list
 * of search results fetched through SearchPresenter. A search starts from the search button or the
 * keyboard's search action. The presenter reports back through onSearchStart, onSearchSuccess and
 * onSearchFaild, which swap the grid, list and progress bar and restore the earlier layout on
 * failure. Tapping an item posts a CityChangEvent and a FinishEvent on EventBus and, for a
 * default-city pick, stores the address for the desktop widget. The screen then closes after a
 * short delay.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.event.CityChangEvent;
import com.dradenix.weather.micro.microweather.event.FinishEvent;
import com.dradenix.weather.micro.microweather.presenter.SearchPresenter;
import com.dradenix.weather.micro.microweather.view.SearchCityView;
import com.ixrazo.common_library.base.BaseActivity;
import com.ixrazo.common_library.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCityActivity extends BaseActivity implements SearchCityView, TextView.OnEditorActionListener {

    @BindView(R.id.edit_search_city)
    EditText edit_search_city;

    @BindView(R.id.gride_view)
    GridView gride_view;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.list_view)
    ListView list_view;

    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    /**
     * Hot-city names parsed from the stored JSON; grid positions index into this list.
     */
    private List<String> cities;
    /**
     * Set on the first item tap so further taps during the closing delay post no duplicate events.
     */
    private boolean isClose;
    private boolean isLocation;

    public static final String IS_ADD_LOCATION = "is_add_location";
    private SearchPresenter searchPresenter;
    /**
     * Visibilities saved in onSearchStart so onSearchFaild can put the grid and list back as they
     * were.
     */
    private int gridStatus;
    private int listStatus;
    /**
     * Adapter for the latest search results, replaced on each success and read by onItemClick for
     * list taps.
     */
    private CommonAdapter cityAdater;
    private boolean isChooseCity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        ButterKnife.bind(this);
        searchPresenter = new SearchPresenter(this);
        edit_search_city.setOnEditorActionListener(this);
        // Both flags stay false when the extras are absent.
        if (getIntent() != null){
            isLocation = getIntent().getBooleanExtra(IS_ADD_LOCATION, false);
            isChooseCity = getIntent().getBooleanExtra(CityActivity.DEFAULT_CITY, false);
        }
        tv_tools_bar_title.setText(R.string.add_city);
        String cityString = SPUtils.getString(Constant.HOT_CITY, null);
        cities = new Gson().fromJson(cityString, new TypeToken<List<String>>() {
        }.getType());
        // The grid gets an adapter only when stored JSON exists; with nothing stored it stays
        // empty. For example, stored ["A","B"] yields two cells, tapped as positions 0 and 1.
        if (!TextUtils.isEmpty(cityString)) {
            cities = new Gson().fromJson(cityString, new TypeToken<List<String>>() {
            }.getType());
            gride_view.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_city_grid, cities) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                   holder.setText(R.id.tv_item_grid_city, s);
                }
            });
        }
    }

    @OnClick({R.id.iv_tools_bar_left, R.id.tv_search_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tools_bar_left:
                onBackPressed();
                break;
            case R.id.tv_search_city:
                String city = edit_search_city.getText().toString().trim();
                if (!TextUtils.isEmpty(city)) {
                    searchPresenter.search(city);
                }
                break;
        }
    }

    @OnTextChanged(R.id.edit_search_city)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field returns to the hot-city grid and hides results and progress; other
        // text changes leave the layout alone until a search runs.
        if (s.toString().length() <= 0) {
            gride_view.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
    }

    @OnItemClick({R.id.gride_view, R.id.list_view})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isClose){
            return;
        }
        // A grid tap builds a City holding only the area name, while a list tap reuses the full
        // City object from the search results.
        City city = new City();
        if (parent == gride_view){
            city.setArea(cities.get(position));
        }else if (parent == list_view){
            city = (City) cityAdater.getItem(position);
        }
        // The event carries the location and default flags so receivers can tell how the city was
        // picked.
        CityChangEvent cityChangEvent = new CityChangEvent(0, city);
        cityChangEvent.setLocation(isLocation);
        cityChangEvent.setChooseDefault(isChooseCity);
        EventBus.getDefault().post(cityChangEvent);
        EventBus.getDefault().post(new FinishEvent());
        // Only for default-city picks: the address goes to preferences and the widgets are told to
        // refresh.
        if (isChooseCity){
            SPUtils.putString(Constant.DEFAULT_WIDGET_ADDRESS, city.getAddress());
            BaseWidget.sendUpdateBroadcast(this);
        }
        // Leaving is delayed by 300 ms; isClose is set right after posting, so the guard at the
        // top blocks any tap made in that window.
        gride_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 300);
        isClose = true;
    }

    @Override
    public void onSearchStart() {
        // Saves the current visibilities before hiding both views, so a failed search can restore
        // them.
        gridStatus = gride_view.getVisibility();
        listStatus = list_view.getVisibility();
        progress.setVisibility(View.VISIBLE);
        gride_view.setVisibility(View.GONE);
        list_view.setVisibility(View.GONE);
    }

    @Override
    public void onSearchSuccess(final List<City> cityList) {
        progress.setVisibility(View.GONE);
        gride_view.setVisibility(View.GONE);
        // Each search success builds a new adapter over the returned list; onItemClick's list
        // branch reads from it by position.
        cityAdater = new CommonAdapter<City>(this, R.layout.item_add_city, cityList) {
            @Override
            protected void convert(ViewHolder holder, City city, int position) {
                holder.setText(R.id.tv_item_country_name, city.getArea());
                // Shows the province alone when it equals the city name, else "province city". For
                // example, province X with city X gives "X", and province X with city Y gives "X
                // Y".
                holder.setText(R.id.tv_item_city_name, city.getCity().equals(city.getProvince()) ? city.getProvince() : city.getProvince() + " " + city.getCity());
            }
        };
        list_view.setAdapter(cityAdater);
        list_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchFaild() {
        progress.setVisibility(View.GONE);
        gride_view.setVisibility(gridStatus);
        list_view.setVisibility(listStatus);
        showToast(R.string.request_error);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed, even when the trimmed text is empty and no search
        // starts; other actions return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = v.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                searchPresenter.search(keyword);
            }
            return true;
        }
        return false;
    }

}
