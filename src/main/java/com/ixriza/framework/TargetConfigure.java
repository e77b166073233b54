package com.ixriza.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The build target's settings: the manifest's meta-data and the app version.
 */
public class TargetConfigure {

    private static Bundle metaData = new Bundle();
    private static String version = "";

    public static void init(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaData = info.metaData;
            }
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getMetaData(String name) {
        Object value = metaData.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public static boolean isBeta() {
        return metaData.getBoolean("isBeta", false);
    }

    public static String getVersion() {
        return version;
    }

    public static int getPayChannel() {
        return metaData.getInt("payChannel", 0);
    }
}
