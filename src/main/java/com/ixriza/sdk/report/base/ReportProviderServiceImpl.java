package com.ixriza.sdk.report.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.service.provider.ReportProviderService;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报模块提供给其他模块的功能（经 ReportProvider 调用）：登录、分享交给各上报平台，
 * 业务数据作为 SDK 埋点（tablename、eventname 及参数）上报
 */
@Route(path = "/omt_sdk_report/provider")
public class ReportProviderServiceImpl implements ReportProviderService {

    private static final String SDK_EVENT_TABLE = "l_sdk_reportevent";

    @Override
    public void init(Context context) {
    }

    @Override
    public void reportLogin() {
        ReportManager.getInstance().reportLogin();
    }

    @Override
    public void reportShare() {
        ReportManager.getInstance().reportShare();
    }

    @Override
    public void reportBusinessData(String eventName, Map<String, Object> data) {
        reportBusinessDataToKafka(SDK_EVENT_TABLE, eventName, data);
    }

    @Override
    public void reportBusinessDataToKafka(String topic, String eventName, Map<String, Object> data) {
        Map<String, Object> params = data == null ? new HashMap<String, Object>() : new HashMap<>(data);
        params.put("tablename", topic);
        params.put("eventname", eventName);
        ReportManager.getInstance().reportSdkReport(params);
    }
}
