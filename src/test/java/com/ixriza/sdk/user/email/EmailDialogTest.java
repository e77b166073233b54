package com.ixriza.sdk.user.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.sdk.user.email.dialog.EmailDialog;
import com.ixriza.stub.server.AccountRoutes;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The older user center's email window: binding an email to the guest account, step by step as the
 * player types (an empty email field first).
 */
public class EmailDialogTest extends IxriZaTestCase {

    private final List<String> events = new ArrayList<>();

    private final OnUserCallbackListener game = new OnUserCallbackListener() {
        @Override public void onUserLoginSuccess(IxriZaUserInfo info) { events.add("login"); }
        @Override public void onUserLoginFailed(String errorCode, String msg) { events.add("failed"); }
        @Override public void onHikitsugiLoginFailed(int errCode, String msg) { }
        @Override public void onUserReload() { events.add("reload"); }
        @Override public void onUserInfoChanged(int type, IxriZaUserInfo info) { }
        @Override public void onUserBound(int bindResult) { events.add("bound:" + bindResult); }
        @Override public void onUserLoginCancel() { }
    };

    @Test
    public void bindEmailWindowRefusesAnEmptyEmailThenBindsTheTypedOne() throws Exception {
        Activity game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountManager.getInstance().clearAccount();
        IxriZaAccount.setOnUserCallbackListener(this.game);
        IxriZaAccount.login(game);
        idleUntil(() -> events.contains("login"), 10_000);

        EmailManager.getInstance().showBindEmailDialog(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        EmailDialog dialog = Robolectric.buildActivity(EmailDialog.class, intent).setup().get();
        server.clearReceived();

        // an empty email field: the window says so and asks nothing of the server
        dialog.findViewById(R.id.btnSend).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(dialog.getString(R.string.sdk_email_cannot_be_blank_message), ShadowToast.getTextOfLatestToast());
        assertTrue(server.received().isEmpty());

        // a new email: the next step sets its password
        ((EditText) dialog.findViewById(R.id.etEmail)).setText("window@example.com");
        dialog.findViewById(R.id.btnSend).performClick();
        idleUntil(() -> dialog.findViewById(R.id.etPwdConfirm) != null, 10_000);
        // the step sent a code to the email (the stand-in server tells it to the test)
        idleUntil(() -> AccountRoutes.lastVerifyCode("window@example.com") != null, 10_000);
        ((EditText) dialog.findViewById(R.id.etVCode)).setText(AccountRoutes.lastVerifyCode("window@example.com"));
        ((EditText) dialog.findViewById(R.id.etPwd)).setText("secret12");
        ((EditText) dialog.findViewById(R.id.etPwdConfirm)).setText("secret12");
        dialog.findViewById(R.id.btnSend).performClick();
        idleUntil(() -> events.contains("bound:0"), 10_000);

        assertTrue(dialog.isFinishing());
        assertEquals("window@example.com", AccountManager.getInstance().getLoginedAccount().getEmail());
        assertTrue(IxriZaAccount.isAccountBound());
    }
}
