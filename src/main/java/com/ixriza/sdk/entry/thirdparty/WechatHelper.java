/*
 * Forwards WeChat login, registration and binding to the WechatManager singleton, with each static
 * method making one call inside a try. A NoClassDefFoundError is written with its stack trace
 * through LogUtil, and any other Throwable through IxriZaLogger, so nothing is thrown back to the
 * caller.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.wechat.WechatManager;

public class WechatHelper {

    /**
     * This overload has the same (Activity, callback) shape as the OnUserApiCallbackListener one,
     * so a null callback needs a cast to choose between them.
     */
    public static void loginWithWechat(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            WechatManager.getInstance().loginWithWechat(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * This wrapper does not forward a caught failure to the callback, so a caller waiting on it
     * hears nothing back.
     */
    public static void registerWithWechat(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            WechatManager.getInstance().registerWithWechat(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * The notice string passes to the manager unchanged; the two-argument bindWithWechat sends
     * none.
     */
    public static void bindWithWechat(Activity activity, String notice, UserApiActionCallback userApiActionCallback) {
        try {
            WechatManager.getInstance().bindWithWechat(activity, notice, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void loginWithWechat(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            WechatManager.getInstance().loginWithWechat(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * This overload has two parameters, against three in the notice form, so a null listener
     * resolves without a cast.
     */
    public static void bindWithWechat(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            WechatManager.getInstance().bindWithWechat(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

}
