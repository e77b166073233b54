package com.ixriza.sdk.share.base;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.R;

/**
 * 功能描述：分享平台的基类，由 {@link ShareManager} 按平台名选出
 */
public abstract class BaseShareInterface {

    protected ShareInfo mShareInfo;
    protected ShareViewModel mViewModel;
    private ShareCallback mShareCallback;

    /**
     * @return 平台名，与 IxriZaShare 的平台名一致
     */
    public abstract String getPlatform();

    /**
     * 图文分享
     */
    public abstract void onShare(Activity activity);

    /**
     * 图片分享
     */
    public abstract void onSharePhoto(Activity activity, ShareInfo shareInfo);

    public ShareViewModel getViewModel() {
        return mViewModel;
    }

    public boolean checkIsAvailable(Activity activity) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        mShareInfo = shareInfo;
        mShareCallback = callback;
        if (!checkIsAvailable(activity)) {
            triggerOnShareFailure(3, onUnInstalled(activity));
            release();
            return;
        }
        if (shareInfo.getShareType() == 2) {
            onSharePhoto(activity, shareInfo);
        } else {
            onShare(activity);
        }
    }

    /**
     * 提示平台应用未安装
     *
     * @return 提示信息
     */
    protected String onUnInstalled(Activity activity) {
        ToastUtil.showToastShort(activity, R.string.sdk_share_not_install_message);
        return activity.getString(R.string.sdk_share_not_install_message);
    }

    protected void triggerOnShareSuccess() {
        if (mShareCallback != null) {
            mShareCallback.onShareSuccess();
        }
    }

    protected void triggerOnShareFailure(int code, String message) {
        LogUtil.d(getPlatform() + " share failed: " + code + " " + message);
        if (mShareCallback != null) {
            mShareCallback.onShareFailed(code, message);
        }
    }

    protected void triggerOnShareCancel() {
        if (mShareCallback != null) {
            mShareCallback.onShareCancel();
        }
    }

    /**
     * 分享已交给外部应用，结果未知
     */
    protected void triggerOnShareIndeterminate() {
        if (mShareCallback != null) {
            mShareCallback.onShareUnknownResult();
        }
    }

    /**
     * 分享界面已打开
     */
    protected void triggerOnShareFinish() {
        LogUtil.d(getPlatform() + " share page shown");
    }

    protected void release() {
        mShareInfo = null;
        mShareCallback = null;
    }
}
