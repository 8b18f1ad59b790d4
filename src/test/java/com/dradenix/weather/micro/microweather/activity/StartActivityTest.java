/*
 * Checks the launch path in two parts. At application start, cities.txt is copied into the
 * hot_city preference and a DAO session exists. StartActivity then goes one of two ways: with
 * permissions granted it shows no dialog, and without them it first explains three permissions and
 * requests them. In both cases the splash starts MainActivity after 3000 ms of idle time, even
 * when every permission is denied.
 */
package com.dradenix.weather.micro.microweather.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.MicroApplication;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.ixrazo.common_library.utils.FileUtils;
import com.ixrazo.common_library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The application starts and StartActivity hands over to MainActivity. */
public class StartActivityTest extends WeatherTestBase {

    @Test
    public void withPermissionsTheSplashHandsOverToMainActivity() {
        // hot_city already holds the asset's text before any activity is built.
        assertEquals(FileUtils.getString(app, "cities.txt"), SPUtils.getString("hot_city", null));
        assertNotNull(MicroApplication.getInstance().getDaoSession().getCityDao());

        // With permissions granted no explanation dialog appears, and after 3000 ms the splash
        // starts MainActivity and finishes itself.
        grantPermissions();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        idleFor(3000);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void missingPermissionsAreExplainedAndOkAsksThePlatform() {
        // Without granted permissions a dialog opens at once, and its content joins the three
        // explanations numbered 1、 to 3、 with no separator between them.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permission_explain), text(dialog, R.id.tv_dialog_title));
        assertEquals("1、" + app.getString(R.string.location_explain) + "2、" + app.getString(R.string.read_phone_explain)
                + "3、" + app.getString(R.string.read_sd_explain), text(dialog, R.id.tv_dialog_content));

        // OK closes the dialog and requests the permissions. Robolectric records the request as an
        // activity started for result, whose intent carries the names in this exact order.
        dialog.findViewById(R.id.btn_ok).performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult asked = shadowOf(start).getNextStartedActivityForResult();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(permissions, asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        // The user denies: the splash goes on to MainActivity all the same.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{
                        PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The denial is delivered as the result for the intent Robolectric recorded, the same way
        // the platform would return it.
        shadowOf(start).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Dialog dialog, int id) {
        // String.valueOf turns a null text into the string null instead of throwing.
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }
}
