package com.ixriza.sdk.core.config;

import android.content.Context;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.util.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取 assets 中的 onemt-sdk-config.json
 */
public class SDKConfigManager {

    public static final String CONFIG_FILE_NAME = "onemt-sdk-config.json";

    private static volatile SDKConfig sdkConfig;

    /**
     * 模块名（onemt-sdk-config.json 的 modules）与其模块服务的路由路径
     */
    private static final Map<String, String> MODULES_INIT_ROUTER_PATH_MAPPING = new LinkedHashMap<>();

    static {
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.USER_BASE, ModulesInit.USER_BASE);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_IXRIZA, ModulesInit.REPORT_IXRIZA);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_FIREBASE, ModulesInit.REPORT_FIREBASE);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_FACEBOOK, ModulesInit.REPORT_FACEBOOK);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_CTK, ModulesInit.REPORT_CTK);
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_ADMOB, ModulesInit.ADVERT_ADMOB);
    }

    public static class Modules {
        public static final String USER_BASE = "userBase";
        public static final String REPORT_IXRIZA = "reportIxriza";
        public static final String REPORT_FIREBASE = "reportFirebase";
        public static final String REPORT_FACEBOOK = "reportFacebook";
        public static final String REPORT_CTK = "reportCtk";
        public static final String ADVERT_ADMOB = "advertAdmob";
    }

    public static class ModulesInit {
        public static final String CORE = "/omt_sdk_core/init";
        public static final String USER_BASE = "/omt_sdk_user_base/init";
        public static final String REPORT_IXRIZA = "/omt_sdk_report_ixriza/init";
        public static final String REPORT_FIREBASE = "/omt_sdk_report_firebase/init";
        public static final String REPORT_FACEBOOK = "/omt_sdk_report_facebook/init";
        public static final String REPORT_CTK = "/omt_sdk_report_ctk/init";
        public static final String ADVERT_ADMOB = "/omt_sdk_advert_admob/init";
    }

    public static synchronized void init(Context context) {
        SDKConfig config = null;
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE_NAME);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                config = GsonUtil.fromJsonStr(out.toString("UTF-8"), SDKConfig.class);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        sdkConfig = config == null ? new SDKConfig() : config;
        SdkHttpUrlManager.init(sdkConfig.urlHosts);
    }

    public static SDKConfig getSDKConfig() {
        if (sdkConfig == null) {
            Context context = IxriZaCore.getApplicationContext();
            if (context == null) {
                return new SDKConfig();
            }
            init(context);
        }
        return sdkConfig;
    }

    /**
     * 需要初始化的模块服务的路由路径：核心模块，及配置的 modules 中已知的模块（按配置顺序）
     */
    public static List<String> getCurrentModulesInitRouterPathList() {
        List<String> paths = new ArrayList<>();
        paths.add(ModulesInit.CORE);
        List<String> modules = getSDKConfig().modules;
        if (modules != null) {
            for (String module : modules) {
                String path = MODULES_INIT_ROUTER_PATH_MAPPING.get(module);
                if (path != null && !paths.contains(path)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /**
     * 用户中心是否支持该登录方式
     */
    public static boolean isSupported(String loginType) {
        List<String> loginTypes = getSDKConfig().ucLoginType;
        return loginTypes != null && loginTypes.contains(loginType);
    }
}
