/*
 * Builds a numbered explanation of the permissions that are still missing, and forwards permission
 * requests to PermissionHelper unchanged.
 */
package com.dradenix.weather.micro.microweather.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.dradenix.weather.micro.microweather.R;
import com.ixrazo.common_library.permission.PermissionHelper;

public class PermissionModel extends BaseModel{

    public String checkPermission(Context context, String[] permissionList) {
        String message = "";
        // Numbers count only missing permissions that have an explanation. If location is granted
        // but phone state and storage are not, the text is 1、 with the phone explanation, then 2、
        // with the storage one, with no separator between entries.
        int index = 1;
        for (int i = 0; i < permissionList.length; i++) {
            String permission = permissionList[i];
            if (!PermissionHelper.hasPermission(context, permission)) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    message += index++ + "、" + context.getString(R.string.location_explain);
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    message += index++ + "、" + context.getString(R.string.read_phone_explain);
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    message += index++ + "、" + context.getString(R.string.read_sd_explain);
                }
            }
        }
        return message;
    }

    public void requestPermission(Activity act, String[] permissionList, PermissionHelper.OnPermissionRequest cb) {
        PermissionHelper.requestPermission(act, permissionList, cb);
    }

}
