package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.text.TextUtils;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The login that {@link LoginManager} runs: the remembered account by its session, otherwise this device's guest account.
 */
public class UserLoginHelper {
    private static final String SP_NAME = "omt_sdk_user_login";
    private static final String SP_KEY_LAST_LOGIN_TYPE = "last_login_type";

    private static final class SingletonHolder {
        private static final UserLoginHelper INSTANCE = new UserLoginHelper();
    }

    private boolean hasReportRegister;

    private UserLoginHelper() {
    }

    public static UserLoginHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SharedPrefUtil sp() {
        return new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    }

    public IAsyncObservableGenerator<SdkHttpResult> getLoginObservable(Activity activity) {
        return new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                AccountInfo lastAccount = AccountManager.getInstance().getAccountFromSp();
                Map<String, Object> params = new HashMap<>();
                if (lastAccount != null && lastAccount.isCanAutoLogin() && !TextUtils.isEmpty(lastAccount.getSessionId())) {
                    params.put(StringFog.decrypt("FBAGHRwK"), lastAccount.getUserId());
                    return UserBaseApiServiceFactory.getUserBaseApiService()
                            .getInfo(UserBaseApiServiceFactory.createRequestBodyWithSessionId(params, lastAccount.getSessionId()));
                }
                params.put("originalid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync());
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .visitorLogin(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        };
    }

    public IAsyncObservableGenerator<SdkHttpResult> getLoginWithChannelObservable(Activity activity, final String channelCode, final String channelUser) {
        return new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put("channelcode", channelCode);
                params.put("channeluser", channelUser);
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .loginWithChannel(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        };
    }

    public void handleRemoteLoginSuccess(AccountInfo accountInfo, boolean needReport) {
        if (accountInfo == null) {
            return;
        }
        AccountManager.getInstance().saveV3LoginBusinessError(false);
        if (AccountManager.getInstance().getLoginedAccount() != accountInfo) {
            AccountManager.getInstance().setLoginedAccount(accountInfo);
        }
        if (needReport) {
            ReportProvider.reportLogin();
        }
        UserInstanceManager.getInstance().onRemoteLoginSuccess(accountInfo);
        if (!accountInfo.isGuest()) {
            SecurityPwdManager.getInstance().fetchSecurityPwdStatusFromServer();
        }
    }

    public void handleGameReload() {
        reset();
    }

    public void handleRemoteVerifySessionIdFailed(String nameOrUserId) {
        UserInstanceManager.getInstance().onRemoteVerifySessionIdFailed(nameOrUserId);
    }

    public void reset() {
        hasReportRegister = false;
    }

    public void setHasReportRegister(boolean hasReportRegister) {
        this.hasReportRegister = hasReportRegister;
    }

    public boolean hasReportRegister() {
        return hasReportRegister;
    }

    public void saveLastLoginType(String type) {
        sp().putString(SP_KEY_LAST_LOGIN_TYPE, type);
    }

    public String getLastLoginType() {
        return sp().getString(SP_KEY_LAST_LOGIN_TYPE);
    }
}
