/*
 * Module service registered through ARouter that wires the Facebook reporter into the SDK when
 * modules initialize. initModule requires a Facebook report section with event switches and a
 * non-empty Facebook app ID. If any is missing, it logs a fatal error and throws. Otherwise it
 * activates the FacebookReportInstance singleton and registers it with ReportManager.
 */
package com.ixriza.sdk.report.facebook;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.report.base.ReportManager;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/omt_sdk_report_facebook/init")
public class ReportFacebookModuleService implements IModuleService {

    /**
     * Nothing is set up at application-context time; all work waits for initModule.
     */
    @Override
    public void init(Context applicationContext) {

    }

    @Override
    public void initModule(Activity activity, SDKConfig config) {
        SDKConfig.FacebookReportConfig facebookConfig = config.facebookReport;
        if (facebookConfig == null || facebookConfig.eventStatus == null || TextUtils.isEmpty(config.facebook.facebookAppId)) {
            // The fatal log has its own try, so a failure while logging is only printed and the
            // IllegalArgumentException below is still thrown.
            try {
                // Capacity 4 with load factor 1 holds the two entries without resizing.
                Map<String, Object> params = new HashMap<>(4, 1);
                params.put("where", "ReportFacebookModuleService|initModule");
                params.put("what", "\u914d\u7f6e\u6587\u4ef6\u5185\u5bb9\u5f02\u5e38\uff0cfacebookReport\u8282\u70b9\u5f02\u5e38");
                IxriZaLogger.logFatal(null, params, "FacebookConfigError", "Facebook\u6570\u636e\u4e0a\u62a5\u914d\u7f6e\u9519\u8bef");
            } catch (Throwable throwable) {
                LogUtil.e(Log.getStackTraceString(throwable));
            }
            throw new IllegalArgumentException("\u8bf7\u68c0\u67e5onemt-sdk-config.json\u914d\u7f6e\u6587\u4ef6\u7684facebookReport\u5185\u5bb9\u662f\u5426\u6b63\u786e\uff01");
        }

        FacebookReportInstance instance = FacebookReportInstance.getInstance();
        // Activation comes before registration, so the instance already has its config and logger
        // once ReportManager holds it.
        instance.activate(config.facebook.facebookAppId, facebookConfig);
        ReportManager.getInstance().registerReportInstance(instance);
    }
}
