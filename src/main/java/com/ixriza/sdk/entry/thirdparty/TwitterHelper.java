/*
 * Wraps the TwitterManager singleton for login, registration, binding, logout, login state,
 * activity results and release, with one static method per manager call. None of these methods
 * throws: a NoClassDefFoundError is logged with its stack trace via LogUtil, and any other
 * Throwable via IxriZaLogger. The method then returns normally, or returns false where a boolean
 * is expected.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.twitter.TwitterManager;

public class TwitterHelper {

    /**
     * loginWithTwitter(activity, null) does not compile, because this overload and the
     * OnUserApiCallbackListener one both accept null; cast the null to pick one.
     */
    public static void loginWithTwitter(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            TwitterManager.getInstance().loginWithTwitter(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * When a Throwable is caught, the wrapper does not pass the failure to the callback, so a
     * caller waiting on it gets nothing.
     */
    public static void registerWithTwitter(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            TwitterManager.getInstance().registerWithTwitter(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * A failed release is only logged, so the caller can't tell from this method whether the
     * manager's release ran.
     */
    public static void release() {
        try {
            TwitterManager.getInstance().release();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * Forwards all three activity-result values unchanged and does no request-code filtering of
     * its own.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            TwitterManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void loginWithTwitter(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            TwitterManager.getInstance().loginWithTwitter(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * The notice string is handed on untouched; the two-argument bindWithTwitter passes none.
     */
    public static void bindWithTwitter(Activity activity, String notice, UserApiActionCallback userApiActionCallback) {
        try {
            TwitterManager.getInstance().bindWithTwitter(activity, notice, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void logout() {
        try {
            TwitterManager.getInstance().logout();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * This overload's parameter count differs from the notice overload's, so a null listener here
     * resolves without a cast.
     */
    public static void bindWithTwitter(Activity activity,
            OnUserApiCallbackListener userApiActionCallback) {
        try {
            TwitterManager.getInstance().bindWithTwitter(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    public static boolean isLogin() {
        try {
            return TwitterManager.getInstance().isLogin();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
        // False here only follows a caught failure, so it cannot be told apart from a real
        // not-logged-in answer.
        return false;
    }


}
