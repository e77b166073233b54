package com.ixriza.sdk.core.serverconfig;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServerConfigApiService {

    @POST("config/getServerConfig")
    Observable<SdkHttpResult> getServerConfig(@Body RequestBody body);
}
