/*
 * Email and password login page with a remembered-account dropdown. Picking a remembered email
 * that has a stored session fills the password box with a placeholder and arms auto-login, so
 * sendRequest verifies the stored user and session ids instead of sending a password. Three
 * fields, isAutoLogin, isRemoveAll and currentSelectedEmail, are kept in step by the dropdown
 * handler, the email text watcher and the password delete-key listener; editing the email or
 * deleting from the placeholder drops auto-login. The forgot-password and register links open
 * other dialogs through EmailManager and close this host.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

/**
 * 邮箱密码登录界面
 */
public class LoginFragment extends BaseEmailFragment implements View.OnClickListener {

    private RelativeLayout rlUsername;
    private EditText emailEd;
    private EditText pwdEd;
    private CheckBox cb_pwd;
    private ImageView iv_del;
    private TextView forgotPwdTv;
    private ImageButton ibPull;
    private TextView tv_register;
    //用于存放下拉列表数据，这里使用UserListInfo实体类
    private List<UserListInfo> mUserListInfos;
    private UserListPopupWindow userListPopupWindow;
    /**
     * True while the password box shows the placeholder for a stored session; sendRequest then
     * takes the session path.
     */
    private boolean isAutoLogin = false;//设置自动登录标志位
    /**
     * When true, the next delete key in the password box wipes the whole box instead of one
     * character and discards the stored session for the typed email.
     */
    private boolean isRemoveAll = false;//是否删除了所有字符

    /**
     * Set only in the dropdown handler, when the picked email has a stored session.
     */
    private String autoUserId;//自动登录userId
    private String autoSessionId;//自动登录sessionId

    /**
     * Email picked from the dropdown that has a usable session; the text watcher compares the
     * field against it.
     */
    private String currentSelectedEmail = null;//当前选择账号
    /**
     * Placeholder text, not a real password; sendRequest takes the session path only while the box
     * still equals it.
     */
    private String defaultPassword;//显示填充密码

    /**
     * Shows the dropdown button when the remembered list is not empty, and prefills the first
     * remembered email only when nobody or a guest is logged in.
     */
    private void initUserList() {

        AccountInfo loginedAccount = AccountManager.getInstance().getLoginedAccount();
        //先检查是否有登录用户列表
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
        // Set here because the base class calls getContentViewId before initView, so the
        // placeholder is ready by the time the views are wired.
        defaultPassword = DecryptUtil.decrypt(getContext().getString(R.string.default_password));
        return R.layout.ixriza_user_email_login;
    }

    @Override
    protected void initView(View view) {
        rlUsername = view.findViewById(R.id.rlUsername);
        emailEd = view.findViewById(R.id.email_ed);
        pwdEd = view.findViewById(R.id.pwd_ed);
        cb_pwd = view.findViewById(R.id.cb_pwd);
        cb_pwd.setVisibility(View.GONE);
        iv_del = view.findViewById(R.id.iv_del);
        EditTextUtil.registerDeleteListener(pwdEd, iv_del);
        forgotPwdTv = view.findViewById(R.id.forgot_pwd_tv);
        tv_register = view.findViewById(R.id.tv_register);
        ibPull = view.findViewById(R.id.ibPull);

        forgotPwdTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 下划线
        forgotPwdTv.getPaint().setAntiAlias(true);//抗锯齿

        tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 下划线
        tv_register.getPaint().setAntiAlias(true);//抗锯齿

        ibPull.setOnClickListener(this);
        forgotPwdTv.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // Cleared before the text watcher is attached, so this does not touch the login flags.
        emailEd.setText("");

        pwdEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View contentView, int keyCode, KeyEvent keyEvent) {
                // onKey also fires for the key-up event, but the first pass resets isRemoveAll, so
                // the wipe happens once; returning false still lets the EditText apply the delete.
                if (keyCode == KeyEvent.KEYCODE_DEL) {//删除逻辑
                    if (isRemoveAll) {//【已自动登录态】要重置状态
                        pwdEd.setText("");
                        isRemoveAll = false;
                        isAutoLogin = false;
                        EmailManager.getInstance().removeEmailAutoLoginSession(emailEd.getText().toString());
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
                // Does nothing until an email has been picked from the dropdown. Editing away from
                // it drops auto-login and clears the placeholder; typing back to exactly the
                // picked email restores the placeholder and arms auto-login again.
                if (currentSelectedEmail != null) {
                    if (!emailEd.getText().toString().equals(currentSelectedEmail)) {//修改内容
                        if (isAutoLogin) {
                            pwdEd.setText("");
                            isRemoveAll = false;
                            isAutoLogin = false;
                        }
                    } else {//修改输入的账号再选择到列表中账号
                        pwdEd.setText(defaultPassword);
                        isAutoLogin = true;
                        isRemoveAll = true;
                    }
                }
            }
        });

