package com.ixriza.sdk.component.logger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebSettings;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.NetworkUtil;

/**
 * 上报公共信息（应用、设备）的组装
 */
class BodyFactory {

    static CommonBodyBean getCommonLogInfoBean() {
        Context context = IxriZaLogger.context;
        CommonBodyBean bean = new CommonBodyBean();
        SDKInfoProviderProxy provider = IxriZaLogger.providerProxy;
        if (provider != null) {
            bean.appInfo.appLang = provider.getAppLang();
            bean.appInfo.channel = provider.getAppInfoChannel();
        }
        bean.appInfo.packageName = AppUtil.getPackageName(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            bean.appInfo.version = info.versionName;
        } catch (Throwable ignored) {
        }

        CommonBodyBean.DeviceInfo device = bean.deviceInfo;
        device.jailbreak = DeviceUtil.isJailbreak() ? "1" : "0";
        device.imei = DeviceUtil.getImei(context);
        device.androidid = DeviceUtil.getAndroidId(context);
        device.mac = DeviceUtil.getMacAddress(context);
        device.sn = DeviceUtil.getSerialNumber(context);
        try {
            device.userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            device.userAgent = System.getProperty("http.agent");
        }
        device.osVersion = DeviceUtil.getOSVersion();
        device.cpu = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            device.mem = String.valueOf(memoryInfo.totalMem);
        } catch (Throwable ignored) {
        }
        device.deviceModel = DeviceUtil.getDeviceModel();
        device.fullStorage = InfoProvider.getFullStorageSize();
        device.freeStorage = InfoProvider.getFreeStorageSize();
        device.screenWidth = DeviceUtil.getScreenWidth(context);
        device.screenHeight = DeviceUtil.getScreenHeight(context);
        device.timezone = DateTimeUtil.getTimeZone();
        device.carrier = NetworkUtil.getCarrier(context);
        device.network = NetworkUtil.getNetworkType(context);
        device.threadLimit = InfoProvider.getThreadsLimit();
        device.deviceLang = DeviceUtil.getDeviceLanguage();
        return bean;
    }
}
