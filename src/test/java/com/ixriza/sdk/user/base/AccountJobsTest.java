package com.ixriza.sdk.user.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.facebook.FacebookManager;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.stub.server.AccountRoutes;
import com.ixriza.testing.IxriZaTestCase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account jobs as the game runs them: the result of each reaches OnUserCallbackListener (login,
 * reload, bound) or the caller's UserApiActionCallback.
 */
public class AccountJobsTest extends IxriZaTestCase {

    /** What the game was told, in order. */
    static final class GameListener implements OnUserCallbackListener {
        final List<String> events = new ArrayList<>();
        IxriZaUserInfo lastUser;

        @Override public void onUserLoginSuccess(IxriZaUserInfo info) { lastUser = info; events.add("login:" + info.getUserId()); }
        @Override public void onUserLoginFailed(String errorCode, String msg) { events.add("failed:" + errorCode); }
        @Override public void onHikitsugiLoginFailed(int errCode, String msg) { events.add("hikitsugi"); }
        @Override public void onUserReload() { events.add("reload"); }
        @Override public void onUserInfoChanged(int type, IxriZaUserInfo info) { events.add("changed:" + type); }
        @Override public void onUserBound(int bindResult) { events.add("bound:" + bindResult); }
        @Override public void onUserLoginCancel() { events.add("cancel"); }
    }

    /** Counts a call's outcome. */
    static final class Result extends UserApiActionCallback {
        final AtomicInteger success = new AtomicInteger();
        final AtomicInteger failed = new AtomicInteger();
        final AtomicInteger complete = new AtomicInteger();

        @Override public void onSuccess() { success.incrementAndGet(); }
        @Override public void onFailed() { failed.incrementAndGet(); }
        @Override public void onComplete() { complete.incrementAndGet(); }

        boolean done() { return complete.get() > 0; }
    }

