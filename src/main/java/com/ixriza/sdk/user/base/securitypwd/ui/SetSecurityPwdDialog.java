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
 * Sets the security password (typed twice).
 */
public class SetSecurityPwdDialog extends BaseDialog {

    private EditText securityPwd;
    private EditText reSecurityPwd;
    private SendButton confirmBtn;

    public static SetSecurityPwdDialog create(Activity activity) {
        return new SetSecurityPwdDialog(activity);
    }

    private SetSecurityPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.ixriza_set_security_pwd;
    }

    @Override
    protected void onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(activity.getString(R.string.sdk_set_security_pwd_title));
        securityPwd = (EditText) findViewById(R.id.security_pwd);
        reSecurityPwd = (EditText) findViewById(R.id.re_security_pwd);
        confirmBtn = (SendButton) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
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
        String pwd = securityPwd.getText().toString();
        int checkResult = CheckUtil.checkSetSecurityPassword(getContext(), pwd, reSecurityPwd.getText().toString());
        if (checkResult == CheckUtil.RESULT_CHECK_SECURITY_PWD_SUCCESS) {
            SecurityPwdManager.getInstance().setSecurityPwd(activity, pwd, dismissOnSuccess());
        } else if (checkResult == -1) {
            UserEventReportManager.getInstance().logSecurityCodeSetByClient(1);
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
