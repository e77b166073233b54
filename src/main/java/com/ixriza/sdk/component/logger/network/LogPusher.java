package com.ixriza.sdk.component.logger.network;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 把一批日志送到日志服务器；失败时抛出异常，日志留在本地下次再报
 */
public interface LogPusher {

    void push(String url, RequestBody body, Map<String, String> headers) throws Exception;
}
