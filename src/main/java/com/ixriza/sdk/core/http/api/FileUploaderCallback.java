package com.ixriza.sdk.core.http.api;

/**
 * 文件上传结果回调
 */
public interface FileUploaderCallback {

    void onSuccess();

    void onFailed(String errorMessage);
}
