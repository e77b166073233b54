package com.ixriza.sdk.social.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * JsInterface : 原生接口基类，页面通过 window.{name}.request(method, json) 调用，
 * 原生通过 RESPONSE_JS_FUNCTION(json) 把结果交回页面
 */
public abstract class JsInterface implements IJsInterface {

    public static final String RESPONSE_JS_FUNCTION = "window.onNativeResponse";

    protected Activity mActivity;
    protected WebView mWebView;

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void bind(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, getJsInterfaceName());
        }
    }

    @Override
    public void unbind() {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(getJsInterfaceName());
        }
        mWebView = null;
        mActivity = null;
    }

    public boolean hasBind() {
        return mWebView != null;
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 在页面中执行 function(data)，须在主线程调用
     */
    protected void runJs(String function, String data) {
        if (mWebView == null) {
            return;
        }
        String script = function + "(" + JSONObject.quote(data == null ? "" : data) + ")";
        mWebView.evaluateJavascript(script, null);
    }
}
