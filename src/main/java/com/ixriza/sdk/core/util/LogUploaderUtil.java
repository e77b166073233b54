package com.ixriza.sdk.core.util;

import com.ixriza.sdk.component.logger.LoggerManager;
import com.ixriza.sdk.core.http.api.FileUploaderCallback;

/**
 * 上传日志：让日志组件立即上报缓存的日志
 */
public class LogUploaderUtil {

    public static void upload(FileUploaderCallback callback) {
        try {
            LoggerManager.getInstance().sendPushLog();
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailed(t.getMessage());
            }
        }
    }
}
