/*
 * Shows the page from the Url intent extra in a WebView, with a native header, a progress bar and
 * an error panel around it. onCreateActivity first picks the layout from the fullscreen query
 * parameter or a domain whitelist. It then checks the network, installs the chrome and view
 * clients, and binds a JS interface. Before loading the URL it may attach a preload session whose
 * pattern matches that URL. The clients record load errors and timing into shared fields; when the
 * page finishes, the activity shows either the error panel or fades out the header, then sends a
 * trace and any collected resource errors to the logger.
 */
package com.ixriza.sdk.social.web;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.logger.util.NetworkUtils;
import com.ixriza.sdk.component.preload.SonicEngine;
import com.ixriza.sdk.component.preload.SonicSession;
import com.ixriza.sdk.component.util.BitmapUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ScreenUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.core.serverconfig.WebResourcePreloadConfig;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.LanguageUtil;
import com.ixriza.sdk.core.widget.activity.BaseActivity;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.helper.NotchScreenAdapter;
import com.ixriza.sdk.social.helper.WebPageLifecycle;
import com.ixriza.sdk.social.gamesupport.lottery.LotteryJsInterface;
import com.ixriza.sdk.social.web.model.H5LoadResourceErrorEntity;
import com.ixriza.sdk.social.web.model.H5TraceEntity;
import com.ixriza.sdk.social.web.model.OmtHtmlHeaderMetaModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * SocialWebViewActivity : an activity that shows an H5 page in a WebView.
 */
public class SocialWebViewActivity extends BaseActivity implements View.OnClickListener {

    private static final int RESULT_FAILE = 0;
    private static final int RESULT_OK = 1;
    private static final int RESULT_CANCEL = 2;

    /**
     * Intent extra keys read in onCreateActivity; a caller puts the page URL under KEY_URL and may
     * set KEY_IS_LOTTERY to true to get the lottery JS interface instead of the social one.
     */
    public static final String KEY_URL = "Url";
    public static final String KEY_IS_LOTTERY = "IsLotterry";

    public static int LOTTERY_REQUEST_CODE = 11;
    public static int GAME_ACTION_RESULT_CODE = 22;

    protected String mUrl;
    private boolean mIsLottery = false;
    /**
     * Set by the error callbacks or by an error-like title during loading, and read in
     * doOnPageFinished to choose between the error panel and the header fade, and between trace
     * status 0 and 1.
     */
    private boolean mErrorLoad = false;
    protected IJsInterface mJsInterface;

    private ProgressBar mLoadProgressBar;
    private SocialWebView mWebView;
    private TextView mWebViewHeaderTitle;
    private ViewGroup mLoadStatusContainer;
    private ViewGroup mWebViewErrorContainer;
    private ViewGroup mWebViewContainer;
    private ViewGroup mWebViewHeaderContainer;
    private TextView mLoadStatusText;

    /**
     * Computed once, before setContentView, so it cannot depend on views; it picks the layout and
     * decides whether hideHeader animates.
     */
    private boolean shouldHideHeader;

    /**
     * Random id made per activity and sent with every trace and resource-error report, and also
     * given to the social JS interface, so the records of one page visit can be joined.
     */
    private String mTraceId;

    /**
     * Trace timestamps in epoch milliseconds: the first pair spans onCreateActivity up to loadUrl,
     * and the second runs from the first progress callback to page finish. A field still at 0
     * means that point was never reached.
     */
    private long webviewStartTime;
    private long webviewEndTime;
    private long nativeLoadingStartTime;
    private long nativeLoadingEndTime;

    /**
     * Null unless a preload config pattern matched the URL; while it is null, requests that do not
     * use the image scheme fall through to normal loading.
     */
    private SonicSession sonicSession;

    private boolean mMetaJsParseFinished = false;
    private static int META_JS_PARSE_WATCHER_INTERVAL_TIME = 3000;

