package com.ixriza.sdk.report;

import com.ixriza.stub.server.ReportRoutes;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import java.util.Map;

/**
 * Waits for the report requests the stand-in server receives.
 */
public final class ReportAwait {

    private ReportAwait() {
    }

    /** The data of an ad report ("Report/guide" ...) whose data holds key = value (key null: any). */
    public static Map<String, Object> adReport(StubServer server, String action, String key, Object value)
            throws Exception {
        Object[] found = new Object[1];
        IxriZaTestCase.idleUntil(() -> {
            for (StubServer.Request request : server.received()) {
                if ("/adReport/index.php".equals(request.path) && action.equals(ReportRoutes.adReportAction(request))) {
                    Map<String, Object> data = "Report/sdk_report".equals(action) ? request.json() : request.data();
                    if (key == null || value.equals(data.get(key))) {
                        found[0] = data;
                        return true;
                    }
                }
            }
            return false;
        }, 10000);
        return (Map<String, Object>) found[0];
    }

    /** The event named what that the CTK endpoint ("event", "login" ...) received. */
    public static Map<String, Object> ctkEvent(StubServer server, String endpoint, String what) throws Exception {
        return ctkEvent(server, endpoint, what, "");
    }

    /** The same, with a context (cxt json) that contains cxtPart. */
    public static Map<String, Object> ctkEvent(StubServer server, String endpoint, String what, String cxtPart)
            throws Exception {
        Object[] found = new Object[1];
        IxriZaTestCase.idleUntil(() -> {
            for (StubServer.Request request : server.received()) {
                if (("/ctkReport/ctk/report/" + endpoint).equals(request.path)) {
                    for (Map<String, Object> event : ReportRoutes.ctkEvents(request)) {
                        if (what.equals(event.get("what")) && String.valueOf(event.get("cxt")).contains(cxtPart)) {
                            found[0] = event;
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 10000);
        return (Map<String, Object>) found[0];
    }
}
