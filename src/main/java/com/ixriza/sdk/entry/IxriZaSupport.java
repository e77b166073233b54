/*
 * Gathers static helpers for network status, device locale, language and id, browser links, event
 * notices, questionnaires, unread-message counts, H5 pages and lottery pages. Each helper
 * delegates to an SDK manager singleton or utility. Most helpers wrap the call so that a
 * NoClassDefFoundError is logged with its stack trace through LogUtil and any other throwable
 * through IxriZaLogger. Where a result is expected, they return a fallback (-1 or an empty
 * string). getDeviceLocale and registerGameBgmCallback call IxriZaCore directly without that
 * guard. Listener setters hand their listener to a manager singleton, while the get methods pass a
 * listener with each request.
 */
package com.ixriza.sdk.entry;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.callback.social.SocialLifecycleFinishListener;
import com.ixriza.sdk.callback.social.game.GameActionCallback;
import com.ixriza.sdk.callback.social.game.GameQuestionnaireDataListener;
import com.ixriza.sdk.callback.social.message.OnEventNoticeUnreadMessageCountListener;
import com.ixriza.sdk.callback.support.NetworkStatusChangeListener;
import com.ixriza.sdk.callback.voice.GameBgmCallback;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.network.NetworkManager;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.util.LanguageUtil;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.social.game.GameCallbackManager;
import com.ixriza.sdk.social.gamesupport.GameSupportManager;
import com.ixriza.sdk.social.message.UnreadMessageManager;
import com.ixriza.sdk.social.questionnaire.QuestionnaireManager;

import java.util.Locale;

/**
 * All members are static and the class keeps no fields, so every call works through IxriZaCore, a
 * utility or a manager singleton.
 */
@SuppressWarnings("unused")
public class IxriZaSupport {

