package com.ixriza.sdk.share.base;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;

/**
 * 功能描述：图文分享带图片地址的平台；图片地址是本地文件时经 FileProvider 分享
 */
public abstract class PictureUrlShareInterface extends BaseShareInterface {

    public enum ShareMode {
        /**
         * 图片地址原样分享
         */
        DEFAULT,
        /**
         * 图片地址是本地文件路径
         */
        LOCAL_FILE
    }

    private ShareMode mShareMode = ShareMode.DEFAULT;

    protected ShareMode getShareMode() {
        return mShareMode;
    }

    @Override
    public void onShare(Activity activity) {
        String pictureUrl = mShareInfo.getImageUrl();
        mShareMode = !TextUtils.isEmpty(pictureUrl) && new File(pictureUrl).isFile()
                ? ShareMode.LOCAL_FILE : ShareMode.DEFAULT;
        onPictureUrlShare(activity, pictureUrl);
    }

    protected abstract void onPictureUrlShare(Activity activity, String url);
}
