package com.ixriza.sdk.component.logger.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用 OkHttp POST 上报；非 2xx 视为失败
 */
public class BasicLogPusher implements LogPusher {

    private static final BasicLogPusher INSTANCE = new BasicLogPusher();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    public static LogPusher getLogPusher() {
        return INSTANCE;
    }

    @Override
    public void push(String url, RequestBody body, Map<String, String> headers) throws Exception {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("log push failed: HTTP " + response.code());
            }
        }
    }
}
