package com.ixriza.sdk.social.web.model;

/**
 * H5LoadResourceErrorEntity : 页面资源加载失败的记录
 */
public class H5LoadResourceErrorEntity {

    private int code;
    private String url;

    public H5LoadResourceErrorEntity(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
