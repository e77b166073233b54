package com.ixriza.sdk.entry;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.core.provider.EntryProvider;
import com.ixriza.sdk.entry.thirdparty.FacebookHelper;
import com.ixriza.sdk.entry.thirdparty.GoogleHelper;
import com.ixriza.sdk.entry.thirdparty.HuaWeiHelper;
import com.ixriza.sdk.entry.thirdparty.TwitterHelper;
import com.ixriza.sdk.user.base.AccountDeleteManager;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.UserCallbackManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * The SDK's account calls for the game: sign-in, the user center and its account views.
 */
public class IxriZaAccount {

    /** the account type views, as SelectAccountTypeActivity numbers them */
    private static final int ACCOUNT_TYPE_LOGIN = 1;
    private static final int ACCOUNT_TYPE_REGISTER = 2;
    private static final int ACCOUNT_TYPE_BIND = 3;

    public static void setOnUserCallbackListener(OnUserCallbackListener listener) {
        UserCallbackManager.getInstance().setOnUserCallbackListener(listener);
    }

    /**
     * Signs in: the remembered account, otherwise this device's guest account; the result reaches the
     * {@link OnUserCallbackListener}.
     */
    public static void login(Activity activity) {
        LoginManager.getInstance().login(activity);
    }

    public static void showUserCenter(Activity activity) {
        EntryProvider.openUserCenter(activity);
    }

    public static void showBindAccountView(Activity activity) {
        EntryProvider.openSelectAccountType(activity, ACCOUNT_TYPE_BIND);
    }

    public static void showSwitchAccountView(Activity activity) {
        EntryProvider.openSelectAccountType(activity, ACCOUNT_TYPE_LOGIN);
    }

    public static void showStartNewGameView(Activity activity) {
        EntryProvider.openSelectAccountType(activity, ACCOUNT_TYPE_REGISTER);
    }

    /**
     * @return whether the signed-in account is bound to an email, a mobile or a platform
     */
    public static boolean isAccountBound() {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        return accountInfo != null && accountInfo.hasBoundToChannel();
    }

    public static void showAccountDeletedHintDialog(Activity activity) {
        AccountDeleteManager.getInstance().showAccountDeletedHintDialog(activity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        onGoogleLoginResult(requestCode, resultCode, data);
        HuaWeiHelper.onActivityResult(requestCode, resultCode, data);
        TwitterHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static void onGoogleLoginResult(int requestCode, int resultCode, Intent data) {
        GoogleHelper.onActivityResult(requestCode, resultCode, data);
    }
}
