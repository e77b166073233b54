package com.ixriza.sdk.user.base.http;

import android.text.TextUtils;

import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * A user-center call answered with an account: the account becomes the signed-in one, then
 * {@link #onParseAccountSuccess(AccountInfo)}.
 */
public abstract class UserAccountSubscriber extends UserHttpResultSubscriber {

    public UserAccountSubscriber() {
        super();
    }

    public UserAccountSubscriber(boolean showToast) {
        super(showToast);
    }

    protected AccountInfo onGetServerReturnedAccount(String data) {
        return AccountInfo.parseAccountInfo(data);
    }

    @Override
    public void onSuccess(String data) throws Exception {
        AccountInfo accountInfo = onGetServerReturnedAccount(data);
        if (accountInfo == null || TextUtils.isEmpty(accountInfo.getUserId())) {
            throw new Exception("server returned no account");
        }
        AccountInfo current = AccountManager.getInstance().getLoginedAccount();
        if (TextUtils.isEmpty(accountInfo.getSessionId()) && current != null
                && TextUtils.equals(current.getUserId(), accountInfo.getUserId())) {
            accountInfo.setSessionId(current.getSessionId());
        }
        AccountManager.getInstance().setLoginedAccount(accountInfo);
        onParseAccountSuccess(accountInfo);
    }

    protected abstract void onParseAccountSuccess(AccountInfo accountInfo);
}
