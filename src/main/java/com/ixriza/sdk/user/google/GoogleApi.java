/*
 * Wraps Google Sign-In and the Play Games achievements, popup and video capture clients as one
 * process-wide object. login keeps a weak reference to the activity and the caller's callback,
 * builds the sign-in client once, checks Play Services, then signs out any cached session before
 * it launches the sign-in screen. The host must forward activity results to onActivityResult,
 * which hands sign-in results to handleSignInResult. That handler rebuilds the games clients,
 * passes the server auth code to the callback, and resumes an achievements screen or capture
 * overlay that displayAchievement or showVideoOverlay deferred through the pending flags. Failures
 * go to the SDK logger, with some status codes raised as configuration errors and the cancel codes
 * left unlogged.
 */
package com.ixriza.sdk.user.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.util.GoogleServiceUtil;
import com.ixriza.sdk.user.BaseApi;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GoogleApi extends BaseApi {

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, not
     * when GoogleApi itself loads.
     */
    private static class SingletonHolder {
        private static GoogleApi instance = new GoogleApi();
    }

    /**
     * Built only on the first login call, with whatever serverClientId was set at that moment; a
     * later setServerClientId does not rebuild it.
     */
    private GoogleSignInClient signInClient;

    /**
     * The three games clients are filled by initGamesClients only while null, and replaced
     * together in handleSignInResult after each successful sign-in.
     */
    private AchievementsClient achievementsClient;
    private GamesClient gamesClient;
    private VideosClient videosClient;

    /**
     * Request codes that let onActivityResult tell its results apart; a result carrying the
     * capture code matches no branch there and is ignored.
     */
    private static final int SIGN_IN_REQUEST_CODE = 9001;
    private static final int ACHIEVEMENTS_REQUEST_CODE = 9002;
    private static final int CAPTURE_REQUEST_CODE = 9011;
    /**
     * Weak so the singleton does not keep a finished activity alive; clearCallbacks nulls it,
     * after which startSignIn reports a login error and showToast falls back to the application
     * context.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set when the achievements screen or capture overlay was asked for before any sign-in;
     * handleSignInResult opens the deferred screen and then clears both flags.
     */
    private boolean pendingAchievements;
    private boolean pendingVideoOverlay;
    /**
     * Must be set before the first login, because it is read only when signInClient is built.
     */
    private String serverClientId;

    private OnAuthCallBack authCallBack;

    private GoogleApi() {
    }

    public static GoogleApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Does nothing when no callback is held, as after displayAchievement or showVideoOverlay,
     * which call login with a null callback.
     */
    private void notifyLoginError() {
        if (authCallBack != null) {
            authCallBack.onLoginError();
        }
    }

    /**
     * Does nothing until achievementsClient exists. The GoogleManager listener hears of a login
     * success first; the achievements screen is then started from the game activity, and its
     * result comes back under ACHIEVEMENTS_REQUEST_CODE.
     */
    private void showAchievements() {
        if (achievementsClient != null) {
            OnGoogleLoginListener onGoogleLoginListener = GoogleManager.getInstance().getOnGoogleLoginListener();
            if (onGoogleLoginListener != null) {
                onGoogleLoginListener.onLoginSuccess();
            }
            achievementsClient.getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            IxriZaCore.getGameActivity().startActivityForResult(intent, ACHIEVEMENTS_REQUEST_CODE);
                        }
                    }).addOnFailureListener( new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            reportFailure(e, -1);
                        }
                    });
        }
    }

    /**
     * Returns true only when a signed-in account is cached and the stored activity is still alive.
     * Clients that already exist are kept as they are, even if the cached account has changed
     * since they were made.
     */
    private boolean initGamesClients() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(IxriZaCore.getApplicationContext());
        if (account != null && activityRef != null && activityRef.get() != null) {
            if (achievementsClient == null) {
                achievementsClient = Games.getAchievementsClient(activityRef.get(), account);
            }
            if (gamesClient == null) {
                gamesClient = Games.getGamesClient(activityRef.get(), account);
            }
            if (videosClient == null) {
                videosClient = Games.getVideosClient(activityRef.get(), account);
            }
            return true;
        }
        return false;
    }

    private boolean checkPlayServices(Activity activity) {
        return GoogleServiceUtil.isGooglePlayServicesAvailableOrShowErrorDialog(activity);
    }

    /**
     * Every exit short of launching the intent hides the progress dialog and notifies a login
     * error, so the dialog opened by login never stays on screen.
     */
    private void startSignIn() {
        try {
            if (signInClient == null || activityRef == null || activityRef.get() == null) {
                hideDialog();
                notifyLoginError();
                return;
            }
            Intent intent = signInClient.getSignInIntent();
            activityRef.get().startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
        } catch (Exception e) {
            hideDialog();
            notifyLoginError();
            IxriZaLogger.logError(e);
        }
    }

    /**
     * When a session is cached, it is signed out first so the user picks an account again; a
     * failed sign-out is reported, but the sign-in screen is still launched. With no cached
     * session the screen is launched at once.
     */
    private void signOutAndSignIn() {
        if (initGamesClients()) {
            if (signInClient != null) {
                signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (!task.isSuccessful()) {
                            reportFailure(new RuntimeException("sign out failed"), -1);
                        }
                        startSignIn();
                    }
                });
            }
        } else {
            startSignIn();
        }
    }

    /**
     * Needs both a Google name on the logged-in account and a live cached sign-in; the check can
     * also create the games clients as a side effect.
     */
    boolean isGoogleBound() {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null) {
            return false;
        }
        String googleName = AccountManager.getInstance().getLoginedAccount().getGoogleName();
        return !TextUtils.isEmpty(googleName) && initGamesClients();
    }

    void clearCallbacks() {
        authCallBack = null;
        activityRef = null;
    }

    /**
     * With no usable sign-in, the overlay is deferred: the flag is set and a visible login runs,
     * after which handleSignInResult calls openCaptureOverlay.
     */
    void showVideoOverlay() {
        if (initGamesClients()) {
            openCaptureOverlay();
        } else {
            LogUtil.d("showVideoOverlay(GoogleApi.java:502)-->>未授权google，授权");
            pendingVideoOverlay = true;
            login(IxriZaCore.getGameActivity(), false, null);
        }
    }

    /**
     * Reads the capture state first. If the state is unavailable, the user is told capture is not
     * supported; if an overlay is already shown or recording, it returns without opening a second
     * one. Any exception thrown while setting this up also ends in the same toast.
     */
    private void openCaptureOverlay() {
        try {
            Games.getVideosClient(activityRef.get(), GoogleSignIn.getLastSignedInAccount(activityRef.get()))
                    .getCaptureState()
                    .addOnCompleteListener(new OnCompleteListener<CaptureState>() {
                        @Override
                        public void onComplete(Task<CaptureState> task) {
                            if (!task.isSuccessful() || task.getResult() == null) {
                                showToast(R.string.sdk_record_video_not_support_message);
                                return;
                            }
                            if (task.getResult().isOverlayVisible() ||
                                    task.getResult().isCapturing()) {
                                return;
                            }
                            // A fresh videos client is built from the last signed-in account
                            // instead of using the videosClient field.
                            Games.getVideosClient(activityRef.get(),
                                    GoogleSignIn.getLastSignedInAccount(activityRef.get()))
                                    .getCaptureOverlayIntent()
                                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                        @Override
                                        public void onSuccess(Intent intent) {
                                            activityRef.get().startActivityForResult(intent, CAPTURE_REQUEST_CODE);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            showToast(R.string.sdk_record_video_not_support_message);
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            showToast(R.string.sdk_record_video_not_support_message);
            IxriZaLogger.logError(e);
        }
    }

    /**
     * Returns without any message when no account is logged in, and does nothing when the Google
     * clients have not been created yet, even if the account is bound.
     */
    void unlockAchievement(String achievementId) {
        LogUtil.d("unlockAchievement(GoogleApi.java:194)-->>调用解锁成就");
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(accountInfo.getGoogleName())) {
            LogUtil.d("unlockAchievement(GoogleApi.java:197)-->>已绑定Google，准备解锁");
            if (achievementsClient != null && gamesClient != null) {
                // Achievement popups are attached to the game activity's content view so they show
                // over the game.
                gamesClient.setViewForPopups(IxriZaCore.getGameActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                achievementsClient.unlockImmediate(achievementId)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                LogUtil.d("unlockAchievement(GoogleApi.java:202)-->>解锁成就成功");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.d("unlockAchievement(GoogleApi.java:202)-->>" + Log.getStackTraceString(e));
                            }
                        });
            }
        } else {
            LogUtil.d("unlockAchievement(GoogleApi.java:205)-->>未绑定google，不执行解锁");
        }

    }

    void setServerClientId(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    /**
     * A null activity is reported straight to the given callback, because the fields are not yet
     * updated. Each call replaces the stored activity and callback; silentLogin only skips the
     * progress dialog.
     */
    void login(Activity activity, boolean silentLogin, OnAuthCallBack authCallBack) {
        if (activity == null) {
            if (authCallBack != null) {
                authCallBack.onLoginError();
            }
            return;
        }
        this.activityRef = new WeakReference<>(activity);
        this.authCallBack = authCallBack;
        if (signInClient == null) {
            signInClient = GoogleSignIn.getClient(activity,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                            .requestProfile()
                            .requestServerAuthCode(serverClientId)
                            .requestScopes(new Scope("https://www.googleapis.com/auth/games"),
                                    new Scope("profile"))
                            .build());
        }
        // Runs before the dialog is shown, so this failure path has no dialog to hide.
        if (!checkPlayServices(activity)) {
            notifyLoginError();
            return;
        }
        if (!silentLogin) {
            showDialog(activity);
        }
        try {
            // Throwables from starting the sign-in are only logged; the callback does not hear of
            // them.
            signOutAndSignIn();
        } catch (Throwable e) {
            IxriZaLogger.logError(e);
        }
    }

    /**
     * Returns an empty string when no account is cached, so callers test for emptiness rather than
     * null.
     */
    String getServerAuthCode() {
        GoogleSignInAccount googleAcct = GoogleSignIn.getLastSignedInAccount(IxriZaCore.getApplicationContext());
        if (googleAcct != null) {
            return googleAcct.getServerAuthCode();
        }
        return "";
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The dialog is hidden for every result, whichever request code it carries.
            hideDialog();
            if (requestCode == SIGN_IN_REQUEST_CODE) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            } else if (requestCode == ACHIEVEMENTS_REQUEST_CODE) {
                // For the achievements screen, only result code 10001 signs the client out; other
                // results change nothing.
                if (resultCode == 10001 && signInClient != null) {
                    signInClient.signOut();
                }
            }
        } catch (Exception e) {
            hideDialog();
            IxriZaLogger.logError(e);
        }
    }

    /**
     * On success, a deferred overlay is opened before the clients are rebuilt, then the
     * achievements screen and the auth code follow. An empty auth code counts as a login error,
     * even though the games clients were already updated.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            if (pendingVideoOverlay) {
                openCaptureOverlay();
            }
            GoogleSignInAccount account = result.getSignInAccount();
            if (account != null) {
                if (activityRef != null && activityRef.get() != null) {
                    achievementsClient = Games.getAchievementsClient(activityRef.get(), account);
                    gamesClient = Games.getGamesClient(activityRef.get(), account);
                    videosClient = Games.getVideosClient(activityRef.get(), account);
                }
                if (pendingAchievements) {
                    showAchievements();
                }
                String authCode = account.getServerAuthCode();
                if (TextUtils.isEmpty(authCode)) {
                    reportFailure(new RuntimeException("authCode is empty"), -1);
                    notifyLoginError();
                } else {
                    if (authCallBack != null) {
                        authCallBack.onLoginSuccess(authCode);
                    }
                    // A Google login started for achievements or capture binds the account in the
                    // background when the logged-in account has no Google name yet.
                    if ((pendingAchievements || pendingVideoOverlay) &&
                            AccountManager.getInstance().getLoginedAccount() != null &&
                            TextUtils.isEmpty(AccountManager.getInstance().getLoginedAccount().getGoogleName())) {
                        // 打开成就时，当前账户没绑定google要执行绑定逻辑
                        LogUtil.w("onSuccess(GoogleApi.java:141)-->>打开成就并当前账号还未绑定google，执行异步绑定");
                        if (activityRef != null && activityRef.get() != null) {
                            GoogleManager.getInstance().bindWithAuthCode(activityRef.get(), authCode, false, null);
                        }
                    }
                }
                // On the null-account path below, this line is not reached and the pending flags
                // stay set.
                pendingAchievements = pendingVideoOverlay = false;
            } else {
                reportFailure(new RuntimeException("google account is null"), -1);
                notifyLoginError();
            }
        } else {
            result.getStatus().getStatusMessage();
            int errorCode = result.getStatus().getStatusCode();
            pendingAchievements = false;
            pendingVideoOverlay = false;
            reportFailure(new RuntimeException("google sign in failed:" + errorCode), errorCode);
            // Codes 16 and 12501 end as a cancel rather than an error; reportFailure likewise
            // leaves them unlogged.
            if (errorCode == 16 || errorCode == 12501) {
                if (authCallBack != null) {
                    authCallBack.onLoginCancel();
                }
            } else {
                notifyLoginError();
            }
        }
    }

    private void showToast(int messageId) {
        // Prefers the live activity for the toast and falls back to the application context when
        // it is gone.
        Context context = activityRef != null && activityRef.get() != null ? activityRef.get() : IxriZaCore.getApplicationContext();
        ToastUtil.showToastLong(context, messageId);
    }

    /**
     * Status codes 4 and 10 are logged as fatal under the GoogleConfigError tag, the cancel codes
     * are dropped, and every other code, including -1, is logged as an error. Anything thrown
     * while reporting is caught here, so it never reaches the calling listener.
     */
    private void reportFailure(Exception e, int errorCode) {
        try {
            // Sized for the two entries put below, so the map never resizes.
            Map<String, String> map = new HashMap<>(4, 1.0f);
            map.put("where", "GoogleApi|reportFailure, version:" + GoogleServiceUtil.GOOGLE_CLIENT_VERSION);
            map.put("exception", Log.getStackTraceString(e));
            switch (errorCode) {
                case 4:
                case 10:
                    IxriZaLogger.logFatal(e, map, "GoogleConfigError", "");
                    break;
                case 12501:
                case 16:
                    // sign-in cancelled: not reported
                    break;
                default:
                    IxriZaLogger.logError(e, map);
            }
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    /**
     * Uses the same gates as unlockAchievement: no logged-in account, no bound Google name or no
     * clients means no call is made.
     */
    void incrementAchievement(String achievementId, int amount) {
        LogUtil.d("incrementAchievement(GoogleApi.java:208)-->>调用增量成就");
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(accountInfo.getGoogleName())) {
            LogUtil.d("incrementAchievement(GoogleApi.java:212)-->>已绑定Google，准备增量");
            if (achievementsClient != null && gamesClient != null) {
                gamesClient.setViewForPopups(IxriZaCore.getGameActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                achievementsClient.incrementImmediate(achievementId, amount)
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.d("incrementAchievement(GoogleApi.java:221)-->>" + Log.getStackTraceString(e));
                            }
                        })

                        .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // 增量是否成功
                                LogUtil.d("incrementAchievement(GoogleApi.java:221)-->>增量成就成功" + aBoolean);
                            }
                        });
            }
        } else {
            LogUtil.d("incrementAchievement(GoogleApi.java:231)-->>未绑定google，不执行增量");
        }

    }

    /**
     * Opens the screen at once when a sign-in is cached; otherwise it sets the pending flag and
     * starts a visible login, and handleSignInResult shows the achievements after sign-in.
     */
    void displayAchievement() {
        LogUtil.d("displayAchievement(GoogleApi.java:473)-->>打开成就");
        if (initGamesClients()) {
            LogUtil.d("displayAchievement(GoogleApi.java:478)-->>已授权google，直接打开成就");
            showAchievements();
        } else {
            LogUtil.d("displayAchievement(GoogleApi.java:485)-->>未授权google，授权");
            pendingAchievements = true;
            login(IxriZaCore.getGameActivity(), false, null);
        }
    }
}
