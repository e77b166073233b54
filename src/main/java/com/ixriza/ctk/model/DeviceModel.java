package com.ixriza.ctk.model;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.network.NetworkUtils;
import com.ixriza.sdk.identifier.IxriZaIdentifier;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 事件里的 whom：设备和用户信息；数字项总在（取不到时为 0）
 */
public class DeviceModel {

    private static final DeviceModel INSTANCE = new DeviceModel();

    public static DeviceModel getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getDeviceModelMap() {
        CTKLibrary ctk = CTKLibrary.getInstance();
        Application context = ctk.getApplication();
        Map<String, Object> map = new HashMap<>(64);
        map.put("uid", ctk.getUserId());
        map.put("ltid", ctk.getUserId());
        map.put("kid", ctk.getKingdomId());
        map.put("aid", ctk.getAllianceId());
        map.put("imei", ctk.getImeiData());
        map.put("gv", ctk.getGameVersion());
        map.put("apv", ctk.getAppVersion());
        map.put("cv", ctk.getAppVersion());
        map.put("sv", ctk.getSdkVersion());
        map.put("gla", ctk.getGameLang());
        map.put("dla", ctk.getDeviceLang());
        map.put("channel", ctk.getChannel());
        map.put("bundleid", ctk.getPackageName());
        map.put("os", "android " + Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        map.put("board", Build.BOARD);
        map.put("cpu_type", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        map.put("cpu", Build.HARDWARE);
        map.put("bbv", Build.getRadioVersion());
        map.put("radiov", Build.getRadioVersion());
        map.put("tz", TimeZone.getDefault().getID());
        map.put("jbk", 0);
        map.put("usg", 0);
        map.put("hgt", 0);
        map.put("wdt", 0);
        map.put("mem", 0L);
        map.put("stg", 0L);
        map.put("vol", 0);
        map.put("tvol", 0);
        map.put("batlvl", 0);
        map.put("push_on", 0);
        if (context == null) {
            return map;
        }
        try {
            IxriZaIdentifier identifier = IxriZaIdentifier.getInstance(context);
            map.put("sdid", identifier.getSdIdSync());
            map.put("ad_id", identifier.getAdIdSync());
            map.put("cache_ad_id", identifier.getAdId());
            map.put("uuid", identifier.getUUID());
            map.put("ifid", identifier.getIfId());
        } catch (Throwable ignore) {
        }
        map.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("net", NetworkUtils.isNetworkAvailable(context) ? "online" : "offline");
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        map.put("carrier", telephony == null ? "" : telephony.getNetworkOperatorName());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        map.put("hgt", metrics.heightPixels);
        map.put("wdt", metrics.widthPixels);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            map.put("mem", memoryInfo.totalMem);
        }
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        map.put("stg", statFs.getTotalBytes());
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            map.put("vol", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            map.put("tvol", audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            map.put("batlvl", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
            map.put("batsts", String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0)));
        }
        map.put("push_on", NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0);
        return map;
    }
}
