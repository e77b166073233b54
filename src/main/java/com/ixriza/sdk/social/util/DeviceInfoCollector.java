package com.ixriza.sdk.social.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ixriza.sdk.component.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DeviceInfoCollector : getDevice 交给页面的设备信息
 */
public class DeviceInfoCollector {

    public JSONObject collect(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.put("platform", DeviceUtil.getOS());
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("screenWidth", metrics.widthPixels);
        info.put("screenHeight", metrics.heightPixels);
        info.put("density", metrics.density);
        info.put("deviceLang", DeviceUtil.getDeviceLanguage());
        return info;
    }
}
