package com.ixriza.sdk.callback.support;

/**
 * 网络状态变化回调（由游戏传入 IxriZaSupport.registerNetworkStatusChangeListener）
 */
public interface NetworkStatusChangeListener {

    /**
     * @param status 与 IxriZaSupport.getNetworkStatus() 相同：0 无网络，1 WiFi，2 移动网络
     */
    void onNetworkStatusChanged(int status);
}
