package com.ixriza.sdk.social.http;

import com.ixriza.sdk.core.http.model.SdkHttpResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * SocialApiService : 客服/社区/活动公告服务的接口
 */
public interface SocialApiService {

    @GET("message/unread")
    Observable<SdkHttpResult> getUnreadMessageCount(@QueryMap Map<String, String> params);

    @GET("questionnaire/info")
    Observable<SdkHttpResult> getQuestionnaireData(@QueryMap Map<String, String> params);

    @Multipart
    @POST
    Observable<SdkHttpResult> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params,
                                         @Part MultipartBody.Part file);
}
