/*
 * Sends Facebook-based register, login and bind requests to the user service, and logs server auth
 * failures. Each request method gives IxriZaHttp.execute a generator, and the generator's
 * generateObservable builds a body map. That map holds identifytype "fb" and the access token, is
 * wrapped by SdkRequestBodyFactory.createRequestBodyForUC, and is passed to the matching service
 * call. The result goes to the caller's UserAccountSubscriber. Bind also reads the current user's
 * security and game state from the SecurityPwdManager singleton.
 */
package com.ixriza.sdk.user.facebook;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

final class FacebookAccountApi {

    /**
     * Creates a new account from a Facebook access token; the body holds only the type tag and the
     * token.
     */
    static void register(final Activity activity, final String fbAccessToken, UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                // The map is filled inside generateObservable, so the body is assembled when the
                // observable is requested, not when register is called.
                Map<String, Object> bodyParameters = new HashMap<>();
                bodyParameters.put("identifytype", "fb");
                bodyParameters.put("fbaccesstoken", fbAccessToken);
                return UserBaseApiServiceFactory.getUserBaseApiService().register(SdkRequestBodyFactory.createRequestBodyForUC(bodyParameters));
            }
        }, subscriber);
    }

    /**
     * Builds the same body as register but calls the login endpoint.
     */
    static void login(final Activity activity, final String fbAccessToken, UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> bodyParameters = new HashMap<>();
                bodyParameters.put("identifytype", "fb");
                bodyParameters.put("fbaccesstoken", fbAccessToken);
                return UserBaseApiServiceFactory.getUserBaseApiService().login(SdkRequestBodyFactory.createRequestBodyForUC(bodyParameters));
            }
        }, subscriber);
    }

    /**
     * Links a Facebook identity to the existing account userId.
     */
    static void bind(final Activity activity, final String userId, final String fbAccessToken, UserAccountSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> bodyParameters = new HashMap<>();
                bodyParameters.put("identifytype", "fb");
                bodyParameters.put("userid", userId);
                bodyParameters.put("fbaccesstoken", fbAccessToken);
                // The security password token is added only when the user has that feature
                // enabled; otherwise the key is left out of the body.
                if (SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
                    bodyParameters.put("sptoken", SecurityPwdManager.getInstance().getSecurityPwdToken());
                }
                // Server id and VIP level are always sent, read from SecurityPwdManager when the
                // body is built.
                bodyParameters.put("serverid", SecurityPwdManager.getInstance().getGameServerId());
                bodyParameters.put("paylevel", SecurityPwdManager.getInstance().getGameVipLevel());
                return UserBaseApiServiceFactory.getUserBaseApiService().bind(SdkRequestBodyFactory.createRequestBodyForUC(bodyParameters));
            }
        }, subscriber);
    }

    /**
     * Logs the full stack trace of e under the event accountFacebookServerAuth.
     */
    static void reportAuthError(Throwable e) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("where", "FacebookManager|reportFacebookServerAuthError");
            params.put("exception", Log.getStackTraceString(e));
            IxriZaLogger.logInfo("accountFacebookServerAuth", params);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }
}
