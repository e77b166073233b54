package com.ixriza.sdk.core.http.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 服务端统一返回结构：{"rtnCode": "0", "rtnMsg": "...", "rspData": ...}
 */
public class SdkHttpResult {

    public static final String SUCCESS_CODE = "0";

    private String rtnCode;
    private String rtnMsg;
    @JsonAdapter(RspDataAdapter.class)
    private Object rspData;

    public String getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public Object getRspData() {
        return rspData;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(rtnCode);
    }

    @Override
    public String toString() {
        return "SdkHttpResult{rtnCode='" + rtnCode + "', rtnMsg='" + rtnMsg + "', rspData=" + rspData + '}';
    }

    /**
     * rspData 为字符串、数字（BigDecimal）、布尔、Map 或 List；数字保持服务端写法（长整型的 id 不变成浮点数）
     */
    public static class RspDataAdapter extends TypeAdapter<Object> {

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            new Gson().toJson(value, Object.class, out);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return toObject(JsonParser.parseReader(in));
        }

        private static Object toObject(JsonElement element) {
            if (element == null || element.isJsonNull()) {
                return null;
            }
            if (element.isJsonPrimitive()) {
                if (element.getAsJsonPrimitive().isString()) {
                    return element.getAsString();
                }
                if (element.getAsJsonPrimitive().isBoolean()) {
                    return element.getAsBoolean();
                }
                return element.getAsBigDecimal();
            }
            if (element.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(toObject(item));
                }
                return list;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toObject(entry.getValue()));
            }
            return map;
        }
    }
}
