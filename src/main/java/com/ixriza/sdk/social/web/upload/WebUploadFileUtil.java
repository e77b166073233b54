package com.ixriza.sdk.social.web.upload;

import android.net.Uri;

import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.social.http.SocialApiService;
import com.ixriza.sdk.social.web.WebConstants;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * WebUploadFileUtil : 把页面选中的图片以 multipart 上传到页面给的地址
 */
public class WebUploadFileUtil {

    public static Observable<SdkHttpResult> uploadFile(String url, Map<String, String> params, byte[] bytes) {
        Map<String, RequestBody> parts = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"),
                        entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(WebConstants.IMAGE_MIME_TYPE), bytes);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file",
                System.currentTimeMillis() + ".jpg", fileBody);
        Uri uri = Uri.parse(url);
        String baseUrl = uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
        return IxriZaHttp.getApiService(baseUrl, SocialApiService.class).uploadFile(url, parts, file);
    }
}
