package com.ixriza.sdk.social.web.model;

/**
 * EncryptWrapper : aesEncrypt/aesDecrypt 的参数
 */
public class EncryptWrapper {

    private String orignalString;
    private String encryedString;

    public String getOrignalString() {
        return orignalString;
    }

    public String getEncryedString() {
        return encryedString;
    }
}
