/*
 * About screen that shows a title and version text and routes five click targets through one
 * onClick switch. Rating opens the market page, while update shows a toast and starts an update
 * check; both also record a statistics event. The user-agreement and privacy links both open
 * PrivacyActivity, with a "type" extra choosing which text it shows. onUpdate turns an
 * update-check answer into either an update dialog or a toast saying the app is current.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.utils.ChannelUtils;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.utils.UpdateUtils;
import com.ixrazo.common_library.base.BaseActivity;

public class AboutActivity extends BaseActivity implements StatisticsManager.OnUpdateListener {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        tv_tools_bar_title.setText("关于软件");
        // The version is a fixed literal passed into the current_version format string, not read
        // from the installed package.
        tv_version.setText(getString(R.string.current_version, "1.0.1"));
    }

    /**
     * Each id listed here needs a case below; an id without one falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.iv_tools_bar_left, R.id.btn_rate, R.id.btn_update, R.id.tv_privacy, R.id.tv_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                finish();
                break;
            case R.id.btn_rate:
                ChannelUtils.goToMarket(this);
                StatisticsManager.addEvent(this, "点击评分");
                break;
            case R.id.btn_update:
                showToast(R.string.check_update);
                UpdateUtils.checkUpdate(this);
                StatisticsManager.addEvent(this, "点击更新");
                break;
            case R.id.tv_user:
                Intent intent = new Intent(this, PrivacyActivity.class);
                intent.putExtra("type", PrivacyActivity.TYPE_USER_AGREEMENT);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                Intent intent1 = new Intent(this, PrivacyActivity.class);
                intent1.putExtra("type", PrivacyActivity.TYPE_PRIVACY_POLICY);
                startActivity(intent1);
                break;
        }
    }

    /**
     * true opens the update dialog, false shows the already-newest-version toast.
     */
    @Override
    public void onUpdate(boolean hasUpdate) {
        if (hasUpdate) {
            UpdateUtils.showDialog(this);
        } else {
            showToast(R.string.aleardy_new_version);
        }
    }
}
