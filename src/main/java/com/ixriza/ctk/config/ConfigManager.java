package com.ixriza.ctk.config;

import java.util.TimeZone;

/**
 * CTK 上报策略
 */
public class ConfigManager {

    /**
     * 实时上报
     */
    public static final int STRATEGY_REALTIME = 1;

    /**
     * 间隔上报：事件先存库，同步时再发
     */
    public static final int STRATEGY_INTERVAL = 2;

    private static final ConfigManager INSTANCE = new ConfigManager();

    private int reportStrategy = STRATEGY_REALTIME;

    private int maxSize = 50;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getReportStrategy() {
        return reportStrategy;
    }

    /**
     * 一次最多上报的事件数
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * 设备时区相对 UTC 的毫秒数
     */
    public long getTimeOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }
}
