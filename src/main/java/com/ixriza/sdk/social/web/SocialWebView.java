package com.ixriza.sdk.social.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * SocialWebView : 社交H5页面使用的WebView，打开脚本与本地存储
 */
public class SocialWebView extends WebView {

    public SocialWebView(Context context) {
        super(context);
        init();
    }

    public SocialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName(WebConstants.ENCODING_UTF_8);
    }
}
