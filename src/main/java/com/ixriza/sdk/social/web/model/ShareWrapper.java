package com.ixriza.sdk.social.web.model;

import com.ixriza.sdk.callback.share.bean.ShareInfo;

/**
 * ShareWrapper : 页面发起分享的参数，type 见 SocialJsInterface 的平台常量
 */
public class ShareWrapper {

    private int type;
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private String businessName;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public ShareInfo toShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        // 图文分享类型
        shareInfo.setShareType(1);
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        shareInfo.setContent(content);
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setShareBusinessName(businessName);
        return shareInfo;
    }
}
