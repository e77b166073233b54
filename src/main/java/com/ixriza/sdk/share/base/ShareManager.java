package com.ixriza.sdk.share.base;

import android.app.Activity;
import android.content.Intent;

import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.component.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：分享管理，按平台名找到各分享模块
 */
public class ShareManager {

    /**
     * 各分享模块的实现类，模块未打包时跳过
     */
    private static final String[] SHARE_INTERFACES = {
            "com.ixriza.sdk.share.facebook.FacebookShareInterface",
            "com.ixriza.sdk.share.twitter.TwitterShareInterface",
            "com.ixriza.sdk.share.whatsapp.WhatsAppShareInterface",
            "com.ixriza.sdk.share.instagram.InstagramShareInterface",
            "com.ixriza.sdk.share.more.MoreShareInterface"
    };

    private static volatile ShareManager sInstance;

    private final Map<String, BaseShareInterface> mShareInterfaces = new HashMap<>();
    private BaseShareInterface mCurrentShare;

    private ShareManager() {
        for (String className : SHARE_INTERFACES) {
            try {
                BaseShareInterface shareInterface = (BaseShareInterface) Class.forName(className).newInstance();
                mShareInterfaces.put(shareInterface.getPlatform(), shareInterface);
            } catch (Throwable throwable) {
                LogUtil.d("share module not found: " + className);
            }
        }
    }

    public static ShareManager getInstance() {
        if (sInstance == null) {
            synchronized (ShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareManager();
                }
            }
        }
        return sInstance;
    }

    public void share(Activity activity, String platform, ShareInfo shareInfo, ShareCallback callback) {
        BaseShareInterface shareInterface = mShareInterfaces.get(platform);
        if (shareInterface == null) {
            if (callback != null) {
                callback.onShareFailed(5, "not platform");
            }
            return;
        }
        mCurrentShare = shareInterface;
        shareInterface.share(activity, shareInfo, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentShare != null) {
            mCurrentShare.onActivityResult(requestCode, resultCode, data);
        }
    }
}
