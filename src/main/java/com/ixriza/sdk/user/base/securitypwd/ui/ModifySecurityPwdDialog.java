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
 * Changes the security password (the current one, the new one typed twice).
 */
public class ModifySecurityPwdDialog extends BaseDialog {

    private EditText oldSecurityPwd;
    private EditText securityPwd;
    private EditText reSecurityPwd;
    private SendButton confirmBtn;

    public static ModifySecurityPwdDialog create(Activity activity) {
        return new ModifySecurityPwdDialog(activity);
    }

    private ModifySecurityPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.ixriza_modify_security_pwd;
    }

    @Override
    protected void onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(activity.getString(R.string.sdk_modify_security_pwd_title));
        oldSecurityPwd = (EditText) findViewById(R.id.old_security_pwd);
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
        String oldPwd = oldSecurityPwd.getText().toString();
        String pwd = securityPwd.getText().toString();
        int checkResult = CheckUtil.checkModifySecurityPassword(getContext(), oldPwd, pwd, reSecurityPwd.getText().toString());
        if (checkResult == CheckUtil.RESULT_CHECK_SECURITY_PWD_SUCCESS) {
            SecurityPwdManager.getInstance().modifySecurityPwd(activity, oldPwd, pwd, dismissOnSuccess());
        } else if (checkResult == -1) {
            UserEventReportManager.getInstance().logSecurityCodeModifyByClient(1);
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
