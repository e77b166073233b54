package com.ixriza.sdk.core.provider;

import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.ReportProviderService;

import java.util.Map;

/**
 * 上报模块的功能（未集成上报模块时不做任何事）
 */
public class ReportProvider {

    private static ReportProviderService service() {
        return ARouterUtil.navigation(ReportProviderService.class);
    }

    public static void reportLogin() {
        ReportProviderService service = service();
        if (service != null) {
            service.reportLogin();
        }
    }

    public static void reportShare() {
        ReportProviderService service = service();
        if (service != null) {
            service.reportShare();
        }
    }

    public static void reportBusinessData(String eventName, Map<String, Object> data) {
        ReportProviderService service = service();
        if (service != null) {
            service.reportBusinessData(eventName, data);
        }
    }

    public static void reportBusinessDataToKafka(String topic, String eventName, Map<String, Object> data) {
        ReportProviderService service = service();
        if (service != null) {
            service.reportBusinessDataToKafka(topic, eventName, data);
        }
    }
}
