package com.ixriza.utils;

/**
 * 一次 IAB 操作的结果：响应码和描述。
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() { return mMessage; }
}
