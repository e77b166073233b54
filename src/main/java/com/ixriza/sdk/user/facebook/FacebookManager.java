package com.ixriza.sdk.user.facebook;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.user.base.AbsThirdPartyUserInstance;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.PassportManager;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserInstanceManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.Map;

/**
 * Facebook sign-in, register and binding of the account (through {@link FacebookAuthHelper}).
 */
public class FacebookManager extends AbsThirdPartyUserInstance {
    private static final int LOGIN_TYPE_FACEBOOK = 2;

    private static final class SingletonHolder {
        private static final FacebookManager INSTANCE = new FacebookManager();
    }

    private FacebookManager() {
        UserInstanceManager.getInstance().registerUserInstance(this);
    }

    public static FacebookManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getName() {
        return StringFog.decrypt("BwIAChcBG0Y=");
    }

    @Override
    public void login(Activity activity, UserApiActionCallback callback) {
        loginWithFacebook(activity, callback);
    }

    @Override
    public void register(Activity activity, UserApiActionCallback callback) {
        registerWithFacebook(activity, callback);
    }

    @Override
    public void bind(Activity activity, String userId, boolean userChoice, UserApiActionCallback callback) {
        FacebookAuthHelper.getInstance().bind(activity, userId, userChoice, toListener(callback, false));
    }

    public void loginWithFacebook(Activity activity, OnUserApiCallbackListener listener) {
        FacebookAuthHelper.getInstance().login(activity, listener);
    }

    public void loginWithFacebook(Activity activity, UserApiActionCallback callback) {
        FacebookAuthHelper.getInstance().login(activity, toListener(callback, true));
    }

    public void registerWithFacebook(Activity activity, UserApiActionCallback callback) {
        FacebookAuthHelper.getInstance().register(activity, toListener(callback, true));
    }

    public void bindWithFacebook(Activity activity, OnUserApiCallbackListener listener) {
        FacebookAuthHelper.getInstance().bind(activity, AccountManager.getInstance().getUserId(), true, listener);
    }

    /**
     * @param notice the tooltip the calling view shows for this binding
     */
    public void bindWithFacebook(Activity activity, String notice, boolean userChoice, UserApiActionCallback callback) {
        bind(activity, AccountManager.getInstance().getUserId(), userChoice, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public boolean isLogin() {
        return FacebookLoginHelper.getInstance().isLogin();
    }

    public void logout() {
        FacebookLoginHelper.getInstance().logout();
    }

    public void release() {
        FacebookLoginHelper.getInstance().release();
    }

    public void saveSessionAndUserHistory(AccountInfo accountInfo) {
        PassportManager.getInstance().saveAutoLoginSession(accountInfo);
        FacebookDispatcher.getInstance().notifyStatusChanged();
    }

    @Override
    public void reportRegister() {
        super.reportRegister();
    }

    /**
     * A view's callback hears the platform result; a new signed-in account reloads the game, a binding
     * tells the game it is bound.
     */
    private static OnUserApiCallbackListener toListener(final UserApiActionCallback callback, final boolean reloadOnSuccess) {
        if (callback != null) {
            callback.onStart();
        }
        return new OnUserApiCallbackListener() {
            @Override
            public void onUserActionResult(int resultCode, Map<String, Object> resultData) {
                if (callback != null) {
                    if (resultCode == 0) {
                        callback.onSuccess();
                    } else if (resultCode == 1) {
                        callback.onFailed();
                    }
                    callback.onComplete();
                }
                if (resultCode == 0) {
                    if (reloadOnSuccess) {
                        LoginManager.getInstance().handleGameReload();
                    } else {
                        LoginManager.getInstance().handleGameBound(LOGIN_TYPE_FACEBOOK);
                    }
                }
            }
        };
    }
}
