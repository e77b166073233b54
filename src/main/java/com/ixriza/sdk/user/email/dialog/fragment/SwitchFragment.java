/*
 * Runs the switch-account login. The email field can be filled from the saved user list through a
 * drop-down popup. When the chosen email has a stored auto-login session, the password field is
 * set to the decrypted default_password value. Submitting in that state verifies the stored user
 * and session ids through LoginManager.verifySessionId instead of sending a password. The popup
 * click handler, the email text watcher, the delete-key listener and sendRequest all coordinate
 * through isAutoLogin, isRemoveAll, currentSelectedEmail and the parsed session ids.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.util.DecryptUtil;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.UserListInfo;
import com.ixriza.sdk.user.base.util.CheckUtil;
import com.ixriza.sdk.user.email.EmailManager;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.StringFog;
import com.ixriza.sdk.user.email.emaillist.UserListManager;
import com.ixriza.sdk.user.email.emaillist.UserListPopupWindow;
import com.ixriza.sdk.user.email.util.EditTextUtil;

import java.util.List;

public class SwitchFragment extends BaseEmailFragment implements View.OnClickListener {

    /**
     * Decrypted from a string resource in getContentViewId. sendRequest compares the password
     * field against it to tell an untouched auto-login entry from a typed password.
     */
    private String defaultPassword;
    private EditText emailEd;
    private EditText pwdEd;
    private TextView forgotPwdTv;
    private ImageButton ibPull;
    private RelativeLayout rlUsername;
    /**
     * Loaded from UserListManager at the end of initView. Popup item positions index into this
     * list.
     */
    private List<UserListInfo> mUserListInfos;
    private UserListPopupWindow userListPopupWindow;
    /**
     * Set to true only once the chosen email's stored session has been split into non-empty user
     * and session ids and the field holds defaultPassword.
     */
    private boolean isAutoLogin = false;
    private String autoUserId;
    private String autoSessionId;
    /**
     * The email whose session is currently loaded. While it is null, the text watcher does
     * nothing.
     */
    private String currentSelectedEmail = null;
    private ImageView iv_del;
    /**
     * While true, the next delete key clears the whole password, turns auto-login off and removes
     * the stored session for the email in the field.
     */
    private boolean isRemoveAll = false;
    private CheckBox cb_pwd;

    /**
     * The pull arrow appears only when the saved list has entries. The first entry is prefilled
     * only when no account is logged in or the logged-in account is a guest; otherwise the email
     * stays empty.
     */
    private void initUserList() {
        AccountInfo loginedAccount = AccountManager.getInstance().getLoginedAccount();
        if (mUserListInfos != null && !mUserListInfos.isEmpty()) {
            ibPull.setVisibility(View.VISIBLE);
        }
        if (loginedAccount == null || loginedAccount.isGuest()) {
            if (mUserListInfos != null && !mUserListInfos.isEmpty()) {
                emailEd.setText(mUserListInfos.get(0).getName());
            }
        }
    }


    @Override
    protected int getContentViewId() {
        // defaultPassword is loaded as a side effect each time the layout id is requested.
        defaultPassword = DecryptUtil.decrypt(getString(R.string.default_password));
        return R.layout.ixriza_user_email_swtich_account;
    }

    @Override
    protected void initView(View view) {
        rlUsername = (RelativeLayout) view.findViewById(R.id.rlUsername);
        emailEd = (EditText) view.findViewById(R.id.email_ed);
        pwdEd = (EditText) view.findViewById(R.id.pwd_ed);
        cb_pwd = (CheckBox) view.findViewById(R.id.cb_pwd);
        // The visibility toggle is hidden, and only the clear icon is wired to the password field.
        cb_pwd.setVisibility(View.GONE);
        iv_del = (ImageView) view.findViewById(R.id.iv_del);
        EditTextUtil.registerDeleteListener(pwdEd, iv_del);
        forgotPwdTv = (TextView) view.findViewById(R.id.forgot_pwd_tv);
        ibPull = (ImageButton) view.findViewById(R.id.ibPull);
        forgotPwdTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        forgotPwdTv.getPaint().setAntiAlias(true);

        ibPull.setOnClickListener(this);
        forgotPwdTv.setOnClickListener(this);
        emailEd.setText("");
        // The listener returns false, so the delete key still reaches the EditText after a full
        // clear. Clearing currentSelectedEmail stops the text watcher from restoring
        // defaultPassword afterwards.
        pwdEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (isRemoveAll) {
                        pwdEd.setText("");
                        isRemoveAll = false;
                        isAutoLogin = false;
                        String email = emailEd.getText().toString();
                        EmailManager.getInstance().removeEmailAutoLoginSession(email);
                        currentSelectedEmail = null;
                    }
                    pwdEd.requestFocus();
                }
                return false;
            }
        });
        emailEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the email away from the selected one clears the auto-filled password.
                // Typing it back restores the password and both flags. For example, after picking
                // a saved email, adding one character clears the field, and deleting that
                // character fills defaultPassword in again.
                if (currentSelectedEmail != null){
                    String email = emailEd.getText().toString();
                    if (!email.equals(currentSelectedEmail)){
                        if (isAutoLogin){
                            pwdEd.setText("");
                            isRemoveAll = false;
                            isAutoLogin = false;
                        }
                    } else {
                        pwdEd.setText(defaultPassword);
                        isAutoLogin = true;
                        isRemoveAll = true;
                    }
                }
            }
        });

        mUserListInfos = UserListManager.getUserList();
        initUserList();
    }

    @Override
    public void onClick(View v) {
        // The popup is built once and reused. The arrow points up while the popup is open and back
        // down on dismiss.
        if (v.getId() == R.id.ibPull) {
            ibPull.setImageResource(R.drawable.omt_sdk_uc_email_up_arrow);
            if (userListPopupWindow == null) {
                userListPopupWindow = new UserListPopupWindow(getActivity(), rlUsername, mUserListInfos, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String email = mUserListInfos.get(position).getName();
                        // Picking the email already in the field leaves the password and flags
                        // unchanged.
                        if (email != null && !email.equals(emailEd.getText().toString())){
                            String autoLoginSession = EmailManager.getInstance().getEmailAutoLoginSession(email);
                            if (TextUtils.isEmpty(autoLoginSession)){
                                pwdEd.setText(null);
                                isAutoLogin = false;
                            } else {
                                try {
                                    // The stored session is split on a decrypted separator into a
                                    // user id and a session id. If there is no second part, an
                                    // exception is thrown, logged, and the stored session for that
                                    // email is removed.
                                    autoUserId = autoLoginSession.split(StringFog.decrypt("Lg0GIiE="))[0];
                                    autoSessionId = autoLoginSession.split(StringFog.decrypt("Lg0GIiE="))[1];
                                } catch (Exception e) {
                                    LogUtil.e(Log.getStackTraceString(e));
                                    EmailManager.getInstance().removeEmailAutoLoginSession(email);
                                }
                                // Auto-login is set up only when both ids are non-empty. Otherwise
                                // the password field is emptied.
                                if (TextUtils.isEmpty(autoUserId) || TextUtils.isEmpty(autoSessionId)){
                                    pwdEd.setText(null);
                                    isAutoLogin = false;
                                } else {
                                    currentSelectedEmail = email;
                                    pwdEd.setText(defaultPassword);
                                    isAutoLogin = true;
                                    isRemoveAll = true;
                                }
                            }
                        }
                        // The email is set after the flags are updated, so the text watcher sees
                        // currentSelectedEmail already matching.
                        emailEd.setText(mUserListInfos.get(position).getName());
                        userListPopupWindow.dismiss();
                    }
                });
                userListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ibPull.setImageResource(R.drawable.omt_sdk_uc_email_down_arrow);
                        // If the list is null or empty when the popup closes, the arrow is hidden.
                        if (mUserListInfos == null || mUserListInfos.isEmpty()) {
                            ibPull.setVisibility(View.GONE);}
                    }
                });
            }

            userListPopupWindow.showAsDropDown(rlUsername, 0, 0);
        } else if (v.getId() == forgotPwdTv.getId()) {
            // The reset dialog receives whatever is currently in the email field, even if it is
            // empty.
            String email = emailEd.getText().toString();
            EmailManager.getInstance().showResetPwdDialog(getActivity(),email);
            host.finish();
        }
    }

    @Override
    protected void sendRequest() {
        final String email = emailEd.getText().toString();
        String password = pwdEd.getText().toString();
        // Input is validated first. An email matching the logged-in account's name gets a toast
        // and no request.
        if (!CheckUtil.checkLogin(getContext(), email, password)) {
            return;
        }
        AccountInfo accountinfo = AccountManager.getInstance().getLoginedAccount();
        if (accountinfo != null && emailEd.getText().toString().equals(accountinfo.getName())) {
            ToastUtil.showToastLong(getActivity(),R.string.sdk_email_is_logged_in_tooltip);
            return;
        }
        // Both conditions are needed, because any edit to the password field drops the request to
        // the normal password login with the typed text.
        if (isAutoLogin && defaultPassword.equals(pwdEd.getText().toString())) {
            // On success the email is saved to the user list with autoUserId, the host closes, and
            // the game reloads. On failure the password field is emptied.
            LoginManager.getInstance().verifySessionId(getActivity(), emailEd.getText().toString(), autoUserId,
                    autoSessionId, true, true, new UserApiActionCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            sendButton.start();
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            UserListManager.updateByEmailOrAdd(email, autoUserId);
                            host.finish();
                            EmailManager.getInstance().handleReloadGame();
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                            pwdEd.setText("");
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            sendButton.stop();
                        }
                    });
        } else {
            AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
            // Setting this before login means a later delete key clears the whole field and
            // removes the stored session for the email typed here.
            isRemoveAll = true;
            EmailManager.getInstance().loginWithEmail(getActivity(), email, password, new UserApiActionCallback() {
                @Override
                public void onStart() {
                    super.onStart();
                    sendButton.start();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    host.finish();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    pwdEd.setText("");
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    sendButton.stop();
                }
            });
        }
    }
}
