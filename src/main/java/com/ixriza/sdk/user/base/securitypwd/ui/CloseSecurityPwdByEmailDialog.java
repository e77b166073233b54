package com.ixriza.sdk.user.base.securitypwd.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.core.widget.dialog.BaseDialog;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.base.widget.SendButton;

/**
 * Turns the security password off with a code sent to the account's email.
 */
public class CloseSecurityPwdByEmailDialog extends BaseDialog {

    private EditText verifyCode;
    private SendButton sendCodeBtn;
    private SendButton confirmBtn;

    public static CloseSecurityPwdByEmailDialog create(Activity activity) {
        return new CloseSecurityPwdByEmailDialog(activity);
    }

    private CloseSecurityPwdByEmailDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.ixriza_close_security_pwd_by_email;
    }

    @Override
    protected void onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(activity.getString(R.string.sdk_close_security_pwd_title));
        verifyCode = (EditText) findViewById(R.id.verify_code);
        confirmBtn = (SendButton) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        sendCodeBtn = (SendButton) findViewById(R.id.send_code_btn);
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecurityPwdManager.getInstance().getSecurityPwdEmailVC(activity, new UserApiActionCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        sendCodeBtn.start();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        sendCodeBtn.stop();
                    }
                });
            }
        });
        setCancelable(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void confirm() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            AppUtil.closeInputMethod(getWindow().getDecorView());
        }
        String code = verifyCode.getText().toString();
        int checkResult = CheckUtil.checkSecurityPwdVerifyCode(getContext(), code);
        if (checkResult == CheckUtil.RESULT_CHECK_SECURITY_PWD_SUCCESS) {
            SecurityPwdManager.getInstance().closeSecurityPwdByEmailVC(activity, code, dismissOnSuccess());
        } else if (checkResult == -1) {
            UserEventReportManager.getInstance().logSecurityCodeCloseByMailByClient(1);
        }
    }

    private UserApiActionCallback dismissOnSuccess() {
        return new UserApiActionCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                dismiss();
            }

            @Override
            public void onStart() {
                super.onStart();
                confirmBtn.start();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                confirmBtn.stop();
            }
        };
    }
}
