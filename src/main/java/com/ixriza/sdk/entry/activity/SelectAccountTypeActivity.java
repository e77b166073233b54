/*
 * Shows one screen of provider buttons that log in, start a new account or bind a provider to the
 * current user, depending on an integer read from the intent in initViews. onCreateActivity binds
 * views, sets title and labels for that mode, wires clicks and tags, and registers with
 * AccountManager and EventBus; onDestroy undoes both registrations. A click goes through onClick
 * to handleViewClick, which checks connectivity and calls one start method, and each start method
 * branches on accountType to a helper call sharing apiCallback. In bind mode with a security code
 * set, the click waits in pendingViewId until a VerifySecurityPwdSuccessEvent replays it.
 */
package com.ixriza.sdk.entry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.util.NetWorkUtil;
import com.ixriza.sdk.core.widget.dialog.SimpleProgressDialogHelper;
import com.ixriza.sdk.entry.R;
import com.ixriza.sdk.entry.thirdparty.EmailHelper;
import com.ixriza.sdk.entry.thirdparty.FacebookHelper;
import com.ixriza.sdk.entry.thirdparty.GoogleHelper;
import com.ixriza.sdk.entry.thirdparty.HuaWeiHelper;
import com.ixriza.sdk.entry.thirdparty.QQHelper;
import com.ixriza.sdk.entry.thirdparty.WechatHelper;
import com.ixriza.sdk.entry.util.ViewUtil;
import com.ixriza.sdk.service.eventbus.SecurityPwdSwitchStatusChangedEvent;
import com.ixriza.sdk.service.eventbus.VerifySecurityPwdSuccessEvent;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener, but the buttons are wired to a ViewUtil.ClickProxy built around
 * this instance rather than to the activity directly.
 */
public class SelectAccountTypeActivity extends BaseUserActivity implements AccountManager.OnAccountInfoChangedListener, View.OnClickListener {

    /**
     * Mode values read from the "select_account_type_key" extra. Any other value is treated as
     * register by the start methods and updateViewsForAccountType, but initViews sets no button
     * labels for it.
     */
    public static final int ACCOUNT_TYPE_LOGIN = 1;
    public static final int ACCOUNT_TYPE_REGISTER = 2;
    public static final int ACCOUNT_TYPE_BIND = 3;

    /**
     * One dialog helper shared by every provider flow; apiCallback shows it from onStart and
     * dismisses it from onComplete.
     */
    final SimpleProgressDialogHelper progressDialog = new SimpleProgressDialogHelper();

    /**
     * Passed to every helper call below, so each provider's flow drives the same progress dialog;
     * the super calls keep whatever the base callback does on start and completion.
     */
    final UserApiActionCallback apiCallback = new UserApiActionCallback() {

        @Override
        public void onComplete() {
            super.onComplete();
            progressDialog.dismiss();
        }

        @Override
        public void onStart() {
            super.onStart();
            progressDialog.show(SelectAccountTypeActivity.this);
        }
    };
    private LinearLayout huaweiButton,facebookButton, emailButton, googleButton, wechatButton, qqButton;
    private TextView huaweiTextView,googleTextView, emailTextView, facebookTextView, hintTextView, securityPwdHintTextView, wechatTextView, qqTextView;

    /**
     * Defaults to login until initViews overwrites it from the intent; every start method and the
     * title and hint logic branch on it.
     */
    private int accountType = ACCOUNT_TYPE_LOGIN;

    private boolean pendingFlag = false;
    /**
     * Id of a button whose click waits on security-code verification. handleViewClick sets it to
     * -1 after dispatching, but its early return on no connection leaves it unchanged, so a later
     * verification success would try the same button again.
     */
    private int pendingViewId;
    /**
     * Single entry point for a provider click, used by onClick directly and by
     * onVerifySecurityPwdSuccess for a deferred click. Matching is by view id; an id that matches
     * no button only clears pendingViewId.
     */
    private void handleViewClick(int viewId){
        // Checked before anything else so no helper flow or dialog starts offline; the toast tells
        // the user why nothing happened.
        if (!NetWorkUtil.isConnected()) {
            ToastUtil.showToastShort(getApplicationContext(),
                    getString(R.string.sdk_hint_no_signal));
            return;
        }
        if (viewId == facebookButton.getId()) {
            startFacebookLogin();
        } else if (viewId == emailButton.getId()) {
            startEmailLogin();
        } else if (viewId == googleButton.getId()) {
            startGoogleLogin();
        } else if(viewId == wechatButton.getId()){
            startWechatLogin();
        }else if(viewId == qqButton.getId()){
            startQqLogin();
        } else if (viewId == huaweiButton.getId()) {
            startHuaweiLogin();
        }

        pendingViewId = -1;
    }

