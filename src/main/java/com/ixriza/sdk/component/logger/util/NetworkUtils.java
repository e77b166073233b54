package com.ixriza.sdk.component.logger.util;

import com.ixriza.sdk.component.logger.IxriZaLogger;

public class NetworkUtils {

    /**
     * 当前是否有可用网络
     */
    public static boolean isConnected() {
        return Utils.isNetworkAvailable(IxriZaLogger.context);
    }
}
