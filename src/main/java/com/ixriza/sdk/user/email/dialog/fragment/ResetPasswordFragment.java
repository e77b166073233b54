/*
 * Handles resetting the password for the email held by the base fragment. The user types a
 * verification code and the new password twice, and submitting calls
 * EmailManager.resetEmailPassword. A 60-second countdown button starts as soon as the view is
 * built. Tapping it resends the code, and the countdown restarts only after a resend succeeds.
 * sendButton runs between the request's onStart and onComplete, and success closes only the host.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.base.widget.CountDownButton;
import com.ixriza.sdk.user.email.EmailManager;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.StringFog;
import com.ixriza.sdk.user.email.util.EditTextUtil;

public class ResetPasswordFragment extends BaseEmailFragment {
    private TextView tv_hint;
    private EditText etVCode;
    private EditText etPwd;
    private EditText etPwdConfirm;
    private CheckBox cb_pwd;
    private ImageView iv_del;
    private CheckBox cb_pwd_re;
    private ImageView iv_del_re;
    private CountDownButton btnCountDown;

    @Override
    protected int getContentViewId() {
        return R.layout.ixriza_user_email_reset_pwd;
    }

    @Override
    protected void initView(View view) {
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        tv_hint.setText(StringUtil.documentReplace(getString(R.string.sdk_uc_code_hint), email));
        etPwd = (EditText) view.findViewById(R.id.etPwd);
        etPwdConfirm = (EditText) view.findViewById(R.id.etPwdConfirm);
        cb_pwd = (CheckBox) view.findViewById(R.id.cb_pwd);
        EditTextUtil.togglePwd(etPwd, cb_pwd);
        cb_pwd_re = (CheckBox) view.findViewById(R.id.cb_pwd_re);
        EditTextUtil.togglePwd(etPwdConfirm, cb_pwd_re);
        iv_del = (ImageView) view.findViewById(R.id.iv_del);
        EditTextUtil.registerDeleteListener(etPwd, iv_del);
        iv_del_re = (ImageView) view.findViewById(R.id.iv_del_re);
        EditTextUtil.registerDeleteListener(etPwdConfirm, iv_del_re);
        etVCode = (EditText) view.findViewById(R.id.etVCode);
        btnCountDown = (CountDownButton) view.findViewById(R.id.btnCountDown);
        // format gets the remaining time in milliseconds and shows whole seconds using integer
        // division. For example, 45999 ms shows 45, placed between the resend label and two
        // decrypted strings.
        btnCountDown.setCountDownSecs(60);
        final String resendStr = getString(R.string.sdk_resend_linkbutton);
        btnCountDown.setAction(new CountDownButton.Action() {

            @Override
            public void onFinish() {
                // When the countdown ends, the plain resend label replaces the formatted countdown
                // text.
                btnCountDown.setText(resendStr);
            }

            public CharSequence format(long ms) {
                return resendStr + StringFog.decrypt("SQ==") + ms / 1000 + StringFog.decrypt("SA==");
            }
        });
        btnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        // The countdown starts as soon as the view is built, and no code is sent from here.
        startCountDown();
    }

    private void sendCode() {
        // The code request passes a decrypted string as its third argument. startCountDown runs
        // only in onSuccess, so a failed send does not restart the countdown.
        EmailManager.getInstance().sendVerifyCodeToEmailV5(getActivity(), email, StringFog.decrypt("EwYQCgExBFoB"), new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                startCountDown();
            }
        });
    }

    protected void sendRequest() {
        AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
        String pwd = etPwd.getText().toString();
        String pwdCofirm = etPwdConfirm.getText().toString();
        String vcode = etVCode.getText().toString();
        // Both passwords and the code are checked together. A false result returns before any
        // request is made.
        if (!CheckUtil.checkVerifyCode(getContext(), pwd, pwdCofirm, vcode)) {
            return;
        }
        // resetEmailPassword takes the code before the password.
        EmailManager.getInstance().resetEmailPassword(getActivity(), email, vcode, pwd, new UserApiActionCallback() {
            @Override
            public void onStart() {
                sendButton.start();
            }

            @Override
            public void onSuccess() {
                // Only the host is finished here, whereas RegisteredFragment finishes the whole
                // activity.
                host.finish();
            }

            @Override
            public void onComplete() {
                sendButton.stop();
            }
        });
    }

    private void startCountDown() {
        btnCountDown.start();
    }
}
