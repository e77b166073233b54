package com.ixriza.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.entry.IxriZaReport;
import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's reports through IxriZaReport (and the other modules' through ReportProvider) reach the platforms:
 * the ixriza ad report and CTK on the stand-in server, Firebase Analytics and Facebook app events (their
 * logging calls recorded by shadows).
 */
@Config(shadows = {GameEventReportTest.ShadowFirebaseAnalytics.class, GameEventReportTest.ShadowAppEventsLogger.class},
        instrumentedPackages = {"com.google.firebase.analytics", "com.facebook.appevents"})
public class GameEventReportTest extends IxriZaTestCase {

    /** Records FirebaseAnalytics.logEvent. */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        static final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(name + (params == null ? "" : params.toString()));
        }
    }

    /** Records AppEventsLogger.logEvent. */
    @Implements(AppEventsLogger.class)
    public static class ShadowAppEventsLogger {
        static final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void logEvent(String name) {
            events.add(name);
        }

        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(name + (params == null ? "" : params.toString()));
        }

        @Implementation
        protected void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
            events.add("purchase " + amount.setScale(2, RoundingMode.HALF_UP) + " " + currency + " " + params);
        }
    }

    @Before
    public void initSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OneMTSDK.init(activity);
        ShadowFirebaseAnalytics.events.clear();
        ShadowAppEventsLogger.events.clear();
    }

    @Test
    public void gameEventReachesEveryPlatform() throws Exception {
        IxriZaCore.setGamePlayer("hero", "p1", "s7", "0", "3");

        IxriZaReport.reportFinishGuide();

        Map<String, Object> guide = ReportAwait.adReport(server, "Report/guide", "serverid", "s7");
        assertEquals("p1", guide.get("gameuserid"));
        Map<String, Object> ctk = ReportAwait.ctkEvent(server, "guide", "guide");
        assertTrue(String.valueOf(ctk.get("cxt")).contains("\"gameuserid\":\"p1\""));
        assertTrue(ShadowFirebaseAnalytics.events.contains(FirebaseAnalytics.Event.TUTORIAL_COMPLETE));
        assertTrue(ShadowAppEventsLogger.events.contains("fb_mobile_tutorial_completion"));
    }

    @Test
    public void levelUpFollowsEachPlatformsEventSwitch() {
        SDKConfigManager.getSDKConfig().facebookReport.eventStatus.LevelUp = false;
        try {
            IxriZaReport.reportLevelUp("12");
        } finally {
            SDKConfigManager.getSDKConfig().facebookReport.eventStatus.LevelUp = true;
        }

        assertTrue(ShadowFirebaseAnalytics.events.toString(), ShadowFirebaseAnalytics.events.contains("LevelUp12"));
        assertTrue(ShadowFirebaseAnalytics.events.get(0).startsWith(FirebaseAnalytics.Event.LEVEL_UP + "Bundle[{level=12}]"));
        assertTrue(ShadowAppEventsLogger.events.isEmpty());
    }

    @Test
    public void purchaseGivesPriceAndProductToThePlatforms() {
        Map<String, Object> params = new HashMap<>();
        params.put("pricelevel", "t3");

        IxriZaReport.reportPurchase("gem_pack", "4.99", params);

        assertEquals(Collections.singletonList("purchase 4.99 USD Bundle[{fb_content_type=t3, fb_content_id=gem_pack}]"),
                ShadowAppEventsLogger.events);
        String pay = ShadowFirebaseAnalytics.events.get(0);
        assertTrue(pay, pay.startsWith("PayBundle[") && pay.contains("value=4.99") && pay.contains("currency=USD")
                && pay.contains("item_id=gem_pack") && pay.contains("content_type=t3"));
    }

    @Test
    public void customReportGoesOnlyToTheNamedPlatforms() throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put("stage", "5");

        IxriZaReport.report("only_facebook", values, "facebook");
        IxriZaReport.report("only_ixriza", values, "ixriza");

        Map<String, Object> sdkReport = ReportAwait.adReport(server, "Report/sdk_report", "eventname", "only_ixriza");
        assertEquals("{\"stage\":\"5\"}", sdkReport.get("eventargs"));
        ReportAwait.ctkEvent(server, "sdk", "sdk", "\"eventname\":\"only_ixriza\"");
        assertEquals(Collections.singletonList("only_facebookBundle[{stage=5}]"), ShadowAppEventsLogger.events);
        assertTrue(ShadowFirebaseAnalytics.events.isEmpty());
        for (StubServer.Request request : server.received()) {
            assertFalse(request.bodyString().contains("only_facebook"));
        }
    }

    @Test
    public void logEventErrorAndClientReachTheIxriZaPlatforms() throws Exception {
        Map<String, String> args = new HashMap<>();
        args.put("result", "0");
        Map<String, Object> client = new HashMap<>();
        client.put("scene", "shop");

        IxriZaReport.logEvent("101000100", args);
        IxriZaReport.logError("lua_error", "stack of the error");
        IxriZaReport.logClient("client_open", client);

        assertEquals("{\"result\":\"0\"}", ReportAwait.adReport(server, "Report/event", "eventname", "101000100").get("eventargs"));
        assertEquals("stack of the error", ReportAwait.adReport(server, "Report/error", "errorname", "lua_error").get("errormsg"));
        assertEquals("{\"result\":\"0\"}", ReportAwait.ctkEvent(server, "event", "101000100").get("cxt"));
        assertTrue(String.valueOf(ReportAwait.ctkEvent(server, "error", "error").get("cxt")).contains("lua_error"));
        assertEquals("{\"scene\":\"shop\"}", ReportAwait.ctkEvent(server, "client", "client_open").get("cxt"));
    }

    @Test
    public void loginOnlineAndBusinessDataOfOtherModules() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("status", 1);

        ReportProvider.reportLogin();
        IxriZaCore.gameOnline("hero", "p2", "s9", "0", "4");
        ReportProvider.reportBusinessData("security_code", data);

        ReportAwait.adReport(server, "Report/login", null, null);
        ReportAwait.ctkEvent(server, "login", "login");
        assertEquals("p2", ReportAwait.adReport(server, "Report/online", "serverid", "s9").get("gameuserid"));
        ReportAwait.ctkEvent(server, "online", "online");
        Map<String, Object> business = ReportAwait.adReport(server, "Report/sdk_report", "eventname", "security_code");
        assertEquals("l_sdk_reportevent", business.get("tablename"));
        assertEquals(1.0, business.get("status"));
        assertTrue(ShadowFirebaseAnalytics.events.contains("Online"));
    }
}