    /**
     * Shared by all six buttons in setClickListeners instead of the activity itself.
     */
    private View.OnClickListener clickListener = new ViewUtil.ClickProxy(this);

    /**
     * Tags each button with its provider string, then passes all six to
     * ViewUtil.toggleViewsVisibilityByUcLoginType with the tags already set. onCreateActivity
     * calls this last, so it acts after the visibility set in updateViewsForAccountType.
     */
    private void setupButtonTags() {
        huaweiButton.setTag("huawei");
        facebookButton.setTag("facebook");
        googleButton.setTag("google");
        emailButton.setTag("email");
        wechatButton.setTag("wechat");
        qqButton.setTag("qq");
        ViewUtil.toggleViewsVisibilityByUcLoginType(huaweiButton,facebookButton, googleButton, emailButton, wechatButton, qqButton);
    }

    /**
     * Shows the warning only when the security-code feature is enabled but its switch is not
     * checked; both other cases hide it. Runs in bind mode at creation and again on every
     * SecurityPwdSwitchStatusChangedEvent, so the hint follows the switch while the screen is
     * open.
     */
    private void updateSecurityPwdHint() {
        boolean isSecurityPwdEnable = SecurityPwdManager.getInstance().isSecurityPwdEnable();
        if (isSecurityPwdEnable) {
            // 是否需要显示警告提示
            boolean isSecurityPwdEnableChecked = SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked();
            if (isSecurityPwdEnableChecked) {
                securityPwdHintTextView.setVisibility(View.GONE);
            } else {
                securityPwdHintTextView.setVisibility(View.VISIBLE);
                securityPwdHintTextView.setText(buildSecurityPwdTooltip());
                // The transparent highlight hides the background flash when the link is pressed,
                // and LinkMovementMethod is what lets the ClickableSpan receive taps at all.
                securityPwdHintTextView.setHighlightColor(getResources().getColor(R.color.omt_sdk_core_transparent));
                securityPwdHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            securityPwdHintTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tooltip with the keyword underlined, coloured and clickable. indexOf finds only
     * the first occurrence; for example, text "Set a security code now" with keyword "security
     * code" gives start 6 and end 19, so the spans cover characters 6 to 18.
     */
    private SpannableString buildSecurityPwdTooltip() {
        String allText = getString(R.string.sdk_bind_account_for_security_pwd_tooltip);
        SpannableString spannableString = new SpannableString(allText);
        String target = getString(R.string.sdk_bind_account_for_security_pwd_tooltip_keyword);
        int startIndex = allText.indexOf(target);
        // If the localized tooltip lacks the keyword, plain text is returned with no link, and the
        // set-code dialog cannot be opened from the hint.
        if (startIndex == -1) {
            return spannableString;
        }
        int endIndex = startIndex + target.length();
        // Underline keyword
        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Make keyword clickable
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserEventReportManager.getInstance().logSecurityCodeClick("bindAccount", "open");
                //弹出设置安全码dialog
                SecurityPwdManager.getInstance().showSetSecurityPwdDialog(SelectAccountTypeActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Change keyword text color
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.omt_sdk_uc_guest_info_warning_content));
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Email is the only provider whose flows open dialogs instead of taking apiCallback, so the
     * shared progress dialog is not used for it.
     */
    private void startEmailLogin() {
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            EmailHelper.showSwitchEmailDialog(this);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            EmailHelper.showBindEmailDialog(this);
        } else {
            EmailHelper.showStartNewGameDialog(this);
        }
    }

    /**
     * Every start method has the same shape: login, bind, or register for any other mode.
     * Facebook, QQ and WeChat bind with the current user id, while Google and Huawei bind with a
     * true flag instead.
     */
    private void startFacebookLogin() {
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            FacebookHelper.loginWithFacebook(this, apiCallback);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            FacebookHelper.bindWithFacebook(this, AccountManager.getInstance()
                    .getUserId(), apiCallback);
        } else {
            FacebookHelper.registerWithFacebook(this, apiCallback);
        }
    }

    private void startGoogleLogin() {
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            GoogleHelper.loginWithGoogleGames(this, apiCallback);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            GoogleHelper.bindWithGoogleGames(this, true, apiCallback);
        } else {
            GoogleHelper.registerWithGoogleGames(this, apiCallback);
        }
    }