    /**
     * Filled by the HTTP and resource error callbacks, cleared when a page starts, and copied then
     * cleared when reported; synchronizedList locks each single add, copy or clear.
     */
    private List<H5LoadResourceErrorEntity> resourceErrorList = Collections.synchronizedList(new ArrayList<H5LoadResourceErrorEntity>(5));

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Taken first so the trace start includes language setup, layout inflation and the network
        // check.
        webviewStartTime = System.currentTimeMillis();
        LanguageUtil.updateLanguage(this, IxriZaCore.getGameLanguage());
        mTraceId = UUID.randomUUID().toString();
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(KEY_URL);
        mIsLottery = intent.getBooleanExtra(KEY_IS_LOTTERY, false);
        // Must run after mUrl is read, because it parses that URL.
        shouldHideHeader = shouldHideHeader();
        try {
            if (shouldHideHeader) {
                setContentView(R.layout.ixriza_social_webview_activity);
            } else {
                setContentView(R.layout.ixriza_social_webview_activity_fixed_header);
            }
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
            // 布局加载失败时直接返回，避免崩溃
            return;
        }
        NotchScreenAdapter.adaptNotchScreen(this, needNotchScreenAdapter, isMeizuShortEdges);
        mLoadStatusText = (TextView) findViewById(R.id.tvLoadFailed);
        // The status text is capped at 70% of the screen width, for example 756 pixels on a
        // 1080-pixel-wide screen.
        mLoadStatusText.setWidth((int) (ScreenUtil.getScreenWidth(this) * 0.7));
        mLoadProgressBar = (ProgressBar) findViewById(R.id.progress);
        mWebViewErrorContainer = (ViewGroup) findViewById(R.id.llFail);
        mWebViewContainer = findViewById(R.id.webview_container);
        mWebViewHeaderContainer = findViewById(R.id.webview_header_container);
        findViewById(R.id.header_back_btn).setOnClickListener(this);
        mWebViewHeaderTitle = findViewById(R.id.header_title);
        findViewById(R.id.header_close_btn).setOnClickListener(this);
        mWebView = (SocialWebView) findViewById(R.id.web_view);
        try {
            // When offline, or when the check itself throws, only the no-signal panel is shown.
            // The method returns before the clients are set and the URL is loaded, so no trace is
            // reported.
            if (!NetworkUtils.isConnected()) {
                netErrorView();
                return;
            }
        } catch (Exception e) {
            netErrorView();
            return;
        }

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);

        // The interface is bound before loadUrl so the page can reach it from its first script.
        mJsInterface = getJsInterface();
        if (mJsInterface != null) {
            mJsInterface.bind(this, mWebView);
        }
        WebSettings webSettings = mWebView.getSettings();

        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        // Caching is kept only when the server config exists and turns H5 caching on; a missing
        // config means no cache.
        if (serverConfig != null && serverConfig.isH5LoadCache()) {
            // use default cache mode
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        mErrorLoad = false;

        try {
            ServerConfig cfg = ServerConfigManager.getInstance().getServerConfig();
            // Each preload entry's matchKey is a regular expression searched within the URL, not
            // matched against the whole URL, and the first hit wins and stops the loop. A bad
            // expression is logged with the URL and skipped, while any other failure, such as a
            // null URL, leaves no session.
            if (cfg != null && cfg.getPreloadList() != null) {
                for (WebResourcePreloadConfig p : cfg.getPreloadList()) {
                    if (p != null && !TextUtils.isEmpty(p.getMatchKey())) {
                        try {
                            Pattern pattern = Pattern.compile(p.getMatchKey());
                            Matcher matcher = pattern.matcher(mUrl);
                            boolean match = matcher.find();
                            if (match) {
                                sonicSession = SonicEngine.getInstance().getSession(p.getMatchKey(), p.getVersion());
                                break;
                            }
                        } catch (PatternSyntaxException ex) {
                            Map<String, String> extra = new HashMap<>();
                            extra.put("reg", p.getMatchKey());
                            extra.put("url", mUrl);
                            IxriZaLogger.logError(ex, extra);
                        }
                    }
                }
            }
        } catch (Exception e) {
            sonicSession = null;
        }

        // Stamped just before loadUrl so the first timing pair ends when the native setup is done.
        webviewEndTime = System.currentTimeMillis();
        mWebView.loadUrl(mUrl);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the first progress callback sets the start time, since later calls find it
            // above 0.
            if (nativeLoadingStartTime <= 0) {
                nativeLoadingStartTime = System.currentTimeMillis();
            }
            mLoadProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (StringUtil.isEmpty(title)) {
                return;
            }

            // A title containing "available" or "error" marks the load as failed and goes no
            // further. Other titles go to setTitle(CharSequence), which this class overrides to do
            // nothing.
            if (title.contains("available") || title.contains("error")) {
                mErrorLoad = true;
                return;
            }

            setTitle(title);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            doOnPageFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page starts with an empty error list, so errors from an earlier page are
            // not reported again.
            resourceErrorList.clear();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From Android M the overload taking a WebResourceRequest is also called and judges
            // failure by main frame, so this older one flags errors only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            mErrorLoad = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, final WebResourceRequest request, final WebResourceResponse response) {
            super.onReceivedHttpError(view, request, response);
            if (response != null && request != null) {
                // HTTP error statuses are collected for the resource report but never mark the
                // page as failed.
                resourceErrorList.add(new H5LoadResourceErrorEntity(response.getStatusCode(), request.getUrl().toString()));
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return doShouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this same WebView and returned as handled, so links
            // stay inside the activity.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a main-frame error fails the page; errors for sub-resources such as images are
            // just collected for the report.
            if (request.isForMainFrame()) {
                mErrorLoad = true;
            }

            if (error != null && request != null) {
                LogUtil.d("onReceivedError", error.getDescription() + "");
                resourceErrorList.add(new H5LoadResourceErrorEntity(error.getErrorCode(), request.getUrl().toString()));
            }
        }
    };

    /**
     * Called for each request the page makes, and returning null lets the WebView fetch the
     * resource normally. Any failure here is logged and turned into null rather than breaking the
     * request.
     */
    protected WebResourceResponse doShouldInterceptRequest(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith(WebConstants.WEB_IMAGE_PROTOCOL)) {
            // What follows the image scheme prefix is the local image path, trimmed of spaces; its
            // bytes are served as image/jpg, with the 1280 resolution passed for both sides.
            final String imagePath = url.substring(WebConstants.WEB_IMAGE_PROTOCOL.length()).trim();
            try {
                byte[] byteArray = BitmapUtil.getBytes(this, imagePath, WebConstants.DEFAULT_UPLOAD_RESOLUTION, WebConstants.DEFAULT_UPLOAD_RESOLUTION);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                return new WebResourceResponse(WebConstants.IMAGE_MIME_TYPE, WebConstants.ENCODING_UTF_8, byteArrayInputStream);
            } catch (Exception e) {
                IxriZaLogger.logError(e);
                return null;
            }
        }
        try {
            // Other URLs go to the preload session when one matched, and it may return a response
            // or null.
            return sonicSession != null ? sonicSession.requestResource(url) : null;
        } catch (Exception e) {
            IxriZaLogger.logError(e);
            return null;
        }
    }

    protected void doOnPageFinished() {
        // The progress bar hides on every finish, and the error flag read here reflects all
        // callbacks received so far.
        mLoadProgressBar.setVisibility(View.INVISIBLE);
        if (mErrorLoad) {
            loadErrorView();
        } else {
            hideHeader();
        }
        // The end time is set before report so the trace carries it. Status is 0 for failure and 1
        // for success, and the resource errors go out as a separate record.
        nativeLoadingEndTime = System.currentTimeMillis();
        if (mErrorLoad) {
            report(0);
        } else {
            report(1);
        }
        reportLoadResourceError();
    }

    protected IJsInterface getJsInterface() {
        // Lottery pages get the lottery interface; all others get the social one, which also takes
        // the trace id.
        if (mIsLottery) {
            return new LotteryJsInterface();
        } else {
            return new SocialJsInterface(mTraceId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mJsInterface != null) {
            try {
                // Results are forwarded so the JS interface can finish actions it started; its
                // exceptions are logged instead of crashing the activity.
                mJsInterface.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                IxriZaLogger.logError(e);
            }

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Release is keyed by the same URL the page was opened with.
        WebPageLifecycle.release(mUrl);
    }

    @Override
    public void setTitle(CharSequence title) {
        // 自定义title部分,所以这里不设置titleBar的title
    }

    @Override
    public void setTitle(int titleId) {
        // Only this resource-id overload writes into the header title view.
        mWebViewHeaderTitle.setText(titleId);
    }

    @Override
    public void onClick(View view) {
        // Back walks the WebView history through onBackPressed, while close ends the activity at
        // once whatever the history holds.
        if (view.getId() == R.id.header_back_btn) {
            onBackPressed();
        } else if (view.getId() == R.id.header_close_btn) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The JS interface is unbound first. The WebView is then detached from its parent and its
        // clients cleared before destroy, so later callbacks no longer reach this activity's
        // clients. Each step is skipped for fields left null when onCreateActivity returned early.
        if (mJsInterface != null) {
            mJsInterface.unbind();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
    }

    private void netErrorView() {
        // Shown only when offline; in that case the WebView never loads.
        mWebViewErrorContainer.setVisibility(View.VISIBLE);
        mLoadProgressBar.setVisibility(View.INVISIBLE);
        mLoadStatusText.setText(R.string.sdk_hint_no_signal);
    }

    private void hideHeader() {
        // Only layouts chosen for a hidden header fade. Alpha goes from 1 to 0 over 250 ms, and
        // the container becomes GONE when the animation ends, so it stops taking space and
        // touches.
        if (shouldHideHeader) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mWebViewHeaderContainer, "alpha", 1f, 0f);
            alphaAnimator.setDuration(250);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mWebViewHeaderContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            alphaAnimator.start();
        }
    }

    private void loadErrorView() {
        // Unlike hideHeader, this leaves the header in place so the user can still go back or
        // close.
        mWebViewErrorContainer.setVisibility(View.VISIBLE);
        mLoadProgressBar.setVisibility(View.INVISIBLE);
        mLoadStatusText.setText(R.string.sdk_web_page_load_error_info);
    }

    /**
     * 获取Header Meta的方式加载Header
     */
    @Deprecated
    private void loadSuccessView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String script = "(function () { \n" +
                    "    var data = {}; \n" +
                    "    var $sdkMetas = document.querySelectorAll('[ixriza-sdk-field]'); \n" +
                    "    for (var i = 0; i  < $sdkMetas.length; i++) { \n" +
                    "        data[$sdkMetas[i].getAttribute('ixriza-sdk-field')] = $sdkMetas[i].getAttribute('ixriza-sdk-value') || ''; \n" +
                    "    }; \n" +
                    "    return JSON.stringify(data); \n" +
                    "})();";
            mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    String infoJson = "";
                    JsonReader reader = new JsonReader(new StringReader(value));
                    reader.setLenient(true);
                    try {
                        if (reader.peek() != JsonToken.NULL) {
                            if (reader.peek() == JsonToken.STRING) {
                                infoJson = reader.nextString();
                            }
                        }
                    } catch (IOException e) {
                        Map<String, String> extra = new HashMap<>();
                        extra.put("parse ixriza html header meta info: ", value);
                        IxriZaLogger.logError(e, extra);
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                        handleFinalLoadSuccessView(infoJson);
                    }
                }
            });
        } else {
            String script = "javascript:window." + OmtHtmlHeaderMetaJsInterface.JS_INTERFACE_NAME +
                    ".parseHtmlHeaderMetaData((function () { \n" +
                    "    var data = {}; \n" +
                    "    var $sdkMetas = document.querySelectorAll('[ixriza-sdk-field]'); \n" +
                    "    for (var i = 0; i  < $sdkMetas.length; i++) { \n" +
                    "        data[$sdkMetas[i].getAttribute('ixriza-sdk-field')] = $sdkMetas[i].getAttribute('ixriza-sdk-value') || ''; \n" +
                    "    }; \n" +
                    "    return JSON.stringify(data); \n" +
                    "})() \n" +
                    ");";
            mWebView.loadUrl(script);
        }
        Observable.timer(META_JS_PARSE_WATCHER_INTERVAL_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (!mMetaJsParseFinished) {
                            handleFinalLoadSuccessView(null);
                        }
                    }
                });
    }

    @Deprecated
    private class OmtHtmlHeaderMetaJsInterface {
        public static final String JS_INTERFACE_NAME = "ixriza_html_header_meta";

        @JavascriptInterface
        public void parseHtmlHeaderMetaData(final String metaValue) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleFinalLoadSuccessView(metaValue);
                }
            });
        }
    }

    @Deprecated
    private void handleFinalLoadSuccessView(String metaJson) {
        mMetaJsParseFinished = true;
        OmtHtmlHeaderMetaModel metaModel = GsonUtil.fromJsonStr(metaJson, OmtHtmlHeaderMetaModel.class);

        if (metaModel != null) {
            if (metaModel.isWithHeader()) {
                mWebViewHeaderContainer.setVisibility(View.VISIBLE);
            } else {
                mWebViewHeaderContainer.setVisibility(View.GONE);
            }
        }
        mWebViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 上报H5加载结果
     */
    private void report(int status) {
        // Nothing is sent unless the server config exists and enables H5 tracing. For example, a
        // finished page that had a main-frame error sends status 0 with its four timestamps.
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig != null && serverConfig.isH5TraceEnable()) {
            Map<String, Object> params = new HashMap<>(16);
            params.put("reporter", "sdk");
            params.put("url", mUrl);
            params.put("traceId", mTraceId);
            H5TraceEntity h5TraceEntity = new H5TraceEntity(webviewStartTime, webviewEndTime, nativeLoadingStartTime, nativeLoadingEndTime, status);
            params.put("content", h5TraceEntity);
            IxriZaLogger.logInfo("h5trace", params, null);
        }
    }

    /**
     * 上报H5页面资源加载错误信息
     */
    private void reportLoadResourceError() {

        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig == null || !serverConfig.isH5TraceEnable()) {
            return;
        }

        // The list is copied before clearing so the report keeps its entries after the shared list
        // is reset.
        if (resourceErrorList.isEmpty()) {
            return;
        }
        List<H5LoadResourceErrorEntity> reportList = new ArrayList<>(resourceErrorList);
        resourceErrorList.clear();
        Map<String, Object> content = new HashMap<>(3);
        content.put("type", "h5_resource_error");
        content.put("list", reportList);
        Map<String, Object> reportParams = new HashMap<>(16);
        reportParams.put("url", mUrl);
        reportParams.put("traceId", mTraceId);
        reportParams.put("reporter", "sdk");
        reportParams.put("content", content);
        IxriZaLogger.logInfo("h5trace", reportParams, null);
    }

    /**
     * URL中的fullscreen参数优先；否则域名在白名单中的链接移出header进行自定义摆放
     */
    private boolean shouldHideHeader() {
        String host = null;
        try {
            // The URL is decoded first so an encoded query still yields the fullscreen parameter.
            // A value of true or false decides at once; any other value, no value, or a parse
            // error falls through to the whitelist.
            Uri uri = Uri.parse(URLDecoder.decode(mUrl, "UTF-8"));
            if (uri != null) {
                host = uri.getHost();
                String hiddenHeaderInUrl = uri.getQueryParameter("fullscreen");
                if ("true".equals(hiddenHeaderInUrl)) {
                    return true;
                } else if ("false".equals(hiddenHeaderInUrl)) {
                    return false;
                }
            }
        } catch (Throwable t) {
            // 屏蔽异常、不当URL导致崩溃
        }

        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        // 白名单：内置H5域名及后台配置的H5域名
        final List<String> fullH5Domains = new ArrayList<>();
        // The whitelist holds three built-in base URLs plus any domains from the server config.
        fullH5Domains.add(SdkHttpUrlManager.getBaseUrl("faqH5"));
        fullH5Domains.add(SdkHttpUrlManager.getBaseUrl("communityH5"));
        fullH5Domains.add(SdkHttpUrlManager.getBaseUrl("gameSupport"));
        if (serverConfig != null && serverConfig.getH5Domain() != null) {
            fullH5Domains.addAll(serverConfig.getH5Domain());
        }

        // Without a host, for example when decoding failed, the header stays.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        
        for (String domain : fullH5Domains) {
            // Each entry only has to contain the host text, so an entry holding a full base URL
            // with scheme and path still matches its bare host.
            if (domain.contains(host)) {
                return true;
            }
        }

        return false;
    }
}
