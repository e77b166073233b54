package com.ixriza.sdk.social.handler;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * ErrorReportHandler : 页面的 reportError/reportInfo，带上页面的 traceId 交给日志上报
 */
public class ErrorReportHandler {

    private final JsResponseHandler mResponseHandler;
    private final String mTraceId;

    public ErrorReportHandler(JsResponseHandler responseHandler, String traceId) {
        mResponseHandler = responseHandler;
        mTraceId = traceId;
    }

    public void doRequest(String method, JsRequestDataWrapper wrapper) {
        Map<String, Object> content = GsonUtil.parseToMapWithTypeToken(wrapper.getParams());
        if (content == null || content.isEmpty()) {
            mResponseHandler.responseBooleanResult(wrapper, false, "report params error");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("reporter", "h5");
        params.put("traceId", mTraceId);
        params.put("content", content);
        IxriZaLogger.logInfo("reportError".equals(method) ? "h5error" : "h5info", params, null);
        mResponseHandler.responseBooleanResult(wrapper, true, "");
    }
}
