package com.ixriza.sdk.social.web.model;

/**
 * LinkWrapper : 打开链接的参数
 */
public class LinkWrapper {

    private String link;

    public String getLink() {
        return link;
    }
}
