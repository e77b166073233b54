package com.ixriza.sdk.share.base;

/**
 * 功能描述：分享平台的图标与名称
 */
public class ShareViewModel {
    private int iconResId;
    private int nameResId;

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }
}
