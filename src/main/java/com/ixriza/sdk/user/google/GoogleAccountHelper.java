/*
 * Runs the three Google account flows (login, registration and binding). Each flow first gets an
 * auth code from GoogleApi, then passes it to the matching GoogleAccountRequests call with a
 * UserAccountSubscriber that relays request progress to the caller. Every flow returns silently on
 * a null activity, and a failed auth-code step only shows a long toast. When an account is parsed,
 * each flow saves the session and history through GoogleManager before notifying listeners. Login
 * and register then reload the game, while bind hands off to LoginManager.handleGameBound instead.
 */
package com.ixriza.sdk.user.google;

import android.app.Activity;

import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;

public class GoogleAccountHelper {

    /**
     * Volatile so that the double-checked lock in getInstance hands a fully constructed instance
     * to other threads.
     */
    private static volatile GoogleAccountHelper instance;

    /**
     * Double-checked locking: the outer null check keeps later calls lock-free, and the second
     * check inside the lock stops two racing threads from each creating an instance.
     */
    public static GoogleAccountHelper getInstance() {
        if (instance == null) {
            synchronized (GoogleAccountHelper.class) {
                if (instance == null) {
                    instance = new GoogleAccountHelper();
                }
            }
        }
        return instance;
    }

    private GoogleAccountHelper() {
    }

    /**
     * Login flow: the subscriber mirrors its start and completion to actionCallback. A server
     * failure is only passed to reportAuthError, so actionCallback gets no failure call from this
     * method.
     */
    public void loginWithGoogle(final Activity activity, final UserApiActionCallback actionCallback) {
        if (activity == null) {
            return;
        }
        GoogleApi.getInstance().login(activity, false, new OnAuthCallBack() {
            @Override
            public void onLoginSuccess(String authCode) {
                GoogleAccountRequests.loginWithAuthCode(activity, authCode, new UserAccountSubscriber() {
                    @Override
                    public void doOnStart() {
                        super.doOnStart();
                        if (actionCallback != null) {
                            actionCallback.onStart();
                        }
                    }

                    @Override
                    public void doOnComplete() {
                        super.doOnComplete();
                        if (actionCallback != null) {
                            actionCallback.onComplete();
                        }
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        super.onFailed(e);
                        GoogleAccountRequests.reportAuthError(e);
                    }

                    // The session is saved before the login listener and actionCallback.onSuccess
                    // run, and the game reload comes last of all.
                    @Override
                    protected void onParseAccountSuccess(AccountInfo accountInfo) {
                        ToastUtil.showToastShort(activity, R.string.sdk_logged_in_message);
                        GoogleManager.getInstance().saveSessionAndUserHistory(accountInfo);

                        OnGoogleLoginListener onGoogleLoginListener = GoogleManager.getInstance().getOnGoogleLoginListener();
                        if (onGoogleLoginListener != null) {
                            onGoogleLoginListener.onLoginSuccess();
                        }
                        if (actionCallback != null) {
                            actionCallback.onSuccess();
                        }
                        GoogleManager.getInstance().handleReloadGame();
                    }

                });
            }

            // Auth-code failure only shows a toast; no request is made, so actionCallback receives
            // none of its calls for this attempt.
            @Override
            public void onLoginError() {
                showErrorToast(activity, R.string.sdk_google_connection_failed_message);
            }

        });
    }

    /**
     * Falls back to the application context when activity is null, so the toast can still be
     * shown.
     */
    private void showErrorToast(Activity activity, int errorResource) {
        ToastUtil.showToastLong(activity == null ? IxriZaCore.getApplicationContext() : activity, errorResource);
    }