    private void startHuaweiLogin() {
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            HuaWeiHelper.loginWithHuaWei(this, apiCallback);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            HuaWeiHelper.bindWithHuaWei(this, true, apiCallback);
        } else {
            HuaWeiHelper.registerWithHuaWei(this,apiCallback);
        }
    }

    private void startQqLogin() {
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            QQHelper.loginWithQQ(this, apiCallback);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            QQHelper.bindWithQQ(this,AccountManager.getInstance().getUserId(), apiCallback);
        } else {
            QQHelper.registerWithQQ(this, apiCallback);
        }
    }

    private void startWechatLogin() {
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            WechatHelper.loginWithWechat(this, apiCallback);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            WechatHelper.bindWithWechat(this,AccountManager.getInstance().getUserId(), apiCallback);
        } else {
            WechatHelper.registerWithWechat(this, apiCallback);
        }
    }

    /**
     * Sets title, hint and the Facebook label for the mode. In bind mode it then overwrites labels
     * with already bound names and disables those buttons, so it must run after initViews sets the
     * default labels. The Huawei button's visibility is not touched here.
     */
    private void updateViewsForAccountType() {
        facebookButton.setVisibility(View.VISIBLE);
        googleButton.setVisibility(View.VISIBLE);
        emailButton.setVisibility(View.VISIBLE);
        wechatButton.setVisibility(View.VISIBLE);
        qqButton.setVisibility(View.VISIBLE);
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            setTitle(getString(R.string.sdk_switch_account_button));
            hintTextView.setText(R.string.sdk_switch_account_for_android_tooltip);
            facebookTextView.setText(R.string.sdk_uc_login_btn_fb);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            setTitle(getString(R.string.sdk_bind_account_view_title));
            hintTextView.setText(R.string.sdk_bind_account_for_android_tooltip);
            facebookTextView.setText(R.string.sdk_uc_bind_btn_fb);
            showBoundAccountNames(AccountManager.getInstance().getLoginedAccount());
            updateSecurityPwdHint();
        } else {
            setTitle(getString(R.string.sdk_start_a_new_game_view_title));
            // The register hint has a separate string when IxriZaCore reports the China version.
            int hintResId = IxriZaCore.getChinaVersion() ? R.string.sdk_start_a_new_game_for_android_tooltip_cn
                    : R.string.sdk_start_a_new_game_for_android_tooltip;
            hintTextView.setText(hintResId);
            facebookTextView.setText(R.string.sdk_uc_reg_btn_fb);
        }
    }

    /**
     * Looks up every view and reads the mode; later methods dereference these fields, so this runs
     * first in onCreateActivity. A missing extra gives login.
     */
    public void initViews() {
        huaweiButton = (LinearLayout) findViewById(R.id.select_huawei_bt);
        facebookButton = (LinearLayout) findViewById(R.id.select_facebook_bt);
        emailButton = (LinearLayout) findViewById(R.id.select_email_bt);
        googleButton = (LinearLayout) findViewById(R.id.select_google_bt);
        huaweiTextView = (TextView) findViewById(R.id.huawei_tv);
        googleTextView = (TextView) findViewById(R.id.google_tv);
        emailTextView = (TextView) findViewById(R.id.email_tv);
        facebookTextView = (TextView) findViewById(R.id.facebook_tv);
        hintTextView = (TextView) findViewById(R.id.hint_tv);
        securityPwdHintTextView = (TextView) findViewById(R.id.security_pwd_hint_tv);
        wechatButton = (LinearLayout) findViewById(R.id.select_wechat_bt);
        wechatTextView = (TextView) findViewById(R.id.wechat_tv);
        qqButton = (LinearLayout) findViewById(R.id.select_qq_bt);
        qqTextView  = (TextView) findViewById(R.id.qq_tv);

        accountType = getIntent().getIntExtra("select_account_type_key", ACCOUNT_TYPE_LOGIN);

        // Only the three known modes get button labels; the Huawei label keeps whatever the layout
        // sets.
        if (accountType == ACCOUNT_TYPE_LOGIN) {
            googleTextView.setText(R.string.sdk_uc_login_btn_gg);
            emailTextView.setText(R.string.sdk_uc_login_btn_email);
            facebookTextView.setText(R.string.sdk_uc_login_btn_fb);
            wechatTextView.setText(R.string.sdk_uc_login_btn_wx);
            qqTextView.setText(R.string.sdk_uc_login_btn_qq);
        } else if (accountType == ACCOUNT_TYPE_REGISTER) {
            googleTextView.setText(R.string.sdk_uc_reg_btn_gg);
            emailTextView.setText(R.string.sdk_uc_reg_btn_email);
            facebookTextView.setText(R.string.sdk_uc_reg_btn_fb);
            wechatTextView.setText(R.string.sdk_uc_reg_btn_wx);
            qqTextView.setText(R.string.sdk_uc_reg_btn_qq);
        } else if (accountType == ACCOUNT_TYPE_BIND) {
            googleTextView.setText(R.string.sdk_uc_bind_btn_gg);
            emailTextView.setText(R.string.sdk_uc_bind_btn_email);
            facebookTextView.setText(R.string.sdk_uc_bind_btn_fb);
            wechatTextView.setText(R.string.sdk_uc_bind_btn_wx);
            qqTextView.setText(R.string.sdk_uc_bind_btn_qq);
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.ixriza_user_choose_account_type;
    }

    /**
     * Fires in every mode, not only bind, and reuses showBoundAccountNames, so a provider that
     * becomes bound while the screen is open shows its name and is disabled.
     */
    @Override
    public void onAccountInfoChanged(AccountInfo accountInfo) {
        showBoundAccountNames(accountInfo);
    }

    /**
     * Every result goes to the Facebook, Google and Huawei helpers with no request-code filtering
     * here; WeChat, QQ and email get nothing from this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        // Google
        GoogleHelper.onActivityResult(requestCode, resultCode, data);
        // Huawei
        HuaWeiHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In bind mode, if the user has a security code, the click does not run yet: its id is saved
     * and the verify dialog shown, and onVerifySecurityPwdSuccess replays it later. Login and
     * register clicks, and bind clicks without a code, go straight to handleViewClick.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(accountType == ACCOUNT_TYPE_BIND && SecurityPwdManager.getInstance().isUserEnableSecurityPwd()){
            pendingViewId = viewId;
            SecurityPwdManager.getInstance().showVerifySecurityPwdDialog(SelectAccountTypeActivity.this);
        }else{
            handleViewClick(viewId);
        }
    }


    /**
     * Order matters: views must exist before updateViewsForAccountType and setClickListeners touch
     * them, and setupButtonTags runs last so the ViewUtil visibility call comes after the mode's
     * own.
     */
    @Override
    protected void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        AccountManager.getInstance().registerAccountInfoChangedListener(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        updateViewsForAccountType();
        setClickListeners();
        setupButtonTags();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreateActivity and releases the Google and Facebook
        // helpers; Huawei, WeChat and QQ are not released here.
        super.onDestroy();
        AccountManager.getInstance().unregisterAccountInfoChangedListener(this);

        // Google
        GoogleHelper.release();
        // Facebook
        FacebookHelper.release();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because it updates the hint TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecurityPwdSwitchStatusChanged(SecurityPwdSwitchStatusChangedEvent event) {
        updateSecurityPwdHint();
    }

    /**
     * Replays the click parked by onClick once verification succeeds; -1 means nothing is waiting,
     * and handleViewClick repeats its network check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifySecurityPwdSuccess(VerifySecurityPwdSuccessEvent event) {
        if(pendingViewId != -1){
            handleViewClick(pendingViewId);
        }
    }

    public void setClickListeners() {
        huaweiButton.setOnClickListener(clickListener);
        emailButton.setOnClickListener(clickListener);
        facebookButton.setOnClickListener(clickListener);
        googleButton.setOnClickListener(clickListener);
        wechatButton.setOnClickListener(clickListener);
        qqButton.setOnClickListener(clickListener);
    }

    /**
     * For each provider with a non-empty bound name, shows the name on its button, disables it and
     * dims it to 60% opacity; email uses the account's getName. It never re-enables a button or
     * restores a label, and a null AccountInfo changes nothing.
     */
    private void showBoundAccountNames(AccountInfo accountInfo) {
        if (accountInfo != null) {

            String huaweiName = accountInfo.getHuaWeiName();
            if(!TextUtils.isEmpty(huaweiName)){
                huaweiTextView.setText(huaweiName);
                huaweiButton.setEnabled(false);
                huaweiButton.setAlpha(0.6f);
            }
            String fbName = accountInfo.getFacebookName();
            if (!TextUtils.isEmpty(fbName)) {
                facebookTextView.setText(fbName);
                facebookButton.setEnabled(false);
                facebookButton.setAlpha(0.6f);
            }

            String emailName = accountInfo.getName();
            if (!TextUtils.isEmpty(emailName)) {
                emailTextView.setText(emailName);
                emailButton.setEnabled(false);
                emailButton.setAlpha(0.6f);
            }

            String googleName = accountInfo.getGoogleName();
            if (!TextUtils.isEmpty(googleName)) {
                googleTextView.setText(googleName);
                googleButton.setEnabled(false);
                googleButton.setAlpha(0.6f);
            }

            String wechatName = accountInfo.getWechatName();
            if(!TextUtils.isEmpty(wechatName)){
                wechatTextView.setText(wechatName);
                wechatButton.setEnabled(false);
                wechatButton.setAlpha(0.6f);
            }

            String qqName = accountInfo.getQqName();
            if(!TextUtils.isEmpty(qqName)){
                qqTextView.setText(qqName);
                qqButton.setEnabled(false);
                qqButton.setAlpha(0.6f);
            }

        }
    }
}
