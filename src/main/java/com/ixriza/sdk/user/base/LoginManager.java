package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.provider.EntryProvider;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.ChannelInfo;
import com.ixriza.sdk.user.base.widget.TipDialog;
import com.ixriza.sdk.user.ui.UCCommonHintDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginManager {
    public static final String SP_PASSPORT = StringFog.decrypt("EQIQHAUBBlk=");

    public static final String SP_HIKITSUGI = StringFog.decrypt("CQoIBgEdAUoL");

    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void login(final Activity activity) {
        login(activity, false);
    }

    public void login(final Activity activity, final boolean isSilent) {
        if (activity == null) {
            UserCallbackManager.getInstance().onUserLoginFailed();
            return;
        }
        try {
            UserInstanceManager.getInstance().onBeforeLogin();
            if (AccountManager.getInstance().getV3LoginBusinessError()) {
                if (isSilent) {
                    UserCallbackManager.getInstance().onUserLoginFailed();
                } else {
                    EntryProvider.openThirdPartyLoginActivity(false);
                }
                return;
            }
            final AccountInfo lastAccountInSp = AccountManager.getInstance().getAccountFromSp();
            UserAccountSubscriber subscriber = new UserAccountSubscriber(false) {
                @Override
                protected void onParseAccountSuccess(AccountInfo accountInfo) {
                    LoginManager.this.handleRemoteLoginSuccess(accountInfo, true);
                }

                @Override
                public void onFailed(Throwable t) {
                    if (lastAccountInSp != null && !TextUtils.isEmpty(lastAccountInSp.getSessionId())) {
                        AccountManager.getInstance().setLoginedAccount(lastAccountInSp);
                        LoginManager.this.handleRemoteLoginSuccess(lastAccountInSp, false);
                    } else {
                        AccountManager.getInstance().saveV3LoginBusinessError(true);
                        LoginManager.this.handleRemoteLoginFail(isSilent, activity, R.string.sdk_warning_title, StringFog.decrypt("NC0oITo5K2gwMzw3"),
                                IxriZaCore.getApplicationContext().getString(R.string.sdk_hint_login_failed),
                                R.string.sdk_hint_login_failed, true, false);
                        UserInstanceManager.getInstance().onRemoteLoginFailed();
                    }
                }

                @Override
                protected boolean handleServerError(String errorCode, String errorMessage) {
                    if (TextUtils.equals(errorCode, StringFog.decrypt("NC0oITo5K2gwMzw3"))
                            || TextUtils.equals(errorCode, StringFog.decrypt("LQwADhkrBl8NEw=="))) {
                        return false;
                    }
                    AccountManager.getInstance().saveV3LoginBusinessError(true);
                    if (lastAccountInSp != null) {
                        lastAccountInSp.setCanAutoLogin(false);
                        AccountManager.getInstance().saveAccountToSp(lastAccountInSp);
                        LoginManager.this.handleRemoteVerifySessionIdFailed(lastAccountInSp.getName());
                        LoginManager.this.handleRemoteVerifySessionIdFailed(lastAccountInSp.getUserId());
                    }
                    int strResId = R.string.sdk_hint_login_failed;
                    int titleResId = R.string.sdk_warning_title;
                    boolean isDeleteAccount = false;
                    if (TextUtils.equals(errorCode, StringFog.decrypt("IzYwJjsrJ349NCAgMzwnKjkrIGgm"))) {
                        strResId = R.string.sdk_uc_account_deleted_message;
                        titleResId = R.string.sdk_uc_warmPrompt_title;
                        isDeleteAccount = true;
                    }
                    LoginManager.this.handleRemoteLoginFail(isSilent, activity, titleResId, errorCode, errorMessage, strResId, true, isDeleteAccount);
                    return true;
                }

                @Override
                protected boolean handleNetworkUnavailableError(Throwable t) {
                    return false;
                }
            };
            IxriZaHttp.execute(UserLoginHelper.getInstance().getLoginObservable(activity), subscriber);
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
            UserCallbackManager.getInstance().onUserLoginFailed();
        }

    }

    public void loginWithChannel(final Activity activity, final String channelCode, final String channelUser) {
        if (activity == null || TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(channelUser)) {
            UserCallbackManager.getInstance().onUserLoginFailed();
            return;
        }
        try {
            UserInstanceManager.getInstance().onBeforeLogin();
            final UserAccountSubscriber subscriber = new UserAccountSubscriber(false) {
                @Override
                protected void onParseAccountSuccess(AccountInfo accountInfo) {
                    AccountManager.getInstance().saveChannelInfo(accountInfo.getUserId(), channelCode, channelUser);
                    LoginManager.this.handleRemoteLoginSuccess(accountInfo, true);
                }

                @Override
                public void onFailed(Throwable t) {
                    ChannelInfo channelInfo = AccountManager.getInstance().getChannelInfoFromSp();
                    AccountInfo accountInfo = AccountManager.getInstance().getAccountFromSp();
                    if (channelInfo != null && accountInfo != null) {
                        String channelUsed = channelInfo.getChannelCode();
                        String userUsed = channelInfo.getChannelUser();
                        if (channelCode.equals(channelUsed) && channelUser.equals(userUsed)) {
                            String userId = channelInfo.getUserId();
                            if (!TextUtils.isEmpty(userId) && userId.equals(accountInfo.getUserId())) {
                                AccountManager.getInstance().setLoginedAccount(accountInfo);
                                LoginManager.this.handleRemoteLoginSuccess(accountInfo, false);
                                return;
                            }
                        }
                    }
                    UserInstanceManager.getInstance().onRemoteLoginFailed();
                    UserCallbackManager.getInstance().onUserLoginFailed();
                }

                @Override
                protected boolean handleServerError(String errorCode, String errorMessage) {
                    UserInstanceManager.getInstance().onRemoteLoginFailed();
                    UserCallbackManager.getInstance().onUserLoginFailed();
                    return true;
                }

                @Override
                protected boolean handleNetworkUnavailableError(Throwable t) {
                    return false;
                }
            };
            IxriZaHttp.execute(UserLoginHelper.getInstance().getLoginWithChannelObservable(activity, channelCode, channelUser), subscriber);
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
            UserCallbackManager.getInstance().onUserLoginFailed();
        }

    }

    public void handleRemoteLoginSuccess(AccountInfo accountInfo, boolean needReport) {
        UserLoginHelper.getInstance().handleRemoteLoginSuccess(accountInfo, needReport);
        UserCallbackManager.getInstance().onUserLoginSuccess();
    }

    public void handleGameReload() {
        OnUserCallbackListener callbackListener = UserCallbackManager.getInstance().getOnUserCallbackListener();
        if (callbackListener != null) {
            UserLoginHelper.getInstance().handleGameReload();
            callbackListener.onUserReload();
        }
    }

    public void handleRemoteVerifySessionIdFailed(String userId) {
        UserLoginHelper.getInstance().handleRemoteVerifySessionIdFailed(userId);
    }

    public void handleGameBound(int channel) {
        UserCallbackManager.getInstance().onUserBound(channel);
    }

    public void sync(String userId, final UserApiActionCallback userApiActionCallback) {
        final String value = userId;
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt("FBAGHRwK"), value);
                return UserBaseApiServiceFactory.getUserBaseApiService().sync(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new UserAccountSubscriber(false) {
            @Override
            protected AccountInfo onGetServerReturnedAccount(String data) {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(data);
                if (accountInfo != null && TextUtils.isEmpty(accountInfo.getUserId())) {
                    accountInfo = null;
                }
                return accountInfo;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }
        });
    }

    public void getUserInfo(final String value, final SyncUserInfoApiActionCallback userApiActionCallback) {
        IAsyncObservableGenerator observableGenerator = new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt("FBAGHRwK"), value);
                return UserBaseApiServiceFactory.getUserBaseApiService().getInfo(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        };
        final AccountInfo currAccountInfo = AccountManager.getInstance().getLoginedAccount();
        IxriZaHttp.execute(observableGenerator, new UserAccountSubscriber(false) {
            @Override
            protected AccountInfo onGetServerReturnedAccount(String data) {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(data);
                if (accountInfo != null && TextUtils.isEmpty(accountInfo.getUserId())) {
                    accountInfo = null;
                }
                return accountInfo;
            }

            @Override
            public void onSuccess(String data) throws Exception {
                AccountInfo currentAccountInfo = AccountManager.getInstance().getLoginedAccount();
                AccountInfo serverAccountInfo = onGetServerReturnedAccount(data);
                if (currentAccountInfo != null && serverAccountInfo != null
                        && !TextUtils.equals(currentAccountInfo.getUserId(), serverAccountInfo.getUserId())) {
                    if (userApiActionCallback != null) {
                        userApiActionCallback.onFailed();
                    }
                    return;
                }
                super.onSuccess(data);
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.equals(errorCode, StringFog.decrypt("IzYwJjsrJ349NCAgMzwnKjkrIGgm"))) {
                    if (userApiActionCallback != null) {
                        userApiActionCallback.onAccountDelete();
                        return true;
                    }
                }
                return super.handleServerError(errorCode, errorMessage);
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (accountInfo != null) {
                    if (currAccountInfo == null || !TextUtils.equals(accountInfo.getName(), currAccountInfo.getName())) {
                        PassportManager.getInstance().saveAutoLoginSession(accountInfo);
                        UserLoginCacheManager.updateUserOrAdd(accountInfo);
                    }
                }
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }
        });
    }

    public void verifySessionId(final Activity activity, final String email, final String userId, final String sessionId,
                                final boolean silent, final boolean needReport, final UserApiActionCallback userApiActionCallback) {
        verifySessionIdNew(activity, "", email, userId, sessionId, silent, needReport, userApiActionCallback);
    }

    public void verifySessionIdNew(final Activity activity, final String identifyType, final String email, final String userId,
                                   final String sessionId, final boolean silent, final boolean needReport, final UserApiActionCallback userApiActionCallback) {
        if (TextUtils.isEmpty(sessionId)) {
            LogUtil.d(StringFog.decrypt("MgYQHBwBGmQGhcvoieDei83Uk4TYjs/k"));
            return;
        }
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt("FBAGHRwK"), userId);
                return UserBaseApiServiceFactory.getUserBaseApiService().getInfo(UserBaseApiServiceFactory.createRequestBodyWithSessionId(params, sessionId));
            }
        }, new UserAccountSubscriber(silent) {

            @Override
            protected AccountInfo onGetServerReturnedAccount(String data) {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(data);
                if (accountInfo != null) {
                    accountInfo.setSessionId(sessionId);
                }
                return accountInfo;
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (needReport) {
                    ReportProvider.reportLogin();
                }
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                UserInstanceManager.getInstance().onRemoteLoginSuccess(accountInfo);
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
                UserInstanceManager.getInstance().onRemoteLoginFailed();
                if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileLoginFail("", "", userId, sessionId, StringFog.decrypt("LQwEBhsjFUMDBhYXHRUGHRwIDX4HEgAMDg0qCzsLAw=="), t);
                }
            }

            @Override
            public boolean handleServerError(String errorCode, String errorMessage) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
                if (StringFog.decrypt("KC01LjknMHIjNCctJyIqIw==").equals(errorCode) || StringFog.decrypt("IzYwJjsrJ349LTwiKC08Ki0+PX8nJQ==").equals(errorCode) || StringFog.decrypt("IzYwJjsrJ349MjY2MiosISorJn8tMw==").equals(errorCode)) {
                    AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
                    if (accountInfo != null && accountInfo.getUserId().equals(userId)) {
                        accountInfo.setCanAutoLogin(false);
                        AccountManager.getInstance().saveAccountToSp(accountInfo);
                    }
                    LoginManager.this.handleRemoteVerifySessionIdFailed(email);
                    LoginManager.this.handleRemoteVerifySessionIdFailed(userId);
                    if (!isShowToast()) {
                        LoginManager.this.showDialog(activity, R.string.sdk_warning_title, errorMessage,
                                R.string.sdk_session_expired_tooltip, false, false);
                    }
                }
                return false;
            }
        });
    }

    public void showDialog(final Activity activity, int strId, final String errorMessage, final int defaultMessageId, final boolean openLoginDialog, final boolean isAccountDeleted) {
        boolean dialogTheme = activity.getResources().getIdentifier(StringFog.decrypt("CBAtCgI7Nw=="), StringFog.decrypt("CAc="), activity.getPackageName()) > 0;
        if (dialogTheme) {
            UCCommonHintDialog.showNoCountDown(
                    TextUtils.isEmpty(errorMessage) ? IxriZaCore.getApplication().getString(defaultMessageId) : errorMessage,
                    false, (FragmentActivity) activity, IxriZaCore.getApplication().getString(strId), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            AppUtil.closeInputMethod(activity.getWindow().getDecorView());
                            if (isAccountDeleted) {
                                AccountDeleteManager.getInstance().deleteAccountInfo();
                            }
                            if (openLoginDialog) {
                                EntryProvider.openThirdPartyLoginActivity(false);
                            } else {
                                LoginManager.this.handleGameReload();
                            }
                            return null;
                        }
                    });
        } else {
            new TipDialog.Builder(activity).setMessage(TextUtils.isEmpty(errorMessage) ?
                    IxriZaCore.getApplication().getString(defaultMessageId) : errorMessage)
                    .setPositiveButton(R.string.sdk_ok_button, new TipDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.closeInputMethod(activity.getWindow().getDecorView());
                            if (isAccountDeleted) {
                                AccountDeleteManager.getInstance().deleteAccountInfo();
                            }
                            if (openLoginDialog) {
                                EntryProvider.openThirdPartyLoginActivity(false);
                            } else {
                                LoginManager.this.handleGameReload();
                            }
                        }
                    }).setCancelable(false).show();
        }
    }

    public void reset() {
        UserLoginHelper.getInstance().reset();
    }

    public void saveLastLoginType(String type) {
        UserLoginHelper.getInstance().saveLastLoginType(type);
    }

    public String getLastLoginType() {
        return UserLoginHelper.getInstance().getLastLoginType();
    }

    private void handleRemoteLoginFail(boolean isSilent, Activity activity, int strId, String errorCode, String errorMessage, int defaultMessageId,
                                       boolean openLoginDialog, boolean isAccountDeleted) {
        if (isSilent) {
            UserCallbackManager.getInstance().onUserLoginFailed(errorCode, errorMessage);
        } else {
            LoginManager.this.showDialog(activity, strId, errorMessage, defaultMessageId, openLoginDialog, isAccountDeleted);
        }
    }
}
