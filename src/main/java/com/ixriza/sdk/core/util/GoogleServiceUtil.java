package com.ixriza.sdk.core.util;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServiceUtil {

    /**
     * 集成的 Google Play services 客户端版本
     */
    public static final String GOOGLE_CLIENT_VERSION = "20.7.0";

    private static final int REQUEST_CODE_GOOGLE_SERVICE = 9000;

    /**
     * Google Play services 是否可用；不可用但用户可以处理时弹出 Google 的提示框
     */
    public static boolean isGooglePlayServicesAvailableOrShowErrorDialog(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(activity);
        if (code == ConnectionResult.SUCCESS) {
            return true;
        }
        if (activity != null && !activity.isFinishing() && availability.isUserResolvableError(code)) {
            Dialog dialog = availability.getErrorDialog(activity, code, REQUEST_CODE_GOOGLE_SERVICE);
            if (dialog != null) {
                dialog.show();
            }
        }
        return false;
    }
}