    private final GameListener game = new GameListener();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaAccount.setOnUserCallbackListener(game);
        AccountManager.getInstance().clearAccount();
    }

    private AccountInfo loginAsGuest() throws Exception {
        int before = game.events.size();
        IxriZaAccount.login(activity);
        idleUntil(() -> game.events.size() > before, 10_000);
        return AccountManager.getInstance().getLoginedAccount();
    }

    private Result run(java.util.function.Consumer<Result> call) throws Exception {
        Result result = new Result();
        call.accept(result);
        idleUntil(result::done, 10_000);
        return result;
    }

    @Test
    public void guestLoginGivesTheGameAUserAndTheNextStartSignsInTheSameAccountBySession() throws Exception {
        AccountInfo guest = loginAsGuest();

        assertEquals("login:" + guest.getUserId(), game.events.get(0));
        assertTrue(guest.isGuest());
        assertEquals(guest.getSessionId(), game.lastUser.getAuthId());
        assertNotNull(server.await("/userCenter/passport/visitorLogin", 0));
        // the other modules see the account through the account provider
        assertEquals(guest.getUserId(), AccountProvider.getUserId());
        assertEquals(guest.getSessionId(), AccountProvider.getSessionId());

        server.clearReceived();
        loginAsGuest();
        assertEquals("login:" + guest.getUserId(), game.events.get(1));
        assertNotNull(server.await("/userCenter/passport/getInfo", 0));
    }

    @Test
    public void emailRegisterStartsANewGameAndTheGameReloadsIntoIt() throws Exception {
        AccountInfo guest = loginAsGuest();
        String email = "new.game@example.com";
        run(r -> EmailApiManager.getInstance().sendVerifyCodeToEmailV5(activity, email, "EQIQHAUBBlk9FAAAEzwRChI=", r));
        String code = AccountRoutes.lastVerifyCode(email);

        Result register = run(r -> EmailApiManager.getInstance().registerWithEmail(activity, email, "secret12", code, r));

        assertEquals(1, register.success.get());
        assertTrue(game.events.contains("reload"));
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        assertNotEquals(guest.getUserId(), account.getUserId());
        assertEquals(email, account.getEmail());
        // the game signs in again after the reload: the new account
        loginAsGuest();
        assertEquals("login:" + account.getUserId(), game.events.get(game.events.size() - 1));
    }

    @Test
    public void emailLoginSwitchesAccountAndAWrongPasswordFails() throws Exception {
        loginAsGuest();
        String email = "switch@example.com";
        Result register = run(r -> EmailApiManager.getInstance().registerWithEmail(activity, email, "secret12", "", r));
        String registered = AccountManager.getInstance().getUserId();
        assertEquals(1, register.success.get());
        // start a new game as another guest-free account, then switch back by email
        Result other = run(r -> EmailApiManager.getInstance().registerWithEmail(activity, "other@example.com", "secret34", "", r));
        assertEquals(1, other.success.get());
        assertNotEquals(registered, AccountManager.getInstance().getUserId());

        Result wrong = run(r -> EmailApiManager.getInstance().loginWithEmail(activity, email, "wrong-pass", r));
        assertEquals(1, wrong.failed.get());
        assertEquals(0, wrong.success.get());
        assertNotEquals(registered, AccountManager.getInstance().getUserId());

        Result right = run(r -> EmailApiManager.getInstance().loginWithEmail(activity, email, "secret12", r));
        assertEquals(1, right.success.get());
        assertEquals(registered, AccountManager.getInstance().getUserId());
    }

    @Test
    public void bindingAnEmailToTheGuestTellsTheGameAndMakesTheAccountBound() throws Exception {
        AccountInfo guest = loginAsGuest();
        assertFalse(IxriZaAccount.isAccountBound());
        String email = "bind@example.com";
        run(r -> EmailApiManager.getInstance().sendVerifyCodeToEmailV5(activity, email, "EQIQHAUBBlk9FAAAEzwBBhsK", r));

        Result wrongCode = run(r -> EmailApiManager.getInstance().bindWithEmail(activity, email, "secret12", "000000x", r));
        assertEquals(1, wrongCode.failed.get());
        assertFalse(IxriZaAccount.isAccountBound());

        Result bind = run(r -> EmailApiManager.getInstance().bindWithEmail(activity, email, "secret12",
                AccountRoutes.lastVerifyCode(email), r));

        assertEquals(1, bind.success.get());
        assertTrue(game.events.contains("bound:0"));
        assertTrue(IxriZaAccount.isAccountBound());
        AccountInfo bound = AccountManager.getInstance().getLoginedAccount();
        assertEquals(guest.getUserId(), bound.getUserId());
        assertFalse(bound.isGuest());
        // the bound email now signs in to the same game
        Result login = run(r -> EmailApiManager.getInstance().loginWithEmail(activity, email, "secret12", r));
        assertEquals(1, login.success.get());
        assertEquals(guest.getUserId(), AccountManager.getInstance().getUserId());
    }

    @Test
    public void securityPasswordIsSetThenVerifiedIntoATokenAndAWrongOneIsRefused() throws Exception {
        loginAsGuest();
        run(r -> EmailApiManager.getInstance().bindWithEmail(activity, "safe@example.com", "secret12", "", r));
        SecurityPwdManager manager = SecurityPwdManager.getInstance();

        Result set = run(r -> manager.setSecurityPwd(activity, "246810", r));
        assertEquals(1, set.success.get());
        assertTrue(manager.isSecurityPwdSwitchChecked());

        Result wrong = run(r -> manager.verifySecurityPwd(activity, "135790", r));
        assertEquals(0, wrong.success.get());
        assertTrue(manager.getSecurityPwdToken() == null || manager.getSecurityPwdToken().isEmpty());

        Result verify = run(r -> manager.verifySecurityPwd(activity, "246810", r));
        assertEquals(1, verify.success.get());
        assertTrue(manager.getSecurityPwdToken().startsWith("sp-"));

        Result close = run(r -> manager.closeSecurityPwd(activity, "246810", r));
        assertEquals(1, close.success.get());
        assertFalse(manager.isSecurityPwdSwitchChecked());
    }

    @Test
    public void aForgottenSecurityPasswordIsTurnedOffWithTheCodeSentToTheEmail() throws Exception {
        loginAsGuest();
        run(r -> EmailApiManager.getInstance().bindWithEmail(activity, "forgot@example.com", "secret12", "", r));
        SecurityPwdManager manager = SecurityPwdManager.getInstance();
        run(r -> manager.setSecurityPwd(activity, "112233", r));
        String userId = AccountManager.getInstance().getUserId();

        Result send = run(r -> manager.getSecurityPwdEmailVC(activity, r));
        assertEquals(1, send.success.get());
        Result wrong = run(r -> manager.closeSecurityPwdByEmailVC(activity, "x" + AccountRoutes.lastVerifyCode(userId), r));
        assertEquals(0, wrong.success.get());
        assertTrue(manager.isSecurityPwdSwitchChecked());

        Result close = run(r -> manager.closeSecurityPwdByEmailVC(activity, AccountRoutes.lastVerifyCode(userId), r));
        assertEquals(1, close.success.get());
        assertFalse(manager.isSecurityPwdSwitchChecked());
    }

    @Test
    public void facebookLoginCancelledInFacebooksScreenKeepsTheAccount() throws Exception {
        AccountInfo guest = loginAsGuest();

        Result facebook = run(r -> {
            FacebookManager.getInstance().loginWithFacebook(activity, r);
            // Facebook's sign-in screen opens; the player backs out of it
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            IxriZaAccount.onActivityResult(signIn.requestCode, Activity.RESULT_CANCELED, null);
        });

        assertEquals(0, facebook.success.get());
        assertEquals(guest.getUserId(), AccountManager.getInstance().getUserId());
        assertFalse(game.events.contains("reload"));
    }

    @Test
    public void theUserModuleStartsByItsRouterPath() {
        Object service = ARouter.getInstance().build(SDKConfigManager.ModulesInit.USER_BASE).navigation();

        assertTrue(service instanceof UserBaseModuleService);
        ((UserBaseModuleService) service).initModule(activity, SDKConfigManager.getSDKConfig());
        assertTrue(EventBus.getDefault().isRegistered(service));
    }
}
