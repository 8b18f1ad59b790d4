/*
 * Hosts the main weather screen: a ViewPager with one WeatherFragment page per stored city, plus a
 * toolbar for settings and relocation. onCreate records launch data and shows at most one startup
 * prompt. It then builds the pages from the database and asks PermissionPresenter to check
 * permissions, whose results arrive through showDialog or hasPermission. hasPermission starts
 * LocationPresenter, whose start, success and failure callbacks drive a bouncing icon, update the
 * location page and persist the location city. Add, delete and switch requests arrive as
 * CityChangEvent on the main thread and change the fragments list, the adapter and the indicator
 * together.
 */
package com.dradenix.weather.micro.microweather;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.weather.micro.PrivacyUtils;
import com.dradenix.weather.micro.microweather.activity.AddCityActivity;
import com.dradenix.weather.micro.microweather.activity.SettingActivity;
import com.dradenix.weather.micro.microweather.ad.ADHelper;
import com.dradenix.weather.micro.microweather.ad.callback.InterstitialCallback;
import com.dradenix.weather.micro.microweather.adapter.WeathrerFragmentAdapter;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.dialog.BaseDialog;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.dradenix.weather.micro.microweather.event.CityChangEvent;
import com.dradenix.weather.micro.microweather.fragment.FragmentFactory;
import com.dradenix.weather.micro.microweather.fragment.WeatherFragment;
import com.dradenix.weather.micro.microweather.helper.AppHelper;
import com.dradenix.weather.micro.microweather.helper.RateHelper;
import com.dradenix.weather.micro.microweather.presenter.LocationPresenter;
import com.dradenix.weather.micro.microweather.presenter.PermissionPresenter;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.utils.UpdateUtils;
import com.dradenix.weather.micro.microweather.view.LocationView;
import com.dradenix.weather.micro.microweather.view.PermissionView;
import com.dradenix.weather.micro.microweather.widget.ViewPagerIndicate;
import com.dradenix.weather.micro.weather.beans.Now;
import com.ixrazo.common_library.base.BaseActivity;
import com.ixrazo.common_library.permission.PermissionHelper;
import com.ixrazo.common_library.utils.DisplayUtils;
import com.ixrazo.common_library.utils.ListUtils;
import com.ixrazo.common_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements PermissionView, LocationView, WeatherFragment.OnWeatherListener, ViewPager.OnPageChangeListener, StatisticsManager.OnUpdateListener {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicate)
    ViewPagerIndicate indicate;
    @BindView(R.id.iv_tools_bar_left)
    ImageView iv_tools_bar_left;
    @BindView(R.id.iv_tools_bar_right)
    ImageView iv_tools_bar_right;
    @BindView(R.id.rlv_tool_bar_layout)
    RelativeLayout rlv_tool_bar_layout;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    @BindView(R.id.iv_background)
    ImageView iv_background;

    /**
     * Holds the pages in the order the adapter shows them; index i here is page i, and the add,
     * delete and switch events rely on that match.
     */
    private List<WeatherFragment> fragments;
    private WeathrerFragmentAdapter pageAdapter;
    private BaseDialog dialog;
    private String[] permissions;
    private LocationPresenter locationPresenter;
    private PermissionPresenter permissionPresenter;
    /**
     * True from onLocationStart until success or failure; it blocks a second animation and a
     * second manual location request while one is running.
     */
    private boolean isLocationing;
    private ValueAnimator locationAnimator;
    private BaseDialog locationFaildDialog;
    /**
     * Set once hasPermission has started location, so repeated permission results do not start it
     * again; the toolbar button is not gated by it.
     */
    private boolean isStartLocation;
    private ADHelper adHelper;
    private boolean isShowPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AppHelper.setLaunCount();
        // Zero means no first launch time has been stored yet, so the time is written only on the
        // first run.
        if (AppHelper.getFirstLaunchTime() == 0) AppHelper.setFirstLaunchTime(System.currentTimeMillis());

        StatisticsManager.startServer(this);
        UpdateUtils.checkUpdate(this);

        // Runs before the pages are built; at most one of the privacy dialog, the rating dialog or
        // an interstitial ad is started here.
        showDialogOrAd();

        viewPager.addOnPageChangeListener(this);
        rlv_tool_bar_layout.setBackgroundColor(Color.TRANSPARENT);
        iv_tools_bar_left.setImageResource(R.drawable.ic_setting);
        iv_tools_bar_right.setVisibility(View.VISIBLE);
        tv_tools_bar_title.setVisibility(View.GONE);
        indicate.setVisibility(View.VISIBLE);

        initFragment();
        permissionPresenter = new PermissionPresenter(this);
        locationPresenter = new LocationPresenter(this);
        // Kept in a field because showDialog requests the same set again when the user agrees;
        // results come back through the PermissionView callbacks.
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionPresenter.checkPermissions(this, permissions);
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The endless location animation would otherwise keep running for the closed screen.
        if (locationAnimator != null) {
            locationAnimator.cancel();
        }
        // Paired with the registration in onCreate so that events stop reaching this finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void showDialogOrAd() {
        // A true result means the privacy dialog is showing, so neither the rating dialog nor an
        // ad is attempted on this launch.
        boolean show = PrivacyUtils.show(this);
        if (!show) {
            boolean showRateDialg = RateHelper.showRateDialg(this);
            // The ad is loaded only when no rating dialog appeared and both listed permissions are
            // already granted; nothing is requested here.
            if (!showRateDialg && PermissionHelper.hasPermission(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE})) {
                adHelper = new ADHelper();
                adHelper.loadInterstitial(this, new InterstitialCallback() {
                    @Override
                    public void onADReceive() {
                        // The ad is shown as soon as it arrives, through the same helper that
                        // loaded it.
                        adHelper.ad.show();
                    }

                    @Override
                    public void onADExposure() {
                        StatisticsManager.addEvent(mContext, "插屏广告展示");
                    }
                });
            }
        }


    }


    private void initFragment() {
        fragments = new ArrayList<>();
        // Each stored city becomes one page, built by FragmentFactory as a location or plain page
        // from its flag; the listener is set so weather and scroll callbacks reach this activity.
        List<City> allCitys = WeatherDBManager.start().queryAll();
        if (!ListUtils.isEmpty(allCitys)) {
            for (City city :
                    allCitys) {
                WeatherFragment fragment = FragmentFactory.getFragment(city.isLocation(), city);
                fragment.setOnWeatherListener(this);
                fragments.add(fragment);
            }
            StatisticsManager.addEvent(this, "城市数量", "数量", allCitys.size() + "");
        } else {
            // With no stored city, a single location page with no city is created, so the pager
            // always has at least one page; three stored cities instead give three pages and an
            // indicator count of three.
            WeatherFragment fragment = FragmentFactory.getFragment(true, null);
            fragment.setOnWeatherListener(this);
            fragments.add(fragment);
        }
        pageAdapter = new WeathrerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        indicate.setChildCout(fragments.size());
    }

    @Override
    public void showDialog(String info) {
        // Explains why permissions are needed; OK asks for the whole permissions array again and
        // dismisses, while cancel does nothing.
        dialog = new NormalDialog(this, R.layout.layout_warning_dialog)
                .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                    @Override
                    public void onClickOk() {
                        permissionPresenter.requestPermissions(MainActivity.this, permissions);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                })
                .setContent(info)
                .setTitle(getString(R.string.permission_explain))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity fails because its window is going away, so it
        // is skipped then.
        if (!isFinishing()) dialog.show();
        StatisticsManager.addEvent(this, "权限请求", "状态", "需要请求");
    }

    @Override
    public void hasPermission() {
        if (isStartLocation) return;
        isStartLocation = true;
        locationPresenter.startLocation(this);
    }

    @Override
    public void onLocationStart() {
        if (isLocationing) return;
        isLocationing = true;
        ToastUtils.showToast(this, R.string.locationing);
        // Bounces the right toolbar icon from 0 down to 10 dp and back every second, repeating
        // until a location result cancels it; at density 3, 10 dp is 30 px.
        locationAnimator = ValueAnimator.ofInt(0, DisplayUtils.dp2px(this, 10), 0);
        locationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                iv_tools_bar_right.setTranslationY((int) valueAnimator.getAnimatedValue());
            }
        });
        locationAnimator.setDuration(1000);
        locationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        locationAnimator.setRepeatMode(ValueAnimator.RESTART);
        locationAnimator.start();
    }

    @Override
    public void onLocationSuccess(City city) {
        showToast(getString(R.string.location_success, city.getArea()));
        // The bounce is stopped and the icon reset first, because a cancelled animator leaves the
        // icon at whatever offset it had reached.
        isLocationing = false;
        iv_tools_bar_right.setTranslationY(0);
        if (locationAnimator != null && locationAnimator.isRunning()) {
            locationAnimator.cancel();
        }
        // Only the first page flagged as location gets the new city and reloads.
        for (WeatherFragment fragment : fragments
                ) {
            if (fragment.isLocation()) {
                fragment.setCity(city);
                fragment.refresh();
                break;
            }
        }
        // Reuses the stored location row when one exists, so its id and province stay and only
        // area, city and city code come from the new fix; otherwise the fix itself is flagged and
        // saved.
        City locationCity = WeatherDBManager.start().queryLocation();
        if (locationCity != null) {
            locationCity.setArea(city.getArea());
            locationCity.setCity(city.getCity());
            locationCity.setCityCode(city.getCityCode());
            locationCity.setIsLocation(true);
            city = locationCity;
        } else {
            city.setIsLocation(true);
        }
        WeatherDBManager.start().instert(city);
        StatisticsManager.addEvent(this, "定位结果", "结果", "成功");
    }

    @Override
    public void onLocationFaild(String message) {
        showToast(getString(R.string.location_error));
        iv_tools_bar_right.setTranslationY(0);
        isLocationing = false;
        if (locationAnimator != null && locationAnimator.isRunning()) {
            locationAnimator.cancel();
        }

        /**
         * 如果已经有了位置不再弹提醒
         */
        if (WeatherDBManager.start().queryLocation() == null) {
            // With no stored location the user chooses: OK opens AddCityActivity in add-location
            // mode, cancel falls back to a fixed default area.
            locationFaildDialog = new NormalDialog(this, R.layout.layout_warning_dialog)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                        @Override
                        public void onClickOk() {
                            Intent intent = new Intent(mContext, AddCityActivity.class);
                            intent.putExtra(AddCityActivity.IS_ADD_LOCATION, true);
                            startActivity(intent);
                            StatisticsManager.addEvent(mContext, "定位结果", "结果", "手动添加");
                        }

                        @Override
                        public void onClickCancel() {
                            // The store is queried again at click time because a location may have
                            // been saved while the dialog was open, for example by the location
                            // add event.
                            City queryLocation = WeatherDBManager.start().queryLocation();
                            if (!ListUtils.isEmpty(fragments) && queryLocation == null) {
                                // Page 0 receives the default city, is marked as location and
                                // reloads, and the same city is then saved as the location row.
                                City city = new City();
                                city.setArea("北京");
                                fragments.get(0).setCity(city);
                                fragments.get(0).setLocation(true);
                                fragments.get(0).refresh();
                                city.setIsLocation(true);
                                WeatherDBManager.start().instert(city);
                                StatisticsManager.addEvent(mContext, "定位结果", "结果", "默认城市");
                            }
                            locationFaildDialog.dismiss();
                        }
                    })
                    .setContent(getString(R.string.add_city_summary))
                    .setCancelText("取消")
                    .setTitle(getString(R.string.add_city))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            if (!isFinishing()) locationFaildDialog.show();
        } else {
            // A location is already stored, so page 0 just reloads with what it has instead of
            // prompting.
            if (!ListUtils.isEmpty(fragments)) {
                fragments.get(0).refresh();
            }
        }
    }

    @OnClick({R.id.iv_tools_bar_left, R.id.iv_tools_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iv_tools_bar_right:
                // Manual relocation is ignored while a request is already running.
                if (!isLocationing) {
                    locationPresenter.startLocation(this);
                }
                break;
        }

    }

    @Override
    public void onNowWeatherSuccess(Now now) {
        // The background follows the current conditions reported by a page; onPageSelected sets it
        // again from the selected page's cached value.
        iv_background.setImageResource(ResourceUtils.getMainBgFromNow(now));
    }

    @Override
    public void onScorllStateChange(int state) {
        switch (state) {
            // STATE_NORMAL shows the toolbar and STATE_SCROLLING hides it; any other value leaves
            // it as it is.
            case STATE_NORMAL:
                rlv_tool_bar_layout.setVisibility(View.VISIBLE);
                break;
            case STATE_SCROLLING:
                rlv_tool_bar_layout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on the main thread because every branch changes views or the pager; type 0 adds or sets
     * a city, 1 deletes a page, 2 switches to one, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChangeEvent(CityChangEvent event) {
        switch (event.getType()) {
            case 0:
                // A location city replaces page 0's city instead of adding a page, and is saved as
                // the location row.
                if (event.isLocation()) {
                    City city = event.getCity();
                    if (!ListUtils.isEmpty(fragments)) {
                        fragments.get(0).setCity(city);
                        fragments.get(0).setLocation(true);
                        fragments.get(0).refresh();
                        city.setIsLocation(true);
                        WeatherDBManager.start().instert(city);
                    }
                    // The failure dialog, if one was built, is dismissed after 1500 ms.
                    tv_tools_bar_title.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (locationFaildDialog != null) {
                                locationFaildDialog.dismiss();
                            }
                        }
                    }, 1500);
                } else {
                    City city = event.getCity();
                    // A city already stored is not added twice; the pager jumps to the page whose
                    // address matches, and stays where it is if none does.
                    List<City> storedCities = WeatherDBManager.start().queryByCity(city);
                    if (!ListUtils.isEmpty(storedCities)) {
                        int currentCity = -1;
                        for (int index = 0; index < fragments.size(); index++) {
                            City pageCity = fragments.get(index).getCity();
                            if (pageCity != null && city.getAddress().equals(pageCity.getAddress())) {
                                currentCity = index;
                                break;
                            }
                        }
                        if (currentCity >= 0 && currentCity < pageAdapter.getCount()) {
                            viewPager.setCurrentItem(currentCity);
                        }
                    } else {
                        // A new city is appended as the last page, loaded, selected and saved;
                        // with two pages it becomes index 2, and the indicator grows to three with
                        // index 2 active.
                        WeatherFragment fragment = FragmentFactory.getFragment(false, event.getCity());
                        fragment.setOnWeatherListener(this);
                        fragment.refresh();
                        fragments.add(fragment);
                        pageAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(pageAdapter.getCount() - 1);
                        insterDB(event.getCity(), event.isLocation());
                        indicate.setChildCout(fragments.size());
                        indicate.switchStatus(fragments.size() - 1);
                    }
                    // A default-city choice is confirmed with a 2500 ms Snackbar naming the area.
                    if (event.isChooseDefault()) {
                        Snackbar snackbar = Snackbar.make(viewPager, "设置成功！更改城市为 " + city.getArea()
                                , 2500);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        snackbar.show();
                    }
                }
                break;

            case 1:

                int deletePosition = event.getPosition();
                // The bounds check uses the count before removal, so fragments and the adapter
                // must hold the same pages.
                if (deletePosition >= 0 && deletePosition < pageAdapter.getCount()) {

                    fragments.remove(deletePosition);
                    pageAdapter.updateFragments(fragments);
                    // With three pages, deleting index 2 leaves two, currentDelete is 1 and page 1
                    // is selected; deleting index 0 makes currentDelete -1, so the last page,
                    // index 1, is selected.
                    int currentDelete = deletePosition - 1;
                    if (currentDelete >= 0 && currentDelete >= pageAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(currentDelete);
                    } else {
                        viewPager.setCurrentItem(pageAdapter.getCount() - 1);
                    }
                    if (indicate != null) {
                        indicate.setChildCout(fragments.size());
                    }
                }
                break;
            case 2:
                int switchCity = event.getPosition();
                // Out-of-range positions are ignored.
                if (switchCity >= 0 && switchCity < pageAdapter.getCount()) {
                    viewPager.setCurrentItem(switchCity);
                }
                break;
            default:
                break;
        }
    }

    private void insterDB(City city, boolean isLocation) {
        // The flag is set on the city before saving, so the stored row records whether it is the
        // location city.
        city.setIsLocation(isLocation);
        WeatherDBManager.start().instert(city);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the fragments list are ignored.
        if (ListUtils.isEmpty(fragments) || position >= fragments.size() || position < 0)
            return;
        // now is null until the page has loaded weather; in that case the background keeps its
        // previous image.
        Now now = fragments.get(position).getNow();
        if (now != null) {
            iv_background.setImageResource(ResourceUtils.getMainBgFromNow(now));
        }
        indicate.switchStatus(position);
        // The newly selected page is asked to check its scroll position.
        fragments.get(position).checkScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onUpdate(boolean success) {
        // Called through StatisticsManager.OnUpdateListener; only a successful result shows the
        // update dialog.
        if (success) {
            UpdateUtils.showDialog(this);
        }
    }
}
