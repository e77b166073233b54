/*
 * Gives static entry points to the GoogleManager singleton for Google Games sign-in, registration
 * and binding, achievements, a video overlay, listener registration and activity results. Each
 * method makes exactly one manager call inside a try. A NoClassDefFoundError is written with its
 * stack trace through LogUtil and any other Throwable through IxriZaLogger. The method then
 * returns as if the call had finished, or returns false where a boolean is expected.
 */
package com.ixriza.sdk.entry.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.google.GoogleManager;
import com.ixriza.sdk.user.google.OnGoogleBindListener;
import com.ixriza.sdk.user.google.OnGoogleLoginListener;

public class GoogleHelper {

    /**
     * The listener object goes to the manager as given; this wrapper keeps no reference to it.
     */
    public static void setOnGoogleBindListener(OnGoogleBindListener onGoogleBindListener) {
        try {
            GoogleManager.getInstance().setOnGoogleBindListener(onGoogleBindListener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void release() {
        try {
            GoogleManager.getInstance().release();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void showVideoOverlay() {
        try {
            GoogleManager.getInstance().showVideoOverlay();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    public static void displayAchievement() {
        try {
            GoogleManager.getInstance().displayAchievement();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void setOnGoogleLoginListener(OnGoogleLoginListener onGoogleLoginListener) {
        try {
            GoogleManager.getInstance().setOnGoogleLoginListener(onGoogleLoginListener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * The wrapper never reports a caught failure through the callback, so a caller waiting on the
     * callback gets no answer in that case.
     */
    public static void registerWithGoogleGames(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            GoogleManager.getInstance().registerWithGoogleGames(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * Request code, result code and Intent are forwarded unchanged, with no filtering here by
     * request code.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            GoogleManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * This overload takes an OnUserApiCallbackListener. Because the other loginWithGoogleGames
     * also takes (Activity, callback), loginWithGoogleGames(activity, null) won't compile without
     * a cast to one of the two types.
     */
    public static void loginWithGoogleGames(Activity activity,
            OnUserApiCallbackListener userApiActionCallback) {
        try {
            GoogleManager.getInstance().loginWithGoogleGames(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * The achievement id is passed through unchecked; a null or unknown id is left to the manager,
     * and any exception it throws is only logged.
     */
    public static void unlockAchievement(String achievementId) {
        try {
            GoogleManager.getInstance().unlockAchievement(achievementId);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * stepsToIncrement goes through as given, including zero or negative values; this wrapper does
     * no range check.
     */
    public static void incrementAchievement(String achievementId, int stepsToIncrement) {
        try {
            GoogleManager.getInstance().incrementAchievement(achievementId, stepsToIncrement);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static boolean isLoginByGoogle() {
        try {
            return GoogleManager.getInstance().isLoginByGoogle();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
        // Reached only when the check threw, so false can mean either not signed in through Google
        // or unable to tell.
        return false;
    }


    public static void loginWithGoogleGames(Activity activity, UserApiActionCallback userApiActionCallback) {
        try {
            GoogleManager.getInstance().loginWithGoogleGames(activity, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * This overload has three parameters and the other bindWithGoogleGames has two, so a null
     * callback still picks an overload without a cast; isForceLogin is passed straight through.
     */
    public static void bindWithGoogleGames(Activity activity, boolean isForceLogin, UserApiActionCallback userApiActionCallback) {
        try {
            GoogleManager.getInstance()
                    .bindWithGoogleGames(activity, isForceLogin, userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    public static void bindWithGoogleGames(Activity activity, OnUserApiCallbackListener userApiActionCallback) {
        try {
            GoogleManager.getInstance().bindWithGoogleGames(activity,  userApiActionCallback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }
}
