package com.ixriza.ctk.http;

import com.google.gson.JsonElement;

/**
 * CTK 服务端应答：code 为 0 时成功，ts 是服务端时间（毫秒）
 */
public class HttpResultModel {

    private int code;

    private String msg;

    private long ts;

    private JsonElement data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getTs() {
        return ts;
    }

    public JsonElement getData() {
        return data;
    }
}
