/*
 * Acts as the module entry reached through an ARouter path. When the SDK initializes the module,
 * it prepares the ad report singleton, registers it with ReportManager and then reports
 * activation.
 */
package com.ixriza.sdk.report.adreport;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.report.base.ReportManager;

/**
 * ARouter resolves this service by the path string, so the path must match what the SDK looks up.
 */
@Route(path = "/omt_sdk_report_ixriza/init")
public class ReportIxriZaModuleService implements IModuleService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initModule(Activity activity, SDKConfig sdkConfig) {
        IxriZaAdReportInstance instance = IxriZaAdReportInstance.getInstance();
        instance.init(sdkConfig);
        // Registration comes before reportActivate; each initModule call sends activation again.
        ReportManager.getInstance().registerReportInstance(instance);
        instance.reportActivate();
    }
}
