package com.tencent.bugly.beta;

/**
 * Stand-in for the Bugly SDK (service not rebuilt; not served): an available upgrade. Only tests
 * make one (see Beta.setUpgradeInfo).
 */
public class UpgradeInfo {

    public String versionName;
    /** What is new, shown to the user. */
    public String newFeature;
    /** 2 means the upgrade is forced. */
    public int upgradeType;
}
