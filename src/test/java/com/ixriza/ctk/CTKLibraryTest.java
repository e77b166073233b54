package com.ixriza.ctk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixriza.ctk.db.EventDao;
import com.ixriza.sdk.report.ReportAwait;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The CTK event log the game writes (UserSDKManager.setCTKParam / logEventCtk / addCTKFixedParam) and the
 * event store that keeps what could not be sent.
 */
public class CTKLibraryTest extends IxriZaTestCase {

    private static final String UNREACHABLE = "http://127.0.0.1:1/";

    private Application application;

    @Before
    public void initCtk() {
        application = RuntimeEnvironment.getApplication();
        CTKLibrary.setApiHostname(ctkHost());
        CTKLibrary.getInstance().initCTK(application, "10001", "a10001", "google");
    }

    private static String ctkHost() {
        return "http://127.0.0.1:" + server.port() + "/ctkReport/";
    }

    @Test
    public void settersAndFixedParamsGoWithEachLoggedEvent() throws Exception {
        CTKLibrary ctk = CTKLibrary.getInstance();
        ctk.setGameVersion("1.2.3");
        ctk.setUserId("u100");
        ctk.setImeiData("imei-1");
        ctk.setKingdomId("k9");
        ctk.setAllianceId("a5");
        ctk.setGameLang("ar");
        ctk.addLogReportFixedParam("kid", "k10");
        Map<String, Object> params = new HashMap<>();
        params.put("gold", "30");

        ctk.logEvent("client_buy", params);

        Map<String, Object> event = ReportAwait.ctkEvent(server, "event", "client_buy");
        assertEquals("{\"gold\":\"30\"}", event.get("cxt"));
        assertEquals("u100", event.get("uid"));
        assertEquals("k10", event.get("kid"));
        assertEquals("a5", event.get("aid"));
        assertEquals("1.2.3", event.get("gv"));
        assertEquals("imei-1", event.get("imei"));
        assertEquals("ar", event.get("gla"));
    }

    @Test
    public void unsentEventsStayStoredUntilTheNextStart() throws Exception {
        long stored = EventDao.getInstance().getEventCount();
        CTKLibrary.setApiHostname(UNREACHABLE);
        Map<String, Object> login = new HashMap<>();
        login.put("userid", "u7");

        CTKLibrary.getInstance().logEvent("offline_event", new HashMap<>());
        CTKLibrary.getInstance().reportLogin(login);

        idleUntil(() -> EventDao.getInstance().getEventCount() == stored + 2, 10000);
        CTKLibrary.setApiHostname(ctkHost());
        CTKLibrary.getInstance().initCTK(application, "10001", "a10001", "google");

        ReportAwait.ctkEvent(server, "event", "offline_event");
        assertTrue(String.valueOf(ReportAwait.ctkEvent(server, "login", "login").get("cxt")).contains("u7"));
        idleUntil(() -> EventDao.getInstance().getEventCount() == stored, 10000);
    }

    @Test
    public void eventRefusedByTheServerIsDropped() throws Exception {
        // no app id: the server refuses the batch (a business error), the event is not kept
        long stored = EventDao.getInstance().getEventCount();
        CTKLibrary.getInstance().initCTK(application, "", "a10001", "google");

        CTKLibrary.getInstance().logEvent("refused_event", new HashMap<>());

        idleUntil(() -> server.received().stream().anyMatch(r -> r.path.endsWith("/ctk/report/event")), 10000);
        Thread.sleep(300);
        assertEquals(stored, EventDao.getInstance().getEventCount());
    }
}
