package com.ixriza.sdk.social.handler;

import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

/**
 * ImMessageHandler : 页面的即时通讯请求。本程序没有即时通讯服务，页面收到失败的应答
 */
public class ImMessageHandler {

    private final JsResponseHandler mResponseHandler;

    public ImMessageHandler(JsResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
    }

    public void doRequest(String method, JsRequestDataWrapper wrapper) {
        mResponseHandler.responseBooleanResult(wrapper, false, method + " not supported");
    }
}
