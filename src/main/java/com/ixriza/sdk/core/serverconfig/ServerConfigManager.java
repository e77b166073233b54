package com.ixriza.sdk.core.serverconfig;

import android.text.TextUtils;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.service.eventbus.ServerConfigEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 从 sdkCommon 服务获取服务端配置，获取成功后发出 {@link ServerConfigEvent}
 */
public class ServerConfigManager {

    private static final ServerConfigManager INSTANCE = new ServerConfigManager();

    private volatile ServerConfig serverConfig = new ServerConfig();
    private volatile String serverConfigJsonStr = "{}";

    public static ServerConfigManager getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public String getServerConfigJsonStr() {
        return serverConfigJsonStr;
    }

    public void requestServerConfig() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.SDK_COMMON),
                        ServerConfigApiService.class)
                        .getServerConfig(SdkRequestBodyFactory.createRequestBodyForUC(new HashMap<String, Object>()));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String data) {
                updateServerConfig(data);
            }
        });
    }

    void updateServerConfig(String json) {
        ServerConfig config = TextUtils.isEmpty(json) ? null : GsonUtil.fromJsonStr(json, ServerConfig.class);
        if (config == null) {
            return;
        }
        serverConfig = config;
        serverConfigJsonStr = json;
        EventBus.getDefault().post(new ServerConfigEvent());
    }
}
