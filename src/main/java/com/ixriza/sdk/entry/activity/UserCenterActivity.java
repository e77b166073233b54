/*
 * Shows the signed-in user's account center: for guests (or no account) a guest panel, otherwise a
 * normal panel with one row per linked sign-in platform, email actions and a security-code switch.
 * updateAccountInfo is the central refresh: it chooses the panel and, for normal accounts, tags
 * each platform row with its platform name, works out a bound/unbound/unsupported state for the
 * row, and then derives the Facebook and email controls from that state. Account changes, Facebook
 * status changes and EventBus security-code events all feed back into the same refresh methods. A
 * one-shot global layout pass gives the two bottom buttons equal widths.
 */
package com.ixriza.sdk.entry.activity;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.entry.OneMTFAQ;
import com.ixriza.sdk.entry.R;
import com.ixriza.sdk.entry.thirdparty.EmailHelper;
import com.ixriza.sdk.entry.thirdparty.FacebookHelper;
import com.ixriza.sdk.service.eventbus.SecurityPwdSwitchStatusChangedEvent;
import com.ixriza.sdk.service.eventbus.VerifySecurityPwdSuccessEvent;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.widget.TipDialog;
import com.ixriza.sdk.user.facebook.FacebookDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterActivity extends BaseUserActivity implements View.OnClickListener,
        FacebookDispatcher.OnFacebookStatusChangeListener, AccountManager.OnAccountInfoChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Row states are stored on each platform container under STATUS_TAG_KEY by bindStatusItem, and
     * read back by updateFacebookStatus and updateEmailButtons.
     */
    private static final int STATE_UNBOUND = 1;
    private static final int STATE_BOUND = 3;

    private static final int STATE_UNSUPPORTED = 2;

    /**
     * Key for the state tag; the container's plain tag holds the platform name, so the two tags do
     * not overwrite each other.
     */
    private static final int STATUS_TAG_KEY = R.id.omt_uc_status;

    private Button switchButton;
    private Button startNewGameButton;

    private TextView bindText;
    private TextView verifyEmailText;
    private TextView passportText;
    private TextView changePwdText;
    private TextView emailText;
    private TextView logoutFbText;
    private TextView facebookStatusText;
    private TextView googleStatusText;
    private TextView instagramStatusText;
    private TextView wechatStatusText;
    private TextView qqStatusText;
    private TextView huaweiStatusText;
    private View facebookDividerLine;
    private View instagramDividerLine;
    private View googleDividerLine;
    private View wechatDividerLine;
    private View qqDividerLine;
    private View huaweiDividerLine;
    private View emailDividerLine;
    private View faqIcon;

    /**
     * Each panel is inflated from its ViewStub on first use and only toggled between VISIBLE and
     * GONE after that, so null here means "not inflated yet".
     */
    private View normalView;
    private View guestView;

    private View emailContainer;
    private View instagramContainer;
    private View facebookContainer;
    private View wechatContainer;
    private View qqContainer;
    private View huaweiContainer;
    private View googleContainer;

    private View securityPwdContainer;//安全码Container
    private SwitchCompat securityPwdSwitch;//安全码开关
    private TextView changeSecurityPwdText;//修改安全码Text

    /**
     * Extra panels inflated only when the normal panel is first built in landscape; in portrait
     * they can stay null.
     */
    private View securityPwdView;
    private View bottomOperationView;

    /**
     * Set by the first usable onGlobalLayout call so the buttons are resized only once, although
     * the listener stays registered.
     */
    private boolean layoutDone = false;

    /**
     * Id of the email action waiting for security-code verification; it starts at 0, is set on
     * click and is reset to -1 once the verified action has run.
     */
    private int pendingVerifyId;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.ixriza_user_main;
    }

    /**
     * Listeners are registered before initViews, so account or Facebook changes that arrive during
     * setup still reach this screen. The isRegistered check matters because EventBus throws if the
     * same subscriber is registered twice.
     */
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setTitle(getString(R.string.sdk_account_view_title));
        AccountManager.getInstance().registerAccountInfoChangedListener(this);
        FacebookDispatcher.getInstance().addOnFacebookStatusChangeListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        registerListeners();
    }

    /**
     * On the first call the stub is inflated; a ViewStub is removed from the hierarchy once
     * inflated, so later calls must only change visibility. In landscape the security-code and
     * bottom panels belong to the normal layout and are hidden along with it.
     */
    private void showGuestView() {
        if (guestView == null) {
            guestView = ((ViewStub) findViewById(R.id.guest_vs)).inflate();
        } else {
            guestView.setVisibility(View.VISIBLE);
        }
        if (normalView != null) {
            normalView.setVisibility(View.GONE);
        }

        if (isLandscape()) {
            if (securityPwdView != null) {
                securityPwdView.setVisibility(View.GONE);
            }
            if (bottomOperationView != null) {
                bottomOperationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On the first call this inflates the normal panel, looks up every row view and wires the
     * click listeners; later calls only switch panel visibility. It must run before
     * setContainerTags and bindStatusItem, which use the views found here.
     */
    private void initNormalView() {
        if (normalView == null) {
            normalView = ((ViewStub) findViewById(R.id.normal_vs)).inflate();
            // The security-code and bottom-operation stubs are inflated only in landscape; in
            // portrait those views are expected to come from the main layout.
            if(isLandscape()){
                if (securityPwdView == null) {
                    securityPwdView = ((ViewStub) findViewById(R.id.security_pwd_vs)).inflate();
                }
                if (bottomOperationView == null) {
                    bottomOperationView = ((ViewStub) findViewById(R.id.bottom_operation)).inflate();
                }
            }
            googleStatusText = (TextView) findViewById(R.id.normal_googleplus_status_tv);
            wechatStatusText = (TextView) findViewById(R.id.normal_wechat_status_tv);
            qqStatusText = (TextView) findViewById(R.id.normal_qq_status_tv);
            huaweiStatusText = (TextView) findViewById(R.id.normal_huawei_status_tv);
            emailText = (TextView) findViewById(R.id.normal_email_tv);
            verifyEmailText = (TextView) findViewById(R.id.normal_verify_email_tv);
            changePwdText = (TextView) findViewById(R.id.normal_change_pwd_tv);

            instagramContainer = findViewById(R.id.instagram_container);
            facebookContainer   = findViewById(R.id.facebook_container);
            googleContainer = findViewById(R.id.googleplay_container);
            wechatContainer = findViewById(R.id.wechat_container);
            qqContainer = findViewById(R.id.qq_container);
            huaweiContainer = findViewById(R.id.huawei_container);
            emailContainer    = findViewById(R.id.email_container);

            instagramDividerLine = findViewById(R.id.instagram_divider_line);
            facebookDividerLine = findViewById(R.id.facebook_divider_line);
            googleDividerLine = findViewById(R.id.googleplay_divider_line);
            wechatDividerLine = findViewById(R.id.wechat_divider_line);
            qqDividerLine = findViewById(R.id.qq_divider_line);
            huaweiDividerLine = findViewById(R.id.huawei_divider_line);
            emailDividerLine = findViewById(R.id.email_divider_line);

            instagramStatusText = (TextView) findViewById(R.id.normal_instagram_status_tv);

            passportText = (TextView) findViewById(R.id.tv_passport);
            // The China build uses a different passport label string.
            int passportResId = R.string.sdk_uc_ixriza_passport;
            if(IxriZaCore.getChinaVersion()) {
                passportResId = R.string.sdk_uc_ixriza_passport_cn;
            }
            passportText.setText(passportResId);
            changePwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            verifyEmailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            facebookStatusText = (TextView) findViewById(R.id.normal_facebook_status_tv);

            logoutFbText = (TextView) findViewById(R.id.logout_fb_tv);
            logoutFbText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            changePwdText.setOnClickListener(this);
            verifyEmailText.setOnClickListener(this);

            securityPwdContainer = findViewById(R.id.security_pwd_container);
            TextView securityPwdText = (TextView) findViewById(R.id.security_pwd_label_tv);
            securityPwdText.setOnClickListener(this);

            securityPwdSwitch = (SwitchCompat) findViewById(R.id.security_pwd_switch_btn);
            securityPwdSwitch.setOnClickListener(this);

            changeSecurityPwdText = (TextView) findViewById(R.id.change_security_pwd_tv);
            changeSecurityPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            changeSecurityPwdText.setOnClickListener(this);
        } else {
            normalView.setVisibility(View.VISIBLE);
            // When the panel already exists, the landscape-only panels follow the current
            // orientation: shown in landscape, hidden in portrait.
            if(isLandscape()) {
                if (securityPwdView != null) {
                    securityPwdView.setVisibility(View.VISIBLE);
                }
                if (bottomOperationView != null) {
                    bottomOperationView.setVisibility(View.VISIBLE);
                }
            }else{
                if (securityPwdView != null) {
                    securityPwdView.setVisibility(View.GONE);
                }
                if (bottomOperationView != null) {
                    bottomOperationView.setVisibility(View.GONE);
                }
            }
        }

        // Runs on every call, so the switch reflects the stored security-code state each time the
        // normal panel is shown.
        refreshSecurityPwdView();

        if (guestView != null) {
            guestView.setVisibility(View.GONE);
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The version label appears only outside the release HTTP environment, as "Build v" followed
     * by the SDK version, a dot and the publish date. The view then fills from the currently
     * logged-in account.
     */
    public void initViews() {
        switchButton = (Button) findViewById(R.id.switch_bt);
        startNewGameButton = (Button) findViewById(R.id.start_newgame_bt);
        TextView versionTV = (TextView) findViewById(R.id.version_tv);
        if (!IxriZaCore.isHttpEnvironmentReleaseMode()) {
            versionTV.setVisibility(View.VISIBLE);
            versionTV.setText("Build v" + IxriZaCore.getSdkVersion() + "." + IxriZaCore.getSdkPublishDate());
        } else {
            versionTV.setVisibility(View.GONE);
        }
        updateAccountInfo(AccountManager.getInstance().getLoginedAccount());
    }

    /**
     * Gives each row and divider its platform name as a plain tag; bindStatusItem passes that name
     * to SDKConfigManager.isSupported, so this must run before any bindStatusItem call.
     */
    private void setContainerTags() {
        instagramContainer.setTag("instagram");
        facebookContainer.setTag("facebook");
        googleContainer.setTag("google");
        wechatContainer.setTag("wechat");
        qqContainer.setTag("qq");
        huaweiContainer.setTag("huawei");
        emailContainer.setTag("email");

        instagramDividerLine.setTag("instagram");
        facebookDividerLine.setTag("facebook");
        googleDividerLine.setTag("google");
        wechatDividerLine.setTag("wechat");
        qqDividerLine.setTag("qq");
        huaweiDividerLine.setTag("huawei");
        emailDividerLine.setTag("email");
    }

    /**
     * The global layout listener goes on the switch button's tree observer so that onGlobalLayout
     * can compare both buttons' measured widths.
     */
    public void registerListeners() {

        switchButton.setOnClickListener(this);
        startNewGameButton.setOnClickListener(this);
        switchButton.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Returns false when the view is null or the width change throws; the exception is logged
     * along with the requested width. On success it returns true after requesting a new layout.
     */
    private boolean setViewWidth(View view, int width) {
        if (view == null) {
            return false;
        }
        try {
            view.getLayoutParams().width = width;
            view.requestLayout();
        } catch (Exception e) {
            Map<String, String> msgMap = new HashMap<>();
            msgMap.put("width", String.valueOf(width));
            IxriZaLogger.logError(e, msgMap);
            return false;
        }
        return true;
    }

    /**
     * Removes the three registrations made in onCreateActivity, so the singletons and EventBus
     * stop calling into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.getInstance().unregisterAccountInfoChangedListener(this);
        FacebookDispatcher.getInstance().removeOnFacebookStatusChangeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAccountInfoChanged(AccountInfo accountInfo) {
        updateAccountInfo(accountInfo);
    }

    /**
     * Only the Facebook row is refreshed. Guests and missing accounts are skipped because the
     * Facebook views exist only in the normal panel.
     */
    @Override
    public void onStatusChanged() {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null) {
            return;
        }

        if (accountInfo.isGuest()) {
            return;
        }

        String facebookName = accountInfo.getFacebookName();
        updateFacebookStatus(facebookName);
    }

    @Override
    public void onClick(View v) {
        // Each view id maps to one action. The new-game, switch and bind actions open the account
        // type screen with modes 2, 1 and 3.
        int viewId = v.getId();
        if (viewId == R.id.start_newgame_bt) {
            final AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
            // Guests and missing accounts get a warning dialog first; only Confirm continues, and
            // Cancel just closes the dialog.
            if (accountInfo == null || accountInfo.isGuest()) {
                new TipDialog.Builder(this)
                        .setTitle(R.string.sdk_warning_title)
                        .setMessage(R.string.sdk_start_a_new_game_for_no_data_tooltip)
                        .setPositiveButton(R.string.sdk_confirm_button, new TipDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActivityManager.skipToSelectAccountTypeActivity(UserCenterActivity.this, 2);
                            }
                        })
                        .setNegativeButton(R.string.sdk_cancel_button, null)
                        .show();
            } else {
                UserActivityManager.skipToSelectAccountTypeActivity(UserCenterActivity.this, 2);
            }
        } else if (viewId == R.id.switch_bt) {
            final AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
            if (accountInfo == null || accountInfo.isGuest()) {
                new TipDialog.Builder(this)
                        .setTitle(R.string.sdk_warning_title)
                        .setMessage(R.string.sdk_switch_account_for_no_data_tooltip)
                        .setPositiveButton(R.string.sdk_confirm_button, new TipDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserActivityManager.skipToSelectAccountTypeActivity(UserCenterActivity.this, 1);
                            }
                        })
                        .setNegativeButton(R.string.sdk_cancel_button, null)
                        .show();
            } else {
                UserActivityManager.skipToSelectAccountTypeActivity(UserCenterActivity.this, 1);
            }
        } else if (viewId == R.id.normal_change_pwd_tv) {
            // The id is recorded before either branch. When the security code is enabled, the
            // verify dialog opens, and onVerifySecurityPwdSuccess later runs the action named by
            // this id.
            pendingVerifyId = R.id.normal_change_pwd_tv;
            if (SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
                SecurityPwdManager.getInstance().showVerifySecurityPwdDialog(this);
            } else {
                EmailHelper.showModifyEmailPwdDialog(UserCenterActivity.this);
            }
        } else if (viewId == R.id.normal_verify_email_tv) {
            pendingVerifyId = R.id.normal_verify_email_tv;
            if (SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
                SecurityPwdManager.getInstance().showVerifySecurityPwdDialog(this);
            } else {
                EmailHelper.showVerifyEmailDialog(UserCenterActivity.this);
            }
        } else if (viewId == R.id.tv_bind) {
            UserActivityManager.skipToSelectAccountTypeActivity(UserCenterActivity.this, 3);
        } else if (viewId == R.id.logout_fb_tv) {
            new TipDialog.Builder(this)
                    .setMessage(R.string.sdk_disconnect_facebook_tooltip)
                    .setPositiveButton(R.string.sdk_confirm_button, new TipDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick(View v) {
                            FacebookHelper.logout();
                        }
                    })
                    .setNegativeButton(R.string.sdk_cancel_button, null)
                    .show();
        } else if (viewId == R.id.security_pwd_switch_btn) {
            toggleSecurityPwd();
        } else if (viewId == R.id.security_pwd_label_tv) {
            new TipDialog.Builder(this)
                    .setMessage(R.string.sdk_security_pwd_hint)
                    .setPositiveButton(R.string.sdk_confirm_button, null)
                    .show();
        } else if (viewId == R.id.change_security_pwd_tv) {
            SecurityPwdManager.getInstance().showModifySecurityPwdDialog(this);
        }
    }

    /**
     * By the time the click listener runs, SwitchCompat has already toggled itself. Setting it
     * back shows the stored state until a dialog result arrives through
     * onSecurityPwdSwitchStatusChanged. After the revert, checked means the code was on, so the
     * close dialog opens. For example, a tap on a switch that was on leaves it on and opens the
     * close dialog.
     */
    private void toggleSecurityPwd() {
        boolean checked = securityPwdSwitch.isChecked();
        securityPwdSwitch.setChecked(!checked);

        if (securityPwdSwitch.isChecked()) {
            UserEventReportManager.getInstance().logSecurityCodeClick("account", "close");
            SecurityPwdManager.getInstance().showCloseSecurityPwdDialog(this);
        } else {
            UserEventReportManager.getInstance().logSecurityCodeClick("account", "open");
            SecurityPwdManager.getInstance().showSetSecurityPwdDialog(this);
        }
    }

    /**
     * Choosing the panel comes first. For normal accounts the order then matters: initNormalView
     * finds the views, setContainerTags supplies platform names, bindStatusItem stores each row's
     * state, and only then can updateEmailButtons and updateFacebookStatus read those states.
     */
    public void updateAccountInfo(AccountInfo accountInfo) {
        if (accountInfo == null || accountInfo.isGuest()) {
            showGuestView();
            bindText = (TextView) guestView.findViewById(R.id.tv_bind);
        } else {
            initNormalView();
            setContainerTags();
            String facebookName = accountInfo.getFacebookName();
            String email = accountInfo.getEmail();
            String name = accountInfo.getName();
            String gName = accountInfo.getGoogleName();
            String inName = accountInfo.getInstagramName();
            String wcName = accountInfo.getWechatName();
            String qqName = accountInfo.getQqName();
            String hwName = accountInfo.getHuaWeiName();

            bindStatusItem(facebookContainer, facebookDividerLine, facebookStatusText, facebookName);
            bindStatusItem(instagramContainer, instagramDividerLine, instagramStatusText, inName);
            bindStatusItem(googleContainer, googleDividerLine, googleStatusText, gName);
            bindStatusItem(wechatContainer, wechatDividerLine, wechatStatusText, wcName);
            bindStatusItem(qqContainer, qqDividerLine, qqStatusText, qqName);
            bindStatusItem(huaweiContainer, huaweiDividerLine, huaweiStatusText, hwName);
            // The email row is driven by the account name, not the email address; the address only
            // decides whether the verify link appears.
            bindStatusItem(emailContainer, emailDividerLine, emailText, name);

            updateEmailButtons(email, name);
            updateFacebookStatus(facebookName);
            bindText = (TextView) normalView.findViewById(R.id.tv_bind);
        }
        // Falls back to searching the whole activity when the active panel has no tv_bind view.
        if (bindText == null) {
            bindText = (TextView) findViewById(R.id.tv_bind);
        }
        bindText.setOnClickListener(UserCenterActivity.this);

        // The FAQ listener is attached again on every refresh; each call replaces the previous
        // listener.
        faqIcon = findViewById(R.id.iv_faq);
        faqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneMTFAQ.showSingleFAQ(UserCenterActivity.this, "101011");
            }
        });
    }

    /**
     * Runs on every layout pass but acts once, and only after both buttons exist. The narrower
     * button is widened to match the wider one. For example, a 240px switch button and a 180px
     * new-game button give the new-game button a width of 240px; equal widths change nothing.
     */
    @Override
    public void onGlobalLayout() {
        if(layoutDone) {
            return;
        }
        if(switchButton == null || startNewGameButton == null) {
            return;
        }
        // The flag is set before the widths are compared, so equal widths also count as done and
        // no later pass resizes the buttons.
        layoutDone = true;
        int switchButtonWidth = switchButton.getWidth();
        int newGameButtonWidth = startNewGameButton.getWidth();
        if (switchButtonWidth == newGameButtonWidth) {
            return;
        }
        if (switchButtonWidth > newGameButtonWidth) {
            setViewWidth(startNewGameButton, switchButtonWidth);
        } else {
            setViewWidth(switchButton, newGameButtonWidth);
        }
    }

    /**
     * logoutFbText is set only when the normal panel is inflated, so guest screens return here.
     * Otherwise the Facebook row must already have a state tag from bindStatusItem, which
     * updateAccountInfo provides before calling this.
     */
    private void updateFacebookStatus(String facebookName) {
        if (logoutFbText == null) {
            return;
        }

        int statusTag = (int) facebookContainer.getTag(STATUS_TAG_KEY);

        switch (statusTag) {
            case STATE_UNBOUND:
                logoutFbText.setVisibility(View.GONE);
                facebookStatusText.setText(getString(R.string.sdk_status_unbound_info));
                facebookStatusText.setTextColor(getResources().getColor(R.color.omt_sdk_uc_unbond));
                break;
            case STATE_BOUND:
                // A bound row shows the logout link only while the Facebook session is active.
                // Without a session, the name is shown with a logout note on a second line.
                if (FacebookHelper.isLogin()) {
                    logoutFbText.setVisibility(View.VISIBLE);
                    logoutFbText.setOnClickListener(UserCenterActivity.this);
                    facebookStatusText.setText(facebookName);
                    facebookStatusText.setTextColor(getResources().getColor(R.color.omt_sdk_uc_logined));
                } else {
                    logoutFbText.setVisibility(View.GONE);
                    facebookStatusText.setText(facebookName + "\n" + getString(R.string.sdk_logout_info));
                    facebookStatusText.setTextColor(getResources().getColor(R.color.omt_sdk_entry_facebook_logout));
                }
                break;
            case STATE_UNSUPPORTED:
                logoutFbText.setVisibility(View.GONE);
                // Unsupported rows show the bound name in the Facebook logout colour; an empty
                // name falls back to the unbound text.
                String facebookName2Show = TextUtils.isEmpty(facebookName) ? getString(R.string.sdk_status_unbound_info) : facebookName;
                facebookStatusText.setText(facebookName2Show);
                facebookStatusText.setTextColor(getResources().getColor(R.color.omt_sdk_entry_facebook_logout));
                break;
        }
    }

    /**
     * An empty name hides the row and its divider and marks the row unbound. A non-empty name
     * shows the row, and the platform tag from setContainerTags decides between bound and
     * unsupported. For example, a Google name on a build where "google" is unsupported gets
     * STATE_UNSUPPORTED and the disabled text colour.
     */
    private void bindStatusItem(final View container, final View dividerLine, final TextView statusText, final String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            container.setTag(STATUS_TAG_KEY, STATE_UNBOUND);
            container.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            statusText.setText(getString(R.string.sdk_status_unbound_info));
            statusText.setTextColor(getResources().getColor(R.color.omt_sdk_entry_user_info_item_content));
        } else {
            container.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            statusText.setText(displayName);
            if (SDKConfigManager.isSupported(container.getTag().toString())) {
                container.setTag(STATUS_TAG_KEY, STATE_BOUND);
                statusText.setTextColor(this.getResources().getColor(R.color.omt_sdk_entry_user_info_item_content));

            } else {
                container.setTag(STATUS_TAG_KEY, STATE_UNSUPPORTED);
                statusText.setTextColor(getResources().getColor(R.color.omt_sdk_entry_user_info_item_content_unable));
            }
        }
    }

    /**
     * Reads the state that bindStatusItem stored for the email row. Only a bound row offers
     * change-password. Verify appears only when there is an account name but no email: name "abc"
     * with empty email shows verify, while any non-empty email hides it.
     */
    private void updateEmailButtons(String email, String name) {
        int statusTag = (int) emailContainer.getTag(STATUS_TAG_KEY);

        switch (statusTag) {
            case STATE_BOUND:
                changePwdText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(name)) {
                    verifyEmailText.setVisibility(View.VISIBLE);
                } else {
                    verifyEmailText.setVisibility(View.GONE);
                }
                break;
            case STATE_UNBOUND:
            case STATE_UNSUPPORTED:
                changePwdText.setVisibility(View.GONE);
                verifyEmailText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Depends on views found in initNormalView. The container is shown only when the security-code
     * feature is enabled. The switch mirrors the stored checked state, and the change-code link is
     * visible only while the switch is checked.
     */
    private void refreshSecurityPwdView() {
        if (SecurityPwdManager.getInstance().isSecurityPwdEnable()) {
            securityPwdContainer.setVisibility(View.VISIBLE);

            boolean securityPwdSwitchChecked = SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked();
            securityPwdSwitch.setChecked(securityPwdSwitchChecked);
            if (securityPwdSwitchChecked) {
                changeSecurityPwdText.setVisibility(View.VISIBLE);
            } else {
                changeSecurityPwdText.setVisibility(View.GONE);
            }
        } else {
            securityPwdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because it touches views; it re-syncs the switch after a set or
     * close dialog finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecurityPwdSwitchStatusChanged(SecurityPwdSwitchStatusChangedEvent event) {
        refreshSecurityPwdView();
    }

    /**
     * Continues the action that was waiting for verification, then clears pendingVerifyId. If no
     * recorded email action matches, only the reset happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifySecurityPwdSuccess(VerifySecurityPwdSuccessEvent event) {
        if (pendingVerifyId == R.id.normal_verify_email_tv) {
            EmailHelper.showVerifyEmailDialog(UserCenterActivity.this);
        } else if (pendingVerifyId == R.id.normal_change_pwd_tv) {
            EmailHelper.showModifyEmailPwdDialog(UserCenterActivity.this);
        }

        pendingVerifyId = -1;
    }

}
