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

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.ixriza.sdk.entry.IxriZaAccount;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.EmailApiManager;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.stub.server.AccountRoutes;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The user center screens as the game opens them: RouteUtil.open from outside an activity starts
 * UCProxyActivity with the page; each page's main action reaches the stand-in user center and comes
 * back on the page or on the game's OnUserCallbackListener. A harmless input mistake stops at the page.
 */
public class UserCenterScreensTest extends IxriZaTestCase {

    private final List<String> game = new ArrayList<>();
    private Activity gameActivity;

    @Before
    public void setUp() throws Exception {
        gameActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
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

    /** Opens a page the way the SDK does from outside an activity: through UCProxyActivity. */
    private FragmentActivity open(String tag, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        RouteUtil.open(app, tag, bundle, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UCProxyActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(UCProxyActivity.class, intent).setup().get();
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
        FragmentActivity page = open(RouteUtil.LOGIN_FRAGMENT, null);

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
}
