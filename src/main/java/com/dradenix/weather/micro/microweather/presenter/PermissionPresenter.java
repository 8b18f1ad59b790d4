/*
 * Routes permission checks and requests between PermissionModel and PermissionView.
 * checkPermissions asks the model for explanation text, then either reports permission at once or
 * shows a dialog with that text. requestPermissions gives the model a callback that notifies the
 * view and, when permissions are granted, records a statistics event.
 */
package com.dradenix.weather.micro.microweather.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dradenix.weather.micro.microweather.model.PermissionModel;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.view.PermissionView;
import com.ixrazo.common_library.permission.PermissionHelper;

import java.util.List;

public class PermissionPresenter extends BasePresenter<PermissionView, PermissionModel> {
    public PermissionPresenter(PermissionView view) {
        super(view, new PermissionModel());
    }

    public void checkPermissions(Context context, String[] permissions) {
        // A null or empty explanation means nothing needs explaining, so the view is told
        // permission is held; any non-empty text goes to showDialog instead.
        String explanation = model.checkPermission(context, permissions);
        if (TextUtils.isEmpty(explanation)) {
            view.hasPermission();
            return;
        }
        view.showDialog(explanation);
    }

    public void requestPermissions(Activity activity, String[] permissions) {
        model.requestPermission(activity, permissions, new PermissionHelper.OnPermissionRequest() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                view.hasPermission();
                StatisticsManager.addEvent(activity, "权限请求","状态","获得权限");
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                view.hasPermission();
            }
        });
    }
}
