package com.ixriza.sdk.social.web.model;

/**
 * LocalStorageWrapper : 本地存储的参数
 */
public class LocalStorageWrapper {

    private String key;
    private String item;

    public String getKey() {
        return key;
    }

    public String getItem() {
        return item;
    }
}
