package com.ixriza.sdk.user.email;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.CheckIdentifyIdCallback;
import com.ixriza.sdk.user.base.EmailApiManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.email.dialog.EmailDialog;

/**
 * The email account views of the older user center ({@link EmailDialog}) and the calls they make.
 */
public class EmailManager {

    private static final class SingletonHolder {
        private static final EmailManager INSTANCE = new EmailManager();
    }

    private EmailManager() {
    }

    public static EmailManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static void showDialog(Activity activity, int opType, String email) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EmailDialog.class);
        intent.putExtra(EmailDialog.KEY_OP_TYPE, opType);
        intent.putExtra(EmailDialog.KEY_EMAIL, email);
        activity.startActivity(intent);
    }

    public void showStartNewGameDialog(Activity activity) {
        showDialog(activity, EmailDialog.TYPE_REGISTER, null);
    }

    public void showBindEmailDialog(Activity activity) {
        showDialog(activity, EmailDialog.TYPE_BIND, null);
    }

    /**
     * @param isForceLogin sign in even when an email account is signed in already
     */
    public void showLoginEmailDialog(Activity activity, boolean isForceLogin) {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (!isForceLogin && accountInfo != null && accountInfo.hasBoundEmail()) {
            ToastUtil.showToastShort(activity, R.string.sdk_email_is_logged_in_tooltip);
            return;
        }
        showDialog(activity, EmailDialog.TYPE_LOGIN, null);
    }

    public void showSwitchEmailDialog(Activity activity) {
        showDialog(activity, EmailDialog.TYPE_SWITCH, null);
    }

    public void showResetPwdDialog(Activity activity, String email) {
        showDialog(activity, EmailDialog.TYPE_FORGET_PASSWORD, email);
    }

    /**
     * The signed-in email's password is changed with a code sent to it.
     */
    public void showModifyEmailPwdDialog(Activity activity) {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        showDialog(activity, EmailDialog.TYPE_FORGET_PASSWORD, accountInfo == null ? null : accountInfo.getEmail());
    }

    /**
     * Sends the verification mail to the signed-in account's email.
     */
    public void showVerifyEmailDialog(final Activity activity) {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null || !accountInfo.hasBoundEmail()) {
            showBindEmailDialog(activity);
            return;
        }
        EmailApiManager.getInstance().verifyEmail(activity, accountInfo.getEmail(), new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.showToastShort(activity, R.string.sdk_verification_code_has_been_sent_message);
            }
        });
    }

    /**
     * Whether the email has an account ({@code isRegistered}), bound to a game already ({@code isBoundMe}),
     * and whether registering it needs a code (an email not verified yet).
     */
    public void checkEmail(Activity activity, String email, final CheckEmailCallback callback) {
        EmailApiManager.getInstance().checkIdentifyId(activity, email, new CheckIdentifyIdCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(boolean passportcreated, boolean projectExisted, boolean validflag, boolean bindflag) {
                callback.onSuccess(passportcreated, bindflag, !validflag);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    public void registerWithEmail(Activity activity, String email, String password, String verifyCode, UserApiActionCallback callback) {
        EmailApiManager.getInstance().registerWithEmail(activity, email, password, verifyCode, callback);
    }

    public void loginWithEmail(Activity activity, String email, String password, UserApiActionCallback callback) {
        EmailApiManager.getInstance().loginWithEmail(activity, email, password, callback);
    }

    public void bindWithEmail(Activity activity, String email, String password, String verifyCode, UserApiActionCallback callback) {
        EmailApiManager.getInstance().bindWithEmail(activity, email, password, verifyCode, callback);
    }

    public void resetEmailPassword(Activity activity, String email, String verifyCode, String password, UserApiActionCallback callback) {
        EmailApiManager.getInstance().resetEmailPassword(activity, email, verifyCode, password, callback);
    }

    public void sendVerifyCodeToEmailV5(Activity activity, String email, String optype, UserApiActionCallback callback) {
        EmailApiManager.getInstance().sendVerifyCodeToEmailV5(activity, email, optype, callback);
    }

    public String getEmailAutoLoginSession(String email) {
        return EmailApiManager.getInstance().getAutoLoginSession(email);
    }

    public void removeEmailAutoLoginSession(String email) {
        EmailApiManager.getInstance().removeAutoLoginSession(email);
    }

    public void handleReloadGame() {
        LoginManager.getInstance().handleGameReload();
    }
}
