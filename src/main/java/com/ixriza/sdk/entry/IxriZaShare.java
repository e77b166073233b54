/*
 * Exposes static entry points that turn a platform code and share content into a ShareInfo and
 * hand it to the ShareManager singleton. The share method builds a link-and-text payload and
 * sharePhoto builds an image payload. Both first map the int code to a platform name through
 * getPlatform and report rejected input through the caller's ShareCallback. onShareResult passes
 * activity results back to the same singleton, so the host activity must forward its results
 * there. No error escapes: a missing class is logged through LogUtil, and any other throwable
 * through IxriZaLogger.
 */
package com.ixriza.sdk.entry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.share.base.ShareManager;

/**
 * 功能描述：分享
 */
@SuppressWarnings("unused")
public class IxriZaShare {
    /**
     * Platform codes accepted by share and sharePhoto; getPlatform turns each code into the name
     * ShareManager expects.
     */
    public static final int FACEBOOK = 1;
    public static final int TWITTER = 2;
    public static final int WHATSAPP = 3;
    public static final int COPYLINK = 4;
    public static final int WECHATFRIENDS = 5;
    public static final int WECHATCIRCLES = 6;
    public static final int INSTAGRAM = 7;
    public static final int MORE = 8;

    /**
     * 分享处理结果
     *
     * @param requestCode 请求值
     * @param resultCode  结果值
     * @param data        返回值
     */
    @SuppressWarnings("unused")
    public static void onShareResult(int requestCode, int resultCode, Intent data) {
        try {
            // The activity result is forwarded unfiltered, so ShareManager itself must match
            // requestCode to the share it started.
            ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (NoClassDefFoundError error) {
            // NoClassDefFoundError is thrown when a class present at compile time cannot be loaded
            // at run time; it is logged here so the host app keeps running.
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 图文分享
     *
     * @param activity             启动分享的activity
     * @param url                  分享跳转的url
     * @param title                分享的标题
     * @param content              分享的内容
     * @param imageThumbnailUrl    分享的图片路径
     * @param businessName         业务标识
     * @param ixriZaShareCallback 分享的回调
     */
    @SuppressWarnings("unused")
    public static void share(int platform, Activity activity, String url, String title, String content,
                             String imageThumbnailUrl, String businessName, ShareCallback ixriZaShareCallback) {
        // A null activity ends the call silently, and unlike the platform check below, the
        // callback is not told.
        if (activity == null) {
            return;
        }

        // Example: platform 3 gives "whatsapp", while 0 or 9 give null and stop here with failure
        // code 5 before any ShareInfo is built.
        String platformName = getPlatform(platform);
        if (TextUtils.isEmpty(platformName)) {
            if (ixriZaShareCallback != null) {
                ixriZaShareCallback.onShareFailed(5, "not platform");
            }
            return;
        }

        ShareInfo shareInfo = new ShareInfo();
        // 图文分享类型
        shareInfo.setShareType(1);
        shareInfo.setImageUrl(imageThumbnailUrl);
        shareInfo.setTitle(title);
        shareInfo.setContent(content);
        shareInfo.setUrl(url);
        shareInfo.setShareBusinessName(businessName);

        try {
            // reportShare runs as soon as share returns without throwing, so it counts launched
            // shares rather than confirmed ones; if share throws, the report is skipped.
            ShareManager.getInstance().share(activity, platformName, shareInfo,
                    ixriZaShareCallback);
            //上报
            ReportProvider.reportShare();
        } catch (NoClassDefFoundError e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 图片分享
     *
     * @param activity            启动分享的activity
     * @param shareAbsolutePath   绝对路径，可选。本地图片路径，与bitmap二选一。
     * @param bitmap              bitmap对象，可选。与shareAbsolutePath二选一。
     * @param imageDesc           图片描述
     * @param businessName        业务标识
     * @param ixriZaShareCallback 分享回调
     */
    @SuppressWarnings("unused")
    public static void sharePhoto(int platform, Activity activity, String shareAbsolutePath, Bitmap bitmap, String imageDesc,
                                  String businessName, ShareCallback ixriZaShareCallback) {
        // A path or a bitmap alone is enough; both empty, or a null activity, fail with code 1
        // before the platform lookup.
        if (activity == null || (TextUtils.isEmpty(shareAbsolutePath) && bitmap == null)) {
            if (ixriZaShareCallback != null) {
                ixriZaShareCallback.onShareFailed(1, "parameter exception");
            }
            return;
        }
        String platformName = getPlatform(platform);
        if (TextUtils.isEmpty(platformName)) {
            if (ixriZaShareCallback != null) {
                ixriZaShareCallback.onShareFailed(5, "not platform");
            }
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        // 图片分享类型
        shareInfo.setShareType(2);
        shareInfo.setImageAbsolutePath(shareAbsolutePath);
        // Path and bitmap are both stored as given, even when only one is set, and the description
        // travels in the content field.
        shareInfo.setImageBitmap(bitmap);
        shareInfo.setContent(imageDesc);
        shareInfo.setShareBusinessName(businessName);
        try {
            ShareManager.getInstance().share(activity, platformName, shareInfo,
                    ixriZaShareCallback);
            //上报
            ReportProvider.reportShare();
        } catch (NoClassDefFoundError e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * Any code without a case returns null, and callers test the result with TextUtils.isEmpty, so
     * null means an unsupported platform.
     */
    private static String getPlatform(int platform) {
        String platformName;
        switch (platform) {
            case FACEBOOK:
                platformName = "facebook";
                break;
            case TWITTER:
                platformName = "twitter";
                break;
            case WHATSAPP:
                platformName = "whatsapp";
                break;
            case WECHATFRIENDS:
                platformName = "wxsession";
                break;
            case WECHATCIRCLES:
                platformName = "wxtimeline";
                break;
            case INSTAGRAM:
                platformName = "instagram";
                break;
            case MORE:
                platformName = "more";
                break;
            default:
                platformName = null;
                break;
        }
        return platformName;
    }
}
