package com.ixriza.sdk.service.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * 上报模块提供给其他模块的功能
 */
public interface ReportProviderService extends IProvider {

    void reportLogin();

    void reportShare();

    void reportBusinessData(String eventName, Map<String, Object> data);

    void reportBusinessDataToKafka(String topic, String eventName, Map<String, Object> data);
}
