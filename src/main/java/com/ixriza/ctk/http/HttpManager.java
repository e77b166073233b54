package com.ixriza.ctk.http;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.config.JsonHelper;
import com.ixriza.ctk.http.report.ReportService;
import com.ixriza.ctk.util.TimeUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发 CTK 请求：在调用线程上等应答，再交给回调；服务端地址为 {@link CTKLibrary#getApiHostname()}
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private String serviceHost;

    private ReportService service;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public synchronized ReportService getService() {
        String host = CTKLibrary.getApiHostname();
        if (service == null || !host.equals(serviceHost)) {
            service = new Retrofit.Builder()
                    .baseUrl(host.endsWith("/") ? host : host + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(JsonHelper.getInstance().getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ReportService.class);
            serviceHost = host;
        }
        return service;
    }

    public void send(HttpRequest request, HttpCallback callback) {
        Observable<HttpResultModel> observable = request.createObservable(getService());
        HttpResultModel result;
        try {
            result = observable.blockingFirst();
        } catch (RuntimeException e) {
            // blockingFirst 把 IOException 这类受检异常包在 RuntimeException 里
            callback.onFailure(e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e);
            return;
        }
        TimeUtils.setServerTime(result.getTs());
        if (result.isSuccess()) {
            callback.onSuccess(result.getData() == null ? "" : result.getData().toString());
        } else {
            callback.onFailure(new ServerBusinessException(result.getCode(), result.getMsg()));
        }
    }

    /**
     * 发从本地库里取出的事件
     */
    public void sendCached(HttpRequest request, HttpCallback callback) {
        send(request, callback);
    }
}
