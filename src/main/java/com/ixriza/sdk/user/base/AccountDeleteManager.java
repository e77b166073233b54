package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.view.View;

import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.widget.TipDialog;

/**
 * A deleted account: forget it on this device; the game then signs in anew.
 */
public class AccountDeleteManager {

    private static final class SingletonHolder {
        private static final AccountDeleteManager INSTANCE = new AccountDeleteManager();
    }

    private AccountDeleteManager() {
    }

    public static AccountDeleteManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void deleteAccountInfo() {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null) {
            accountInfo = AccountManager.getInstance().getAccountFromSp();
        }
        if (accountInfo != null) {
            PassportManager.getInstance().removeAutoLoginSession(accountInfo.getName());
            PassportManager.getInstance().removeAutoLoginSession(accountInfo.getUserId());
            UserLoginCacheManager.removeUser(accountInfo.getUserId());
        }
        AccountManager.getInstance().clearAccount();
    }

    public void showAccountDeletedHintDialog(final Activity activity) {
        if (activity == null) {
            return;
        }
        new TipDialog.Builder(activity).setMessage(activity.getString(R.string.sdk_uc_account_deleted_message))
                .setPositiveButton(R.string.sdk_ok_button, new TipDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAccountInfo();
                        LoginManager.getInstance().handleGameReload();
                    }
                }).setCancelable(false).show();
    }
}
