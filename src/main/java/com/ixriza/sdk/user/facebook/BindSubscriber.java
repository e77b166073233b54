/*
 * Handles the server's reply to a Facebook bind request. On success it saves the returned account
 * through FacebookManager and then tells the listener's wrapper that the bind succeeded. On
 * failure it runs the base handling, reports the error, and forwards either the server's return
 * code and message or a network-error code with localized no-response text.
 */
package com.ixriza.sdk.user.facebook;

import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.ResourceUtilKt;

class BindSubscriber extends UserAccountSubscriber {

    final FacebookBindListener listener;

    BindSubscriber(FacebookBindListener listener, boolean userChoice) {
        super(userChoice);
        this.listener = listener;
    }

    @Override
    protected void onFailed(Throwable e) {
        super.onFailed(e);

        FacebookAccountApi.reportAuthError(e);
        // Only a ServerError carries a server return code and message. Any other throwable is sent
        // on under the fixed code NETWORK_ERROR, with text looked up through the listener's
        // activity.
        if (e instanceof SdkHttpResultObserver.ServerError) {
            SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) e;
            listener.wrapper.onUserBoundFail(2, serverError.getRtnCode(), serverError.getMessage());
        } else {
            listener.wrapper.onUserBoundFail(2, "NETWORK_ERROR", ResourceUtilKt.getStringById(listener.activity, R.string.sdk_hint_no_response));
        }
    }

    @Override
    protected void onParseAccountSuccess(AccountInfo accountInfo) {
        // The session is saved before the success callback fires.
        FacebookManager.getInstance().saveSessionAndUserHistory(accountInfo);
        listener.wrapper.onUserBoundSuccess(2);
    }
}
