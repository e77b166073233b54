package com.ixriza.sdk.user.base;

import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * One way of signing in (passport, Facebook, Google, ...), told about each remote login by {@link UserInstanceManager}.
 */
public abstract class AbstractUserInstance {

    /**
     * @return the login type this instance answers for (null: not a selectable platform)
     */
    public abstract String getName();

    public void onBeforeLogin() {
    }

    public void onRemoteLoginSuccess(AccountInfo accountInfo) {
    }

    public void onRemoteLoginFailed() {
    }

    public void onRemoteVerifySessionIdFailed(String nameOrUserId) {
    }

    protected void reportLogin() {
        ReportProvider.reportLogin();
    }

    protected void reportRegister() {
        UserLoginHelper.getInstance().setHasReportRegister(true);
        ReportProvider.reportLogin();
    }

    /**
     * The signed-in account changed: the game loads it again.
     */
    protected void handleReloadGame() {
        LoginManager.getInstance().handleGameReload();
    }
}
