/*
 * Runs the settings screen, where two switches are backed by boolean preferences and a few buttons
 * open the city and about screens. onCreate binds the views and then sets each switch from the
 * stored flag, so a restored value can already reach onCheck before the user touches anything.
 * onCheck writes each flag back. Turning widget location-following on or off also shows or hides
 * the default-city row. When that flag really changes, it clears the stored widget address and
 * asks the widgets to update. The screen stays subscribed to EventBus from onCreate until
 * onDestroy, so a posted FinishEvent closes it.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.event.FinishEvent;
import com.ixrazo.common_library.base.BaseActivity;
import com.ixrazo.common_library.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_simple)
    SwitchCompat switch_simple;
    @BindView(R.id.switch_location)
    SwitchCompat switch_location;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    @BindView(R.id.tv_default_city)
    TextView tv_default_city;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tv_tools_bar_title.setText(R.string.setting);
        // ButterKnife.bind above has already attached the checked-change listeners, so these
        // setChecked calls can go through onCheck.
        switch_simple.setChecked(SPUtils.getBoolean(Constant.DEFAULT_SEVEN_TYPE, false));
        switch_location.setChecked(SPUtils.getBoolean(Constant.WIDGET_FLLOW_LOCATION, false));
        // The default EventBus throws if the same subscriber is registered twice, so the check
        // keeps a repeated registration from failing.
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
    public void onFinishEvent(FinishEvent finishEvent) {
        finish();
    }

    @OnClick({R.id.iv_tools_bar_left, R.id.btn_add_city, R.id.btn_about_us, R.id.tv_default_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                onBackPressed();
                break;
            // Opens CityActivity with no extra, unlike the default-city row below, which opens the
            // same screen with DEFAULT_CITY set to true.
            case R.id.btn_add_city:
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.tv_default_city:
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra(CityActivity.DEFAULT_CITY, true);
                startActivity(intent);
                break;
            case R.id.btn_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    @OnCheckedChanged({R.id.switch_simple, R.id.switch_location})
    public void onCheck(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_simple:
                // The display-type flag is only stored, with no further side effect here.
                SPUtils.putBoolean(Constant.DEFAULT_SEVEN_TYPE, isChecked);
                break;
            case R.id.switch_location:
                // Restoring the stored state in onCreate also lands here; only a change of the
                // stored flag clears the widget address and refreshes the widgets.
                boolean changed = isChecked != SPUtils.getBoolean(Constant.WIDGET_FLLOW_LOCATION, false);
                // The comparison above has to read the old value before this write; read
                // afterwards it would always match. Example: the stored value is false and the
                // user turns the switch on, so changed is true. The flag becomes true, the address
                // is cleared, the row is hidden and a widget update is sent.
                SPUtils.putBoolean(Constant.WIDGET_FLLOW_LOCATION, isChecked);
                if (changed) {
                    SPUtils.putString(Constant.DEFAULT_WIDGET_ADDRESS, null);
                }
                // Visibility follows isChecked even when nothing changed, so a restore from
                // onCreate still sets the row.
                if (isChecked) {
                    tv_default_city.setVisibility(View.GONE);
                } else {
                    tv_default_city.setVisibility(View.VISIBLE);
                }
                if (changed) {
                    BaseWidget.sendUpdateBroadcast(this);
                }
                break;
        }
    }

}
