/*
 * Builds the Google-account requests sent to the user API. Each method builds its parameter map
 * inside an observable generator and runs it through IxriZaHttp.execute with the caller's
 * subscriber. Login and register send the same two fields, identifytype and the auth code, and
 * differ only in the service method they call. Bind adds the current user id, plus the game server
 * id and pay level from SecurityPwdManager, and a security token when that feature is enabled.
 * reportAuthError logs failures from these calls.
 */
package com.ixriza.sdk.user.google;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

final class GoogleAccountRequests {

    /**
     * Catches any Throwable raised while building or sending the log entry, so that reporting an
     * error cannot raise a second one; that throwable goes only to LogUtil.
     */
    static void reportAuthError(Throwable error) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("where", "GoogleManager|reportGoogleServerAuthError");
            map.put("exception", Log.getStackTraceString(error));
            IxriZaLogger.logInfo("accountGoogleServerAuth", map);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    static void loginWithAuthCode(Activity activity, final String authCode, final UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                // Parameters are built inside generateObservable, so the request body is created
                // only when IxriZaHttp asks for the observable.
                Map<String, Object> param = new HashMap<>();
                param.put("identifytype", "gg");
                param.put("ggauthcode", authCode);
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .login(SdkRequestBodyFactory.createRequestBodyForUC(param));
            }
        }, subscriber);
    }

    static void registerWithAuthCode(Activity activity, final String authCode, final UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> param = new HashMap<>();
                param.put("identifytype", "gg");
                param.put("ggauthcode", authCode);
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .register(SdkRequestBodyFactory.createRequestBodyForUC(param));
            }
        }, subscriber);
    }

    static void bindAccount(Activity activity, final String authCode, UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> param = new HashMap<>();
                param.put("identifytype", "gg");
                // The user id and the security-password values are read when the observable is
                // generated, so they reflect the state at that moment.
                param.put("userid", AccountManager.getInstance().getUserId());
                param.put("ggauthcode", authCode);
                // sptoken is sent only when the user has the security password enabled; serverid
                // and paylevel are sent on every bind request.
                if(SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
                    param.put("sptoken", SecurityPwdManager.getInstance().getSecurityPwdToken());
                }
                param.put("serverid", SecurityPwdManager.getInstance().getGameServerId());
                param.put("paylevel", SecurityPwdManager.getInstance().getGameVipLevel());
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .bind(SdkRequestBodyFactory.createRequestBodyForUC(param));
            }
        }, subscriber);
    }
}
