package com.ixriza.sdk.component.logger;

/**
 * 日志优先级：NORMAL 先入库、攒批上报；HIGH 立即上报
 */
public enum Priority {
    NORMAL,
    HIGH
}
