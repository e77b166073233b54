package com.ixriza.sdk.core.http.model;

/**
 * SDK 服务端统一返回结构：{"rtnCode": "0", "rtnMsg": "...", "rspData": ...}
 */
public class SdkHttpResult {

    public static final String SUCCESS_CODE = "0";

    private String rtnCode;
    private String rtnMsg;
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
}
