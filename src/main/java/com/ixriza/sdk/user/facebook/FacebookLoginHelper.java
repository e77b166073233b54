package com.ixriza.sdk.user.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixriza.sdk.component.logger.IxriZaLogger;

import java.util.Collections;

/**
 * Runs Facebook's own login screen (the Facebook SDK) and hands its access token on.
 */
final class FacebookLoginHelper {

    private static final class SingletonHolder {
        private static final FacebookLoginHelper INSTANCE = new FacebookLoginHelper();
    }

    private CallbackManager callbackManager;

    private FacebookLoginHelper() {
    }

    static FacebookLoginHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @param forceLogin log out of the current Facebook session first, so the user picks the account
     */
    void login(Activity activity, boolean forceLogin, final OnFacebookLoginListener listener) {
        try {
            callbackManager = CallbackManager.Factory.create();
            LoginManager loginManager = LoginManager.getInstance();
            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    FacebookDispatcher.getInstance().notifyStatusChanged();
                    listener.onLoginSuccess(loginResult.getAccessToken().getToken());
                }

                @Override
                public void onCancel() {
                    listener.onLoginCancel();
                }

                @Override
                public void onError(FacebookException error) {
                    IxriZaLogger.logError(error);
                    listener.onLoginError();
                }
            });
            if (forceLogin && AccessToken.getCurrentAccessToken() != null) {
                loginManager.logOut();
            }
            loginManager.logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
            listener.onLoginError();
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    boolean isLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    void logout() {
        LoginManager.getInstance().logOut();
        FacebookDispatcher.getInstance().notifyStatusChanged();
    }

    void release() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
            callbackManager = null;
        }
    }
}
