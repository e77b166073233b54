package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user center's account calls (base url: the userCenter host).
 */
public interface UserBaseApiService {

    @POST("passport/login")
    Observable<SdkHttpResult> login(@Body RequestBody body);

    @POST("passport/register")
    Observable<SdkHttpResult> register(@Body RequestBody body);

    @POST("passport/bind")
    Observable<SdkHttpResult> bind(@Body RequestBody body);

    @POST("passport/sync")
    Observable<SdkHttpResult> sync(@Body RequestBody body);

    @POST("passport/getInfo")
    Observable<SdkHttpResult> getInfo(@Body RequestBody body);

    @POST("passport/visitorLogin")
    Observable<SdkHttpResult> visitorLogin(@Body RequestBody body);

    @POST("passport/loginWithChannel")
    Observable<SdkHttpResult> loginWithChannel(@Body RequestBody body);

    @POST("passport/checkIdentifyId")
    Observable<SdkHttpResult> checkIdentifyId(@Body RequestBody body);

    @POST("passport/getMobileVc")
    Observable<SdkHttpResult> getMobileVc(@Body RequestBody body);

    @POST("passport/getEmailVc")
    Observable<SdkHttpResult> getEmailVc(@Body RequestBody body);

    @POST("passport/resetPassword")
    Observable<SdkHttpResult> resetPassword(@Body RequestBody body);

    @POST("passport/modifyPassword")
    Observable<SdkHttpResult> modifyPassword(@Body RequestBody body);

    @POST("passport/emailBind")
    Observable<SdkHttpResult> emailBind(@Body RequestBody body);

    @POST("passport/checkVerifycode")
    Observable<SdkHttpResult> checkVerifycode(@Body RequestBody body);

    @POST("passport/getDeletionVerifyType")
    Observable<SdkHttpResult> getDeletionVerifyType(@Body RequestBody body);

    @POST("passport/checkDeletionPwd")
    Observable<SdkHttpResult> checkDeletionPwd(@Body RequestBody body);
}
