package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The user center's security password calls (base url: the userCenter host).
 */
public interface SecurityPwdApiService {

    @POST("safepass/getUserSafePassStatus")
    Observable<SdkHttpResult> getUserSafePassStatus(@Body RequestBody body);

    @POST("safepass/getEmailVc")
    Observable<SdkHttpResult> getEmailVc(@Body RequestBody body);

    @POST("safepass/setUserSafePass")
    Observable<SdkHttpResult> setUserSafePass(@Body RequestBody body);

    @POST("safepass/closeBySafePass")
    Observable<SdkHttpResult> closeBySafePass(@Body RequestBody body);

    @POST("safepass/getSafePassVc")
    Observable<SdkHttpResult> getSafePassVc(@Body RequestBody body);

    @POST("safepass/closeBySafePassVc")
    Observable<SdkHttpResult> closeBySafePassVc(@Body RequestBody body);

    @POST("safepass/closeByEmailVc")
    Observable<SdkHttpResult> closeByEmailVc(@Body RequestBody body);

    @POST("safepass/modifySafePassword")
    Observable<SdkHttpResult> modifySafePassword(@Body RequestBody body);

    @POST("safepass/resetSafePassword")
    Observable<SdkHttpResult> resetSafePassword(@Body RequestBody body);

    @POST("safepass/isNeedSpCheck")
    Observable<SdkHttpResult> isNeedSpCheck(@Body RequestBody body);

    @POST("safepass/checkSafePassword")
    Observable<SdkHttpResult> checkSafePassword(@Body RequestBody body);
}
