package com.ixriza.sdk.social.web.model;

/**
 * H5TraceEntity : 页面加载耗时与结果(1成功 0失败)
 */
public class H5TraceEntity {

    private long webviewStartTime;
    private long webviewEndTime;
    private long nativeLoadingStartTime;
    private long nativeLoadingEndTime;
    private int status;

    public H5TraceEntity(long webviewStartTime, long webviewEndTime, long nativeLoadingStartTime,
                         long nativeLoadingEndTime, int status) {
        this.webviewStartTime = webviewStartTime;
        this.webviewEndTime = webviewEndTime;
        this.nativeLoadingStartTime = nativeLoadingStartTime;
        this.nativeLoadingEndTime = nativeLoadingEndTime;
        this.status = status;
    }
}
