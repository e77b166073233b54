package com.ixriza.sdk.entry;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.callback.social.message.OnFAQUnreadMessageCountListener;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.social.faq.FAQManager;
import com.ixriza.sdk.social.message.UnreadMessageManager;

@SuppressWarnings("unused")
public class OneMTFAQ {

    /**
     * 打开客服中心(FAQ)
     */
    public static void showFAQ(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            FAQManager.getInstance().showFAQ(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 打开我的反馈
     *
     * @param userInfo 游戏附带的用户信息
     */
    public static void showMyIssues(Activity activity, String userInfo) {
        if (activity == null) {
            return;
        }
        try {
            FAQManager.getInstance().showMyIssues(activity, userInfo);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 打开FAQ二级目录
     */
    public static void showFAQSection(Activity activity, String sectionId) {
        if (activity == null) {
            return;
        }
        try {
            FAQManager.getInstance().showFAQSection(activity, sectionId);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 打开单个FAQ问题
     */
    public static void showSingleFAQ(Activity activity, String questionId) {
        if (activity == null) {
            return;
        }
        try {
            FAQManager.getInstance().showSingleFAQ(activity, questionId);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 设置客服未读消息监听，设置后即获取一次未读数
     */
    public static void setUnreadMessageListener(OnFAQUnreadMessageCountListener listener) {
        try {
            UnreadMessageManager.getInstance().setOnFAQUnreadMessageCountListener(listener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }
}
