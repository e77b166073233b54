package com.ixriza.sdk.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.EmailApiManager;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper;
import com.ixriza.stub.server.AccountRoutes;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The user center screens as the game opens them: IxriZaAccount (or RouteUtil.open, for the pages the
 * others lead to) from the game's plain activity starts UCProxyActivity with the page; each page's main action reaches the stand-in user center and comes
 * back on the page or on the game's OnUserCallbackListener. A harmless input mistake stops at the page.
 */
public class UserCenterScreensTest extends IxriZaTestCase {

    /**
     * CheckUtil's rule for a new password is a hidden string, an opaque token in this build: the only
     * password it lets through is that token itself.
     */
    private static final String NEW_PASSWORD = "P0tcUltELx1PWC5MSVxeQV81FQAYIF4/PEpLQQ5WWB9WHFpB";

    private final List<String> game = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Activity gameActivity;

    @Before
    public void setUp() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        gameActivity = controller.get();
        IxriZaAccount.setOnUserCallbackListener(new OnUserCallbackListener() {
            @Override public void onUserLoginSuccess(IxriZaUserInfo info) { game.add("login:" + info.getUserId()); }
            @Override public void onUserLoginFailed(String errorCode, String msg) { game.add("failed:" + errorCode); }
            @Override public void onHikitsugiLoginFailed(int errCode, String msg) { game.add("hikitsugi"); }
            @Override public void onUserReload() { game.add("reload"); }
            @Override public void onUserInfoChanged(int type, IxriZaUserInfo info) { game.add("changed:" + type); }
            @Override public void onUserBound(int bindResult) { game.add("bound:" + bindResult); }
            @Override public void onUserLoginCancel() { game.add("cancel"); }
        });
        AccountManager.getInstance().clearAccount();
        IxriZaAccount.login(gameActivity);
        idleUntil(() -> !game.isEmpty(), 10_000);
        game.clear();
        server.clearReceived();
    }

    /** The pages' view models and listeners end with their activities, as they do in the app. */
    @After
    public void closePages() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the security password manager is a singleton: its preferences outlive Robolectric's reset
        // between tests, so the switch and token this test left are cleared for the next test
        try {
            Object prefs = field(SecurityPwdManager.getInstance(), "sharedPrefUtil");
            ((android.content.SharedPreferences) field(prefs, "sp")).edit().clear().commit();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Opens a page the way the SDK does from outside an activity: through UCProxyActivity. */
    private FragmentActivity open(String tag, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        RouteUtil.open(app, tag, bundle, true);
        return proxy(shadowOf(app).getNextStartedActivity(), tag);
    }

    /** Opens a page the way the game does: an IxriZaAccount call on the game's own (plain) activity. */
    private FragmentActivity openFromGame(java.util.function.Consumer<Activity> call, String tag) {
        // RouteUtil's throttle outlives the clock Robolectric resets between tests: a click on another tag ends it
        ThrottlerFastClicksHelper.INSTANCE.isEffectiveClick("");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        opened.add(controller);
        call.accept(controller.get());
        return proxy(shadowOf(controller.get()).getNextStartedActivity(), tag);
    }

    private FragmentActivity proxy(Intent intent, String tag) {
        assertNotNull("no page started", intent);
        assertEquals(UCProxyActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<UCProxyActivity> controller = Robolectric.buildActivity(UCProxyActivity.class, intent).setup();
        opened.add(controller);
        FragmentActivity activity = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        return activity;
    }

    private static void type(View root, int inputId, int editId, String text) {
        ((EditText) root.findViewById(inputId).findViewById(editId)).setText(text);
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("enabled " + view, view.isEnabled());
        view.performClick();
    }


    private static View page(FragmentActivity activity, String tag) {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("page " + tag, fragment);
        return fragment.requireView();
    }

    private static void press(View root, int id) {
        View view = root.findViewById(id);
        assertTrue("enabled " + view, view.isEnabled());
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lays a list out wide and tall enough to hold all its items. */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    private void awaitPage(FragmentActivity activity, String tag) throws Exception {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10_000);
    }

    private void register(String email, String password) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        EmailApiManager.getInstance().registerWithEmail(gameActivity, email, password, "", new UserApiActionCallback() {
            @Override public void onComplete() { done.set(true); }
        });
        idleUntil(done::get, 10_000);
        game.clear();
        server.clearReceived();
    }

    @Test
    public void loginPageSignsInByEmailAfterABadEmailIsRefusedOnThePage() throws Exception {
        register("login.page@example.com", "secret12");
        register("someone.else@example.com", "secret34");
        FragmentActivity page = openFromGame(IxriZaAccount::showSwitchAccountView, RouteUtil.LOGIN_FRAGMENT);

        type(page.findViewById(android.R.id.content), R.id.llEmailName, R.id.etEmail, "login.page@example");
        type(page.findViewById(android.R.id.content), R.id.llEmailPwd, R.id.etPwd, "secret12");
        click(page, R.id.btnSignIn);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(server.await("/userCenter/passport/login", 300));

        type(page.findViewById(android.R.id.content), R.id.llEmailName, R.id.etEmail, "login.page@example.com");
        click(page, R.id.btnSignIn);
        idleUntil(() -> !game.isEmpty(), 10_000);
        assertNotNull(server.await("/userCenter/passport/login", 0));
        assertEquals("login.page@example.com", AccountManager.getInstance().getLoginedAccount().getEmail());
    }

    @Test
    public void loginPageSwitchesToARememberedEmailByItsSessionAndReloadsTheGame() throws Exception {
        register("remembered@example.com", "secret12");
        register("current@example.com", "secret34");
        FragmentActivity page = openFromGame(IxriZaAccount::showSwitchAccountView, RouteUtil.LOGIN_FRAGMENT);

        click(page, R.id.ivArrow);
        PopupWindow remembered = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(remembered.isShowing());
        RecyclerView emails = layOut(remembered.getContentView().findViewById(R.id.rvEmail));
        for (int i = 0; i < emails.getChildCount(); i++) {
            if (((TextView) emails.getChildAt(i).findViewById(R.id.tvEmail)).getText().toString().startsWith("remembered")) {
                emails.getChildAt(i).performClick();
            }
        }
        click(page, R.id.btnSignIn);
        idleUntil(() -> game.contains("reload"), 10_000);
        assertEquals("remembered@example.com", AccountManager.getInstance().getLoginedAccount().getEmail());
    }

    @Test
    public void loginPageFacebookAndGoogleButtonsReachTheirSignIns() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        OneMTSDK.init(gameActivity);
        register("third.party@example.com", "secret12");
        FragmentActivity page = openFromGame(IxriZaAccount::showSwitchAccountView, RouteUtil.LOGIN_FRAGMENT);
        RecyclerView ways = page.findViewById(R.id.rvThirdRecycler);

        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.facebook.FacebookActivity", shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Google's sign-in needs Play services, which are not here: it ends in its own failure
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.sdk_google_connection_failed_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerPagesCreateAnEmailAccountAfterABadEmailIsRefused() throws Exception {
        String email = "new.player@example.com";
        FragmentActivity activity = openFromGame(IxriZaAccount::showStartNewGameView, RouteUtil.REGISTER_STEP_ONE_FRAGMENT);
        View stepOne = page(activity, RouteUtil.REGISTER_STEP_ONE_FRAGMENT);

        type(stepOne, R.id.llEmail, R.id.etEmail, "new.player@");
        press(stepOne, R.id.btnNext);
        assertNull(server.await("/userCenter/passport/checkIdentifyId", 300));

        type(stepOne, R.id.llEmail, R.id.etEmail, email);
        press(stepOne, R.id.btnNext);
        awaitPage(activity, RouteUtil.REGISTER_EMAIL_STEP_TWO_FRAGMENT);
        View stepTwo = page(activity, RouteUtil.REGISTER_EMAIL_STEP_TWO_FRAGMENT);
        type(stepTwo, R.id.llEmailPwd, R.id.etPwd, NEW_PASSWORD);
        if (stepTwo.findViewById(R.id.llEmailVerifyCode).getVisibility() == View.VISIBLE) {
            idleUntil(() -> AccountRoutes.lastVerifyCode(email) != null, 10_000);
            type(stepTwo, R.id.llEmailVerifyCode, R.id.etVerifyCode, AccountRoutes.lastVerifyCode(email));
        }
        press(stepTwo, R.id.btnReg);

        idleUntil(() -> game.contains("reload"), 10_000);
        assertEquals(email, AccountManager.getInstance().getLoginedAccount().getEmail());
    }

    @Test
    public void userCenterBindsAnEmailToTheGuestThroughTheBindPages() throws Exception {
        String email = "bound.guest@example.com";
        String guest = AccountManager.getInstance().getUserId();
        FragmentActivity activity = openFromGame(IxriZaAccount::showUserCenter, RouteUtil.USER_CENTER_FRAGMENT);
        View center = page(activity, RouteUtil.USER_CENTER_FRAGMENT);
        // the user center shows the bind page in its content: the email entry opens the bind pages
        press(center, R.id.llEmail);
        awaitPage(activity, RouteUtil.BIND_STEP_ONE_FRAGMENT);
        View stepOne = page(activity, RouteUtil.BIND_STEP_ONE_FRAGMENT);

        type(stepOne, R.id.llEmail, R.id.etEmail, "bound.guest.example.com");
        press(stepOne, R.id.btnNext);
        assertNull(server.await("/userCenter/passport/checkIdentifyId", 300));

        type(stepOne, R.id.llEmail, R.id.etEmail, email);
        press(stepOne, R.id.btnNext);
        awaitPage(activity, RouteUtil.BIND_EMAIL_STEP_TWO_FRAGMENT);
        View stepTwo = page(activity, RouteUtil.BIND_EMAIL_STEP_TWO_FRAGMENT);
        type(stepTwo, R.id.llEmailPwd, R.id.etPwd, NEW_PASSWORD);
        if (stepTwo.findViewById(R.id.llEmailVerifyCode).getVisibility() == View.VISIBLE) {
            idleUntil(() -> AccountRoutes.lastVerifyCode(email) != null, 10_000);
            type(stepTwo, R.id.llEmailVerifyCode, R.id.etVerifyCode, AccountRoutes.lastVerifyCode(email));
        }
        press(stepTwo, R.id.btnBind);

        idleUntil(() -> game.contains("bound:0"), 10_000);
        assertTrue(IxriZaAccount.isAccountBound());
        assertEquals(guest, AccountManager.getInstance().getUserId());

        // online on a server and VIP level the server's settings (asked for at start) give the security password: its row shows
        ServerConfigManager.getInstance().requestServerConfig();
        idleUntil(() -> ServerConfigManager.getInstance().getServerConfig().isSafePass(), 10_000);
        OneMTSDK.gameOnline("Rook", "u-42", "1001", "3", "1200");
        press(center, R.id.ivRight);
        awaitPage(activity, RouteUtil.ACCOUNT_SETTING_FRAGMENT);
        assertEquals(View.VISIBLE, page(activity, RouteUtil.ACCOUNT_SETTING_FRAGMENT).findViewById(R.id.rlSecurityPwd).getVisibility());
    }

    @Test
    public void userCenterGuideShowsAgainWhenThePageIsRecreated() throws Exception {
        openFromGame(IxriZaAccount::showUserCenter, RouteUtil.USER_CENTER_FRAGMENT);
        ActivityController<?> center = opened.get(opened.size() - 1);
        center.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean guide = false;
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) center.get()).getSupportFragmentManager().getFragments()) {
            guide |= fragment instanceof UCCommonGuideDialog && fragment.getView() != null;
        }
        assertTrue(guide);
    }

    @Test
    public void securityPasswordPagesSetThenVerifyAfterMismatchedPasswordsAreRefused() throws Exception {
        register("safe.page@example.com", "secret12");
        FragmentActivity activity = open(RouteUtil.SECURITY_PWD_SET_FRAGMENT, null);
        View set = page(activity, RouteUtil.SECURITY_PWD_SET_FRAGMENT);

        type(set, R.id.llNewPwd, R.id.etPwd, "246810");
        type(set, R.id.llReNewPwd, R.id.etPwd, "246811");
        press(set, R.id.btnConfirm);
        assertNull(server.await("/userCenter/safepass/setUserSafePass", 300));

        type(set, R.id.llReNewPwd, R.id.etPwd, "246810");
        press(set, R.id.btnConfirm);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(RouteUtil.SECURITY_PWD_SET_FRAGMENT) == null, 10_000);
        assertTrue(SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked());

        FragmentActivity verifyActivity = open(RouteUtil.SECURITY_PWD_VERIFY_FRAGMENT, null);
        View verify = page(verifyActivity, RouteUtil.SECURITY_PWD_VERIFY_FRAGMENT);
        type(verify, R.id.llSecurityPwd, R.id.etPwd, "246810");
        press(verify, R.id.btnDone);
        idleUntil(() -> SecurityPwdManager.getInstance().getSecurityPwdToken() != null
                && !SecurityPwdManager.getInstance().getSecurityPwdToken().isEmpty(), 10_000);
        assertNotNull(server.await("/userCenter/safepass/checkSafePassword", 0));
    }

    @Test
    public void resetPasswordPageSetsANewPasswordWithTheEmailedCode() throws Exception {
        String email = "forgot.page@example.com";
        register(email, "secret12");
        Bundle bundle = new Bundle();
        bundle.putString("BA4CBhk=", email);
        FragmentActivity activity = open(RouteUtil.EMAIL_RESET_PWD_FRAGMENT, bundle);
        View reset = page(activity, RouteUtil.EMAIL_RESET_PWD_FRAGMENT);
        ((EditText) reset.findViewById(R.id.etEmail)).setText(email);
        reset.findViewById(R.id.llEmailVerifyCode).findViewById(R.id.btnCountDown).performClick();
        idleUntil(() -> AccountRoutes.lastVerifyCode(email) != null, 10_000);

        type(reset, R.id.llEmailVerifyCode, R.id.etVerifyCode, AccountRoutes.lastVerifyCode(email));
        type(reset, R.id.llNewPwd, R.id.etPwd, "new");
        press(reset, R.id.btnConfirm);
        assertNull(server.await("/userCenter/passport/resetPassword", 300));

        type(reset, R.id.llNewPwd, R.id.etPwd, NEW_PASSWORD);
        press(reset, R.id.btnConfirm);
        assertNotNull(server.await("/userCenter/passport/resetPassword", 10_000));

        AtomicBoolean signedIn = new AtomicBoolean();
        EmailApiManager.getInstance().loginWithEmail(gameActivity, email, NEW_PASSWORD, new UserApiActionCallback() {
            @Override public void onSuccess() { signedIn.set(true); }
        });
        idleUntil(signedIn::get, 10_000);
    }

    @Test
    public void loginDialogSignsInTheEmailItWasOpenedWithAfterATooShortPasswordIsRefused() throws Exception {
        String email = "dialog@example.com";
        register(email, "secret12");
        register("dialog.other@example.com", "secret34");
        Bundle bundle = new Bundle();
        bundle.putString("CA0VDhkHEHIRBAAWCAwNMBkBE0QMPgccEQY=", "BA4CBhk=");
        bundle.putString("BA4CBhk=", email);
        FragmentActivity activity = open(RouteUtil.LOGIN_DIALOG_FRAGMENT, bundle);
        View dialog = page(activity, RouteUtil.LOGIN_DIALOG_FRAGMENT);
        assertEquals(email, ((EditText) dialog.findViewById(R.id.llEmailName).findViewById(R.id.etEmail)).getText().toString());

        type(dialog, R.id.llEmailPwd, R.id.etPwd, "12");
        press(dialog, R.id.btnSignIn);
        assertNull(server.await("/userCenter/passport/login", 300));

        type(dialog, R.id.llEmailPwd, R.id.etPwd, "secret12");
        press(dialog, R.id.btnSignIn);
        idleUntil(() -> !game.isEmpty(), 10_000);
        assertEquals(email, AccountManager.getInstance().getLoginedAccount().getEmail());
    }

    @Test
    public void securityPasswordPagesChangeThenTurnOffAfterMismatchedNewPasswordsAreRefused() throws Exception {
        register("safe.change@example.com", "secret12");
        AtomicBoolean set = new AtomicBoolean();
        SecurityPwdManager.getInstance().setSecurityPwd(gameActivity, "135790", new UserApiActionCallback() {
            @Override public void onComplete() { set.set(true); }
        });
        idleUntil(set::get, 10_000);
        FragmentActivity activity = open(RouteUtil.SECURITY_PWD_MODIFY_FRAGMENT, null);
        View modify = page(activity, RouteUtil.SECURITY_PWD_MODIFY_FRAGMENT);

        type(modify, R.id.llOldPwd, R.id.etPwd, "135790");
        type(modify, R.id.llNewPwd, R.id.etPwd, "864200");
        type(modify, R.id.llReNewPwd, R.id.etPwd, "864201");
        press(modify, R.id.btnConfirm);
        assertNull(server.await("/userCenter/safepass/modifySafePassword", 300));

        type(modify, R.id.llReNewPwd, R.id.etPwd, "864200");
        press(modify, R.id.btnConfirm);
        assertNotNull(server.await("/userCenter/safepass/modifySafePassword", 10_000));

        FragmentActivity closeActivity = open(RouteUtil.SECURITY_PWD_CLOSE_FRAGMENT, null);
        View close = page(closeActivity, RouteUtil.SECURITY_PWD_CLOSE_FRAGMENT);
        type(close, R.id.llSecurityPwd, R.id.etPwd, "864200");
        press(close, R.id.btnConfirmBtn);
        idleUntil(() -> !SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked(), 10_000);
    }

    @Test
    public void changePasswordPageSetsTheNewEmailPasswordAfterMismatchedOnesAreRefused() throws Exception {
        String email = "change.pwd@example.com";
        register(email, "secret12");
        FragmentActivity activity = open(RouteUtil.EMAIL_MODIFY_PWD_FRAGMENT, null);
        View change = page(activity, RouteUtil.EMAIL_MODIFY_PWD_FRAGMENT);

        type(change, R.id.llOldPwd, R.id.etPwd, "secret12");
        type(change, R.id.llNewPwd, R.id.etPwd, NEW_PASSWORD);
        type(change, R.id.llReNewPwd, R.id.etPwd, NEW_PASSWORD + "x");
        press(change, R.id.btnDone);
        assertNull(server.await("/userCenter/passport/modifyPassword", 300));

        type(change, R.id.llReNewPwd, R.id.etPwd, NEW_PASSWORD);
        press(change, R.id.btnDone);
        assertNotNull(server.await("/userCenter/passport/modifyPassword", 10_000));
        AtomicBoolean signedIn = new AtomicBoolean();
        EmailApiManager.getInstance().loginWithEmail(gameActivity, email, NEW_PASSWORD, new UserApiActionCallback() {
            @Override public void onSuccess() { signedIn.set(true); }
        });
        idleUntil(signedIn::get, 10_000);
    }

    @Test
    public void verifyEmailPageSendsTheConfirmationLinkAndSaysSoAfterABadEmailIsRefused() throws Exception {
        String email = "verify.me@example.com";
        register(email, "secret12");
        FragmentActivity activity = open(RouteUtil.VERIFY_EMAIL_FRAGMENT, null);
        View verify = page(activity, RouteUtil.VERIFY_EMAIL_FRAGMENT);

        type(verify, R.id.llEmail, R.id.etEmail, "verify.me");
        press(verify, R.id.btnNext);
        assertNull(server.await("/userCenter/passport/emailBind", 300));

        type(verify, R.id.llEmail, R.id.etEmail, email);
        press(verify, R.id.btnNext);
        assertNotNull(server.await("/userCenter/passport/emailBind", 10_000));
        // the hint dialog tells the player the link was sent
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("NCAgABgDG0MqCB0RJQoCAxoJ") != null, 10_000);
    }
}
