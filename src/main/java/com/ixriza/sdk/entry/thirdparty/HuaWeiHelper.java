/*
 * Forwards HuaWei account login, registration, binding and activity results to the HuaWeiManager
 * singleton, with one static wrapper per manager call. No exception leaves these methods: a
 * NoClassDefFoundError is logged with its stack trace via LogUtil, and any other Throwable via
 * IxriZaLogger. Login and bind each have two overloads, one for each callback type.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.huawei.HuaWeiManager;

public class HuaWeiHelper {

    /**
     * loginWithHuaWei(activity, null) is ambiguous between this overload and the
     * OnUserApiCallbackListener one, and it won't compile without a cast.
     */
    public static void loginWithHuaWei(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            HuaWeiManager.getInstance().loginWithHuaWei(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * A caught failure is not reported through the callback, so a caller waiting on it hears
     * nothing back.
     */
    public static void registerWithHuaWei(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            HuaWeiManager.getInstance().registerWithHuaWei(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * isForceLogin is passed through unchanged; this three-parameter form is the only bind here
     * that takes it.
     */
    public static void bindWithHuaWei(Activity activity, boolean isForceLogin,
            UserApiActionCallback userApiActionCallback) {
        try {
            HuaWeiManager.getInstance().bindWithHuaWei(activity, isForceLogin, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void loginWithHuaWei(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            HuaWeiManager.getInstance().loginWithHuaWei(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * This overload has two parameters and the other bindWithHuaWei has three, so a null listener
     * needs no cast here.
     */
    public static void bindWithHuaWei(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            HuaWeiManager.getInstance().bindWithHuaWei(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * The activity-result values go to the manager unchanged, with no filtering by request code
     * here.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            HuaWeiManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }
}
