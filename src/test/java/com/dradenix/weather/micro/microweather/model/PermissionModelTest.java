/*
 * Checks that PermissionModel.checkPermission joins the explanations of the missing permissions in
 * order, each prefixed with its number and "、". Once only write storage is missing, the result is
 * an empty string.
 */
package com.dradenix.weather.micro.microweather.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;

import org.junit.Test;

/** The numbered explanation of the missing permissions. */
public class PermissionModelTest extends WeatherTestBase {

    @Test
    public void onlyMissingPermissionsAreExplainedAndNumbered() {
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only location is granted. Phone state and read storage then give entries 1 and 2, and
        // write storage adds no entry.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("1、" + app.getString(R.string.read_phone_explain) + "2、" + app.getString(R.string.read_sd_explain),
                new PermissionModel().checkPermission(app, asked));

        // Write storage has no text of its own: missing alone, it gives nothing to explain.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("", new PermissionModel().checkPermission(app, asked));
    }
}
