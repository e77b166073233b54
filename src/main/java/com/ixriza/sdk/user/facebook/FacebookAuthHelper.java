/*
 * A lazily created singleton that starts the Facebook register, login and bind flows. Each public
 * method wraps the caller's listener in a new UserApiCallbackWrapper. If the activity is null, it
 * fails at once through the matching wrapper callback. Otherwise it passes the activity to
 * FacebookLoginHelper's login, along with a flow-specific listener that holds this helper, the
 * activity and the wrapper.
 */
package com.ixriza.sdk.user.facebook;

import android.app.Activity;

import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.UserApiCallbackWrapper;

public class FacebookAuthHelper  {

    private static final Object sLock = new Object();
    /**
     * Marked volatile so that a thread reading a non-null instance outside the lock sees a fully
     * built object.
     */
    private static volatile FacebookAuthHelper instance = null;

    private FacebookAuthHelper() {

    }

    public static FacebookAuthHelper getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (sLock) {
                if (instance == null) {
                    instance = new FacebookAuthHelper();
                }
            }
        }
        return instance;
    }

    public void register(Activity activity, OnUserApiCallbackListener listener) {
        UserApiCallbackWrapper wrapper = new UserApiCallbackWrapper(listener);

        // A null activity ends the call with UNKNOW_ERROR and an empty message, and no login is
        // started.
        if (activity == null) {
            wrapper.onUserRegisterFail(2, "UNKNOW_ERROR", "");
            return;
        }
        FacebookLoginHelper.getInstance().login(activity, true, new FacebookRegisterListener(this, activity, wrapper));
    }

    public void login(Activity activity, OnUserApiCallbackListener listener) {
        UserApiCallbackWrapper wrapper = new UserApiCallbackWrapper(listener);

        if (activity == null) {
            wrapper.onUserLoginFail(2, "UNKNOW_ERROR", "");
            return;
        }
        FacebookLoginHelper.getInstance().login(activity, true, new FacebookLoginListener(this, activity, wrapper));
    }

    public void bind(Activity activity, String userId, boolean userChoice, OnUserApiCallbackListener listener) {
        UserApiCallbackWrapper wrapper = new UserApiCallbackWrapper(listener);

        if (activity == null) {
            wrapper.onUserBoundFail(2, "UNKNOW_ERROR", "");
            return;
        }
        // Only the bind flow passes on the user id and the userChoice flag.
        FacebookLoginHelper.getInstance().login(activity, true, new FacebookBindListener(this, activity, userId, userChoice, wrapper));
    }
}
