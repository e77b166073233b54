/*
 * Forwards QQ login, registration and binding to the QQManager singleton, with each static method
 * making one call inside a try. A NoClassDefFoundError is logged with its stack trace via LogUtil,
 * and any other Throwable via IxriZaLogger, so callers never see an exception.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.qq.QQManager;

public class QQHelper {


    /**
     * This overload has the same (Activity, callback) shape as the OnUserApiCallbackListener one,
     * so a bare null callback needs a cast to choose between them.
     */
    public static void loginWithQQ(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            QQManager.getInstance().loginWithQQ(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * On a caught failure this wrapper does not invoke the callback, which leaves a caller waiting
     * on it without an answer.
     */
    public static void registerWithQQ(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            QQManager.getInstance().registerWithQQ(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }

    }

    /**
     * The notice string goes to the manager unchanged; the two-argument bindWithQQ sends none.
     */
    public static void bindWithQQ(Activity activity, String notice, UserApiActionCallback userApiActionCallback) {
        try {
            QQManager.getInstance().bindWithQQ(activity, notice, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void loginWithQQ(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            QQManager.getInstance().loginWithQQ(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }

    }

    /**
     * The two bindWithQQ overloads have different parameter counts, which keeps them apart even
     * when the callback is null.
     */
    public static void bindWithQQ(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            QQManager.getInstance().bindWithQQ(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

}
