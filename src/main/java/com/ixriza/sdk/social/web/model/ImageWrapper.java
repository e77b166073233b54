package com.ixriza.sdk.social.web.model;

/**
 * ImageWrapper : saveImage 的参数，uri 为 http(s) 地址或 base64 图片
 */
public class ImageWrapper {

    private String uri;

    public String getUri() {
        return uri;
    }
}
