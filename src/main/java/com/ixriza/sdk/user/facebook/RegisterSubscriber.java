/*
 * Handles the server's reply to a Facebook register request. On success it saves the account,
 * reports a register event through FacebookManager, and passes the account to the wrapper's
 * register-success callback. On failure it runs the base handling, reports the error, and forwards
 * either the server's return code and message or NETWORK_ERROR with localized no-response text.
 */
package com.ixriza.sdk.user.facebook;

import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.ResourceUtilKt;

class RegisterSubscriber extends UserAccountSubscriber {

    final FacebookRegisterListener listener;

    RegisterSubscriber(FacebookRegisterListener listener, boolean userChoice) {
        super(userChoice);
        this.listener = listener;
    }

    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);

        FacebookAccountApi.reportAuthError(e);
        // ServerError supplies its own code and message; any other throwable falls back to the
        // fixed network-error text.
        if (e instanceof SdkHttpResultObserver.ServerError) {
            SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) e;
            listener.wrapper.onUserRegisterFail(2,
                    serverError.getRtnCode(),
                    serverError.getMessage());
        } else {
            listener.wrapper.onUserRegisterFail(2,
                    "NETWORK_ERROR", ResourceUtilKt.getStringById(listener.activity, R.string.sdk_hint_no_response));
        }
    }

    @Override
    protected void onParseAccountSuccess(AccountInfo accountInfo) {
        FacebookManager.getInstance().saveSessionAndUserHistory(accountInfo);
        // Unlike login and bind, a register success also reports a register event, after the
        // account is saved and before the caller is notified.
        FacebookManager.getInstance().reportRegister();
        listener.wrapper.onUserRegisterSuccess(2, accountInfo, true);
    }
}
