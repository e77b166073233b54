package com.ixriza.sdk.social.web.model;

/**
 * OmtHtmlHeaderMetaModel : 页面 ixriza-sdk-field 元数据
 */
public class OmtHtmlHeaderMetaModel {

    private boolean withHeader;

    public boolean isWithHeader() {
        return withHeader;
    }
}
