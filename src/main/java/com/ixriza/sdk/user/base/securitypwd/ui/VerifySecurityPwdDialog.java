/*
 * Shows a non-cancelable dialog that collects a security password, checks it locally and then
 * submits it through SecurityPwdManager. The confirm button calls verify(), which hides the
 * keyboard and runs CheckUtil. Only a result of 1 starts the remote call, whose callback sets the
 * SendButton's busy state and dismisses the dialog on success. A separate underlined link logs an
 * event, opens CloseSecurityPwdDialog and dismisses this dialog. Views are bound in
 * onCreateDialog, so verify() relies on that having run first.
 */
package com.ixriza.sdk.user.base.securitypwd.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.core.widget.dialog.BaseDialog;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.base.widget.SendButton;

public class VerifySecurityPwdDialog extends BaseDialog {

    private EditText securityPwd;
    private SendButton confirmBtn;
    private TextView closeSecurityPwd;

    /**
     * Instances come only from this factory, because the constructor is private.
     */
    public static VerifySecurityPwdDialog create(Activity activity) {
        return new VerifySecurityPwdDialog(activity);
    }

    private VerifySecurityPwdDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.ixriza_verify_security_pwd;
    }

    @Override
    protected void onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(activity.getString(R.string.sdk_verify_security_pwd_title));

        securityPwd = (EditText) findViewById(R.id.security_pwd);
        closeSecurityPwd = (TextView) findViewById(R.id.close_security_pwd);
        // setFlags replaces the paint's existing flags, so anti-aliasing is passed along with the
        // underline to keep it on.
        closeSecurityPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        confirmBtn = (SendButton) findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        closeSecurityPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEventReportManager.getInstance().logSecurityCodeClick(
                        StringFog.decrypt("EgYAGgcHAFQBDhcANwYRBhMX"),
                        StringFog.decrypt("Ag8MHBA="));
                CloseSecurityPwdDialog.create(activity).show();
                dismiss();
            }
        });
        // With cancel disabled, the back key does not close the dialog; in this code it closes
        // only through the close icon, the close link or a successful verify.
        setCancelable(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void verify() {
        // Both the window and its decor view are null-checked because the keyboard is closed
        // through the decor view.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            AppUtil.closeInputMethod(getWindow().getDecorView());
        }
        String tempSecurityPwd = securityPwd.getText().toString();
        // Only a result of 1 reaches the server. A result of -1 is only reported, and any other
        // value does nothing further in this method.
        int checkResult = CheckUtil.checkVerifySecurityPassword(getContext(), tempSecurityPwd);
        if (checkResult == 1) {
            SecurityPwdManager.getInstance().verifySecurityPwd(activity, tempSecurityPwd, new UserApiActionCallback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    dismiss();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // This ends the busy state begun in onStart, separately from the dismiss in
                    // onSuccess.
                    confirmBtn.stop();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    confirmBtn.start();
                }
            });
        } else if (checkResult == -1) {
            UserEventReportManager.getInstance().logSecurityCodeVerifyByClient(1);
        }
    }

}
