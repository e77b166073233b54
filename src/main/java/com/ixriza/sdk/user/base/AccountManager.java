package com.ixriza.sdk.user.base;

import android.text.TextUtils;

import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.ChannelInfo;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account: kept in memory and in the preferences (for the next start's silent login).
 */
public class AccountManager {
    private static final String SP_NAME = "omt_sdk_user_account";
    private static final String SP_KEY_ACCOUNT = "account_info";
    private static final String SP_KEY_CHANNEL = "channel_info";
    private static final String SP_KEY_V3_LOGIN_BUSINESS_ERROR = "v3_login_business_error";

    public interface OnAccountInfoChangedListener {
        void onAccountInfoChanged(AccountInfo accountInfo);
    }

    private static final class SingletonHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    private final List<OnAccountInfoChangedListener> listeners = new CopyOnWriteArrayList<>();
    private volatile AccountInfo loginedAccount;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SharedPrefUtil sp() {
        return new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    }

    public AccountInfo getLoginedAccount() {
        return loginedAccount;
    }

    /**
     * The account the user center answered with becomes the signed-in one (and the one remembered).
     */
    public void setLoginedAccount(AccountInfo accountInfo) {
        loginedAccount = accountInfo;
        if (accountInfo != null) {
            saveAccountToSp(accountInfo);
        }
        for (OnAccountInfoChangedListener listener : listeners) {
            listener.onAccountInfoChanged(accountInfo);
        }
    }

    public void updateAccount(AccountInfo accountInfo) {
        setLoginedAccount(accountInfo);
    }

    public String getUserId() {
        AccountInfo accountInfo = loginedAccount;
        return accountInfo == null ? "" : accountInfo.getUserId();
    }

    public String getSessionId() {
        AccountInfo accountInfo = loginedAccount;
        return accountInfo == null ? "" : accountInfo.getSessionId();
    }

    public IxriZaUserInfo getIxriZaUserInfo() {
        return IxriZaUserInfo.parse(loginedAccount);
    }

    public AccountInfo getAccountFromSp() {
        return AccountInfo.parseAccountInfo(sp().getString(SP_KEY_ACCOUNT));
    }

    public void saveAccountToSp(AccountInfo accountInfo) {
        if (accountInfo == null) {
            sp().remove(SP_KEY_ACCOUNT);
        } else {
            sp().putString(SP_KEY_ACCOUNT, accountInfo.toJson());
        }
    }

    /**
     * Forget the signed-in account (the account was deleted).
     */
    public void clearAccount() {
        loginedAccount = null;
        sp().remove(SP_KEY_ACCOUNT);
    }

    public boolean getV3LoginBusinessError() {
        return sp().getBoolean(SP_KEY_V3_LOGIN_BUSINESS_ERROR);
    }

    public void saveV3LoginBusinessError(boolean error) {
        sp().putBoolean(SP_KEY_V3_LOGIN_BUSINESS_ERROR, error);
    }

    public void saveChannelInfo(String userId, String channelCode, String channelUser) {
        ChannelInfo channelInfo = new ChannelInfo();
        channelInfo.setUserId(userId);
        channelInfo.setChannelCode(channelCode);
        channelInfo.setChannelUser(channelUser);
        sp().putString(SP_KEY_CHANNEL, ChannelInfo.parseChannelInfoToJsonStr(channelInfo));
    }

    public ChannelInfo getChannelInfoFromSp() {
        String value = sp().getString(SP_KEY_CHANNEL);
        return TextUtils.isEmpty(value) ? null : ChannelInfo.parseChannelInfo(value);
    }

    public String getLastLoginType() {
        return LoginManager.getInstance().getLastLoginType();
    }

    public boolean supportEmailAndBind() {
        AccountInfo accountInfo = loginedAccount;
        return LoginTypeMananger.INSTANCE.hasEmailIntegrated() && accountInfo != null && accountInfo.hasBoundEmail();
    }

    public boolean supportEmailAndVerified() {
        AccountInfo accountInfo = loginedAccount;
        return LoginTypeMananger.INSTANCE.hasEmailIntegrated() && accountInfo != null && accountInfo.hasEmailVerified();
    }

    public boolean supportMobileAndVerified() {
        AccountInfo accountInfo = loginedAccount;
        return LoginTypeMananger.INSTANCE.hasMobileIntegrated() && accountInfo != null && accountInfo.hasBoundMobile();
    }

    public void registerAccountInfoChangedListener(OnAccountInfoChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterAccountInfoChangedListener(OnAccountInfoChangedListener listener) {
        listeners.remove(listener);
    }
}
