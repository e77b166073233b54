package com.ixriza.sdk.core.serverconfig;

/**
 * 日志组件的上报配置
 */
public class LoggerConfig {

    private boolean errorEnable = true;
    private boolean infoEnable = false;
    private int loggerSize = 10;
    /**
     * 上报间隔，单位秒
     */
    private int loggerInterval = 600;

    public boolean isErrorEnable() {
        return errorEnable;
    }

    public boolean isInfoEnable() {
        return infoEnable;
    }

    public int getLoggerSize() {
        return loggerSize;
    }

    public int getLoggerInterval() {
        return loggerInterval;
    }
}
