package com.ixriza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixriza.and.kc.AppApplication;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.serverconfig.ServerConfigModuleService;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * App start: Robolectric creates AppApplication, whose IxriZaApplication sets up the core.
 */
public class AppStartTest extends IxriZaTestCase {

    @Test
    public void applicationSetsUpCoreConfigAndModuleRoutes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertSame(RuntimeEnvironment.getApplication(), IxriZaCore.getApplication());

        // the SDK config asset is read: app info and the hosts of urlHostConfig
        assertEquals("10001", IxriZaCore.getGameAppId());
        assertEquals("google", IxriZaCore.getGameChannel());
        assertEquals("http://127.0.0.1:" + server.port() + "/sdkCommon/",
                SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.SDK_COMMON));

        // the module router paths OneMTSDK.init walks: core first, then the configured modules
        List<String> paths = SDKConfigManager.getCurrentModulesInitRouterPathList();
        assertEquals(SDKConfigManager.ModulesInit.CORE, paths.get(0));
        assertTrue(paths.contains(SDKConfigManager.ModulesInit.REPORT_CTK));
        // ARouter is initialised and finds a module service by its router path
        Object service = ARouter.getInstance().build(SDKConfigManager.ModulesInit.CORE).navigation();
        assertTrue(service instanceof ServerConfigModuleService);
    }

    @Test
    public void gameLanguageIsKeptForTheNextStart() {
        IxriZaCore.setGameLanguage(IxriZaLanguage.ARABIC);
        IxriZaCore.setGameLanguage(null);

        IxriZaCore.init(RuntimeEnvironment.getApplication());

        assertEquals(IxriZaLanguage.ARABIC, IxriZaCore.getGameLanguage());
        assertEquals("ar", IxriZaCore.getGameLanguageStr());
        assertTrue(IxriZaCore.isRTL());
    }
}
