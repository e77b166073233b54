package com.ixriza.sdk.user.base;

import android.app.Activity;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.PwdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Email accounts (register, sign in, bind, passwords) through {@link PassportManager}.
 */
public class EmailApiManager {
    static final String IDENTIFY_TYPE_EMAIL = StringFog.decrypt("BA4CBhk=");

    private static final class SingletonHolder {
        private static final EmailApiManager INSTANCE = new EmailApiManager();
    }

    private EmailApiManager() {
    }

    public static EmailApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void checkIdentifyId(Activity activity, String email, CheckIdentifyIdCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), IDENTIFY_TYPE_EMAIL);
        requestMap.put(StringFog.decrypt("CAcGAQEHElQLBQ=="), email);
        PassportManager.getInstance().checkIdentifyId(activity, requestMap, callback);
    }

    public void registerWithEmail(Activity activity, String email, String password, String verifyCode, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), IDENTIFY_TYPE_EMAIL);
        requestMap.put(StringFog.decrypt("DwIOCg=="), email);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode == null ? "" : verifyCode);
        PassportManager.getInstance().register(activity, IDENTIFY_TYPE_EMAIL, requestMap, callback);
    }

    public void loginWithEmail(Activity activity, String email, String password, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), IDENTIFY_TYPE_EMAIL);
        requestMap.put(StringFog.decrypt("DwIOCg=="), email);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        PassportManager.getInstance().login(activity, IDENTIFY_TYPE_EMAIL, requestMap, callback);
    }

    public void bindWithEmail(Activity activity, String email, String password, String verifyCode, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), IDENTIFY_TYPE_EMAIL);
        requestMap.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
        requestMap.put(StringFog.decrypt("DwIOCg=="), email);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(password));
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode == null ? "" : verifyCode);
        putSecurityParams(requestMap);
        PassportManager.getInstance().bind(activity, IDENTIFY_TYPE_EMAIL, requestMap, callback);
    }

    public void sendVerifyCodeToEmailV5(Activity activity, String email, String optype, UserApiActionCallback callback) {
        PassportManager.getInstance().sendVerifyCodeToEmailV5(activity, email, optype, callback);
    }

    public void verifyEmail(Activity activity, String email, UserApiActionCallback callback) {
        PassportManager.getInstance().verifyEmail(activity, email, callback);
    }

    public void modifyPassword(Activity activity, String oldPassword, String newPassword, UserApiActionCallback callback) {
        PassportManager.getInstance().modifyPassword(activity, oldPassword, newPassword, callback);
    }

    public void resetEmailPassword(Activity activity, String email, String verifyCode, String newPassword, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), IDENTIFY_TYPE_EMAIL);
        requestMap.put(IDENTIFY_TYPE_EMAIL, email);
        requestMap.put(StringFog.decrypt("FwAMCxA="), verifyCode);
        requestMap.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(newPassword));
        PassportManager.getInstance().resetPassword(activity, requestMap, callback);
    }

    public void verifySessionId(Activity activity, String identifyType, String email, String userId, String sessionId,
                                boolean needToast, boolean needReportLogin, UserApiActionCallback callback) {
        LoginManager.getInstance().verifySessionIdNew(activity, identifyType, email, userId, sessionId, needToast, needReportLogin, callback);
    }

    public void removeAutoLoginSession(String name) {
        PassportManager.getInstance().removeAutoLoginSession(name);
    }

    public String getAutoLoginSession(String name) {
        return PassportManager.getInstance().getAutoLoginSession(name);
    }

    static void putSecurityParams(Map<String, Object> requestMap) {
        if (SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
            requestMap.put(StringFog.decrypt("EhMXAB4LGg=="), SecurityPwdManager.getInstance().getSecurityPwdToken());
        }
        requestMap.put(StringFog.decrypt("EgYRGRAcHUk="), SecurityPwdManager.getInstance().getGameServerId());
        requestMap.put(StringFog.decrypt("EQIaAxAYEUE="), SecurityPwdManager.getInstance().getGameVipLevel());
        requestMap.put(StringFog.decrypt("EQ8CFhAcGkwPBA=="), IxriZaCore.getGamePlayerName());
    }
}
