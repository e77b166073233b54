package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.text.TextUtils;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.http.UserHttpResultSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.PwdUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PassportManager extends AbstractUserInstance {

    private static final String SP_NAME = StringFog.decrypt("MgcIKhgPHUE=");
    private static final String SP_KEY_USER_LIST = StringFog.decrypt("NBAGHTkHB1k=");

    private SharedPrefUtil sharedPrefUtil;

    private PassportManager() {
        sharedPrefUtil = new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    }

    private static final class SingletonHolder {
        private static final PassportManager INSTANCE = new PassportManager();
    }

    public static PassportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getCacheListInfo() {
        return sharedPrefUtil.getString(SP_KEY_USER_LIST);
    }

    public void saveUserList(String result) {
        sharedPrefUtil.putString(SP_KEY_USER_LIST, result);

    }

    public void saveAutoLoginSession(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }
        String name = accountInfo.getName();
        String userId = accountInfo.getUserId();
        String sessionId = accountInfo.getSessionId();
        String mobile = accountInfo.getEncryptMobile();
        if (!TextUtils.isEmpty(name)) {
            sharedPrefUtil.putString(name, userId + StringFog.decrypt("Lg0GIiE=") + sessionId);
        }
        if (!TextUtils.isEmpty(mobile)) {
            sharedPrefUtil.putString(userId, userId + StringFog.decrypt("Lg0GIiE=") + sessionId);
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onRemoteVerifySessionIdFailed(String nameOrMobile) {
        removeAutoLoginSession(nameOrMobile);
    }

    public void removeAutoLoginSession(String nameOrMobile) {
        if (TextUtils.isEmpty(nameOrMobile)) {
            return;
        }
        sharedPrefUtil.remove(nameOrMobile);
    }

    public String getAutoLoginSession(String nameOrMobile) {
        if (TextUtils.isEmpty(nameOrMobile)) {
            return null;
        }
        return sharedPrefUtil.getString(nameOrMobile);
    }

    public void sendVerifyCodeToMobileV5(final Activity activity, final String optype, final Map<String, Object> requestMap, final VerifyCodeApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().getMobileVc(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String result) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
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
            protected void handleShowServerErrorToast(String errorCode, String message) {
                if (TextUtils.equals(optype, StringFog.decrypt("EwYQCgExBFoG")) && TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349MTI2MjMsPSExOWIgKD8gPi0sOyorLGQxNSA="), errorCode)) { // 此种情况不显示toast
                } else {
                    super.handleShowServerErrorToast(errorCode, message);
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String message) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed(errorCode, new Exception(message + StringFog.decrypt("Og==") + errorCode + StringFog.decrypt("PA==")));
                }
                return true;
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed("", t);
                }
            }
        });
    }

    public void checkIdentifyId(final Activity activity, final Map<String, Object> requestMap, final CheckIdentifyIdCallback checkIdentifyIdCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().checkIdentifyId(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            public void onSuccess(String result) throws Exception {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(result);
                if (accountInfo == null) {
                    throw new Exception(StringFog.decrypt("MgYRGRAcVF8HFQYXDwYHTxQNF0IXDwdFCA0FAFUHBw0MFB8JTw=="));
                }
                onParseAccountSuccess(accountInfo);
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onSuccess(accountInfo.isPassportcreated(), accountInfo.isProjectExisted(), accountInfo.isValidflag(), accountInfo.isBindflag());
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onFailed();
                }
            }
        });
    }

    /**
     * 邮箱、手机绑定
     */
    public void bind(final Activity activity, final String identifyType, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().bind(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                saveAutoLoginSession(accountInfo);
        		UserLoginCacheManager.updateUserOrAdd(accountInfo); // 记住用户

                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }

                if (TextUtils.equals(StringFog.decrypt("BA4CBhk="), identifyType)) {
                    UserCallbackManager.getInstance().onUserBound(0);
                } else if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    UserCallbackManager.getInstance().onUserBound(1);
                }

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

                if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileBindFail(
                            (String) requestMap.get(StringFog.decrypt("DwIOCg==")),
                            (String) requestMap.get(StringFog.decrypt("ABEGDhYBEEg=")),
                            (String) requestMap.get(StringFog.decrypt("EwYEBhoAF0IGBA==")),
                            (String) requestMap.get(StringFog.decrypt("EQIQHAIBBkk=")),
                            (String) requestMap.get(StringFog.decrypt("FwAMCxA=")), t);
                }
            }
        });
    }

    public void login(final Activity activity, final String identifyType, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().login(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {
            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                reportLogin();

                saveAutoLoginSession(accountInfo);
                UserLoginCacheManager.updateUserOrAdd(accountInfo);

                ToastUtil.showToastShort(activity, R.string.sdk_logged_in_message);

                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                handleReloadGame();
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

                String userAccount = (String) requestMap.get(StringFog.decrypt("DwIOCg=="));
                String userPwd = (String) requestMap.get(StringFog.decrypt("EQIQHAIBBkk="));

                if (activity != null && userAccount != null && userPwd != null) {
                    if (TextUtils.equals(userPwd, PwdUtil.encryptSDKPwd(activity.getResources().getString(R.string.uc_default_password)))) {
                        // 使用默认密码登录失败
                        UserEventReportManager.getInstance().reportLoginFailedWithDefaultPWD(userAccount);
                    }
                }

                if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileLoginFail(
                            (String) requestMap.get(StringFog.decrypt("DwIOCg==")),
                            (String) requestMap.get(StringFog.decrypt("EQIQHAIBBkk=")),
                            "", "",
                            StringFog.decrypt("LAwBBhkLNV0LLBILAAQGHQkCG0oLDyQMFQsuABcHGEg="), t);
                }
            }
        });
    }

    /**
     * 邮箱、手机注册
     */
    public void register(final Activity activity, final String identifyType, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().register(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                reportRegister();

                saveAutoLoginSession(accountInfo);
                UserLoginCacheManager.updateUserOrAdd(accountInfo);

                ToastUtil.showToastShort(activity, R.string.sdk_registration_completed_message);

                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                handleReloadGame();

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

                if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileRegFail(
                            (String) requestMap.get(StringFog.decrypt("DwIOCg==")),
                            (String) requestMap.get(StringFog.decrypt("ABEGDhYBEEg=")),
                            (String) requestMap.get(StringFog.decrypt("EwYEBhoAF0IGBA==")),
                            (String) requestMap.get(StringFog.decrypt("EQIQHAIBBkk=")),
                            (String) requestMap.get(StringFog.decrypt("FwAMCxA=")), t);
                }
            }
        });
    }

    public void sendVerifyCodeToEmailV5(final Activity activity, final String email, final String optype, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put(StringFog.decrypt("CAcGAQEHElQLBQ=="), email);
                requestMap.put(StringFog.decrypt("DhMXGwweEQ=="), optype);
                requestMap.put(StringFog.decrypt("EQ8CFhAcGkwPBA=="), IxriZaCore.getGamePlayerName());
                return UserBaseApiServiceFactory.getUserBaseApiService().getEmailVc(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String result) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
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
            protected void handleShowServerErrorToast(String errorCode, String message) {
                if (TextUtils.equals(optype, StringFog.decrypt("EwYQCgExBFoG")) && TextUtils.equals(StringFog.decrypt("JC4iJjkxM2g2NzA6NC01KicnMnQ="), errorCode)) { // 此种情况不显示toast
                } else {
                    super.handleShowServerErrorToast(errorCode, message);
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String message) {
                if (userApiActionCallback != null) {
                    return userApiActionCallback.onServerError(errorCode, message);
                }
                return false;
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }


        });
    }


    /**
     * 邮箱更新密码，手机更新密码
     */
    public void resetPassword(final Activity activity, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().resetPassword(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String result) {
                AccountInfo replaceAccountInfo = AccountInfo.parseAccountInfo(result);
                AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
                // 只有当重置密码的时候返回userinfo才进行更新
                if (replaceAccountInfo != null) {
                    // 仅仅是当重置密码的邮箱/手机 与accountinfo的中的邮箱/手机一致的时候才换新的sessionid
                    if (accountInfo != null &&
                            ((!TextUtils.isEmpty(accountInfo.getEmail()) &&
                                    TextUtils.equals(accountInfo.getEmail(), replaceAccountInfo.getEmail())) ||
                            (!TextUtils.isEmpty(accountInfo.getMobile()) &&
                                    TextUtils.equals(accountInfo.getMobile(), replaceAccountInfo.getMobile())))) {
                        // 只更新sessionid
                        if (!TextUtils.isEmpty(replaceAccountInfo.getSessionId())) {
                            accountInfo.setSessionId(replaceAccountInfo.getSessionId());
                            AccountManager.getInstance().updateAccount(accountInfo);
                        }
                    }
                    removeAutoLoginSession(replaceAccountInfo.getName());
                    removeAutoLoginSession(replaceAccountInfo.getUserId());
                } else {
                    removeAutoLoginSession((String) requestMap.get(StringFog.decrypt("BA4CBhk=")));
                    removeAutoLoginSession((String) requestMap.get(StringFog.decrypt("DAwBBhkL")));
                }
                ToastUtil.showToastShort(activity, R.string.sdk_password_reset_successfully_message);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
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


        });
    }


    /**
     * 修改密码
     */
    public void modifyPassword(final Activity activity, final String oldPassword, final String newPassword, final UserApiActionCallback userApiActionCallback) {

        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                requestMap.put(StringFog.decrypt("Dg8CDrDyH0qCCzc="), PwdUtil.encryptSDKPwd(oldPassword));
                requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(newPassword));
                return UserBaseApiServiceFactory.getUserBaseApiService().modifyPassword(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (!TextUtils.isEmpty(getAutoLoginSession(accountInfo.getName()))) {
                    saveAutoLoginSession(accountInfo);
                }

                if (!TextUtils.isEmpty(getAutoLoginSession(accountInfo.getUserId()))) {
                    saveAutoLoginSession(accountInfo);
                }

                ToastUtil.showToastShort(activity, R.string.sdk_password_changed_successfully_message);

                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                OnUserCallbackListener userCallbackListener = UserCallbackManager.getInstance().getOnUserCallbackListener();
                if (userCallbackListener != null) {
                    userCallbackListener.onUserInfoChanged(1, AccountManager.getInstance().getIxriZaUserInfo());
                }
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
        });
    }

    public void verifyEmail(final Activity activity, final String email, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                requestMap.put(StringFog.decrypt("BA4CBhk="), email);
                requestMap.put(StringFog.decrypt("DQINCAAPE0g="), IxriZaCore.getGameLanguageStr());
                if (SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
                    requestMap.put(StringFog.decrypt("EhMXAB4LGg=="), SecurityPwdManager.getInstance().getSecurityPwdToken());
                }
                requestMap.put(StringFog.decrypt("EgYRGRAcHUk="), SecurityPwdManager.getInstance().getGameServerId());
                requestMap.put(StringFog.decrypt("EQIaAxAYEUE="), SecurityPwdManager.getInstance().getGameVipLevel());
                requestMap.put(StringFog.decrypt("EQ8CFhAcGkwPBA=="), IxriZaCore.getGamePlayerName());
                return UserBaseApiServiceFactory.getUserBaseApiService().emailBind(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e(StringFog.decrypt("FwYRBhMXMUADCB9f") + result);
                if (userApiActionCallback != null) {
                    LogUtil.e(StringFog.decrypt("FwYRBhMXMUADCB9f") + result);
                    userApiActionCallback.onSuccess();
                }

            }

            @Override
            protected boolean handleServerError(String errorCode, String message) {
                if (StringFog.decrypt("IzYwJjsrJ349JD4kKC88LTwgMGgm").equals(errorCode)) {
                    AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
                    LoginManager.getInstance().verifySessionId(activity, accountInfo == null ? "" : accountInfo.getName(), accountInfo == null ? "" : accountInfo.getUserId(), accountInfo == null ? "" : accountInfo.getSessionId(), false, false, null);
                    return false;
                }
                return false;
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


        });
    }

    public void checkVerifyCode(Activity activity, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {

            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().checkVerifycode(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String result) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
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


        });
    }

    /**
     * 删除账号获取认证方式
     */
    public void getUserVerifyType(Activity activity, final Map<String, Object> requestMap, UserHttpResultSubscriber responseCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {

            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().getDeletionVerifyType(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, responseCallback);
    }


    /**
     * 注销密码验证
     */
    public void checkUserDeletion(Activity activity, final Map<String, Object> requestMap, UserHttpResultSubscriber responseCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {

            @Override
            public Observable<SdkHttpResult> generateObservable() {
                String password = (String) requestMap.get(StringFog.decrypt("EQIQHAIBBkk="));
                if (!TextUtils.isEmpty(password)) {
                    requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
                }
                return UserBaseApiServiceFactory.getUserBaseApiService().checkDeletionPwd(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, responseCallback);
    }
}
