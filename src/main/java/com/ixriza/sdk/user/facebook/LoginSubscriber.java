/*
 * Handles the server's reply to a Facebook login request, following the same pattern as the bind
 * and register subscribers. On success it saves the account through FacebookManager and passes it
 * to the wrapper's login-success callback. On failure it runs the base handling, reports the
 * error, and forwards either the server's code and message or NETWORK_ERROR with localized
 * no-response text.
 */
package com.ixriza.sdk.user.facebook;

import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.ResourceUtilKt;

class LoginSubscriber extends UserAccountSubscriber {

    final FacebookLoginListener listener;

    LoginSubscriber(FacebookLoginListener listener, boolean userChoice) {
        super(userChoice);
        this.listener = listener;
    }

    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);

        FacebookAccountApi.reportAuthError(e);

        // A throwable that is not a ServerError has no server code, so the fixed NETWORK_ERROR
        // code is used with text resolved from the listener's activity.
        if (e instanceof SdkHttpResultObserver.ServerError) {
            SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) e;
            listener.wrapper.onUserLoginFail(2,
                    serverError.getRtnCode(),
                    serverError.getMessage());
        } else {
            listener.wrapper.onUserLoginFail(2,
                    "NETWORK_ERROR", ResourceUtilKt.getStringById(listener.activity, R.string.sdk_hint_no_response));
        }
    }

    @Override
    protected void onParseAccountSuccess(AccountInfo accountInfo) {
        FacebookManager.getInstance().saveSessionAndUserHistory(accountInfo);
        // The same AccountInfo that was just saved is handed to the caller.
        listener.wrapper.onUserLoginSuccess(2, accountInfo, true);
    }
}
