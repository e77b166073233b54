package com.ixriza.sdk.entry;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.callback.social.message.OnCommunityUnreadMessageCountListener;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.social.gamesupport.GameSupportManager;
import com.ixriza.sdk.social.http.SocialParams;
import com.ixriza.sdk.social.message.UnreadMessageManager;

@SuppressWarnings("unused")
public class IxriZaCommunity {

    /**
     * 打开社区
     */
    public static void showCommunity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            GameSupportManager.openWebPage(activity,
                    SocialParams.pageUrl(SdkHttpUrlManager.COMMUNITY_H5, "community/index.html", null));
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 设置社区未读消息监听，设置后即获取一次未读数
     */
    public static void setUnreadMessageListener(OnCommunityUnreadMessageCountListener listener) {
        try {
            UnreadMessageManager.getInstance().setOnCommunityUnreadMessageCountListener(listener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }
}
