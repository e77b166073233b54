package com.ixriza.sdk.callback.report;

/**
 * 广告策略查询结果回调
 */
public interface OnAdvertisingStrategyListener {

    /**
     * @param isSuccess 查询是否成功
     * @param isMatch   是否命中广告策略
     */
    void onAdvertisingStrategy(boolean isSuccess, boolean isMatch);
}
