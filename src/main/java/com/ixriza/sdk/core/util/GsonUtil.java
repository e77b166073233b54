package com.ixriza.sdk.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixriza.sdk.component.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJsonStr(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            return "";
        }
    }

    public static <T> T fromJsonStr(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * json 字符串（或任意对象）转为 Map；失败时为空 Map
     */
    public static Map<String, Object> parseToMap(Object object) {
        String json = object instanceof String ? (String) object : toJsonStr(object);
        Map<String, Object> map = parseToMapWithTypeToken(json);
        return map == null ? new HashMap<String, Object>() : map;
    }

    public static Map<String, Object> parseToMapWithTypeToken(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map == null ? new HashMap<String, Object>() : map;
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            return new HashMap<>();
        }
    }

    /**
     * 去掉 json 字符串外层多余的转义（服务端或游戏传入的被转义过的 json）
     */
    public static String escape(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        String result = json.trim();
        if (result.startsWith("\"") && result.endsWith("\"") && result.length() >= 2) {
            result = result.substring(1, result.length() - 1);
        }
        return result.replace("\\\"", "\"").replace("\\\\", "\\");
    }
}
