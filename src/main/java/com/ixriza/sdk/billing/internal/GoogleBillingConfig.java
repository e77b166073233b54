package com.ixriza.sdk.billing.internal;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The Google channel's settings, read from the app manifest's meta-data: whether the game processes reward
 * orders (Play pre-registration and promotion rewards, which carry no order id).
 */
class GoogleBillingConfig {
    static final String META_PROCESS_REWARD = "ixriza_billing_process_reward";

    private static boolean processReward;

    static void init(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            processReward = info.metaData != null && info.metaData.getBoolean(META_PROCESS_REWARD, false);
        } catch (Throwable t) {
            processReward = false;
        }
    }

    static boolean isProcessReward() {
        return processReward;
    }
}
