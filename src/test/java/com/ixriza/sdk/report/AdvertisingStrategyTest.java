package com.ixriza.sdk.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.sdk.entry.IxriZaReport;
import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.stub.server.ReportRoutes;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IxriZaReport.getAdvertisingStrategy answers onAdvertisingStrategy(isSuccess, isMatch) from the CTK server.
 */
public class AdvertisingStrategyTest extends IxriZaTestCase {

    @Before
    public void initSdk() {
        OneMTSDK.init(Robolectric.buildActivity(Activity.class).setup().get());
        ReportRoutes.setAdvertisingStrategy(Collections.singletonMap("scene", "reward"));
    }

    @After
    public void clearStrategy() {
        ReportRoutes.setAdvertisingStrategy(new HashMap<>());
    }

    private List<String> query(String scene) throws Exception {
        List<String> answers = new ArrayList<>();
        Map<String, Object> data = new HashMap<>();
        data.put("scene", scene);
        IxriZaReport.getAdvertisingStrategy(data, (isSuccess, isMatch) -> answers.add(isSuccess + "/" + isMatch));
        idleUntil(() -> !answers.isEmpty(), 10000);
        return answers;
    }

    @Test
    public void answerFollowsTheServersStrategy() throws Exception {
        assertEquals(Collections.singletonList("true/true"), query("reward"));
        assertEquals(Collections.singletonList("true/false"), query("banner"));
    }

    @Test
    public void unreachableServerAnswersNoSuccess() throws Exception {
        String host = CTKLibrary.getApiHostname();
        CTKLibrary.setApiHostname("http://127.0.0.1:1/");
        try {
            assertEquals(Collections.singletonList("false/false"), query("reward"));
        } finally {
            CTKLibrary.setApiHostname(host);
        }
    }
}
