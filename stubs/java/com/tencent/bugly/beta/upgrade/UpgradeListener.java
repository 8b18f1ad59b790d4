package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

/**
 * Stand-in for the Bugly SDK (service not rebuilt; not served): the result of an upgrade check.
 * upgradeInfo is null when there is no upgrade.
 */
public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence);
}