        // Loaded after the watcher is attached; the prefill in initUserList triggers the watcher,
        // but currentSelectedEmail is still null, so no flag changes.
        mUserListInfos = UserListManager.getUserList();
        initUserList();
    }

    @Override
    protected void sendRequest() {
        String email = emailEd.getText().toString();
        String pwd = pwdEd.getText().toString();
        if (!CheckUtil.checkLogin(getContext(), email, pwd)) {
            return;
        }

        AccountInfo loginedAccount = AccountManager.getInstance().getLoginedAccount();

        // A login to the account that is already signed in is refused with a toast.
        if (loginedAccount != null && emailEd.getText().toString().equals(loginedAccount.getName())) {
            ToastUtil.showToastLong(getActivity(), R.string.sdk_email_is_logged_in_tooltip);
            return;
        }

        // Takes the session path only when auto-login is armed and the box still holds the
        // placeholder, for example after picking a remembered email and pressing send without
        // editing.
        if (isAutoLogin && defaultPassword.equals(pwdEd.getText().toString())) {
            LoginManager.getInstance().verifySessionId(getActivity(), emailEd.getText().toString(), autoUserId, autoSessionId, true, true, new UserApiActionCallback() {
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
                    // Adds the email with the stored user id to the remembered list or refreshes
                    // its entry, closes the host and asks EmailManager to reload the game.
                    UserListManager.updateByEmailOrAdd(email, autoUserId); //如果邮箱存在则更新状态，不存在则写入列表
                    host.finish();
                    //通知去重载游戏
                    EmailManager.getInstance().handleReloadGame();
                }
            });
        } else {
            AppUtil.closeInputMethod(getActivity().getWindow().getDecorView());
            // Set before the password request so that, after the attempt, one delete key in the
            // password box clears it entirely and drops any stored session for the typed email.
            isRemoveAll = true;
            EmailManager.getInstance().loginWithEmail(getActivity(), email, pwd, new UserApiActionCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    sendButton.stop();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    // A failed password login empties the password box.
                    pwdEd.setText("");
                }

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
            });
        }
    }

    @Override
    public void onClick(View view) {
        //下拉列表向上
        if (view.getId() == R.id.ibPull) {
            ibPull.setImageResource(R.drawable.omt_sdk_uc_email_up_arrow);
            // The popup is built on the first click and reused after that; its item handler reads
            // mUserListInfos at click time.
            if (userListPopupWindow == null) {
                userListPopupWindow = new UserListPopupWindow(getActivity(), rlUsername, mUserListInfos, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String currentEmail = mUserListInfos.get(position).getName();

                        // Picking the email that is already in the field skips the session lookup
                        // and keeps the current flags.
                        if(currentEmail != null && !currentEmail.equals(emailEd.getText().toString())){
                            String autoLoginSession = EmailManager.getInstance().getEmailAutoLoginSession(currentEmail);
                            if (TextUtils.isEmpty(autoLoginSession)){//未记录登录状态
                                pwdEd.setText(null);
                                isAutoLogin = false;
                            }else{//记录登陆状态
                                // The stored session string is split at a constant separator: the
                                // part before it is the user id and the part after it is the
                                // session id.
                                autoUserId = autoLoginSession.split(StringFog.decrypt("Lg0GIiE="))[0];
                                autoSessionId = autoLoginSession.split(StringFog.decrypt("Lg0GIiE="))[1];
                                if(TextUtils.isEmpty(autoUserId) || TextUtils.isEmpty(autoSessionId)){//未记录登录状态
                                    pwdEd.setText(null);
                                    isAutoLogin = false;
                                }else{//记录游戏登录信息
                                    // currentSelectedEmail is set before the email text changes
                                    // below, so the watcher sees a match and keeps auto-login
                                    // armed.
                                    currentSelectedEmail = currentEmail;//当前选定账号
                                    pwdEd.setText(defaultPassword);//显示填充密码
                                    isAutoLogin = true; //自动登录模式
                                    isRemoveAll = true; //伪记录输入
                                }
                            }
                        }

                        emailEd.setText(mUserListInfos.get(position).getName()); //获得点击对象的邮箱号
                        //每次选择了一个，让它消失
                        userListPopupWindow.dismiss();
                    }
                });
                //弹窗关闭时图标回到默认状态，列表为空时隐藏下拉按钮
                userListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ibPull.setImageResource(R.drawable.omt_sdk_uc_email_down_arrow);
                        if (mUserListInfos == null || mUserListInfos.isEmpty()) {
                            ibPull.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // Shown below the username row on every click of the arrow, whether the popup is new
            // or reused.
            userListPopupWindow.showAsDropDown(rlUsername, 0, 0);
        } else if (view.getId() == forgotPwdTv.getId()) {
            String email = emailEd.getText().toString();
            // Hands the typed email to the reset-password dialog, then closes this host.
            EmailManager.getInstance().showResetPwdDialog(getActivity(), email);
            host.finish();
        } else if (view.getId() == tv_register.getId()) {
            // Opens the start-new-game dialog in place of this page and closes the host.
            EmailManager.getInstance().showStartNewGameDialog(getActivity());
            host.finish();
        }
    }
}
