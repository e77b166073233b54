package com.ixriza.sdk.social.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

/**
 * IJsInterface : 注入到WebView中供H5页面调用的原生接口
 */
public interface IJsInterface {

    String getJsInterfaceName();

    void bind(Activity activity, WebView webView);

    void unbind();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