    /**
     * Same shape as loginWithGoogle but calls the register endpoint. On success it shows no toast
     * and skips the login listener, reporting the registration through
     * GoogleManager.reportRegister instead.
     */
    public void registerWithGoogle(final Activity activity, final UserApiActionCallback actionCallback) {
        if (activity == null) {
            return;
        }
        GoogleApi.getInstance().login(activity, false, new OnAuthCallBack() {
            @Override
            public void onLoginSuccess(String authCode) {
                GoogleAccountRequests.registerWithAuthCode(activity, authCode, new UserAccountSubscriber() {
                    @Override
                    public void doOnStart() {
                        super.doOnStart();
                        if (actionCallback != null) {
                            actionCallback.onStart();
                        }
                    }

                    @Override
                    public void doOnComplete() {
                        super.doOnComplete();
                        if (actionCallback != null) {
                            actionCallback.onComplete();
                        }
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        super.onFailed(e);
                        GoogleAccountRequests.reportAuthError(e);
                    }

                    @Override
                    protected void onParseAccountSuccess(AccountInfo accountInfo) {
                        // The registration is reported only after the session is saved, and before
                        // actionCallback.onSuccess.
                        GoogleManager.getInstance().saveSessionAndUserHistory(accountInfo);
                        GoogleManager.getInstance().reportRegister();
                        if (actionCallback != null) {
                            actionCallback.onSuccess();
                        }
                        GoogleManager.getInstance().handleReloadGame();

                    }

                });
            }

            @Override
            public void onLoginError() {
                showErrorToast(activity, R.string.sdk_google_connection_failed_message);
            }

        });
    }

    /**
     * isNeedCallback is passed through to bindWithAuthCode, where it decides whether
     * actionCallback and the bind-failure listener are called.
     */
    public void bindGoogle(final Activity activity, final boolean isNeedCallback, final UserApiActionCallback actionCallback) {
        if (activity == null) {
            return;
        }
        GoogleApi.getInstance().login(activity, false, new OnAuthCallBack() {
            @Override
            public void onLoginSuccess(String authCode) {
                bindWithAuthCode(activity, authCode, isNeedCallback, actionCallback);
            }

            @Override
            public void onLoginError() {
                showErrorToast(activity, R.string.sdk_google_connection_failed_message);
            }

        });
    }

    /**
     * Also gives isNeedCallback to the UserAccountSubscriber constructor, and to its own start,
     * complete and failure handlers.
     */
    protected void bindWithAuthCode(final Activity activity, String authCode, final boolean isNeedCallback, final UserApiActionCallback actionCallback) {
        GoogleAccountRequests.bindAccount(activity, authCode, new UserAccountSubscriber(isNeedCallback) {
            @Override
            public void doOnStart() {
                super.doOnStart();
                if (isNeedCallback && actionCallback != null) {
                    actionCallback.onStart();
                }
            }

            @Override
            public void doOnComplete() {
                super.doOnComplete();
                if (isNeedCallback && actionCallback != null) {
                    actionCallback.onComplete();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                GoogleAccountRequests.reportAuthError(e);
                // The bind-failure listener is called only when isNeedCallback is true.
                OnGoogleBindListener onGoogleBindListener = GoogleManager.getInstance().getOnGoogleBindListener();
                if (isNeedCallback && onGoogleBindListener != null) {
                    onGoogleBindListener.onBindFailed();
                }
            }

            // Unlike the failure path, isNeedCallback does not gate these listeners, and
            // actionCallback.onSuccess is never called when a bind succeeds.
            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                GoogleManager.getInstance().saveSessionAndUserHistory(accountInfo);
                OnGoogleBindListener onGoogleBindListener = GoogleManager.getInstance().getOnGoogleBindListener();
                if (onGoogleBindListener != null) {
                    // The user info is read from AccountManager only after
                    // saveSessionAndUserHistory has run.
                    onGoogleBindListener.onBindSuccess(AccountManager.getInstance().getIxriZaUserInfo());
                }
                OnGoogleLoginListener onGoogleLoginListener = GoogleManager.getInstance().getOnGoogleLoginListener();
                if (onGoogleLoginListener != null) {
                    onGoogleLoginListener.onLoginSuccess();
                }
                LoginManager.getInstance().handleGameBound(10);
            }

        });
    }

}
