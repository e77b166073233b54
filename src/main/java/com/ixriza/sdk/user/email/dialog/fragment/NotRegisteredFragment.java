/*
 * Password page for an email that is not yet registered, used both to register and to bind
 * depending on the host's type. When the needVerify argument is set, it also shows a
 * verification-code row, sends a code as soon as the view is built and offers a 60-second resend
 * countdown. sendRequest checks the two passwords and, when required, the code, then calls
 * register or bind on EmailManager and finishes the activity on success.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.base.widget.CountDownButton;
import com.ixriza.sdk.user.email.EmailManager;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.StringFog;
import com.ixriza.sdk.user.email.util.EditTextUtil;

public class NotRegisteredFragment extends BaseEmailFragment  {
    /**
     * Read in parseArguments, which the base class runs before initView; stays false when the
     * fragment has no arguments.
     */
    private boolean needVerify;
    private CountDownButton btnCountDown;
    private RelativeLayout rlVCodeBar;
    private TextView tv_hint;
    private EditText etPwd;
    private EditText etPwdConfirm;
    private CheckBox cb_pwd;
    private CheckBox cb_pwd_re;
    private ImageView iv_del;
    private ImageView iv_del_re;
    private EditText etVCode;

    @Override
    protected int getContentViewId() {
        return R.layout.ixriza_user_email_not_registered;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        // Bundle.getBoolean returns false when the key is missing.
        needVerify = arguments.getBoolean(StringFog.decrypt("DwYGCyoYEV8MCxg="));
    }

    @Override
    protected void initView(View view) {
        tv_hint = view.findViewById(R.id.tv_hint);
        etPwd = view.findViewById(R.id.etPwd);
        etPwdConfirm = view.findViewById(R.id.etPwdConfirm);
        cb_pwd = view.findViewById(R.id.cb_pwd);
        EditTextUtil.togglePwd(etPwd, cb_pwd);
        iv_del = view.findViewById(R.id.iv_del);
        EditTextUtil.registerDeleteListener(etPwd, iv_del);
        cb_pwd_re = view.findViewById(R.id.cb_pwd_re);
        EditTextUtil.togglePwd(etPwdConfirm, cb_pwd_re);
        iv_del_re = view.findViewById(R.id.iv_del_re);
        EditTextUtil.registerDeleteListener(etPwdConfirm, iv_del_re);

        // Only this branch looks up etVCode and btnCountDown, so they stay null when no code is
        // required; sendRequest and sendCode use them only when needVerify is set.
        if (needVerify) {
            tv_hint.setText(StringUtil.documentReplace(getString(R.string.sdk_uc_code_hint), email));
            rlVCodeBar = view.findViewById(R.id.rlVCodeBar);
            rlVCodeBar.setVisibility(View.VISIBLE);
            etVCode = view.findViewById(R.id.etVCode);
            btnCountDown = view.findViewById(R.id.btnCountDown);
            final String resendStr = getString(R.string.sdk_resend_linkbutton);
            btnCountDown.setCountDownSecs(60);
            btnCountDown.setAction(new CountDownButton.Action() {
                @Override
                public CharSequence format(long remainingTimeInMs) {
                    return resendStr + StringFog.decrypt("SQ==") + (remainingTimeInMs / 1000) + StringFog.decrypt("SA==");
                }

                @Override
                public void onFinish() {
                    // Restores the plain resend label once the countdown runs out.
                    btnCountDown.setText(resendStr);
                }
            });
            btnCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCode();
                }
            });
            // Sends the first code right away, so the user does not have to press resend.
            sendCode();
        } else {
            tv_hint.setText(StringUtil.documentReplace(getString(R.string.sdk_uc_set_pwd_hint), email));
        }
    }

    @Override
    protected void sendRequest() {
        AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
        final String pwd = etPwd.getText().toString();
        final String confirmPwd = etPwdConfirm.getText().toString();
        // The checks short-circuit, so evaluation stops at the first check that fails.
        if (CheckUtil.checkPassword(getContext(), pwd)
                && CheckUtil.checkRePassword(getContext(), confirmPwd)
                && CheckUtil.isPasswordEquals(getContext(), pwd, confirmPwd)) {
            if (needVerify) {
                String verifyCode = etVCode.getText().toString();
                // Only a result of 1 goes on; any other value stops here.
                if (CheckUtil.checkSecurityPwdVerifyCode(getContext(), verifyCode) == 1) {
                    // Type 1 registers; every other type binds.
                    if (host.getType() == 1) {
                        doRegister(pwd, verifyCode);
                    } else {
                        doBind(pwd, verifyCode);
                    }
                }
            } else {
                if (host.getType() == 1) {
                    // When no code is required, an empty string is sent in its place.
                    doRegister(pwd, "");
                } else {
                    doBind(pwd, "");
                }
            }
        }
    }

    private void doBind(String password, String verifyCode) {
        // Bind and register differ only in the EmailManager call and in bind showing a success
        // toast before finishing.
        EmailManager.getInstance().bindWithEmail(getActivity(), email, password, verifyCode, new UserApiActionCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                sendButton.stop();
            }

            @Override
            public void onStart() {
                super.onStart();
                sendButton.start();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // The toast uses the application context, so it can outlive the activity that is
                // finished on the next line.
                ToastUtil.showToastShort(getActivity().getApplicationContext(),
                        StringUtil.documentReplace(getString(R.string.sdk_uc_bind_email_suc), email));
                getActivity().finish();
            }
        });
    }

    private void doRegister(String password, String verifyCode) {
        EmailManager.getInstance().registerWithEmail(getActivity(), email, password, verifyCode, new UserApiActionCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                sendButton.stop();
            }

            @Override
            public void onStart() {
                super.onStart();
                sendButton.start();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                getActivity().finish();
            }
        });
    }


    /**
     * The countdown starts only after the send succeeds, so a failed send does not start it.
     */
    private void sendCode() {
        EmailManager.getInstance().sendVerifyCodeToEmailV5(getActivity(), email, StringFog.decrypt("EQIQHAUBBlk6DwgHCA=="), new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        btnCountDown.start();
    }
}
