/*
 * Static facade for push notifications: remote-message callbacks go to the PushManager singleton,
 * while local-notification callbacks, scheduling, removal and lookup go to a
 * LocalPushProviderService fetched through ARouterUtil on every call. Each method catches every
 * Throwable from its call. A NoClassDefFoundError, thrown when a push module's classes are absent
 * at runtime, is either written to LogUtil or dropped, and any other failure goes to IxriZaLogger.
 * When the provider lookup returns null, the local-push methods do nothing and no callback passed
 * to them is invoked.
 */
package com.ixriza.sdk.entry;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixriza.sdk.callback.push.LocalPushHandleCallback;
import com.ixriza.sdk.callback.push.LocalPushQueryCallback;
import com.ixriza.sdk.callback.push.LocalPushSendCallback;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.push.base.PushCallback;
import com.ixriza.sdk.push.base.PushManager;
import com.ixriza.sdk.service.provider.ARouterUtil;
import com.ixriza.sdk.service.provider.LocalPushProviderService;

import java.util.List;
import java.util.Map;

public class IxriZaPush {
    public static void registerDidReceiveMessageCallback(PushCallback callback) {
        try {
            // A missing push class is dropped without any log, so registration silently does
            // nothing when the push module is absent from the build.
            PushManager.getInstance().registerDidReceiveMessageCallback(callback);
        } catch (NoClassDefFoundError e) {
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void removeReceiveLocalMessageCallback(LocalPushHandleCallback callback) {
        try {
            // The provider is looked up on each call, and a null result skips the removal with no
            // log.
            LocalPushProviderService localPushService = ARouterUtil.navigation(LocalPushProviderService.class);
            if (localPushService != null) {
                localPushService.removeReceiveLocalMessageCallback(callback);
            }
        } catch (NoClassDefFoundError e) {
            // Unlike registration, a missing class here is written to LogUtil with its full stack
            // trace.
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void registerDidReceiveLocalMessageCallback(LocalPushHandleCallback callback) {
        try {
            LocalPushProviderService localPushService = ARouterUtil.navigation(LocalPushProviderService.class);
            if (localPushService != null) {
                localPushService.registerDidReceiveLocalMessageCallback(callback);
            }
        } catch (NoClassDefFoundError e) {
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void addLocalNotification(int pushId, Map<String, Object> map, Map<String, Object> pushTypes, LocalPushSendCallback sendCallback) {
        try {
            LocalPushProviderService localPushService = ARouterUtil.navigation(LocalPushProviderService.class);
            if (localPushService != null) {
                // pushId is an int of the same kind that removeLocalNotification and
                // findLocalNotification take in their lists. The outcome reaches the caller only
                // through sendCallback, which this method never calls itself.
                localPushService.sendPushMessage(pushId, map, pushTypes, sendCallback);
            }
        } catch (NoClassDefFoundError e) {
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void removeLocalNotification(List<Integer> pushIds, int userDeleteReason) {
        try {
            LocalPushProviderService localPushService = ARouterUtil.navigation(LocalPushProviderService.class);
            if (localPushService != null) {
                // The whole id list and userDeleteReason are passed to the provider unchanged,
                // with no check for an empty or null list.
                localPushService.removeLocalPush(pushIds, userDeleteReason);
            }
        } catch (NoClassDefFoundError e) {
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    public static void findLocalNotification(List<Integer> pushIds, LocalPushQueryCallback queryCallback) {
        try {
            LocalPushProviderService localPushService = ARouterUtil.navigation(LocalPushProviderService.class);
            if (localPushService != null) {
                // The provider's middle argument is fixed to false here, so callers of this facade
                // cannot choose it. Results come back only through queryCallback.
                localPushService.findLocalNotification(pushIds, false, queryCallback);
            }
        } catch (NoClassDefFoundError e) {
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 检查保存的推送信息
     *
     * @param activity 当前 activity
     * @param intent   接收到的intent
     */
    public static void checkPushMessage(Activity activity, Intent intent) {
        try {
            // Both the activity and the intent it received are handed to PushManager. A missing
            // class is logged rather than dropped, as in removeReceiveLocalMessageCallback.
            PushManager.getInstance().checkPushMessage(activity, intent);
        } catch (NoClassDefFoundError e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }
}
