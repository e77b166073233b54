package com.ixriza.ctk.model;

/**
 * 广告策略查询结果：flag 为 1 时命中策略
 */
public class AdvertisingStrategyModel {

    private boolean success;

    private int flag;

    public AdvertisingStrategyModel(boolean success, int flag) {
        this.success = success;
        this.flag = flag;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFlag() {
        return flag;
    }
}
