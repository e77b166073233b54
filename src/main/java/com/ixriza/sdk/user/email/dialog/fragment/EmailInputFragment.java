/*
 * First page of the email flow: it takes an address, checks its format locally, asks EmailManager
 * whether it is registered, and then either routes to the host's registered or not-registered page
 * or shows a toast when the address cannot be used. The send button spins from onStart until
 * onComplete of that check.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.email.CheckEmailCallback;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.email.EmailManager;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.dialog.EmailDialog;

public class EmailInputFragment extends BaseEmailFragment {

    private EditText etEmail;
    private TextView tv_hint;

    @Override
    protected int getContentViewId() {
        return R.layout.ixriza_user_email_input;
    }

    @Override
    protected void initView(View view) {
        etEmail = view.findViewById(R.id.etEmail);

        tv_hint = view.findViewById(R.id.tv_hint);

        // Types 1 and 2 pick the hint text; any other value leaves whatever hint the layout
        // defines.
        int opType = host.getType();
        switch(opType){
            case 1: // register
                tv_hint.setText(getString(R.string.sdk_uc_reg_email_hint));
                break;
            case 2: // bind
                tv_hint.setText(getString(R.string.sdk_uc_bind_email_input_hint));
                break;
        }
    }

    @Override
    protected void sendRequest() {
        AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
        // Reads the typed address; this local hides the email field that was filled from the
        // arguments.
        final String email = etEmail.getText().toString();
        // The network check runs only when CheckUtil accepts the format.
        if (CheckUtil.checkEmail(getActivity(), email)) {
            EmailManager.getInstance().checkEmail(getActivity(), email, new CheckEmailCallback() {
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
                public void onSuccess(boolean isRegistered, boolean isBoundMe, boolean needVerificationCode) {

                    // A registered address ends in a toast when the host is an EmailDialog with
                    // opType 1 or when the address is already bound to this account; otherwise a
                    // guest or logged-out user is sent to the registered page, and a logged-in
                    // user gets an email-in-use toast.
                    if (isRegistered) {
                        if(host instanceof EmailDialog && ((EmailDialog) host).opType == 1){
                            ToastUtil.showToast(getActivity(), getString(R.string.sdk_hint_reg_email_registered), Toast.LENGTH_LONG);
                        }else {
                            if (isBoundMe) {
                                ToastUtil.showToast(getActivity(), getString(R.string.sdk_hint_reg_email_registered), Toast.LENGTH_LONG);
                            } else {
                                AccountManager accountManager = AccountManager.getInstance();
                                AccountInfo accountInfo = accountManager.getLoginedAccount();
                                if (accountInfo == null || accountInfo.isGuest()) {
                                    host.openRegistered(email);
                                }else{
                                    ToastUtil.showToast(getActivity(), getString(R.string.sdk_email_has_been_used_message), Toast.LENGTH_LONG);
                                }
                            }
                        }
                    } else {
                        // An unregistered address goes to the next page together with the server's
                        // flag saying whether a verification code is needed.
                        host.openNotRegistered(email, needVerificationCode);
                    }

                }
            });
        }

    }
}
