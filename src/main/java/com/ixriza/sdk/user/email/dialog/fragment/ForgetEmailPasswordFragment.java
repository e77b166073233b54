/*
 * Forgot-password page: it prefills the email passed in, checks the typed address, asks
 * EmailManager to send a verification code to it, and after the user confirms the sent notice,
 * opens the host's reset-password page for that address.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.base.widget.TipDialog;
import com.ixriza.sdk.user.email.EmailManager;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.StringFog;

/**
 * 忘记密码界面
 */

public class ForgetEmailPasswordFragment extends BaseEmailFragment {

    private EditText etEmail;

    @Override
    protected int getContentViewId() {
        return R.layout.ixriza_user_email_password_forget;
    }

    @Override
    protected void initView(View view) {
        etEmail = view.findViewById(R.id.etEmail);
        // Without an email argument, the field keeps its layout default.
        if(!TextUtils.isEmpty(email)){
            etEmail.setText(email);
        }
    }

    @Override
    protected void sendRequest() {

        AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
        final String email = etEmail.getText().toString();
        if (CheckUtil.checkEmail(getContext(), email)) {
            // The second argument is a constant string; NotRegisteredFragment passes a different
            // one when it sends its own code.
            EmailManager.getInstance().sendVerifyCodeToEmailV5(getActivity(), email, StringFog.decrypt("EwYQCgExBFoB"), new UserApiActionCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    sendButton.start();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    sendButton.stop();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    // The notice cannot be closed by touching outside it, so the only way to the
                    // reset page is through OK, which passes the address as it was typed when the
                    // request was sent.
                    new TipDialog.Builder(getActivity())
                            .setMessage(R.string.sdk_verification_code_has_been_sent_message)
                            .setCanceledOnTouchOutside(false)
                            .setPositiveButton(R.string.sdk_ok_button, new TipDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick(View v) {
                                    host.openResetPwd(email);
                                }
                            })
                            .show();
                }
            });
        }
    }
}
