package com.ixriza.sdk.social.web;

import android.app.Activity;

import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * JsResponseHandler : 供各个handler把结果交回页面
 */
public class JsResponseHandler {

    private final SocialJsInterface mJsInterface;

    public JsResponseHandler(SocialJsInterface jsInterface) {
        mJsInterface = jsInterface;
    }

    public Activity getActivity() {
        return mJsInterface.getActivity();
    }

    public void response(JsRequestDataWrapper wrapper) {
        mJsInterface.response(wrapper);
    }

    public void response(JsRequestDataWrapper wrapper, Map<String, Object> rspData) {
        if (wrapper == null) {
            return;
        }
        wrapper.setRspData(rspData);
        mJsInterface.response(wrapper);
    }

    public void responseBooleanResult(JsRequestDataWrapper wrapper, boolean result, String error) {
        Map<String, Object> rspDataMap = new HashMap<>();
        rspDataMap.put(WebConstants.RESPONSE_RESULT_KEY, result);
        rspDataMap.put(WebConstants.RESPONSE_ERROR_KEY, error);
        response(wrapper, rspDataMap);
    }
}
