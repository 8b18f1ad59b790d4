/*
 * Tests AboutActivity and PrivacyActivity. It checks the version text, the rate button when no
 * market app exists, and the update check with and without upgrade info set through Beta. It also
 * checks that the agreement and policy links open PrivacyActivity with types 1 and 2.
 */
package com.dradenix.weather.micro.microweather.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends WeatherTestBase {

    /** Also lets ButterKnife re-enable clicks (a static flag) before the looper is reset. */
    @After
    public void noUpgrade() {
        idleFor(100);
        // The upgrade info is static, so clearing it keeps the upgrade from aboutScreen out of
        // later tests.
        Beta.setUpgradeInfo(null);
    }

    /** Version, rate without a market app, update check both ways, the two documents. */
    @Test
    public void aboutScreen() {
        // With checks on, starting an activity that nothing resolves fails as on a device, so the
        // rate tap meets no market app. The test then checks that the screen does not finish.
        shadowOf(app).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 1.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap(about, R.id.btn_rate);
        assertTrue(!about.isFinishing());

        // With no upgrade info set, the check only toasts that this is already the newest version.
        tap(about, R.id.btn_update);
        assertEquals(about.getString(R.string.aleardy_new_version), ShadowToast.getTextOfLatestToast());
        UpgradeInfo upgrade = new UpgradeInfo();
        upgrade.versionName = "1.0.2";
        Beta.setUpgradeInfo(upgrade);
        // Once upgrade info is set, the same tap shows a dialog carrying its versionName.
        tap(about, R.id.btn_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.0.2", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        // Checks are turned off so the PrivacyActivity intents are recorded without needing to
        // resolve.
        shadowOf(app).checkActivities(false);
        tap(about, R.id.tv_user);
        assertEquals(1, shadowOf(about).getNextStartedActivity().getIntExtra("type", 0));
        tap(about, R.id.tv_privacy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("type", 0));
    }

    /** Type 1 shows the agreement, type 2 the policy; the back icon closes. */
    @Test
    public void privacyScreen() {
        PrivacyActivity agreement = open(PrivacyActivity.TYPE_USER_AGREEMENT);
        assertEquals(app.getString(R.string.privacy_user_agreement), content(agreement));
        agreement.findViewById(R.id.iv_tools_bar_left).performClick();
        assertTrue(agreement.isFinishing());
        assertEquals(app.getString(R.string.privacy_policy), content(open(PrivacyActivity.TYPE_PRIVACY_POLICY)));
    }

    private PrivacyActivity open(int type) {
        // PrivacyActivity picks its text from the "type" extra.
        Intent intent = new Intent(app, PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private static String content(PrivacyActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_privacy_content)).getText().toString();
    }

    private static void tap(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        idleFor(100);
    }
}
