package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the XXPermissions stand-in (library not served): a headless fragment that asks the
 * platform for permissions and hands the result to an OnPermission, then removes itself. Needs
 * API 23+. A fragment recreated by the system has lost its callback and only removes itself.
 */
public class PermissionFragment extends Fragment {

    /** Tag under which the fragment is added to the activity. */
    public static final String TAG = "XXPermissions.PermissionFragment";
    /** Request code passed to requestPermissions. */
    public static final int REQUEST_CODE = 1025;

    private static final String KEY_GRANTED = "granted";
    private static final String KEY_MISSING = "missing";

    private OnPermission mCallback;

    /** Adds a fragment that asks for missing; granted are reported as granted with the result. */
    static void request(Activity activity, List<String> granted, List<String> missing,
                        OnPermission callback) {
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_GRANTED, new ArrayList<>(granted));
        args.putStringArrayList(KEY_MISSING, new ArrayList<>(missing));
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            remove();
            return;
        }
        if (savedInstanceState == null) {
            List<String> missing = getArguments().getStringArrayList(KEY_MISSING);
            requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnPermission callback = mCallback;
        mCallback = null;
        remove();
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>(getArguments().getStringArrayList(KEY_GRANTED));
        List<String> denied = new ArrayList<>();
        List<String> missing = getArguments().getStringArrayList(KEY_MISSING);
        List<String> answered = permissions == null
                ? new ArrayList<String>() : Arrays.asList(permissions);
        for (String permission : missing) {
            // A permission missing from the answer (request cancelled) counts as denied.
            int index = answered.indexOf(permission);
            if (index >= 0 && grantResults != null && index < grantResults.length
                    && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        XXPermissions.report(callback, granted, denied);
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
