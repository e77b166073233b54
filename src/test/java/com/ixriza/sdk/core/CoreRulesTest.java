package com.ixriza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The rules the core jobs rest on: which urlHostConfig address a host takes in each environment, which
 * configured modules OneMTSDK.init starts, and how an SdkHttpResult is handed to the observer.
 */
public class CoreRulesTest extends IxriZaTestCase {

    private static SDKConfig.UrlHostConfig host(String name) {
        SDKConfig.UrlHostConfig host = new SDKConfig.UrlHostConfig();
        host.name = name;
        host.url = "http://release.test/";
        host.retryUrl = "http://retry.test/";
        host.debugUrl = "http://debug.test/";
        host.betaUrl = "http://beta.test/";
        return host;
    }

    @Test
    public void hostAddressFollowsTheEnvironment() {
        List<SDKConfig.UrlHostConfig> hosts = Arrays.asList(host(SdkHttpUrlManager.PUSH), host("unknownHost"));

        IxriZaCore.setAppEnvironment(OneMTSDKHttpEnvironment.BETA);
        SdkHttpUrlManager.init(hosts);
        assertEquals("http://beta.test/", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PUSH));
        assertEquals("", SdkHttpUrlManager.getBaseUrl("unknownHost"));

        IxriZaCore.setAppEnvironment(OneMTSDKHttpEnvironment.DEBUG);
        SdkHttpUrlManager.init(hosts);
        assertEquals("http://debug.test/", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PUSH));

        // in DEV the config is not applied
        IxriZaCore.setAppEnvironment(OneMTSDKHttpEnvironment.DEV);
        SdkHttpUrlManager.init(Collections.singletonList(host(SdkHttpUrlManager.PUSH)));
        assertEquals("http://debug.test/", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PUSH));

        IxriZaCore.setAppEnvironment(OneMTSDKHttpEnvironment.RELEASE);
        SdkHttpUrlManager.init(hosts);
        assertEquals("http://release.test/", SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PUSH));
        assertEquals("http://retry.test/", SdkHttpUrlManager.getRetryBaseUrl(SdkHttpUrlManager.PUSH));
    }

    @Test
    public void onlyKnownConfiguredModulesAreStartedAfterTheCore() {
        SDKConfig config = SDKConfigManager.getSDKConfig();
        List<String> saved = config.modules;
        try {
            config.modules = new ArrayList<>(Arrays.asList("reportCtk", "noSuchModule", "userBase", "reportCtk"));
            assertEquals(Arrays.asList(SDKConfigManager.ModulesInit.CORE, SDKConfigManager.ModulesInit.REPORT_CTK,
                    SDKConfigManager.ModulesInit.USER_BASE), SDKConfigManager.getCurrentModulesInitRouterPathList());
        } finally {
            config.modules = saved;
        }
    }

    private static SdkHttpResult result(String json) {
        return new Gson().fromJson(json, SdkHttpResult.class);
    }

    @Test
    public void observerHandsOnRspDataAndTurnsFailuresIntoOnFailed() {
        final List<String> successes = new ArrayList<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        SdkHttpResultObserver observer = new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String data) throws Exception {
                if (data.contains("bad")) {
                    throw new IllegalStateException("cannot parse");
                }
                successes.add(data);
            }

            @Override
            protected void onFailed(Throwable e) {
                failure.set(e);
            }
        };

        observer.onNext(result("{\"rtnCode\":\"0\",\"rtnMsg\":\"ok\",\"rspData\":{\"status\":\"on\",\"userId\":12345678901234567}}"));
        observer.onNext(result("{\"rtnCode\":\"0\",\"rtnMsg\":\"ok\",\"rspData\":\"%7B%22a%22%3A1%7D\"}"));
        assertEquals(Arrays.asList("{\"status\":\"on\",\"userId\":12345678901234567}", "%7B%22a%22%3A1%7D"), successes);

        observer.onNext(result("{\"rtnCode\":\"0\",\"rspData\":\"bad\"}"));
        assertTrue(failure.get() instanceof IllegalStateException);

        observer.onNext(result("{\"rtnCode\":\"2001\",\"rtnMsg\":\"denied\"}"));
        assertEquals("2001", ((SdkHttpResultObserver.ServerError) failure.get()).getRtnCode());
    }
}
