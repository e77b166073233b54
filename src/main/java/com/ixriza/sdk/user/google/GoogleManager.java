package com.ixriza.sdk.user.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.user.base.AbsThirdPartyUserInstance;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.PassportManager;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserInstanceManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Google (Play Games) sign-in, register and binding of the account, and the Play Games achievements and video overlay.
 */
public class GoogleManager extends AbsThirdPartyUserInstance {
    private static final int LOGIN_TYPE_GOOGLE = 10;

    private static final class SingletonHolder {
        private static final GoogleManager INSTANCE = new GoogleManager();
    }

    private OnGoogleLoginListener onGoogleLoginListener;
    private OnGoogleBindListener onGoogleBindListener;

    private GoogleManager() {
        UserInstanceManager.getInstance().registerUserInstance(this);
        SDKConfig.GoogleConfig google = SDKConfigManager.getSDKConfig().google;
        GoogleApi.getInstance().setServerClientId(google == null ? null : google.serverClientId);
    }

    public static GoogleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getName() {
        return StringFog.decrypt("BgwMCBkL");
    }

    public OnGoogleLoginListener getOnGoogleLoginListener() {
        return onGoogleLoginListener;
    }

    public void setOnGoogleLoginListener(OnGoogleLoginListener onGoogleLoginListener) {
        this.onGoogleLoginListener = onGoogleLoginListener;
    }

    public OnGoogleBindListener getOnGoogleBindListener() {
        return onGoogleBindListener;
    }

    public void setOnGoogleBindListener(OnGoogleBindListener onGoogleBindListener) {
        this.onGoogleBindListener = onGoogleBindListener;
    }

    @Override
    public void login(Activity activity, UserApiActionCallback callback) {
        loginWithGoogleGames(activity, callback);
    }

    @Override
    public void register(Activity activity, UserApiActionCallback callback) {
        registerWithGoogleGames(activity, callback);
    }

    @Override
    public void bind(Activity activity, String userId, boolean userChoice, UserApiActionCallback callback) {
        bindWithGoogleGames(activity, userChoice, callback);
    }

    public void loginWithGoogleGames(Activity activity, UserApiActionCallback callback) {
        GoogleAccountHelper.getInstance().loginWithGoogle(activity, callback);
    }

    public void loginWithGoogleGames(Activity activity, OnUserApiCallbackListener listener) {
        GoogleAccountHelper.getInstance().loginWithGoogle(activity, toActionCallback(listener));
    }

    public void registerWithGoogleGames(Activity activity, UserApiActionCallback callback) {
        GoogleAccountHelper.getInstance().registerWithGoogle(activity, callback);
    }

    public void bindWithGoogleGames(Activity activity, boolean isNeedCallback, UserApiActionCallback callback) {
        GoogleAccountHelper.getInstance().bindGoogle(activity, isNeedCallback, callback);
    }

    public void bindWithGoogleGames(Activity activity, OnUserApiCallbackListener listener) {
        GoogleAccountHelper.getInstance().bindGoogle(activity, true, toActionCallback(listener));
    }

    void bindWithAuthCode(Activity activity, String authCode, boolean isNeedCallback, UserApiActionCallback callback) {
        GoogleAccountHelper.getInstance().bindWithAuthCode(activity, authCode, isNeedCallback, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public boolean isLoginByGoogle() {
        return GoogleSignIn.getLastSignedInAccount(IxriZaCore.getApplicationContext()) != null;
    }

    public void showVideoOverlay() {
        GoogleApi.getInstance().showVideoOverlay();
    }

    public void displayAchievement() {
        GoogleApi.getInstance().displayAchievement();
    }

    public void unlockAchievement(String achievementId) {
        GoogleApi.getInstance().unlockAchievement(achievementId);
    }

    public void incrementAchievement(String achievementId, int stepsToIncrement) {
        GoogleApi.getInstance().incrementAchievement(achievementId, stepsToIncrement);
    }

    public void release() {
        GoogleApi.getInstance().clearCallbacks();
    }

    public void saveSessionAndUserHistory(AccountInfo accountInfo) {
        PassportManager.getInstance().saveAutoLoginSession(accountInfo);
    }

    @Override
    public void reportRegister() {
        super.reportRegister();
    }

    @Override
    public void handleReloadGame() {
        super.handleReloadGame();
    }

    /**
     * The game's listener hears the result as the SDK's other platform calls report it (0 success, 1 failed).
     */
    private static UserApiActionCallback toActionCallback(final OnUserApiCallbackListener listener) {
        return new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put(StringFog.decrypt("EQ8CGxMBBkA="), LOGIN_TYPE_GOOGLE);
                    listener.onUserActionResult(0, result);
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    Map<String, Object> result = new HashMap<>();
                    result.put(StringFog.decrypt("EQ8CGxMBBkA="), LOGIN_TYPE_GOOGLE);
                    listener.onUserActionResult(1, result);
                }
            }
        };
    }
}
