package com.ixriza.sdk.service.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * 上报模块提供给其他模块的功能
 * <p>
 * Implemented by the report part with {@code @Route(path = "/omt_sdk_report/provider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface ReportProviderService extends IProvider {

    void reportLogin();

    void reportShare();

    void reportBusinessData(String eventName, Map<String, Object> data);

    void reportBusinessDataToKafka(String topic, String eventName, Map<String, Object> data);
}
