/*
 * Builds the service and request bodies for the ad-report API. getAdReportApiService binds
 * SdkAdReportApiService to the base URL registered as "adReport". createRequestBodyForAd overlays
 * caller data on a JSON snapshot of device details, URL-encodes it, and hands it with a map of
 * version and id fields to SdkRequestBodyFactory. createBigDataRequestBody instead gathers
 * identifiers, app details and extra params into one flat map, signs it and sends it as JSON. Both
 * paths read identifiers from IxriZaIdentifier and IxriZaCore through the core application
 * context.
 */
package com.ixriza.sdk.report.adreport.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.NetworkUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.SdkHttpUtil;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.provider.PushProvider;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkAdReportApiServiceFactory {

    /**
     * Each call asks IxriZaHttp for a service bound to the "adReport" base URL.
     */
    public static SdkAdReportApiService getAdReportApiService() {
        return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl("adReport"), SdkAdReportApiService.class);
    }


    /**
     * Passes null base params, so the overload creates a fresh map.
     */
    public static RequestBody createRequestBodyForAd(Map<String, Object> data) {
        return createRequestBodyForAd(data, null);
    }

    /**
     * A caller-supplied baseParamsMap is changed in place: the four version and id keys below
     * overwrite any entries of the same name. A null data map yields a payload that holds only
     * device info.
     */
    public static RequestBody createRequestBodyForAd(Map<String, Object> data, Map<String, Object> baseParamsMap) {
        if (baseParamsMap == null) {
            baseParamsMap = new HashMap<>();
        }
        baseParamsMap.put("clientversion", IxriZaCore.getSdkVersion());
        baseParamsMap.put("originalid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId());
        baseParamsMap.put("deviceid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getDeviceId());
        baseParamsMap.put("gameversion", IxriZaCore.getAppVersion());

        String signStr;
        if (data == null) {
            data = new HashMap<>();
        }
        // If encoding fails, encodeWithDeviceInfo returns null and that null is passed on to
        // createBaseRequestBody as the payload.
        signStr = encodeWithDeviceInfo(data);

        return SdkRequestBodyFactory.createBaseRequestBody(baseParamsMap, signStr);
    }

    /**
     * The order of writes decides precedence. The fixed fields go in first. extraParams then
     * replace them, so {"lang":"en"} overrides the core language. additionRequestParams replace
     * both, and sign is added last.
     */
    public static RequestBody createBigDataRequestBody(String tableName, String eventName, Map<String, Object> extraParams) {
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("appid", IxriZaCore.getGameAppId());
        // China builds report the Android ID, others the advertising ID
        String androidId;
        if (IxriZaIdentifier.isChinaVersion()) {
            androidId = DeviceUtil.getAndroidId(IxriZaCore.getApplicationContext());
        } else {
            androidId = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getAdId();
        }
        baseParams.put("deviceid", TextUtils.isEmpty(androidId) ? "" : androidId);

        String ifid = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getIfId();
        baseParams.put("ifid", TextUtils.isEmpty(ifid) ? "" : ifid);

        String imei = DeviceUtil.getImei(IxriZaCore.getApplicationContext());
        baseParams.put("imei", TextUtils.isEmpty(imei) ? "" : imei);

        String userId = AccountProvider.getUserId();
        baseParams.put("ltid", !TextUtils.isEmpty(userId) ? userId : "");

        baseParams.put("tablename", tableName);
        baseParams.put("eventname", eventName);
        // The timestamp is in seconds, sent as a string.
        baseParams.put("createtime", String.valueOf(DateTimeUtil.getCurrentTimeBySecond()));


        baseParams.put("platform", "android");
        baseParams.put("appversion", IxriZaCore.getAppVersion());
        baseParams.put("bundleid", AppUtil.getPackageName(IxriZaCore.getApplicationContext()));
        baseParams.put("lang", IxriZaCore.getGameLanguageStr());
        baseParams.put("sdkversion", IxriZaCore.getSdkVersion());
        baseParams.put("securemode", "MD5");
        if (extraParams != null && extraParams.size() > 0) {
            baseParams.putAll(extraParams);
        }
        Map<String, Object> additionRequestParams = additionRequestParams();
        if (additionRequestParams != null) {
            baseParams.putAll(additionRequestParams);
        }

        // The signature covers every key written so far, but not the sign key itself, which is
        // added only after it is computed.
        String sign = SdkHttpUtil.sign(baseParams);
        baseParams.put("sign", sign);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(baseParams));
    }

    /**
     * Returns null on failure after logging. A JSONException can come from data values that
     * org.json rejects, such as a non-finite double.
     */
    private static String encodeWithDeviceInfo(Map<String, Object> dataMap) {
        try {
            String encoded = URLEncoder.encode(convertJsonWithDeviceInfo(dataMap), "UTF-8");
            return encoded;
        } catch (UnsupportedEncodingException e) {
            IxriZaLogger.logError(e);
        } catch (JSONException e) {
            IxriZaLogger.logError(e);
        }
        return null;
    }

    /**
     * Missing ids become "", and the sd id and ad id are upper-cased. An empty app version becomes
     * "unknown". Any exception from a getter stops filling at that point, and the partly filled
     * object is still returned.
     */
    private static JSONObject getDeviceInfo() {
        String deviceId = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId();
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId.toUpperCase();
        String adId = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getAdId();
        adId = TextUtils.isEmpty(adId) ? "" : adId.toUpperCase();
        String appVersion = IxriZaCore.getAppVersion();
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "unknown";
        }
        JSONObject deviceInfo = new JSONObject();
        Context context = IxriZaCore.getApplicationContext();
        try {
            deviceInfo.put("platform", "android");
            // Here deviceid is the upper-cased sd id, while createRequestBodyForAd's base map sets
            // deviceid from getDeviceId.
            deviceInfo.put("deviceid", deviceId);
            deviceInfo.put("ad_deviceid", adId);
            deviceInfo.put("appversion", appVersion);
            String gameVersion = IxriZaCore.getGameVersion();
            deviceInfo.put("gameversion", gameVersion == null ? "" : gameVersion);
            deviceInfo.put("mac", DeviceUtil.getMacAddress(context));
            deviceInfo.put("screenwidth", String.valueOf(DeviceUtil.getScreenWidth(context)));
            deviceInfo.put("screenheight", String.valueOf(DeviceUtil.getScreenHeight(context)));
            deviceInfo.put("osversion", DeviceUtil.getOSVersion());
            deviceInfo.put("network", NetworkUtil.getNetworkType(context));
            String language = ReportBaseInfoUtils.getDeviceLanguageForAdReport();
            deviceInfo.put("lang", language);
            deviceInfo.put("devicemodel", DeviceUtil.getDeviceModel());
            deviceInfo.put("bundleid", AppUtil.getPackageName(context));
            deviceInfo.put("jailbreak", DeviceUtil.isJailbreak());
            deviceInfo.put("channel", IxriZaCore.getGameChannel());
            deviceInfo.put("carrier", NetworkUtil.getCarrier(context));
            deviceInfo.put("sn", DeviceUtil.getSerialNumber(context));
            deviceInfo.put("imei", DeviceUtil.getImei(context));
            deviceInfo.put("androidid", DeviceUtil.getAndroidId(context));
            String timeZone = DateTimeUtil.getTimeZone();
            deviceInfo.put("timezone", timeZone);
            deviceInfo.put("sdkversion", IxriZaCore.getSdkVersion());
            String pushToken = PushProvider.getPushToken();
            // org.json drops a key whose value is null, so a missing push token omits devicetoken
            // rather than sending an empty value.
            deviceInfo.put("devicetoken", pushToken);
            // These identifiers are written last, so their keys replace any earlier device-info
            // field with the same name.
            Map<String, Object> params = additionRequestParams();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    deviceInfo.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            IxriZaLogger.logError(e);
        }

        return deviceInfo;
    }

    /**
     * Caller entries overwrite device-info keys of the same name. A null value is stored as "" so
     * the key still appears; for example {"platform": null} sends platform "".
     */
    private static String convertJsonWithDeviceInfo(Map<String, Object> dataMap) throws JSONException {
        JSONObject json = getDeviceInfo();
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            Object value = entry.getValue();
            json.put(entry.getKey(), value == null ? "" : entry.getValue());
        }
        return json.toString();
    }

    /**
     * Returns a new map on each call, so callers may merge or change it freely. idfv and oaid are
     * always empty and fp is always "0". The sd id and ad id are upper-cased, and null or empty
     * values become "".
     */
    private static Map<String, Object> additionRequestParams() {
        Map<String, Object> map = new HashMap<>();
        String sd = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync();
        String adId = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getAdIdSync();
        String uuid = IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getUUID();
        map.put("sdid", TextUtils.isEmpty(sd) ? "" : sd.toUpperCase());
        map.put("idfv", "");
        map.put("uuid", TextUtils.isEmpty(uuid) ? "" : uuid);
        map.put("ad_id", TextUtils.isEmpty(adId) ? "" : adId.toUpperCase());
        map.put("oaid", "");
        map.put("fp", "0");
        return map;
    }
}
