package com.ixriza.sdk.social.web.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JsRequestDataWrapper : 页面的一次请求 {"callbackId":..., "encode":..., "params":...}，
 * 应答时带上同一个 callbackId 与 rspData 交回页面
 */
public class JsRequestDataWrapper {

    private String callbackId;
    private boolean encode;
    private String params;
    private Map<String, Object> rspData;

    public static JsRequestDataWrapper fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JsRequestDataWrapper wrapper = new JsRequestDataWrapper();
            wrapper.callbackId = object.optString("callbackId");
            wrapper.encode = object.optBoolean("encode", false);
            Object params = object.opt("params");
            wrapper.params = params == null || params == JSONObject.NULL ? null : params.toString();
            return wrapper;
        } catch (Exception e) {
            return null;
        }
    }

    public String toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("callbackId", callbackId);
        map.put("rspData", rspData == null ? new HashMap<String, Object>() : rspData);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(map);
    }

    public boolean isEncode() {
        return encode;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Map<String, Object> getRspData() {
        return rspData;
    }

    public void setRspData(Map<String, Object> rspData) {
        this.rspData = rspData;
    }
}
