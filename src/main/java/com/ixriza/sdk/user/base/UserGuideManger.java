package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.user.ui.UCCommonGuideDialog;

/**
 * First-visit guides of the user center: the account-switch guide shows once per device.
 */
public class UserGuideManger {
    private static final String SP_NAME = "omt_sdk_user_guide";
    private static final String KEY_SWITCH_ACCOUNT = "switch_account_shown";

    private static final UserGuideManger INSTANCE = new UserGuideManger();

    public static UserGuideManger getInstance() {
        return INSTANCE;
    }

    public void showSwitchAccountGuide(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_SWITCH_ACCOUNT, false)) {
            return;
        }
        sp.edit().putBoolean(KEY_SWITCH_ACCOUNT, true).apply();
        UCCommonGuideDialog.show((FragmentActivity) activity, true, R.layout.uc_common_guide_setting_dialog, null);
    }
}
