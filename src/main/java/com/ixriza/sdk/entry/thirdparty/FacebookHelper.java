/*
 * Routes Facebook sign-in, registration, binding and session calls to the FacebookManager
 * singleton, with each static method wrapping exactly one manager call. Failures never reach the
 * caller: a NoClassDefFoundError is logged with its stack trace through LogUtil, anything else
 * through IxriZaLogger, and the method then returns normally. Login and bind each come as separate
 * overloads for UserApiActionCallback and OnUserApiCallbackListener.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.facebook.FacebookManager;

public class FacebookHelper {

    /**
     * Unlike the two-argument overload, this one forwards a notice string and always passes true
     * as the third manager argument, so callers cannot choose that flag.
     */
    public static void bindWithFacebook(Activity activity, String notice,
                                         UserApiActionCallback userApiActionCallback) {
        try {
            FacebookManager.getInstance()
                    .bindWithFacebook(activity, notice, true, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }

    }


    public static void logout() {
        try {
            FacebookManager.getInstance().logout();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * This overload has two parameters and the other bindWithFacebook has three, so a null
     * callback still resolves without a cast.
     */
    public static void bindWithFacebook(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            FacebookManager.getInstance()
                    .bindWithFacebook(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static boolean isLogin() {
        try {
            return FacebookManager.getInstance().isLogin();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
        // Reached only after a caught failure, so false can mean either not logged in or a check
        // that could not run; callers can't tell the two apart.
        return false;
    }


    /**
     * A call such as loginWithFacebook(activity, null) does not compile, because both two-argument
     * overloads accept null equally well; cast the null to the wanted callback type.
     */
    public static void loginWithFacebook(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            FacebookManager.getInstance()
                    .loginWithFacebook(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * The three activity-result values go to the manager unchanged; nothing here filters by
     * request code.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void release() {
        try {
            FacebookManager.getInstance().release();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * The wrapper never reports a caught failure through the callback, so code waiting on the
     * callback gets no answer in that case.
     */
    public static void registerWithFacebook(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            FacebookManager.getInstance()
                    .registerWithFacebook(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void loginWithFacebook(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            FacebookManager.getInstance().loginWithFacebook(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }
}
