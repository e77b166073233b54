package com.ixriza.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * OneMTSDK.init starts the report modules by their router paths; they report the activation and the start-up.
 */
public class ReportStartupTest extends IxriZaTestCase {

    @Test
    public void initStartsReportModulesAndReportsStartup() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        OneMTSDK.init(activity);

        // ixriza ad report: activation, then the start-up with the attribution partner
        ReportAwait.adReport(server, "Report/activate", null, null);
        Map<String, Object> startup = ReportAwait.adReport(server, "Report/startup", "partner", "adjust");
        assertTrue(startup.containsKey("partner_deviceid"));
        // CTK: activation (init) and the start-up (launch) through the event store
        ReportAwait.ctkEvent(server, "init", "init");
        Map<String, Object> launch = ReportAwait.ctkEvent(server, "launch", "launch");
        assertTrue(String.valueOf(launch.get("cxt")).contains("\"partner\":\"adjust\""));
    }

    @Test
    public void prepareCallsBackOnceTheIdsAreKnown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        boolean[] called = new boolean[1];
        String[] sdId = new String[1];

        OneMTSDK.prepare(context, () -> {
            called[0] = true;
            sdId[0] = IxriZaIdentifier.getInstance(context).getSdId();
        });
        idleUntil(() -> called[0], 10000);

        assertFalse(sdId[0].isEmpty());
        assertEquals(sdId[0], IxriZaIdentifier.getInstance(context).getSdId());
    }
}