    /**
     * 设置网络监听
     *
     * @param listener 网络状态变化回调
     */
    public static void registerNetworkStatusChangeListener(NetworkStatusChangeListener listener) {
        try {
            // The listener is forwarded as is; the matching unregister call takes no argument, so
            // it cannot name which listener to drop.
            NetworkManager.getInstance().registerNetworkStatusChangeListener(listener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 取消网络监听
     */
    public static void unRegisterNetworkStatusChangeListener() {
        try {
            NetworkManager.getInstance().unRegisterNetworkStatusChangeListener();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 获取当前网络状态
     *
     * @return 网络状态，出错时返回-1
     */
    public static int getNetworkStatus() {
        try {
            // -1 is returned only after a caught error; any other value comes straight from
            // NetworkManager.
            return NetworkManager.getInstance().getNetworkStatus();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
        return -1;
    }

    /**
     * 在浏览器中打开链接
     *
     * @param url url
     */
    public static void openLinkInBrowser(Activity activity, String url) {
        try {
            // Neither activity nor url is checked for null here; anything AppUtil throws is caught
            // and logged instead.
            AppUtil.openLinkInBrowser(activity, url);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 返回设备区域
     *
     * @return 设备区域，包括信息：语言、国家
     */
    public static Locale getDeviceLocale() {
        // This call is not wrapped like the others, so an error from IxriZaCore reaches the
        // caller; getDeviceLanguage calls it inside its own try block.
        return IxriZaCore.getSystemLocale();
    }

    /**
     * 返回设备语言
     *
     * @return 设备语言
     */
    public static String getDeviceLanguage() {
        try {
            // The locale is read afresh on each call and passed to LanguageUtil; on any error the
            // empty string below is returned rather than null.
            return LanguageUtil.getDeviceLanguage(getDeviceLocale());
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
        return "";
    }

    /**
     * 返回设备唯一标识
     *
     * @return 设备唯一标识
     */
    public static String getDeviceId() {
        try {
            // The identifier instance is built from the application context rather than an
            // activity, and an empty string is returned on any error.
            return IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync();
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
        return "";
    }

    /**
     * 注册BGM回掉接口
     *
     * @param gameBgmCallback 接入方的回调
     */
    public static void registerGameBgmCallback(GameBgmCallback gameBgmCallback) {
        // The callback is stored directly in IxriZaCore without a try block, so a throwable here
        // propagates to the caller.
        IxriZaCore.setGameBgmCallback(gameBgmCallback);
    }

    /**
     * 显示活动公告h5页
     *
     * @param activity 启动h5的activity
     */
    public static void showEventNoticeView(Activity activity) {
        // A null activity returns at once with no log and no callback.
        if (activity == null) {
            return;
        }

        try {
            GameSupportManager.getInstance().showEventNoticeH5Page(activity);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 弹出问卷调查弹窗
     *
     * @param url 获取问卷调查信息的url
     */
    public static void showQuestionnaireView(Activity activity, String url) {
        if (activity == null) {
            return;
        }

        try {
            // This overload passes no lifecycle listener; the overload below also hands a
            // SocialLifecycleFinishListener to GameSupportManager.
            GameSupportManager.getInstance().showQuestionnaireView(activity, url);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 弹出问卷调查弹窗
     *
     * @param url                        获取问卷调查信息的url
     * @param socialLifecycleFinishListener Lifecycle监听
     */
    public static void showQuestionnaireView(Activity activity, String url,
                                             SocialLifecycleFinishListener socialLifecycleFinishListener) {
        if (activity == null) {
            return;
        }

        try {
            GameSupportManager.getInstance().showQuestionnaireView(activity,
                    url, socialLifecycleFinishListener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 设置问卷数据监听
     *
     * @param questionnaireDataListener 接入方代码对象
     */
    public static void registerQuestionnaireDataListener(GameQuestionnaireDataListener
                                                                 questionnaireDataListener) {
        try {
            // QuestionnaireManager keeps this listener, whereas getQuestionnaireData passes its
            // listener along with a single request.
            QuestionnaireManager.getInstance().setOnQuestionnaireDataListener(questionnaireDataListener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 获取问卷调查信息
     */
    public static void getQuestionnaireData(GameQuestionnaireDataListener
                                                    questionnaireDataListener) {
        try {
            QuestionnaireManager.getInstance().getQuestionnaireData(questionnaireDataListener);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 设置未读消息监听
     *
     * @param callback callback 回调方法
     */
    public static void setEventNoticeUnreadMessageListener(OnEventNoticeUnreadMessageCountListener callback) {
        try {
            // Sets a standing listener on UnreadMessageManager; getEventNoticeUnreadMessage below
            // passes a listener for one query instead.
            UnreadMessageManager.getInstance().setOnEventNoticeUnreadMessageCountListener(callback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 设置sdk问卷调查等情况接口
     *
     * @param callBack callBack 回调方法
     */
    public static void setGameSupportActionCallback(GameActionCallback callBack) {
        try {
            // The callback goes to GameCallbackManager, a separate singleton from
            // GameSupportManager, which shows the pages.
            GameCallbackManager.getInstance().setGameActionCallBack(callBack);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }


    /**
     * 获取未读消息
     *
     * @param callback callback 回调方法
     */
    public static void getEventNoticeUnreadMessage(OnEventNoticeUnreadMessageCountListener callback) {
        try {
            UnreadMessageManager.getInstance().getEventNoticeUnreadMsgCount(callback);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 导流h5页面
     *
     * @param url h5页面url
     */
    public static void showH5Page(String url) {
        try {
            // Only the url is passed and no activity is taken, unlike the other page methods, and
            // the url is not checked here.
            GameSupportManager.getInstance().showH5Page(url);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 抽奖页
     *
     * @param lotteryId     抽奖id
     * @param lotteryDomain 抽奖domain
     * @param activityId 活动id
     * @param cdKeyHashCode cdKey的HashCode
     */
    public static void showLotteryView(Activity context, String lotteryId, String lotteryDomain, String activityId, String cdKeyHashCode) {
        if (context == null) {
            return;
        }

        try {
            // showLottery is called statically rather than through getInstance, and cdKeyHashCode
            // is passed on unchanged.
            GameSupportManager.showLottery(context, lotteryId, lotteryDomain, activityId, cdKeyHashCode);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }

    /**
     * 获取抽奖页
     *
     * @param lotteryId     抽奖id
     * @param lotteryDomain 抽奖domain
     * @param activityId 活动id
     */
    public static void showLotteryView(Activity context, String lotteryId, String lotteryDomain, String activityId) {
        if (context == null) {
            return;
        }

        try {
            // Behaves as the five-argument overload with cdKeyHashCode set to null.
            GameSupportManager.showLottery(context, lotteryId, lotteryDomain, activityId, null);
        } catch (NoClassDefFoundError error) {
            LogUtil.e(Log.getStackTraceString(error));
        } catch (Throwable throwable) {
            IxriZaLogger.logError(throwable);
        }
    }
}
