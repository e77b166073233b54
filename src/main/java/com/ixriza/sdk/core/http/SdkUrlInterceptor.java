package com.ixriza.sdk.core.http;

import android.text.TextUtils;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * 按接口方法上的 {@link UrlHostTagName} 把请求指向 {@link SdkHttpUrlManager} 中该 host 当前的地址
 * （onemt-sdk-config.json 的 urlHostConfig 可在接口创建后更新它）
 */
public class SdkUrlInterceptor implements Interceptor {

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface UrlHostTagName {
        String hostTagName();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        UrlHostTagName tag = invocation == null ? null : invocation.method().getAnnotation(UrlHostTagName.class);
        if (tag == null) {
            return chain.proceed(request);
        }
        HttpUrl base = HttpUrl.parse(SdkHttpUrlManager.getBaseUrl(tag.hostTagName()));
        if (base == null || TextUtils.equals(base.host(), request.url().host()) && base.port() == request.url().port()) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
