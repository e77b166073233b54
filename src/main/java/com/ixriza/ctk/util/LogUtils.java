package com.ixriza.ctk.util;

import android.util.Log;

import com.ixriza.ctk.CTKLibrary;

public class LogUtils {

    public static final String TAG_PREFIX = "CTK-";

    private static final String TAG = TAG_PREFIX + "Library";

    public static void verbose(String message) {
        if (CTKLibrary.getInstance().isDebug()) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        if (CTKLibrary.getInstance().isDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
