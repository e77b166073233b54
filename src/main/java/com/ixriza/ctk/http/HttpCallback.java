package com.ixriza.ctk.http;

import com.ixriza.ctk.util.LogUtils;

public abstract class HttpCallback {

    /**
     * @param result 应答里 data 的 json
     */
    public abstract void onSuccess(String result);

    public void onFailure(Throwable error) {
        LogUtils.error("CTK request failed: " + error);
    }
}
