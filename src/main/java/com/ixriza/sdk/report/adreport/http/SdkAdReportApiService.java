/*
 * Declares the Retrofit endpoints of the ad-report service. Each method posts an already built
 * okhttp RequestBody to an index.php route whose "s" query value picks the report kind. Each
 * returns an RxJava Observable of SdkHttpResult, which the caller subscribes to. All eleven
 * methods carry the host tag "adReport", the same key SdkAdReportApiServiceFactory passes to
 * SdkHttpUrlManager.getBaseUrl. Bodies are built by SdkAdReportApiServiceFactory, since no method
 * takes typed parameters.
 */
package com.ixriza.sdk.report.adreport.http;

import com.ixriza.sdk.core.http.SdkUrlInterceptor;
import com.ixriza.sdk.core.http.model.SdkHttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit supplies the implementation through SdkAdReportApiServiceFactory.getAdReportApiService,
 * so adding a report type only needs a new annotated method here.
 */
public interface SdkAdReportApiService {
    /**
     * The host tag is identical on every method, so all routes share one host and differ only in
     * the s parameter.
     */
    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/event")
    Observable<SdkHttpResult> reportEvent(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/startup")
    Observable<SdkHttpResult> reportStartup(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/error")
    Observable<SdkHttpResult> reportError(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/launch")
    Observable<SdkHttpResult> reportLaunch(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/channel")
    Observable<SdkHttpResult> reportChannel(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/emulator")
    Observable<SdkHttpResult> reportEmulator(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/activate")
    Observable<SdkHttpResult> reportActivate(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/login")
    Observable<SdkHttpResult> reportLogin(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/guide")
    Observable<SdkHttpResult> reportGuide(@retrofit2.http.Body RequestBody body);

    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/online")
    Observable<SdkHttpResult> reportOnline(@retrofit2.http.Body RequestBody body);

    /**
     * This route is sdk_report rather than a single event name, and its body is not fixed here;
     * the caller chooses between the factory's two body builders.
     */
    @SdkUrlInterceptor.UrlHostTagName(hostTagName = "adReport")
    @POST("index.php?s=Report/sdk_report")
    Observable<SdkHttpResult> reportToBigData(@Body RequestBody body);
}
