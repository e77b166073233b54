package com.ixriza.sdk.component.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ixriza.sdk.component.logger.db.LoggerDao;
import com.ixriza.sdk.core.util.LogSDKInfoProvider;
import com.ixriza.stub.server.ComponentRoutes;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logger: logInfo / logError reach the log-report route of the stand-in server (URL from the SDK config's
 * logReport host) in the protobuf batches that LogConfig and NetworkDispatcher build.
 */
public class IxriZaLoggerTest extends IxriZaTestCase {

    private static final String LOG_PATH = "/logReport" + LogConfig.URL_PATH;

    @Before
    public void startLogger() throws Exception {
        stopLogger();
        // as OneMTSDK.init does
        Application app = RuntimeEnvironment.getApplication();
        IxriZaLogger.init(app, new LogSDKInfoProvider());
    }

    @After
    public void stopLogger() throws Exception {
        // a logger started by an earlier test holds that test's application (and data dir)
        LoggerManager.getInstance().stop();
        NetworkDispatcher.pushNotification = false;
        Field instance = LoggerDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ComponentRoutes.register(server);
    }

    @Test
    public void infoLogsGoAsOneBatchAtTheThresholdAndErrorsAtOnce() throws Exception {
        IxriZaLogger.updateLogConfig(new LogConfig.Builder().infoEnable(true).pushThresholdCount(3).create());
        assertTrue(IxriZaLogger.logConfig.url.startsWith("http://127.0.0.1:" + server.port() + "/logReport/"));

        for (int i = 0; i < 2; i++) {
            Map<String, Object> params = new HashMap<>();
            params.put("step", i);
            IxriZaLogger.logInfo("loginStep", params);
        }
        Thread.sleep(300);
        assertNull("below the threshold nothing is sent", server.await(LOG_PATH, 0));

        Map<String, Object> extra = new HashMap<>();
        extra.put("k", "v");
        IxriZaLogger.logInfo("loginDone", new HashMap<String, Object>(), extra);
        StubServer.Request batch = server.await(LOG_PATH, 10_000);
        assertNotNull(batch);
        assertEquals("application/x-protobuf; charset=utf-8", batch.headers.get("content-type"));
        Map<String, Object> body = ComponentRoutes.decodeLogReport(batch.body);
        List<Map<String, Object>> items = items(body);
        assertEquals(3, items.size());
        // one batch, in no fixed order (the queue orders by priority only)
        Map<String, Object> done = null;
        int steps = 0;
        for (Map<String, Object> item : items) {
            assertEquals("android", item.get("platform"));
            if ("loginDone".equals(item.get("eventName"))) {
                done = item;
            } else if ("loginStep".equals(item.get("eventName"))) {
                assertTrue(String.valueOf(item.get("eventParams")).contains("\"step\""));
                steps++;
            }
        }
        assertEquals(2, steps);
        assertNotNull(done);
        assertTrue(String.valueOf(done.get("eventParams")).contains("\"k\":\"v\""));
        Map<?, ?> device = (Map<?, ?>) body.get("deviceInfo");
        assertEquals(android.os.Build.MODEL, device.get("deviceModel"));

        server.clearReceived();
        IxriZaLogger.logError(new IllegalStateException("boom"));
        StubServer.Request error = server.await(LOG_PATH, 10_000);
        assertNotNull(error);
        List<Map<String, Object>> errorItems = items(ComponentRoutes.decodeLogReport(error.body));
        assertEquals(1, errorItems.size());
        assertEquals(IxriZaLogger.EVENT_ERROR, errorItems.get(0).get("eventName"));
        assertTrue(String.valueOf(errorItems.get(0).get("eventParams")).contains("IllegalStateException: boom"));
    }

    @Test
    public void aFailedPushKeepsTheLogAndTheNextPushDeliversIt() throws Exception {
        IxriZaLogger.updateLogConfig(new LogConfig.Builder().infoEnable(true).create());
        server.route(LOG_PATH, request -> {
            throw new IllegalStateException("log server down");
        });

        IxriZaLogger.logError(new RuntimeException("first"));
        assertNotNull(server.await(LOG_PATH, 10_000));
        LoggerDao dao = LoggerDao.getInstance(IxriZaLogger.context);
        idleUntil(() -> dao.getCountByState(LoggerDao.STATE_WAITING) == 1, 10_000);

        ComponentRoutes.register(server);
        server.clearReceived();
        LoggerManager.getInstance().sendPushLog();
        StubServer.Request retry = server.await(LOG_PATH, 10_000);
        assertNotNull(retry);
        List<Map<String, Object>> items = items(ComponentRoutes.decodeLogReport(retry.body));
        assertEquals(1, items.size());
        assertTrue(String.valueOf(items.get(0).get("eventParams")).contains("RuntimeException: first"));
        idleUntil(() -> dao.getCountByState(LoggerDao.STATE_WAITING) + dao.getCountByState(LoggerDao.STATE_PUSHING) == 0, 10_000);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> body) {
        return (List<Map<String, Object>>) body.get("reportList");
    }
}
