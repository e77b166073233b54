package com.ixriza.ctk.monitor;

import android.util.Log;

import com.ixriza.ctk.http.report.CtkErrorReporter;
import com.ixriza.ctk.model.EventModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报失败时，把失败的原因作为 CTK 错误事件报给服务端
 */
public class ReportMonitor {

    public static final String REPORT_FAILED_EVENT = "ctk_report_failed";

    public static final String REPORT_EXCEPTION_EVENT = "ctk_report_exception";

    private static final ReportMonitor INSTANCE = new ReportMonitor();

    public static ReportMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * @param fromWhat 上报端点（event、client ...）
     */
    public void onReportFailed(String fromWhat, String reason, List<EventModel> events) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("from_what", fromWhat);
        params.put("reason", reason);
        CtkErrorReporter.reportErrorWithEvents(REPORT_FAILED_EVENT, params, CtkErrorReporter.reportErrorTag, events);
    }

    /**
     * 事件还没发出就出错
     */
    public void onReportException(String eventName, Map<String, ?> eventParams, Throwable error) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("from_what", eventName);
        params.put("reason", Log.getStackTraceString(error));
        Map<String, Object> extra = new HashMap<>(2);
        extra.put("event", eventName);
        extra.put("params", eventParams == null ? new HashMap<String, Object>() : eventParams);
        CtkErrorReporter.reportError(REPORT_EXCEPTION_EVENT, params, extra);
    }
}
