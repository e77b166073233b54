/*
 * Shows a login-only, header-less dialog-style screen offering the same providers; each button
 * starts that provider's login with a callback that shows the progress dialog on start and
 * dismisses it on completion. onCreateActivity reads the skip_from_login extra, binds views, wires
 * clicks, shows names of the stored account, registers for account changes and tags buttons for
 * ViewUtil. Any non-null account change finishes the screen, and back is ignored unless
 * skip_from_login is set.
 */
package com.ixriza.sdk.entry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.widget.dialog.SimpleProgressDialogHelper;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.entry.R;
import com.ixriza.sdk.entry.thirdparty.EmailHelper;
import com.ixriza.sdk.entry.thirdparty.FacebookHelper;
import com.ixriza.sdk.entry.thirdparty.GoogleHelper;
import com.ixriza.sdk.entry.thirdparty.HuaWeiHelper;
import com.ixriza.sdk.entry.thirdparty.QQHelper;
import com.ixriza.sdk.entry.thirdparty.WechatHelper;
import com.ixriza.sdk.entry.util.ViewUtil;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.model.AccountInfo;

public class ThirdPartyLoginActivity extends BaseUserActivity implements AccountManager.OnAccountInfoChangedListener, View.OnClickListener {

    private LinearLayout huaweiLoginButton,facebookLoginButton, emailLoginButton, googleLoginButton, wechatLoginButton, qqLoginButton;
    private TextView huaweiNameTextView, facebookNameTextView, googleNameTextView, wechatNameTextView, qqNameTextView;

    /**
     * True when opened with the "skip_from_login" extra; then back returns to the email login
     * dialog, otherwise back does nothing.
     */
    private boolean skipFromLogin;

    private SimpleProgressDialogHelper progressDialog = new SimpleProgressDialogHelper();


