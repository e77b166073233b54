package com.ixriza.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.stub.server.ReportRoutes;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

/**
 * OneMTSDK.init starts the report modules by their router paths; they report activation and the start-up.
 */
public class ReportStartupTest extends IxriZaTestCase {

    @Test
    public void initStartsReportModulesAndReportsStartup() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        OneMTSDK.init(activity);

        StubServer.Request startup = awaitAdReport("Report/startup");
        Map<String, Object> data = startup.data();
        assertEquals("adjust", data.get("partner"));
        assertNotNull(awaitAdReport("Report/activate"));
        Thread.sleep(3000);
        for (StubServer.Request r : server.received()) System.out.println("RCV " + r.path + " " + r.query);
        List<Map<String, Object>> launch = ReportRoutes.ctkEvents(server.await("/ctkReport/ctk/report/launch", 10000));
        assertEquals("launch", launch.get(0).get("what"));
        assertTrue(String.valueOf(launch.get(0).get("cxt")).contains("\"partner\":\"adjust\""));
        System.out.println(server.received().size());
        for (StubServer.Request r : server.received()) System.out.println(r.path + " " + r.query);
    }

    static StubServer.Request awaitAdReport(String action) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (StubServer.Request request : server.received()) {
                if ("/adReport/index.php".equals(request.path) && action.equals(ReportRoutes.adReportAction(request))) {
                    return request;
                }
            }
            idleUntil(() -> true, 10);
            Thread.sleep(20);
        }
        throw new AssertionError("no " + action);
    }
}
