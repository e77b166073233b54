/*
 * Bridges JavaScript calls from a web page to native SDK features and sends each answer back to
 * the page as JSON. request receives a method name and a JSON payload, parses the payload into a
 * JsRequestDataWrapper, and hands it to a shared thread pool, where onReceiveJsRequest dispatches
 * on the method name. Each handler fills the wrapper's response data and calls response, which
 * removes the request params, serializes the wrapper and runs RESPONSE_JS_FUNCTION through
 * MainThreadTrigger. Image picking is split across chooseImage and onActivityResult, which share
 * the pending request fields mChooseJsRequestDataWrapper and mChooseWrapper. Some paths, such as
 * an unknown share platform or an empty local storage request, return without sending any answer.
 */
package com.ixriza.sdk.social.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixriza.sdk.callback.account.OnCheckUserDeletionListener;
import com.ixriza.sdk.callback.account.OnGetUserVerifyTypeListener;
import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.social.game.GameActionCallback;
import com.ixriza.sdk.callback.social.game.GameSupportAction;
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil;
import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.BitmapUtil;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.IxriZaPermission;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.provider.ShareProvider;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.core.util.DecryptUtil;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.OmtSimpleCache;
import com.ixriza.sdk.core.util.ThreadPool;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.social.R;
import com.ixriza.sdk.social.util.QUriPathResolver;
import com.ixriza.sdk.social.util.Base64ImageWriter;
import com.ixriza.sdk.social.util.DeviceInfoCollector;
import com.ixriza.sdk.social.util.GalleryNotifier;
import com.ixriza.sdk.social.util.ExternalLinkOpener;
import com.ixriza.sdk.social.util.MainThreadTrigger;
import com.ixriza.sdk.social.util.PayloadCodec;
import com.ixriza.sdk.social.util.ImageDownloader;
import com.ixriza.sdk.social.faq.FAQManager;
import com.ixriza.sdk.social.game.GameCallbackManager;
import com.ixriza.sdk.social.handler.PermissionHandler;
import com.ixriza.sdk.social.handler.ImMessageHandler;
import com.ixriza.sdk.social.handler.MultiImageHandler;
import com.ixriza.sdk.social.handler.ErrorReportHandler;
import com.ixriza.sdk.social.web.model.ChooseWrapper;
import com.ixriza.sdk.social.web.model.EncryptWrapper;
import com.ixriza.sdk.social.web.model.ImageWrapper;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;
import com.ixriza.sdk.social.web.model.LinkWrapper;
import com.ixriza.sdk.social.web.model.LocalStorageWrapper;
import com.ixriza.sdk.social.web.model.PackageWrapper;
import com.ixriza.sdk.social.web.model.PermissionWrapper;
import com.ixriza.sdk.social.web.model.ShareWrapper;
import com.ixriza.sdk.social.web.model.UploadWrapper;
import com.ixriza.sdk.social.web.upload.WebUploadFileUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class SocialJsInterface extends JsInterface {

    /**
     * Filled from IxriZaDaemonUtil.getOriginAppKey the first time getConfig finds it empty; being
     * static, the value is shared by all instances.
     */
    private static String APPKEY = "";


    /**
     * Share type codes the page sends in ShareWrapper's type; getSharePlatform maps them to
     * platform names, and COPYLINK has no mapping there.
     */
    public static final int FACEBOOK = 1;//facebook
    public static final int TWITTER = 2;//Twitter
    public static final int WHATSAPP = 3;//WhatsApp
    public static final int COPYLINK = 4;//Copy link
    public static final int WECHATFRIENDS = 5;//WeChat friends
    public static final int WECHATCIRCLES = 6;//WeChat circle of friends
    public static final int INSTAGRAM = 7;//Instagram

    /**
     * getSharePlatform and saveImage compare lower-cased URLs against these prefixes; because
     * "https" also starts with "http", both prefixes match HTTPS URLs.
     */
    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    /**
     * One IM handler per bridge instance, so every IM method routed to it shares its state; report
     * and multi-image handlers are instead created fresh for each request.
     */
    private ImMessageHandler imHandler = new ImMessageHandler(new JsResponseHandler(this));

    /**
     * Leaves mTraceId null and isPreload false.
     */
    public SocialJsInterface() {

    }

    /**
     * Trace id handed to each ErrorReportHandler built for reportError and reportInfo; null unless
     * the traceId constructor is used.
     */
    private String mTraceId;

    public SocialJsInterface(String traceId) {
        this.mTraceId = traceId;
    }

    /**
     * Static pool shared by every bridge instance, created with a size argument of 5, so handlers
     * from all pages run off the thread that calls request.
     */
    private static ExecutorService mExecutorService = ThreadPool.newFixedThreadPool("SocialJsInterface", 5);

    /**
     * Name under which the page sees this bridge.
     */
    @Override
    public String getJsInterfaceName() {
        return "social";
    }

    /**
     * Only reported back to the page by getNativeInfo; set by the boolean constructor and false
     * otherwise.
     */
    private boolean isPreload = false;
    public SocialJsInterface(boolean isPreload) {
        this.isPreload = isPreload;
    }

    /**
     * Entry point called from JavaScript. An empty method name or a payload
     * JsRequestDataWrapper.fromJson cannot parse is dropped silently, so the page gets no answer
     * at all. Otherwise the wrapper is handed to the shared pool, and if the pool rejects the task
     * the Throwable is only logged.
     */
    @JavascriptInterface
    public void request(final String method, String requestJson) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        final JsRequestDataWrapper wrapper = JsRequestDataWrapper.fromJson(requestJson);
        if (wrapper == null) {
            return;
        }
        try {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    onReceiveJsRequest(method,wrapper);
                }
            });
        }catch (Throwable e){
            IxriZaLogger.logError(e);
        }
    }

    /**
     * Shared per instance like imHandler; it answers setPermission requests through its own
     * JsResponseHandler.
     */
    private PermissionHandler permissionHandler = new PermissionHandler(new JsResponseHandler(this));

    /**
     * request bridge method handle
     * @param method
     * @param jsRequestWrapper
     */
    protected void onReceiveJsRequest(String method, JsRequestDataWrapper jsRequestWrapper) {
        // method is never null here because request drops empty names. Every name not listed falls
        // to the default branch, which answers with an "interface not exist" error instead of
        // leaving the page waiting.
        switch (method) {
            case "getUser":
                // get user login info
                getUser(jsRequestWrapper);
                break;
            case "getConfig":
                // get config info
                getConfig(jsRequestWrapper);
                break;
            case "getSysSettings":
                getSysSettings(jsRequestWrapper);
                break;
            case "openGooglePlayLink":
                openGooglePlayLink(jsRequestWrapper);
                break;
            case "isPackageInstalled":
                isPackageInstalled(jsRequestWrapper);
                break;
            case "getGameInfos":
                getGameInfos(jsRequestWrapper);
                break;
            case "getGameSettings":
                getGameSettings(jsRequestWrapper);
                break;
            case "requestPermission":
                requestPermission(jsRequestWrapper);
                break;
            case "requestSDCardPermission":
                requestSDCardPermission(jsRequestWrapper);
                break;
            case "requestSharePhotoPermission":
                requestSharePhotoPermission(jsRequestWrapper);
                break;
            case "requestSendPhotoPermission":
                requestSendPhotoPermission(jsRequestWrapper);
                break;
            case "saveImage":
                saveImage(jsRequestWrapper);
                break;
            case "openLink":
                openLink(jsRequestWrapper);
                break;
            case "chooseImage":
                chooseImage(jsRequestWrapper);
                break;
            case "closePage":
                closePage(jsRequestWrapper);
                break;
            case "uploadImage":
                uploadImage(jsRequestWrapper);
                break;
            case "getGamePlayer":
                getGamePlayer(jsRequestWrapper);
                break;
            case "isShowAid":
                isShowAid(jsRequestWrapper);
                break;
            case "share":
                share(jsRequestWrapper);
                break;
            case "getDevice":
                getDevice(jsRequestWrapper);
                break;
            case "openGameMall":
                openGameMall(jsRequestWrapper);
                break;
            case "openEventCenter":
                openGameEventCenter(jsRequestWrapper);
                break;
            case "localStorageSetItem":
                setLocalStorageItem(jsRequestWrapper);
                break;
            case "localStorageGetItem":
                getLocalStorageItem(jsRequestWrapper);
                break;
            case "localStorageRemoveItem":
                removeLocalStorageItem(jsRequestWrapper);
                break;
            case "log":
                logWebview(jsRequestWrapper);
                break;
            case "getNativeInfo":
                getNativeInfo(jsRequestWrapper);
                break;
            case "getServerConfig":
                getServerConfig(jsRequestWrapper);
                break;
            case "aesEncrypt":
                aesEncrypt(jsRequestWrapper);
                break;
            case "aesDecrypt":
                aesDecrypt(jsRequestWrapper);
                break;
            case "openExternalLink":
                openExtLink(jsRequestWrapper);
                break;
            case "reportError":
            case "reportInfo":
                // A new report handler is built per call so it carries this instance's mTraceId.
                ErrorReportHandler errorReportHandler = new ErrorReportHandler(new JsResponseHandler(this), mTraceId);
                errorReportHandler.doRequest(method, jsRequestWrapper);
                break;
            case "chooseMultiImages":
            case "uploadMultiImages":
                new MultiImageHandler(new JsResponseHandler(this)).doRequest(method, jsRequestWrapper);
                break;
            case "setUpIMConnectServer":
            case "closeIMConnectServer":
            case "openIMSingleConversation":
            case "openIMAllConversations":
                imHandler.doRequest(method, jsRequestWrapper);
                break;
            case "setPermission":
                LogUtil.e("setpermission");
                permissionHandler.doRequest(method, jsRequestWrapper);
                break;
            case "getUserVerifyType":
                getUserVerifyType(jsRequestWrapper);
                break;
            case "checkUserDeletion":
                checkUserDeletion(jsRequestWrapper);
                break;
            default:
                responseErrorInfo(jsRequestWrapper);
                break;
        }

    }

    private JsRequestDataWrapper mChooseJsRequestDataWrapper;
    private ChooseWrapper mChooseWrapper;

    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;

    /**
     * Turns a permission result into a boolean answer for the request that asked: grant gives
     * result true with an empty error, denial gives result false with "permission denied".
     */
    private class SPermissionListener implements OnPermissionResultListener {

        private JsRequestDataWrapper mJsRequestDataWrapper;

        private SPermissionListener(JsRequestDataWrapper jasRequestDataWrapper) {
            mJsRequestDataWrapper = jasRequestDataWrapper;
        }

        @Override public void onGranted() {
            responseBooleanResult(mJsRequestDataWrapper, true, "");
        }

        @Override public void onDenied(List<String> deniedPermissions) {
            responseBooleanResult(mJsRequestDataWrapper, false, "permission denied");
        }
    }

    /**
     * get user login data
     * @param wrapper jsRequestDataWrapper
     */
    private void getUser(JsRequestDataWrapper wrapper) {
        // The answer always carries userId and sessionId; how the account info map is sent depends
        // on isEncode.
        Map<String, Object> rspDataMap = new HashMap<>();
        rspDataMap.put("userId", AccountProvider.getUserId());
        rspDataMap.put("sessionId", AccountProvider.getSessionId());
        Map<String, Object> info = AccountProvider.getLoginAccountInfoMap();
        // When isEncode is true the map goes out as-is; otherwise it is turned into JSON, passed
        // through PayloadCodec.encode and then PayloadCodec.wrap, so the page receives a single
        // encoded value.
        if (wrapper.isEncode()) {
            rspDataMap.put("info", info);
        } else {
            rspDataMap.put("info",
                    PayloadCodec.wrap(PayloadCodec.encode(GsonUtil.toJsonStr(info))));
        }
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    /**
     * get configs
     * @param wrapper
     */
    private void getConfig(JsRequestDataWrapper wrapper) {
        // Gathers identity, version, language and channel values into one flat map. originalId and
        // sdid are both taken from getSdId, so they hold the same value.
        Map<String, Object> rspDataMap = new HashMap<>();
        rspDataMap.put("clientVersion", IxriZaCore.getSdkVersion());
        rspDataMap.put("originalId", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId());
        rspDataMap.put("deviceId", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getDeviceId());
        rspDataMap.put("sdid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId());
        rspDataMap.put("gameVersion", IxriZaCore.getGameVersion());
        rspDataMap.put("appVersion", IxriZaCore.getAppVersion());
        rspDataMap.put("appId", IxriZaCore.getGameAppId());
        // Lazy fill of the static app key; while the daemon returns empty, every call queries it
        // again.
        if (TextUtils.isEmpty(APPKEY)){
            APPKEY = IxriZaDaemonUtil.getOriginAppKey();
        }
        rspDataMap.put("appKey",APPKEY);
        rspDataMap.put("platform", DeviceUtil.getOS());
        rspDataMap.put("deviceLang", DeviceUtil.getDeviceLanguage());
        rspDataMap.put("appLang", IxriZaCore.getGameLanguageStr());
        rspDataMap.put("appName", AppUtil.getAppName(IxriZaCore.getApplicationContext()));
        rspDataMap.put("packageName", IxriZaCore.getApplicationContext().getPackageName());
        rspDataMap.put("channel", IxriZaCore.getGameChannel());
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    private void getDevice(JsRequestDataWrapper wrapper) {
        Map<String, Object> rspDataMap = new HashMap<>();
        // Each key of the collected JSONObject is copied into the answer. If collection or copying
        // throws, the error is logged and whatever keys were copied so far are still sent,
        // possibly none.
        try {
            DeviceInfoCollector deviceInfoCollector = new DeviceInfoCollector();
            JSONObject jsonObject = deviceInfoCollector.collect(IxriZaCore.getApplicationContext());
            for (Iterator<String> iter = jsonObject.keys(); iter.hasNext();) {
                String key = iter.next();
                rspDataMap.put(key, jsonObject.get(key));
            }
        } catch (Exception e) {
            IxriZaLogger.logError(e);
        }
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    /**
     * getGameInfos, getGameSettings and getSysSettings all return the same server config payload
     * as getServerConfig.
     */
    private void getGameInfos(JsRequestDataWrapper wrapper) {
        getServerConfig(wrapper);
    }

    private void getGameSettings(JsRequestDataWrapper wrapper) {
        getServerConfig(wrapper);
    }

    /**
     * A params parse failure is answered inside getPermissionWrapper, and an empty permission list
     * is answered with false. When no activity is bound the request returns without any answer,
     * since a permission dialog needs an activity.
     */
    private void requestPermission(JsRequestDataWrapper wrapper) {
        PermissionWrapper permissionWrapper = getPermissionWrapper(wrapper);
        if (permissionWrapper == null) {
            return;
        }
        if (permissionWrapper.isPermissionsEmpty()) {
            responseBooleanResult(wrapper, false, "permission empty");
            return;
        }
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestPermission(mActivity, permissionWrapper.getRequestMsg(), permissionWrapper.getDeniedMsg(),
                new SPermissionListener(wrapper), permissionWrapper.getPermissions());
    }

    /**
     * Unlike requestPermission, an empty permission list is not checked here; only the request and
     * denial messages from the params are used.
     */
    private void requestSDCardPermission(JsRequestDataWrapper wrapper) {
        PermissionWrapper permissionWrapper = getPermissionWrapper(wrapper);
        if (permissionWrapper == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestSDCardPermission(mActivity, permissionWrapper.getRequestMsg(), permissionWrapper.getDeniedMsg(),
                new SPermissionListener(wrapper));
    }

    /**
     * No params are read; when mActivity is null the page gets no answer.
     */
    private void requestSharePhotoPermission(JsRequestDataWrapper wrapper) {
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestSharePhotoPermission(mActivity, new SPermissionListener(wrapper));
    }

    private void requestSendPhotoPermission(JsRequestDataWrapper wrapper) {
        if (mActivity == null) {
            return;
        }
        IxriZaPermission.requestPhotoPermission(mActivity, new SPermissionListener(wrapper));
    }

    /**
     * Answers the request itself with result false on a parse failure, so callers that get null
     * must only return, not respond again.
     */
    private PermissionWrapper getPermissionWrapper(JsRequestDataWrapper wrapper) {
        PermissionWrapper permissionWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), PermissionWrapper.class);
        if (permissionWrapper == null) {
            responseBooleanResult(wrapper, false, "permission params error");
            return null;
        }
        return permissionWrapper;
    }

    /**
     * Shared shape for yes/no answers: {"result": result, "error": remark}. A null wrapper is
     * ignored.
     */
    private void responseBooleanResult(JsRequestDataWrapper jsRequestDataWrapper, boolean result, String remark) {
        if (jsRequestDataWrapper == null) {
            return;
        }
        Map<String, Object> rspDataMap = new HashMap<>();
        rspDataMap.put("result", result);
        rspDataMap.put("error",remark);
        jsRequestDataWrapper.setRspData(rspDataMap);
        response(jsRequestDataWrapper);
    }

    /**
     * Empty or unparsable params return without any answer. An empty key or item skips storing,
     * and cache exceptions are swallowed, yet the page still gets an empty success map in both
     * cases.
     */
    private void setLocalStorageItem(JsRequestDataWrapper wrapper) {
        String params = wrapper.getParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LocalStorageWrapper localWrapper = GsonUtil.fromJsonStr(params, LocalStorageWrapper.class);
        if (localWrapper == null) {
            return;
        }
        String key = localWrapper.getKey();
        String item = localWrapper.getItem();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(item)) {
            try {
                OmtSimpleCache.get(IxriZaCore.getApplicationContext()).put(key, item);
            } catch (Exception e) {

            }
        }
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    /**
     * The only answer is {"item": value} sent from inside the try. Empty params, unparsable
     * params, an empty key or a cache exception all leave the request unanswered.
     */
    private void getLocalStorageItem(JsRequestDataWrapper wrapper) {
        String params = wrapper.getParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LocalStorageWrapper localWrapper = GsonUtil.fromJsonStr(params, LocalStorageWrapper.class);
        if (localWrapper == null) {
            return;
        }
        String key = localWrapper.getKey();
        if (!TextUtils.isEmpty(key)) {
            try {
                response(wrapper, "item", OmtSimpleCache.get(IxriZaCore.getApplicationContext()).getAsString(key));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same flow as setLocalStorageItem: an empty key or a cache failure still produces an empty
     * success answer.
     */
    private void removeLocalStorageItem(JsRequestDataWrapper wrapper) {
        String params = wrapper.getParams();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        LocalStorageWrapper localWrapper = GsonUtil.fromJsonStr(params, LocalStorageWrapper.class);
        if (localWrapper == null) {
            return;
        }
        String key = localWrapper.getKey();
        if (!TextUtils.isEmpty(key)) {
            try {
                OmtSimpleCache.get(IxriZaCore.getApplicationContext()).remove(key);
            } catch (Exception e) {

            }
        }
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    /**
     *  show the webview js log in a dialog of the webview activity
     * @param wrapper
     */
    private void logWebview(final JsRequestDataWrapper wrapper) {
        // In release HTTP mode nothing is shown. No path of this method calls response, so the
        // page never gets an answer to "log".
        if (IxriZaCore.isHttpEnvironmentReleaseMode() || wrapper == null) {
            return ;
        }
        final String params = wrapper.getParams();

        // The dialog needs mActivity, which is checked again inside the callback because the page
        // can close before it runs. The string concatenation shows a null params as the text
        // "null". Errors from the trigger are swallowed.
        MainThreadTrigger.trigger().subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                if (mActivity == null) {
                    return;
                }
                new AlertDialog.Builder(mActivity).setTitle("Webview调试")
                        .setMessage(params + "")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {

            }
        });
    }



    private void getNativeInfo(JsRequestDataWrapper wrapper) {
        // Reports only whether this bridge was built for a preloaded page.
        Map<String, Object> rspDataMap = new HashMap<>();
        rspDataMap.put("isPreload",isPreload);
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    private void getServerConfig(JsRequestDataWrapper wrapper) {
        // The config JSON is passed through GsonUtil.escape before parseToMap, and the resulting
        // map becomes the whole response data.
        String json = ServerConfigManager.getInstance().getServerConfigJsonStr();
        wrapper.setRspData(GsonUtil.parseToMap(GsonUtil.escape(json)));
        response(wrapper);
    }

    private void getSysSettings(JsRequestDataWrapper wrapper) {
        getServerConfig(wrapper);
    }

    private void openGooglePlayLink(JsRequestDataWrapper wrapper) {
        // Missing params or an empty link end the request without an answer. With a link present,
        // the page gets an empty success answer even when no activity is bound and nothing was
        // opened.
        if (wrapper == null || TextUtils.isEmpty(wrapper.getParams())) {
            return;
        }
        LinkWrapper linkWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), LinkWrapper.class);
        if (linkWrapper == null || TextUtils.isEmpty(linkWrapper.getLink())) {
            return;
        }
        if (mActivity != null) {
            AppUtil.goToGooglePlayByLink(mActivity, linkWrapper.getLink());
        }
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    private void isPackageInstalled(JsRequestDataWrapper wrapper) {
        // The short-circuit chain answers false for unparsable params, an empty package name or a
        // missing activity, and reaches AppUtil.isPackageInstalled only when all three are
        // present.
        PackageWrapper packageWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), PackageWrapper.class);
        boolean isPkgInstalled = packageWrapper != null && !TextUtils.isEmpty(packageWrapper.getPackageName())
                && mActivity != null && AppUtil.isPackageInstalled(mActivity, packageWrapper.getPackageName());

        responseBooleanResult(wrapper, isPkgInstalled, "");
    }

    private void openLink(JsRequestDataWrapper wrapper) {
        // Uses ExternalLinkOpener.openLink, whereas openExternalLink uses openExternal; both
        // answer with an empty map only after a non-empty link is found.
        if (TextUtils.isEmpty(wrapper.getParams())) {
            return;
        }
        LinkWrapper linkWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), LinkWrapper.class);
        if (linkWrapper == null || TextUtils.isEmpty(linkWrapper.getLink())) {
            return;
        }
        ExternalLinkOpener.openLink(linkWrapper.getLink());

        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    private void openExtLink(JsRequestDataWrapper wrapper) {
        // Unlike openLink there is no separate empty-params check; an unparsable or empty link
        // simply returns with no answer.
        LinkWrapper linkWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), LinkWrapper.class);
        if (linkWrapper == null || TextUtils.isEmpty(linkWrapper.getLink())) {
            return;
        }
        ExternalLinkOpener.openExternal(linkWrapper.getLink());

        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    private void uploadImage(JsRequestDataWrapper jsrWrapper) {
        final JsRequestDataWrapper wrapper = jsrWrapper;
        // The upload URL and the local image path are both required; if either is missing the page
        // is told "upload image params error" before any file is read.
        final UploadWrapper uploadWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), UploadWrapper.class);
        if (uploadWrapper == null || TextUtils.isEmpty(uploadWrapper.getUrl())
                || TextUtils.isEmpty(uploadWrapper.getPath())) {
            responseBooleanResult(wrapper, false, "upload image params error");
            return;
        }
        int width = uploadWrapper.getWidth();
        int height = uploadWrapper.getHeight();
        // A zero in either dimension replaces both with 1280, so width 800 with height 0 becomes
        // 1280 by 1280, and the page's 800 is dropped.
        if (width == 0 || height == 0) {
            width = 1280;
            height = 1280;
        }
        // The file at the path is read with the chosen dimensions and 300 * 1024 = 307200 as the
        // last argument; a null result is answered as "bitmap optimize failed" and nothing is
        // uploaded.
        final byte[] bytes = BitmapUtil.getBytes(uploadWrapper.getPath(), width, height, 300 * 1024);
        if (bytes == null) {
            responseBooleanResult(wrapper, false, "bitmap optimize failed");
            return;
        }
        // The upload runs through IxriZaHttp with the page's extra params and the prepared bytes.
        // Success answers result true plus the server's data parsed into a map; failure keeps the
        // base observer handling and then answers result false.
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override public Observable<SdkHttpResult> generateObservable() {
                return WebUploadFileUtil.uploadFile(uploadWrapper.getUrl(),
                    uploadWrapper.getParams(), bytes);
            }
        }, new SdkHttpResultObserver() {
            @Override protected void onSuccess(String data) throws Exception {
                Map<String, Object> rspDataMap = new HashMap<>();
                rspDataMap.put("result", true);
                rspDataMap.put("data", GsonUtil.parseToMap(data));
                wrapper.setRspData(rspDataMap);
                response(wrapper);
            }

            @Override protected void onFailed(Throwable e) {
                super.onFailed(e);
                responseBooleanResult(wrapper, false, "upload image failed");
            }
        });
    }

    private void saveImage(JsRequestDataWrapper jsrWrapper) {
        final JsRequestDataWrapper wrapper = jsrWrapper;
        // The image source must be a non-empty uri string; it may be an http(s) URL or base64
        // image data.
        final ImageWrapper imageWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), ImageWrapper.class);
        if (imageWrapper == null || TextUtils.isEmpty(imageWrapper.getUri())) {
            responseBooleanResult(wrapper, false, "save image params error");
            return;
        }
        final Context con = IxriZaCore.getApplicationContext();
        // The save permission is requested with the application context, not mActivity, so this
        // works even without a bound activity. Denial answers result false.
        IxriZaPermission.requestSavePhotoPermission(con, new OnPermissionResultListener() {
            @Override public void onGranted() {
                String url = imageWrapper.getUri();
                if (url.toLowerCase().startsWith(HTTP) || url.toLowerCase().startsWith(HTTPS)) {
                    downImage(con, url, wrapper);
                } else {
                    if (isAndroidQ) {
                        base64StringToImageForQ(con, url, wrapper);
                    } else {
                        base64StringToImage(con, url, wrapper);
                    }
                }
            }

            @Override public void onDenied(List<String> deniedPerms) {
                responseBooleanResult(wrapper, false, "permission denied");
            }
        });
    }

    /**
     * Downloads into WebConstants.DEFAULT_SAVE_IMAGE_DIR, naming the file with the current time in
     * milliseconds. A missing file, an empty path or a download error each answer result false
     * with their own message.
     */
    public void downImage(final Context context, String imageUrl, final JsRequestDataWrapper wrapper) {
        ImageDownloader.download(context, imageUrl, WebConstants.DEFAULT_SAVE_IMAGE_DIR, System.currentTimeMillis() + "").subscribe(new Consumer<String>() {
            @Override public void accept(String filePath) throws Exception {
                if (!new File(filePath).exists()) {
                    responseBooleanResult(wrapper, false, "download image failed");
                    return;
                }
                Map<String, Object> imagePathInfo = SocialJsInterface.this.getImagePathMap(filePath);
                if (imagePathInfo == null) {
                    responseBooleanResult(wrapper, false, "get image path failed");
                    return;
                }
                // Success data is the path map plus result true. The page is answered before the
                // gallery is notified, and the notify step is skipped on API 29 and above.
                imagePathInfo.put("result", true);
                wrapper.setRspData(imagePathInfo);
                SocialJsInterface.this.response(wrapper);
                if (!isAndroidQ) {
                    GalleryNotifier.notifyGallery(context, filePath);
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                responseBooleanResult(wrapper, false, "download image failed");
            }
        });
    }

    //Base64
    public void base64StringToImage(Context context, String base64, JsRequestDataWrapper wrapper) {
        try {
            // The file is named with the current millisecond time, so two saves in the same
            // millisecond would target the same name.
            File imageFile = Base64ImageWriter.writeToFile(base64, WebConstants.DEFAULT_SAVE_IMAGE_DIR, System.currentTimeMillis() + "");
            if (imageFile == null) {
                responseBooleanResult(wrapper, false, "base64String to image error");
                return;
            }
            String path = imageFile.getAbsolutePath();
            Map<String, Object> imagePathInfo = getImagePathMap(path);
            if (imagePathInfo == null) {
                responseBooleanResult(wrapper, false, "get image path failed");
                return;
            }

            // The page is answered first and the gallery notified afterwards. An exception from
            // notifyGallery is caught below and sends a second, failed answer for the same
            // request.
            imagePathInfo.put("result", true);
            wrapper.setRspData(imagePathInfo);
            response(wrapper);

            GalleryNotifier.notifyGallery(context, path);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            responseBooleanResult(wrapper, false, "base64String to image error");
        }
    }

    //Base64
    public void base64StringToImageForQ(Context context, String base64, JsRequestDataWrapper wrapper) {
        try {
            // On API 29 and above the image is written through a content Uri, and no gallery
            // notification follows, unlike the file-based path.
            Uri imageUri = Base64ImageWriter.writeToUri(context, base64, System.currentTimeMillis() + "");
            if (imageUri == null) {
                responseBooleanResult(wrapper, false, "base64String to image error");
                return;
            }
            // The path reported to the page is the Uri's path component, not a file system path.
            Map<String, Object> imagePathInfo = getImagePathMap(imageUri.getPath());
            if (imagePathInfo == null) {
                responseBooleanResult(wrapper, false, "get image path failed");
                return;
            }

            imagePathInfo.put("result", true);
            wrapper.setRspData(imagePathInfo);
            response(wrapper);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            responseBooleanResult(wrapper, false, "base64String to image error");
        }
    }



    /**
     * Same result as the single-argument overload plus a "uri" entry.
     */
    private Map<String, Object> getImagePathMap(String path, Uri uri) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("path", path);
        result.put("contentPath", "social-web-image://" + path);
        result.put("uri",uri);
        return result;
    }

    private Map<String, Object> getImagePathMap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("path", path);
        result.put("contentPath", "social-web-image://" + path);
        return result;
    }

    private Map<String, Object> getImageUriMap(Uri uri) {
        if (uri == null) {
            return null;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("path", uri);
        result.put("contentPath", "social-web-image://" + uri.toString());
        return result;
    }

    private void chooseImage(JsRequestDataWrapper jsrWrapper) {
        // Only one pick can be pending: a second chooseImage replaces the stored request, and the
        // first one is then never answered. The pending state is read later by onChooseFile
        // through onActivityResult.
        mChooseJsRequestDataWrapper = jsrWrapper;
        mChooseWrapper = new ChooseWrapper();
        mChooseWrapper.setType("image/*");
        mChooseWrapper.setRequestMsg(IxriZaCore.getApplicationContext().getString(R.string.sdk_permission_sdcard_photo_tooltip));
        mChooseWrapper.setDeniedMsg(IxriZaCore.getApplicationContext().getString(R.string.sdk_permission_sdcard_denied_photo_tooltip));
        // Denial clears the pending state without answering the page.
        IxriZaPermission.requestSDCardPermission(IxriZaCore.getApplicationContext(), mChooseWrapper.getRequestMsg(),
                mChooseWrapper.getDeniedMsg(), new OnPermissionResultListener() {
                    @Override public void onGranted() {
                        openChooseCategory(mChooseWrapper.getType());
                    }

                    @Override public void onDenied(List<String> deniedPermissions) {
                        clearChoose();
                    }
                });
    }

    /**
     * Requests openable content of the given MIME type, or any type when it is empty. 8888 must
     * match the requestCode check in onActivityResult. Without an activity nothing is launched and
     * the pending choose state stays set.
     */
    private void openChooseCategory(String dataType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(dataType) ? "*/*" : dataType);
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, 8888);
        }
    }

    /**
     * Answers the stored choose request with the picked file's path map. Both pending fields must
     * still be set, which they are not after a denial or a clearChoose.
     */
    private void onChooseFile(Intent intent) {
        if (mChooseJsRequestDataWrapper == null || mChooseWrapper == null) {
            return;
        }
        // A result with no data Uri returns early and leaves the pending request in place.
        if (intent == null || intent.getData() == null) {
            return;
        }
        // On API 29 and above the path is resolved by QUriPathResolver, below that by
        // BitmapUtil.getPath. A null or empty path clears the pending request without answering.
        Map<String, Object> imageInfo = getImagePathMap(isAndroidQ ? QUriPathResolver.resolvePath(IxriZaCore.getApplicationContext(), intent.getData()) : BitmapUtil.getPath(IxriZaCore.getApplicationContext(), intent.getData()));
        if (imageInfo == null) {
            clearChoose();
            return;
        }
        mChooseJsRequestDataWrapper.setRspData(imageInfo);
        response(mChooseJsRequestDataWrapper);
        clearChoose();
    }

    /**
     * Resets the single pending image choice so a later activity result cannot answer a stale
     * request.
     */
    private void clearChoose() {
        mChooseJsRequestDataWrapper = null;
        mChooseWrapper = null;
    }

    private void aesEncrypt(JsRequestDataWrapper wrapper) {
        // Only a parse failure of the params is answered with result false.
        EncryptWrapper encryptWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), EncryptWrapper.class);
        if (encryptWrapper == null) {
            responseBooleanResult(wrapper, false, "encrypt params error");
            return;
        }

        Map<String, Object> rspDataMap = new HashMap<>();
        // Key and IV come from string resources and are converted with String.getBytes, which uses
        // the platform default charset. The result goes out under "encryedString", the name the
        // page reads.
        String key = IxriZaCore.getApplication().getString(R.string.aes_key);
        String iv = IxriZaCore.getApplication().getString(R.string.aes_iv);
        String encryedString = DecryptUtil.aesEncrypt(encryptWrapper.getOrignalString(), key.getBytes(),
                iv.getBytes());
        rspDataMap.put("encryedString", encryedString);
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    private void aesDecrypt(JsRequestDataWrapper wrapper) {
        // Mirror of aesEncrypt with the same resource key and IV; the plain text goes out under
        // "orignalString".
        EncryptWrapper encryptWrapper = GsonUtil.fromJsonStr(wrapper.getParams(), EncryptWrapper.class);
        if (encryptWrapper == null) {
            responseBooleanResult(wrapper, false, "decrypt params error");
            return;
        }

        Map<String, Object> rspDataMap = new HashMap<>();
        String key = IxriZaCore.getApplication().getString(R.string.aes_key);
        String iv = IxriZaCore.getApplication().getString(R.string.aes_iv);
        String orignalString = DecryptUtil.aesDecrypt(encryptWrapper.getEncryedString(),
                key.getBytes(), iv.getBytes());
        rspDataMap.put("orignalString", orignalString);
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    /**
     * The activity is finished before the empty answer is sent; response still delivers it only
     * while hasBind holds.
     */
    private void closePage(JsRequestDataWrapper wrapper) {
        if (mActivity != null) {
            mActivity.finish();
        }
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    private void getGamePlayer(JsRequestDataWrapper wrapper) {
        Map<String, Object> rspDataMap = new HashMap<>();
        // Same isEncode rule as getUser: the player name is raw when true and PayloadCodec-encoded
        // and wrapped when false.
        if (wrapper.isEncode()) {
            rspDataMap.put("playerName", IxriZaCore.getGamePlayerName());
        } else {
            rspDataMap.put("playerName", PayloadCodec.wrap(
                    PayloadCodec.encode(IxriZaCore.getGamePlayerName())));
        }
        rspDataMap.put("playerId", IxriZaCore.getGamePlayerId());
        rspDataMap.put("serverId", IxriZaCore.getGameServerId());
        // The player extension string is escaped and then parsed into a map, so the page gets it
        // as an object.
        rspDataMap.put("ext", GsonUtil.parseToMap(GsonUtil.escape(
                IxriZaCore.getGamePlayerExtension())));
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    private void isShowAid(JsRequestDataWrapper wrapper) {
        // Answer is {"isShowAid": value} taken from FAQManager.
        boolean isShowAid = FAQManager.getInstance().IsShowAid();
        response(wrapper, "isShowAid", isShowAid);
    }

    /**
     * openGameMall and openEventCenter both pass their action to doGameAction and then answer with
     * an empty map, which may be sent after the activity has already been asked to finish.
     */
    private void openGameMall(JsRequestDataWrapper wrapper) {
        doGameAction(GameSupportAction.OpenGameMall);
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    private void openGameEventCenter(JsRequestDataWrapper wrapper) {
        doGameAction(GameSupportAction.OpenEventCenter);
        wrapper.setRspData(new HashMap<String, Object>());
        response(wrapper);
    }

    // hand the action to the game on the main thread, then close the page with the game action result
    private void doGameAction(final GameSupportAction action) {
        // The callback is checked before scheduling and again inside the trigger, because it can
        // be cleared between scheduling and running.
        if (GameCallbackManager.getInstance().getGameActionCallBack() != null) {
            MainThreadTrigger.trigger().subscribe(new Consumer<Object>() {
                @Override public void accept(Object o) throws Exception {
                    GameActionCallback gameActionCallBack = GameCallbackManager.getInstance().getGameActionCallBack();
                    if (gameActionCallBack != null) {
                        gameActionCallBack.action(action);
                    }
                }
            });
        }
        // The activity is given GAME_ACTION_RESULT_CODE and finished even when no game callback is
        // registered.
        if (mActivity != null) {
            mActivity.setResult(SocialWebViewActivity.GAME_ACTION_RESULT_CODE);
            mActivity.finish();
        }
    }

    private void getUserVerifyType(JsRequestDataWrapper wrapper) {
        String params = wrapper.getParams();
        // Unparsable or empty params become an empty map, so the account call always gets a
        // non-null extra map. mActivity is passed as it is, which may be null.
        Map<String, Object> extMap = GsonUtil.parseToMapWithTypeToken(params);
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        AccountProvider.getUserVerifyType(mActivity,extMap, new OnGetUserVerifyTypeListener() {
            // The listener's map becomes the whole response data, so its keys are decided by
            // AccountProvider.
            @Override public void onGetUserVerifyType(Map<String, Object> map) {
                wrapper.setRspData(map);
                response(wrapper);
            }
        });
    }

    private void checkUserDeletion(JsRequestDataWrapper wrapper) {
        String params = wrapper.getParams();
        // Same flow as getUserVerifyType, answered with the map returned by
        // AccountProvider.checkUserDeletion.
        Map<String, Object> extMap = GsonUtil.parseToMapWithTypeToken(params);
        if (extMap == null) {
            extMap = new HashMap<>();
        }
        AccountProvider.checkUserDeletion(mActivity,extMap, new OnCheckUserDeletionListener() {
            @Override public void onCheckUserDeletion(Map<String, Object> map) {
                wrapper.setRspData(map);
                response(wrapper);
            }
        });
    }




    private void share(final JsRequestDataWrapper wrapper) {
        // Missing params or an empty url end the request with no answer.
        final ShareWrapper shareWrapper = GsonUtil.fromJsonStr(wrapper.getParams(),
                ShareWrapper.class);
        if (shareWrapper == null || TextUtils.isEmpty(shareWrapper.getUrl())) {
            return;
        }
        // Types without a platform name, such as COPYLINK (4) or any unknown number, return
        // without answering the page.
        final String platform = getSharePlatform(shareWrapper.getType());
        if (platform == null) {
            LogUtil.d("IxriZaShare:SharePlatform could not be null!");
            return;
        }

        // ShareProvider.share runs through MainThreadTrigger, and mActivity is checked there
        // because the page may close first.
        MainThreadTrigger.trigger().subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                if (mActivity == null) {
                    return;
                }
                ShareProvider.share(mActivity, platform, shareWrapper.toShareInfo(),
                    new ShareCallback() {
                        // Only success answers the page, with result true plus a toast.
                        @Override public void onShareSuccess() {
                            responseBooleanResult(wrapper, true, "");
                            if (mActivity != null) {
                                ToastUtil.showToastShort(mActivity,
                                    R.string.sdk_share_success_message);
                            }
                        }

                        // Failure never answers the page. With an activity bound, error code 3
                        // returns before the toast and any other code shows the failure toast.
                        @Override public void onShareFailed(int errorCode, String errorMsg) {
                            if (mActivity != null) {
                                if (errorCode == 3) {
                                    return;
                                }
                                ToastUtil.showToastShort(mActivity,
                                    R.string.sdk_share_failure_message);
                            }
                        }

                        // Cancel and unknown results leave the page's request unanswered.
                        @Override public void onShareCancel() {

                        }

                        @Override public void onShareUnknownResult() {

                        }
                    });
            }
        });
    }

    /**
     * Maps share type codes to platform names; COPYLINK and any other code give null, which share
     * treats as unsupported. For example 5 gives "wxsession" and 6 gives "wxtimeline".
     */
    public static String getSharePlatform(int type) {
        switch (type) {
            case FACEBOOK:
                return "facebook";
            case TWITTER:
                return "twitter";
            case WHATSAPP:
                return "whatsapp";
            case WECHATFRIENDS:
                return "wxsession";
            case WECHATCIRCLES:
                return "wxtimeline";
            case INSTAGRAM:
                return "instagram";
        }
        return null;
    }

    /**
     * Default answer for method names the switch does not know.
     */
    private void responseErrorInfo(JsRequestDataWrapper wrapper) {
        Map<String,Object> rspDataMap = new HashMap<>();
        rspDataMap.put("error","interface not exist");
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareProvider gets every result first, including cancelled ones, before the picker
        // handling. A cancelled pick returns before onChooseFile, so the pending choose state is
        // kept until the next chooseImage replaces it.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ShareProvider.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            if (requestCode == 8888) {
                onChooseFile(data);
            }
        } catch (Exception e) {
            IxriZaLogger.logError(e);
        }
    }


    /**
     * Convenience form that replaces the response data with a one-entry map {key: value}.
     */
    public void response(JsRequestDataWrapper wrapper, String key, Object value) {
        if (wrapper == null) {
            return;
        }
        Map<String, Object> rspDataMap = new HashMap<>();
        rspDataMap.put(key, value);
        wrapper.setRspData(rspDataMap);
        response(wrapper);
    }

    /**
     * Nothing is sent while no page is bound, so calls made after unbinding are lost. A null
     * wrapper sends "{}".
     */
    public void response(JsRequestDataWrapper wrapper) {
        if (!hasBind()) {
            return;
        }
        final String response;
        if (wrapper == null) {
            response = "{}";
        } else {
            // Params are cleared before serializing so the request payload is not echoed back to
            // the page. This changes the caller's wrapper, so params cannot be read from it after
            // responding.
            wrapper.setParams(null);
            response = wrapper.toJson();
        }
        // The script call is posted through MainThreadTrigger, and trigger errors are swallowed,
        // so a failed delivery is never retried or reported.
        MainThreadTrigger.trigger().subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                runJs(RESPONSE_JS_FUNCTION, response);
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {

            }
        });
    }


}