    /**
     * Same progress-dialog callback as the other providers in onClick, kept in its own method.
     */
    private void loginWithHuawei() {
        HuaWeiHelper.loginWithHuaWei(this, new UserApiActionCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (progressDialog != null) {
                    progressDialog.show(ThirdPartyLoginActivity.this);
                }
            }
        });
    }

    private void readSkipFromLogin() {
        skipFromLogin = getIntent().getBooleanExtra("skip_from_login", false);
    }

    /**
     * Reads the stored account from AccountManager.getAccountFromSp and shows each bound name
     * under its button, hiding the name view when the name is empty. Only Facebook, Google, WeChat
     * and QQ are handled; the Huawei name view keeps its layout state, and with no stored account
     * nothing changes.
     */
    private void showLoggedAccountNames() {
        AccountInfo accountInfo = AccountManager.getInstance().getAccountFromSp();
        if (accountInfo != null) {

            String fbName = accountInfo.getFacebookName();
            String googleName = accountInfo.getGoogleName();
            String wechatName = accountInfo.getWechatName();
            String qqName = accountInfo.getQqName();

            if (!TextUtils.isEmpty(fbName)) {
                facebookNameTextView.setText(fbName);
                facebookNameTextView.setVisibility(View.VISIBLE);
            } else {
                facebookNameTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(googleName)) {
                googleNameTextView.setText(googleName);
                googleNameTextView.setVisibility(View.VISIBLE);
            } else {
                googleNameTextView.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(wechatName)){
                wechatNameTextView.setText(wechatName);
                wechatNameTextView.setVisibility(View.VISIBLE);
            }else{
                wechatNameTextView.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(qqName)){
                qqNameTextView.setText(qqName);
                qqNameTextView.setVisibility(View.VISIBLE);
            }else{
                qqNameTextView.setVisibility(View.GONE);
            }

        }
    }

    private View.OnClickListener clickListener = new ViewUtil.ClickProxy(this);

    private void setClickListeners() {
        huaweiLoginButton.setOnClickListener(clickListener);
        facebookLoginButton.setOnClickListener(clickListener);
        emailLoginButton.setOnClickListener(clickListener);
        googleLoginButton.setOnClickListener(clickListener);
        wechatLoginButton.setOnClickListener(clickListener);
        qqLoginButton.setOnClickListener(clickListener);
    }

    /**
     * Must run before setClickListeners, showLoggedAccountNames and setButtonTags, which use these
     * fields. The title is the localized login title with a dot on each side.
     */
    private void bindViews() {
        huaweiLoginButton = (LinearLayout) findViewById(R.id.huawei_login_bt);
        facebookLoginButton = (LinearLayout) findViewById(R.id.facebook_login_bt);
        emailLoginButton = (LinearLayout) findViewById(R.id.email_login_bt);
        googleLoginButton = (LinearLayout) findViewById(R.id.google_login_bt);
        huaweiNameTextView = (TextView) findViewById(R.id.hwname_tv);
        facebookNameTextView = (TextView) findViewById(R.id.fbname_tv);
        googleNameTextView = (TextView) findViewById(R.id.ggname_tv);
        wechatLoginButton = (LinearLayout) findViewById(R.id.wechat_login_bt);
        qqLoginButton = (LinearLayout) findViewById(R.id.qq_login_bt);
        wechatNameTextView = (TextView) findViewById(R.id.wechat_name_tv);
        qqNameTextView = (TextView) findViewById(R.id.qq_name_tv);

        ((TextView)findViewById(R.id.ivTitle)).setText("・" + getString(R.string.sdk_login_view_title) + "・");

        // Forces Facebook, email and Google visible; setButtonTags later passes all buttons to
        // ViewUtil, which runs after this.
        facebookLoginButton.setVisibility(View.VISIBLE);
        emailLoginButton.setVisibility(View.VISIBLE);
        googleLoginButton.setVisibility(View.VISIBLE);
    }


    /**
     * Returns false so the base activity omits its header; the visible title is the one set on
     * ivTitle in bindViews.
     */
    @Override
    protected boolean needShowHeader() {
        return false;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.ixriza_user_login_third_party;
    }

    /**
     * A login that updates the account with a non-null value closes this screen; a null update
     * leaves it open.
     */
    @Override
    public void onAccountInfoChanged(AccountInfo accountInfo) {
        if (accountInfo != null) {
            finish();
        }
    }

    /**
     * Google results go to IxriZaAccount.onGoogleLoginResult here rather than
     * GoogleHelper.onActivityResult; Facebook and Huawei go to their helpers, all without
     * request-code filtering.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        // Google
        IxriZaAccount.onGoogleLoginResult(requestCode, resultCode, data);
        // Huawei
        HuaWeiHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is never called, so back cannot close this screen unless skip_from_login is set; then
     * the email login dialog opens on the game activity and this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (skipFromLogin) {
            EmailHelper.showLoginEmailDialog(IxriZaCore.getGameActivity(), false);
            finish();
        }
    }

    /**
     * Dispatches by view id. Facebook, Google, WeChat and QQ each get a new callback that shows
     * progressDialog in onStart and dismisses it in onComplete; email opens its dialog on the game
     * activity instead of on this one.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == facebookLoginButton.getId()) {
            FacebookHelper.loginWithFacebook(this, new UserApiActionCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    progressDialog.dismiss();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show(ThirdPartyLoginActivity.this);
                }
            });
        } else if (v.getId() == emailLoginButton.getId()) {
            EmailHelper.showLoginEmailDialog(IxriZaCore.getGameActivity(), false);
        } else if (v.getId() == googleLoginButton.getId()) {
            GoogleHelper.loginWithGoogleGames(this, new UserApiActionCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    progressDialog.dismiss();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show(ThirdPartyLoginActivity.this);
                }
            });
        } else if(v.getId() == wechatLoginButton.getId()){
            WechatHelper.loginWithWechat(this, new UserApiActionCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    progressDialog.dismiss();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show(ThirdPartyLoginActivity.this);
                }
            });
        } else if(v.getId() == qqLoginButton.getId()){
            QQHelper.loginWithQQ(this, new UserApiActionCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    progressDialog.dismiss();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show(ThirdPartyLoginActivity.this);
                }
            });
        } else if(v.getId() == huaweiLoginButton.getId()){
            loginWithHuawei();
        }
    }

    /**
     * setActivityDialogPadding runs before views are bound, and the account listener is registered
     * only after stored names are shown; onDestroy removes it.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setActivityDialogPadding();
        readSkipFromLogin();
        bindViews();
        setClickListeners();
        showLoggedAccountNames();
        AccountManager.getInstance().registerAccountInfoChangedListener(this);
        setButtonTags();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().unregisterAccountInfoChangedListener(this);
        // Google
        GoogleHelper.release();
        // Facebook
        FacebookHelper.release();
    }

    /**
     * An ACTION_DOWN outside the window is consumed, so Activity's default handling, which can
     * finish a dialog-style activity on an outside touch, never sees it; every other event goes to
     * super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
            return true;
        }else{
            return super.onTouchEvent(event);
        }
    }

    /**
     * Tags are set first, then all six buttons go to ViewUtil.toggleViewsVisibilityByUcLoginType.
     */
    private void setButtonTags() {
        huaweiLoginButton.setTag("huawei");
        wechatLoginButton.setTag("wechat");
        qqLoginButton.setTag("qq");
        facebookLoginButton.setTag("facebook");
        googleLoginButton.setTag("google");
        emailLoginButton.setTag("email");

        ViewUtil.toggleViewsVisibilityByUcLoginType(huaweiLoginButton,facebookLoginButton, googleLoginButton, emailLoginButton, wechatLoginButton, qqLoginButton);
    }

    /**
     * Tests the event coordinates against the decor view bounds widened by the window touch slop.
     * Example: slop 16 and width 720 accept x from -16 to 736, so x = -20 is outside while x = 730
     * is inside; y is checked the same way against the height.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        ViewConfiguration vc = ViewConfiguration.get(activity);
        final int scaledTouchSlop = vc.getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return x < -scaledTouchSlop || y < -scaledTouchSlop
            || x > (decorView.getWidth() + scaledTouchSlop)
            || y > (decorView.getHeight() + scaledTouchSlop);
    }
}
