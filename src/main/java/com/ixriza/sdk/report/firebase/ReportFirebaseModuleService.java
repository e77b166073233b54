/*
 * Module service registered through ARouter that sets up Firebase reporting when modules
 * initialize. initModule requires a Firebase report section with event switches; when either is
 * missing, it logs a fatal error and throws IllegalArgumentException. Otherwise it initializes the
 * FirebaseReportInstance singleton and registers it with ReportManager. Unlike the Facebook
 * service, it checks no app ID.
 */
package com.ixriza.sdk.report.firebase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.report.base.ReportManager;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/omt_sdk_report_firebase/init")
public class ReportFirebaseModuleService implements IModuleService {

    @Override
    public void init(Context applicationContext) {

    }

    @Override
    public void initModule(Activity activity, SDKConfig config) {
        SDKConfig.FirebaseReportConfig firebaseConfig = config.firebaseReport;
        if (firebaseConfig == null || firebaseConfig.eventStatus == null) {
            // The fatal log has its own try, so a failure while logging is only printed and the
            // exception below is still thrown.
            try {
                // Capacity 4 with load factor 1 holds the two entries without resizing.
                Map<String, Object> params = new HashMap<>(4, 1);
                params.put("where", "ReportFirebaseModuleService|initModule");
                params.put("what", "\u914d\u7f6e\u6587\u4ef6\u5185\u5bb9\u5f02\u5e38\uff0cfirebaseReport\u8282\u70b9\u5f02\u5e38");
                IxriZaLogger.logFatal(null, params, "GoogleConfigError", "firebase\u6570\u636e\u4e0a\u62a5\u914d\u7f6e\u9519\u8bef");
            } catch (Throwable throwable) {
                LogUtil.e(Log.getStackTraceString(throwable));
            }
            throw new IllegalArgumentException("\u8bf7\u68c0\u67e5onemt-sdk-config.json\u914d\u7f6e\u6587\u4ef6\u7684firebaseReport\u5185\u5bb9\u662f\u5426\u6b63\u786e\uff01");
        }

        FirebaseReportInstance instance = FirebaseReportInstance.getInstance();
        // Initialization comes before registration, so the instance already has its config once
        // ReportManager holds it.
        instance.initialize(firebaseConfig);
        ReportManager.getInstance().registerReportInstance(instance);
    }
}
