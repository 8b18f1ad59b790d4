package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the XXPermissions library (not served): checks runtime permissions and asks the
 * platform for the missing ones through a headless PermissionFragment.
 */
public class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    /** True when every given permission is granted (also for an empty list). */
    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        mPermissions.addAll(permissions);
        return this;
    }

    /**
     * Answers at once when all are granted already (or on API &lt; 23, where nothing can be asked);
     * otherwise asks for the missing ones and answers when the platform reports the result.
     */
    public void request(OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isHasPermission(mActivity, permission)) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.hasPermission(granted, true);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            report(callback, granted, missing);
        } else {
            PermissionFragment.request(mActivity, granted, missing, callback);
        }
    }

    /** hasPermission when any is granted, noPermission when any is denied. */
    static void report(OnPermission callback, List<String> granted, List<String> denied) {
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.noPermission(denied, false);
        }
    }
}
