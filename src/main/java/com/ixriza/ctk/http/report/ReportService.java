package com.ixriza.ctk.http.report;

import com.ixriza.ctk.http.HttpResultModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * CTK 服务端的上报接口
 */
public interface ReportService {

    @POST("ctk/report/event")
    Observable<HttpResultModel> reportEvent(@Body RequestBody body);

    @POST("ctk/report/event")
    Observable<HttpResultModel> postEventLogs(@Body RequestBody body);

    @POST("ctk/report/client")
    Observable<HttpResultModel> postClientLogs(@Body RequestBody body);

    @POST("ctk/report/error")
    Observable<HttpResultModel> postErrorLogs(@Body RequestBody body);

    @POST("ctk/report/launch")
    Observable<HttpResultModel> reportLaunch(@Body RequestBody body);

    @POST("ctk/report/startup")
    Observable<HttpResultModel> reportStartup(@Body RequestBody body);

    @POST("ctk/report/init")
    Observable<HttpResultModel> reportInit(@Body RequestBody body);

    @POST("ctk/report/login")
    Observable<HttpResultModel> reportLogin(@Body RequestBody body);

    @POST("ctk/report/online")
    Observable<HttpResultModel> reportOnline(@Body RequestBody body);

    @POST("ctk/report/guide")
    Observable<HttpResultModel> reportGuide(@Body RequestBody body);

    @POST("ctk/report/action")
    Observable<HttpResultModel> reportAction(@Body RequestBody body);

    @POST("ctk/report/sdk")
    Observable<HttpResultModel> reportSdk(@Body RequestBody body);

    @POST("ctk/advertising/strategy")
    Observable<HttpResultModel> getAdvertisingStrategy(@Body RequestBody body);
}
