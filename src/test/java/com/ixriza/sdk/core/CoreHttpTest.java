package com.ixriza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.serverconfig.ServerConfigApiService;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.service.eventbus.ServerConfigEvent;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Core HTTP: a request made through IxriZaHttp reaches the stand-in server and its SdkHttpResult comes back
 * to the observer; an error envelope reaches the error path.
 */
public class CoreHttpTest extends IxriZaTestCase {

    private final AtomicReference<ServerConfigEvent> event = new AtomicReference<>();

    @Subscribe
    public void onEvent(ServerConfigEvent e) {
        event.set(e);
    }

    @Test
    public void serverConfigComesBackThroughTheObserver() throws Exception {
        EventBus.getDefault().register(this);
        try {
            ServerConfigManager.getInstance().requestServerConfig();

            idleUntil(() -> event.get() != null, 10_000);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // the request carried the SDK body of SdkRequestBodyFactory
        StubServer.Request request = server.await("/sdkCommon/config/getServerConfig", 0);
        assertNotNull(request);
        Map<String, Object> body = request.json();
        assertEquals("10001", body.get("appid"));
        assertFalse(((String) body.get("sign")).isEmpty());
        // and the server's answer is the config now
        assertTrue(ServerConfigManager.getInstance().getServerConfig().isAccountDeleteAndroid());
        assertEquals("http://127.0.0.1:" + server.port() + "/avatarPrefix/", SdkHttpUrlManager.getAvatarPrefixUrl());
    }

    @Test
    public void errorEnvelopeReachesTheErrorPath() throws Exception {
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        final AtomicReference<String> success = new AtomicReference<>();
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                // a body without the app id: the server answers with its error envelope
                return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.SDK_COMMON),
                        ServerConfigApiService.class)
                        .getServerConfig(RequestBody.create(MediaType.parse("application/json"), "{}"));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String data) {
                success.set(data);
            }

            @Override
            protected void onFailed(Throwable e) {
                super.onFailed(e);
                failure.set(e);
            }
        });

        idleUntil(() -> failure.get() != null || success.get() != null, 10_000);

        assertTrue(failure.get() instanceof SdkHttpResultObserver.ServerError);
        assertEquals("1001", ((SdkHttpResultObserver.ServerError) failure.get()).getRtnCode());
        assertEquals("appid missing", failure.get().getMessage());
    }
}
