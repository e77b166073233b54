package com.ixriza.sdk.user.base;

import android.text.TextUtils;

import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered ways of signing in; hands each login event to all of them.
 */
public class UserInstanceManager {

    private static final class SingletonHolder {
        private static final UserInstanceManager INSTANCE = new UserInstanceManager();
    }

    private final List<AbstractUserInstance> userInstances = new CopyOnWriteArrayList<>();

    private UserInstanceManager() {
    }

    public static UserInstanceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void registerUserInstance(AbstractUserInstance userInstance) {
        if (userInstance != null && !userInstances.contains(userInstance)) {
            userInstances.add(userInstance);
        }
    }

    public AbstractUserInstance getUserInstance(String loginType) {
        for (AbstractUserInstance userInstance : userInstances) {
            if (!TextUtils.isEmpty(loginType) && TextUtils.equals(loginType, userInstance.getName())) {
                return userInstance;
            }
        }
        return null;
    }

    public void onBeforeLogin() {
        for (AbstractUserInstance userInstance : userInstances) {
            userInstance.onBeforeLogin();
        }
    }

    public void onRemoteLoginSuccess(AccountInfo accountInfo) {
        for (AbstractUserInstance userInstance : userInstances) {
            userInstance.onRemoteLoginSuccess(accountInfo);
        }
    }

    public void onRemoteLoginFailed() {
        for (AbstractUserInstance userInstance : userInstances) {
            userInstance.onRemoteLoginFailed();
        }
    }

    public void onRemoteVerifySessionIdFailed(String nameOrUserId) {
        for (AbstractUserInstance userInstance : userInstances) {
            userInstance.onRemoteVerifySessionIdFailed(nameOrUserId);
        }
    }
}
