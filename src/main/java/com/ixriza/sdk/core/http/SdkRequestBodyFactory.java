package com.ixriza.sdk.core.http;

import android.text.TextUtils;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.identifier.IxriZaIdentifier;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * SDK 请求体：公共参数 + data（URL 编码的业务参数 json）+ sign，json 格式
 */
public class SdkRequestBodyFactory {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    /**
     * 用户中心请求体
     */
    public static RequestBody createRequestBodyForUC(Map<String, Object> params) {
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("appid", IxriZaCore.getGameAppId());
        baseParams.put("channel", IxriZaCore.getGameChannel());
        baseParams.put("sdkversion", IxriZaCore.getSdkVersion());
        baseParams.put("appversion", IxriZaCore.getAppVersion());
        baseParams.put("lang", IxriZaCore.getGameLanguageStr());
        baseParams.put("platform", "android");
        if (IxriZaCore.getApplicationContext() != null) {
            IxriZaIdentifier identifier = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext());
            String deviceId = identifier.getDeviceId();
            baseParams.put("deviceid", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        }
        String data;
        try {
            data = URLEncoder.encode(SdkHttpUtil.mapToJsonStr(params == null ? new HashMap<String, Object>() : params), "UTF-8");
        } catch (Exception e) {
            data = "";
        }
        return createBaseRequestBody(baseParams, data);
    }

    /**
     * @param baseParams 公共参数
     * @param data       已编码的业务参数
     */
    public static RequestBody createBaseRequestBody(Map<String, Object> baseParams, String data) {
        Map<String, Object> body = new HashMap<>();
        if (baseParams != null) {
            body.putAll(baseParams);
        }
        body.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        body.put("data", data == null ? "" : data);
        body.put("sign", SdkHttpUtil.sign(body));
        return RequestBody.create(JSON, SdkHttpUtil.mapToJsonStr(body));
    }
}
