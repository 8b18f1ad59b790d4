/*
 * Tests the upgrade dialog that UpdateUtils shows from the Bugly Beta upgrade info. upgrade(type)
 * installs the info, and updateDialog idles and returns the showing dialog that has an update
 * button. The @After method clears the upgrade info so no test sees another test's upgrade. One
 * test goes through the main page's own check and the two buttons. The other calls showDialog
 * directly for the forced case and the no-upgrade case.
 */
package com.dradenix.weather.micro.microweather.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.dradenix.weather.micro.microweather.utils.UpdateUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateDialogTest extends WeatherTestBase {

    /** Also lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void noUpgrade() {
        idleFor(100);
        // Beta's upgrade info is global state, so it is reset to null to keep later tests from
        // seeing an upgrade.
        Beta.setUpgradeInfo(null);
    }

    /** The main page's update check shows the upgrade; update starts the download and toasts its failure; close dismisses. */
    @Test
    public void updateDialogOnMainPage() {
        agreedPrivacy();
        // Type 1 is the non-forced upgrade: the close icon stays visible.
        upgrade(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main page runs its update check during setup, and the dialog appears only after the
        // looper has run for a while.
        idleFor(100);
        Dialog dialog = updateDialog();
        assertEquals("1.0.2", text(dialog, R.id.tv_version));
        assertEquals("修复了一些问题", text(dialog, R.id.tv_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        // Tapping update dismisses the dialog at once. The download it starts fails here, and that
        // failure is reported by toast once the looper idles.
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
        idleFor(100);
        assertEquals(app.getString(R.string.dowload_faild), ShadowToast.getTextOfLatestToast());

        // Shows the dialog again directly so the close button can be tested on a fresh instance.
        UpdateUtils.showDialog(main.get());
        dialog = updateDialog();
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Takes the activity through the rest of its lifecycle so nothing stays attached to it
        // after the test.
        main.pause().stop().destroy();
    }

    /** A forced upgrade has no close icon and back does not dismiss it; without an upgrade nothing shows. */
    @Test
    public void forcedAndMissingUpgrade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No upgrade info is set yet, so showDialog must not show any dialog.
        UpdateUtils.showDialog(activity);
        assertNull(ShadowDialog.getLatestDialog());
        // Type 2 is the forced upgrade: no close icon, and the back key does not dismiss it.
        upgrade(2);
        UpdateUtils.showDialog(activity);
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    private static void upgrade(int type) {
        // Builds upgrade info with a fixed version name and feature text; the dialog tests expect
        // that text in tv_version and tv_content.
        UpgradeInfo info = new UpgradeInfo();
        info.versionName = "1.0.2";
        info.newFeature = "修复了一些问题";
        info.upgradeType = type;
        Beta.setUpgradeInfo(info);
    }

    private static Dialog updateDialog() {
        idleFor(100); // drawn first, as the user sees it before tapping
        // Returns the first dialog that is still showing and has tv_update, which skips any other
        // dialog shown during the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no update dialog");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
