package com.ixriza.sdk.callback.share;

/**
 * 功能描述：分享结果回调
 */
public interface ShareCallback {

    void onShareSuccess();

    /**
     * @param code    失败码：1 参数异常，3 未安装，4 不支持，5 无此平台，6 无分享图片，7 无权限，8 异常，9 其他结果
     * @param message 失败信息
     */
    void onShareFailed(int code, String message);

    void onShareCancel();

    /**
     * 分享已交给外部应用，无法得知结果
     */
    void onShareUnknownResult();
}
