package com.ixriza.sdk.user.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.user.ui.UCCommonGuideDialog;

/**
 * The user center's one-time guides: the first time the user center opens, where switching the
 * account is found (the account settings).
 */
public class UserGuideManger {
    private static final String SP_NAME = "omt_sdk_user_guide";
    private static final String KEY_SWITCH_ACCOUNT_GUIDE_SHOWN = "switch_account_guide_shown";

    private static final class SingletonHolder {
        private static final UserGuideManger INSTANCE = new UserGuideManger();
    }

    private UserGuideManger() {
    }

    public static UserGuideManger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void showSwitchAccountGuide(FragmentActivity activity) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_SWITCH_ACCOUNT_GUIDE_SHOWN, false)) {
            return;
        }
        sp.edit().putBoolean(KEY_SWITCH_ACCOUNT_GUIDE_SHOWN, true).apply();
        UCCommonGuideDialog.show(activity, true, R.layout.uc_common_guide_setting_dialog, null);
    }
}
