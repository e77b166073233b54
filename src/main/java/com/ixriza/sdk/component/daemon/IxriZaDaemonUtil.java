package com.ixriza.sdk.component.daemon;

import android.content.Context;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.FileUtil;
import com.ixriza.sdk.component.util.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * 应用密钥的持有者：应用的 appKey 写在 SDK 配置（assets/onemt-sdk-config.json 的 appInfo.appKey），
 * 加密（getOriginAppKey）与请求签名（httpSign）都从这里取
 */
public class IxriZaDaemonUtil {

    private static final String SDK_CONFIG_FILE = "onemt-sdk-config.json";

    private static volatile String originAppKey;

    /**
     * 应用的 appKey；SDK 未初始化或配置中没有时返回 ""
     */
    public static String getOriginAppKey() {
        if (originAppKey == null) {
            load(IxriZaLogger.context);
        }
        return originAppKey == null ? "" : originAppKey;
    }

    /**
     * 签名前确保已从 context 读到 appKey
     */
    public static void httpSign(Context context, String json, boolean jsonSign, Map<String, Object> params) {
        if (originAppKey == null) {
            load(context);
        }
    }

    private static synchronized void load(Context context) {
        if (originAppKey != null || context == null) {
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(SDK_CONFIG_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            JSONObject appInfo = new JSONObject(out.toString("UTF-8")).optJSONObject("appInfo");
            originAppKey = appInfo == null ? "" : appInfo.optString("appKey", "");
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(in);
        }
    }
}
