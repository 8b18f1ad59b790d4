/*
 * Runs the launch screen. It asks for location, phone-state and storage permissions through
 * PermissionPresenter and then moves on to MainActivity. showDialog and hasPermission are its
 * PermissionView callbacks. showDialog explains the request, and its OK button asks again.
 * hasPermission checks only phone-state and storage. If both are granted, a splash ad loads into
 * ad_layout after 1200 ms. Otherwise MainActivity opens after 1500 ms. Back presses are swallowed,
 * and isLoadAd allows only one ad load per instance.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.ad.ADHelper;
import com.dradenix.weather.micro.microweather.ad.callback.SplashCallback;
import com.dradenix.weather.micro.microweather.dialog.BaseDialog;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.dradenix.weather.micro.microweather.presenter.PermissionPresenter;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.view.PermissionView;
import com.qq.e.comm.util.AdError;
import com.ixrazo.common_library.base.BaseActivity;
import com.ixrazo.common_library.permission.PermissionHelper;

public class StartActivity extends BaseActivity implements PermissionView {

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    private PermissionPresenter permissionPresenter;
    private String[] permissions;
    private BaseDialog dialog;

    private boolean isLoadAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setAllowFullScreen(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);

        permissionPresenter = new PermissionPresenter(this);
        // The same array is used for the first check and for the repeat request from the dialog's
        // OK button.
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionPresenter.checkPermissions(this, permissions);
    }

    @Override
    public void onBackPressed() {
        //禁掉开屏返回
    }

    @Override
    public void showDialog(String content) {
        dialog = new NormalDialog(this, R.layout.layout_warning_dialog)
        .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
            @Override
            public void onClickOk() {
                // The request is sent before the dialog is dismissed.
                permissionPresenter.requestPermissions(StartActivity.this, permissions);
                dialog.dismiss();
            }

            // Cancel has an empty body, and the dialog is set not to close on back or outside
            // touches.
            @Override
            public void onClickCancel() {
            }
        }).setContent(content)
        .setTitle(getString(R.string.permission_explain))
        .setCancelable(false)
        .setCanceledOnTouchOutside(false);

        // A dialog shown on a finishing activity can fail for lack of a valid window, so showing
        // is skipped then. The statistics event is still recorded.
        if (!isFinishing()) {
            dialog.show();
        }
        StatisticsManager.addEvent(this, "权限请求", "状态", "需要请求");
    }

    @Override
    public void hasPermission() {
        // Location is not part of this check, so a denied location permission alone does not skip
        // the ad.
        if (PermissionHelper.hasPermission(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE})) {

            // Posting on ad_layout runs the delayed step on the UI thread. The ad path waits 1200
            // ms, and the direct path waits 1500 ms.
            ad_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 1200);
        } else {
            ad_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(mContext, MainActivity.class));
                    StartActivity.this.finish();
                }
            }, 1500);
        }
    }

    private void loadAd() {
        // If hasPermission runs more than once, each delayed run reaches here. The flag makes
        // every call after the first do nothing, and it is never reset.
        if (isLoadAd) {
            return;
        }
        isLoadAd = true;
        // Both the dismissed and no-ad outcomes open MainActivity and finish this screen. An ad
        // being shown is only logged.
        new ADHelper().loadSplash(this, this.ad_layout, new SplashCallback() {
            @Override
            public void onADDismissed() {
                startActivity(new Intent(mContext, MainActivity.class));
                StartActivity.this.finish();
            }

            @Override
            public void onNoAD(AdError adError) {
                startActivity(new Intent(mContext, MainActivity.class));
                StartActivity.this.finish();
            }

            @Override
            public void onADPresent() {
                StatisticsManager.addEvent(mContext, "开屏广告展示");
            }
        });
    }
}
