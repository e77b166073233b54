package com.ixriza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.stub.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Base of the Robolectric tests: Robolectric creates the app's own AppApplication from the manifest, the
 * stand-in server runs in-process on a free port, and before each test every host of the SDK config
 * (urlHostConfig) is pointed at that port. ARouter's route discovery comes from {@link ShadowARouterClassUtils}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class IxriZaTestCase {

    /** One server per Robolectric sandbox (class loader); it lives as long as the test JVM. */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
    }

    /**
     * Android creates the content providers of the manifest when the app starts (Facebook's and Firebase's
     * init providers); Robolectric does not, so the harness does.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installManifestProviders() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ProviderInfo[] providers = context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo info : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            org.robolectric.Robolectric.buildContentProvider(
                    (Class<android.content.ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    @Before
    public void pointHostsAtServer() {
        // static state lives on across the tests of a sandbox: an activity an earlier test left open is not the game's
        IxriZaCore.release();
        IxriZaCore.setAppEnvironment(OneMTSDKHttpEnvironment.RELEASE);
        SDKConfig config = SDKConfigManager.getSDKConfig();
        String configured = "127.0.0.1:" + StubServer.DEFAULT_PORT;
        String actual = "127.0.0.1:" + server.port();
        if (config.urlHosts != null) {
            for (SDKConfig.UrlHostConfig host : config.urlHosts) {
                host.url = host.url == null ? null : host.url.replace(configured, actual);
                host.retryUrl = host.retryUrl == null ? null : host.retryUrl.replace(configured, actual);
                host.debugUrl = host.debugUrl == null ? null : host.debugUrl.replace(configured, actual);
                host.betaUrl = host.betaUrl == null ? null : host.betaUrl.replace(configured, actual);
            }
        }
        SdkHttpUrlManager.init(config.urlHosts);
        server.clearReceived();
    }

    /**
     * Runs the main looper until the condition holds (work from other threads, e.g. HTTP answers, is
     * posted to it); fails after timeoutMs.
     */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            Thread.sleep(10);
        }
    }
}
