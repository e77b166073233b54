/*
 * Opens the email account dialogs of the EmailManager singleton from a host Activity, each static
 * method making one call and letting no exception escape. If a class the call needs can't be
 * loaded at runtime, the NoClassDefFoundError is logged with its full stack trace through LogUtil,
 * and any other Throwable goes to IxriZaLogger. The narrower catch has to stay first, because Java
 * rejects a catch block that an earlier, broader one already covers.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.email.EmailManager;

public class EmailHelper {

    /**
     * isForceLogin is passed through unchanged; this is the only dialog call here that takes an
     * argument besides the Activity.
     */
    public static void showLoginEmailDialog(Activity activity, boolean isForceLogin) {
        try {
            // getInstance() sits inside the try, so a failure to load or build the singleton is
            // caught the same way as a failure inside the dialog call itself.
            EmailManager.getInstance().showLoginEmailDialog(activity, isForceLogin);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void showModifyEmailPwdDialog(Activity activity) {
        try {
            EmailManager.getInstance().showModifyEmailPwdDialog(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    public static void showStartNewGameDialog(Activity activity) {
        try {
            EmailManager.getInstance().showStartNewGameDialog(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void showSwitchEmailDialog(Activity activity) {
        try {
            EmailManager.getInstance().showSwitchEmailDialog(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void showVerifyEmailDialog(Activity activity) {
        try {
            EmailManager.getInstance().showVerifyEmailDialog(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void showBindEmailDialog(Activity activity) {
        try {
            EmailManager.getInstance().showBindEmailDialog(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

}
