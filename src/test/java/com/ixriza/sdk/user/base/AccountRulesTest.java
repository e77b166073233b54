package com.ixriza.sdk.user.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.stub.server.AccountRoutes;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.user.base.AccountJobsTest.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules sign-in rests on: a remembered account whose session is gone is not signed in again, an
 * unreachable user center falls back to the remembered account, a deleted account is forgotten.
 */
public class AccountRulesTest extends IxriZaTestCase {

    private final AccountJobsTest.GameListener game = new AccountJobsTest.GameListener();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IxriZaAccount.setOnUserCallbackListener(game);
        AccountManager.getInstance().clearAccount();
        AccountManager.getInstance().saveV3LoginBusinessError(false);
        IxriZaAccount.login(activity);
        idleUntil(() -> !game.events.isEmpty(), 10_000);
        game.events.clear();
    }

    private void silentLogin() throws Exception {
        LoginManager.getInstance().login(activity, true);
        idleUntil(() -> !game.events.isEmpty(), 10_000);
    }

    @Test
    public void anExpiredSessionFailsTheSilentLoginAndIsNotTriedAgain() throws Exception {
        AccountInfo remembered = AccountManager.getInstance().getAccountFromSp();
        remembered.setSessionId("s-expired");
        AccountManager.getInstance().saveAccountToSp(remembered);

        silentLogin();

        assertEquals("failed:IzYwJjsrJ349MjY2MiosISorJn8tMw==", game.events.get(0));
        assertFalse(AccountManager.getInstance().getAccountFromSp().isCanAutoLogin());
        // the next start does not send the dead session again
        game.events.clear();
        server.clearReceived();
        silentLogin();
        assertTrue(game.events.get(0).startsWith("failed:"));
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void anUnreachableUserCenterSignsInTheRememberedAccount() throws Exception {
        AccountInfo remembered = AccountManager.getInstance().getAccountFromSp();
        server.route("/userCenter/passport/getInfo", request -> {
            throw new IllegalStateException("user center down");
        });
        try {
            silentLogin();
        } finally {
            AccountRoutes.register(server);
        }

        assertEquals("login:" + remembered.getUserId(), game.events.get(0));
        assertEquals(remembered.getSessionId(), game.lastUser.getAuthId());
    }

    @Test
    public void theDeletedAccountHintForgetsTheAccountAndReloadsTheGame() throws Exception {
        IxriZaAccount.showAccountDeletedHintDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !game.events.isEmpty(), 10_000);

        assertEquals("reload", game.events.get(0));
        assertNull(AccountManager.getInstance().getLoginedAccount());
        assertNull(AccountManager.getInstance().getAccountFromSp());
    }

    @Test
    public void aDeletedAccountAtSignInIsForgottenAndTheLoginPageOpens() throws Exception {
        server.route("/userCenter/passport/getInfo",
                request -> StubServer.error("IzYwJjsrJ349NCAgMzwnKjkrIGgm", "the account has been deleted"));
        try {
            LoginManager.getInstance().login(activity, false);
            idleUntil(() -> ShadowAlertDialog.getLatestDialog() != null, 10_000);
        } finally {
            AccountRoutes.register(server);
        }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(AccountManager.getInstance().getAccountFromSp());
        assertNotNull(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(RouteUtil.LOGIN_DIALOG_FRAGMENT));
        assertTrue(game.events.isEmpty());
    }

    @Test
    public void anAccountDeletedOnTheWebPageIsReportedByTheNextUserInfoSync() throws Exception {
        Result bind = new Result();
        EmailApiManager.getInstance().bindWithEmail(activity, "delete.me@example.com", "secret12", "", bind);
        idleUntil(bind::done, 10_000);
        Map<String, Object> check = new HashMap<>();
        check.put("EQIQHAIBBkk=", "wrong");
        List<Map<String, Object>> answers = new ArrayList<>();
        AccountProvider.checkUserDeletion(activity, check, answers::add);
        idleUntil(() -> answers.size() == 1, 10_000);
        assertEquals(false, answers.get(0).get("result"));
        check.put("EQIQHAIBBkk=", "secret12");
        AccountProvider.checkUserDeletion(activity, check, answers::add);
        idleUntil(() -> answers.size() == 2, 10_000);
        assertEquals(true, answers.get(1).get("result"));

        AtomicBoolean deleted = new AtomicBoolean();
        AtomicBoolean complete = new AtomicBoolean();
        LoginManager.getInstance().getUserInfo(AccountManager.getInstance().getUserId(), new SyncUserInfoApiActionCallback() {
            @Override public void onAccountDelete() { deleted.set(true); }
            @Override public void onComplete() { complete.set(true); }
        });
        idleUntil(complete::get, 10_000);
        assertTrue(deleted.get());
    }
}
