/*
 * Module entry point registered under a routing path. initModule configures the CTK singleton,
 * registers it with ReportManager and reports activation, in that order. It then subscribes this
 * service to EventBus so that later language changes reach CTKLibrary.
 */
package com.ixriza.sdk.report.ctk;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.ctk.CTKLibrary;
import com.ixriza.sdk.core.IModuleService;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.report.base.ReportManager;
import com.ixriza.sdk.service.eventbus.ChangeLanguageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/omt_sdk_report_ctk/init")
public class ReportCtkModuleService implements IModuleService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initModule(Activity activity, SDKConfig config) {
        CtkReportInstance ctkReportInstance = CtkReportInstance.getInstance();
        ctkReportInstance.configureCtk(config);
        ReportManager.getInstance().registerReportInstance(ctkReportInstance);
        ctkReportInstance.reportActivate();
        // The isRegistered check keeps repeated initModule calls from registering this subscriber
        // twice. Activation is still reported on each call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Delivered on the main thread. Only the game language is updated, not the device language set
     * in configureCtk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeLanguageEvent event) {
        CTKLibrary.getInstance().setGameLang(IxriZaCore.getGameLanguageStr());
    }
}
