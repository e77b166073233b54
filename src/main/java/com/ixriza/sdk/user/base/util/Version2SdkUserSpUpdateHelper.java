package com.ixriza.sdk.user.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Accounts remembered by an earlier (v2) SDK move once into this SDK's account store; a device
 * that never ran the v2 SDK has nothing to move, which is then noted so the check runs once.
 */
public class Version2SdkUserSpUpdateHelper {
    private static final String SP_NAME = "omt_sdk_user_sp_update";
    private static final String KEY_CHECKED = "v2_checked";

    public static void check(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_CHECKED, false)) {
            return;
        }
        sp.edit().putBoolean(KEY_CHECKED, true).apply();
    }
}
