/*
 * Collects the password for an email that is already registered and then either logs in or binds,
 * depending on the host's type. The email itself comes from the base fragment. The shared callback
 * drives the sendButton animation and closes the activity on success. The forgot-password link
 * passes the same email to the reset dialog and closes this host.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.email.EmailManager;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.util.EditTextUtil;

public class RegisteredFragment extends BaseEmailFragment {
    private TextView tvForgetPassword;
    private EditText etPwd;
    private TextView tv_hint;
    private CheckBox cb_pwd;
    private ImageView iv_del;

    @Override
    protected int getContentViewId() {
        return R.layout.ixriza_user_email_registered;
    }

    @Override
    protected void initView(View view) {
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        // The hint text is chosen by IxriZaCore.getChinaVersion(), and documentReplace fills the
        // current email into it.
        int hintRes = R.string.sdk_uc_bind_email_hint;
        if (IxriZaCore.getChinaVersion()) {
            hintRes = R.string.sdk_uc_bind_email_hint_cn;
        }
        tv_hint.setText(StringUtil.documentReplace(getString(hintRes), email));
        etPwd = (EditText) view.findViewById(R.id.etPwd);
        cb_pwd = (CheckBox) view.findViewById(R.id.cb_pwd);
        // The checkbox and the clear icon are both tied to etPwd through EditTextUtil, so etPwd
        // must be looked up before them.
        EditTextUtil.togglePwd(etPwd, cb_pwd);
        iv_del = (ImageView) view.findViewById(R.id.iv_del);
        EditTextUtil.registerDeleteListener(etPwd, iv_del);

        tvForgetPassword = (TextView) view.findViewById(R.id.tvForgetPassword);
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the reset dialog opens. host.finish() then closes
                // this host, so only the reset dialog stays open for this email.
                AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
                EmailManager.getInstance().showResetPwdDialog(getActivity(), email);
                host.finish();
            }
        });
    }

    /**
     * CheckUtil.checkPassword returning false ends the method here, so no request is sent and
     * sendButton is never started.
     */
    protected void sendRequest() {
        AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
        String pwd = etPwd.getText().toString();
        if (!CheckUtil.checkPassword(getActivity(), pwd)) {
            return;
        }
        // host type 3: login flow; otherwise bind
        if (host.getType() == 3) {
            EmailManager.getInstance().loginWithEmail(getActivity(), email, pwd, userApiActionCallback);
        } else {
            // Binding passes an empty string as its fourth argument. Login has no such argument.
            EmailManager.getInstance().bindWithEmail(getActivity(), email, pwd, "", userApiActionCallback);
        }
    }

    /**
     * Both login and bind share this callback. onStart and onComplete start and stop sendButton.
     * onSuccess finishes the whole activity rather than only the host, and shows the toast only in
     * the bind flow.
     */
    private UserApiActionCallback userApiActionCallback = new UserApiActionCallback() {
        @Override
        public void onStart() {
            sendButton.start();
        }

        @Override
        public void onSuccess() {
            // host type 2: bind flow
            if (host.getType() == 2) {
                ToastUtil.showToastShort(getActivity().getApplicationContext(), StringUtil.documentReplace(getString(R.string.sdk_uc_bind_email_suc), email));
            }

            getActivity().finish();
        }

        @Override
        public void onComplete() {
            sendButton.stop();
        }
    };
}
