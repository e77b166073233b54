package com.ixriza.sdk.callback.share.bean;

import android.graphics.Bitmap;

/**
 * 功能描述：分享内容
 */
public class ShareInfo {
    /**
     * 1 图文分享，2 图片分享
     */
    private int shareType;
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private String imageAbsolutePath;
    private Bitmap imageBitmap;
    private String shareBusinessName;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageAbsolutePath() {
        return imageAbsolutePath;
    }

    public void setImageAbsolutePath(String imageAbsolutePath) {
        this.imageAbsolutePath = imageAbsolutePath;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setShareBusinessName(String shareBusinessName) {
        this.shareBusinessName = shareBusinessName;
    }
}
