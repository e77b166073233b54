package com.ixriza.sdk.service.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixriza.sdk.callback.push.LocalPushHandleCallback;
import com.ixriza.sdk.callback.push.LocalPushQueryCallback;
import com.ixriza.sdk.callback.push.LocalPushSendCallback;

import java.util.List;
import java.util.Map;

/**
 * 本地推送模块提供的功能
 * <p>
 * Implemented by the push part with {@code @Route(path = "/omt_sdk_push/localProvider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface LocalPushProviderService extends IProvider {

    void registerDidReceiveLocalMessageCallback(LocalPushHandleCallback callback);

    void removeReceiveLocalMessageCallback(LocalPushHandleCallback callback);

    void sendPushMessage(int pushId, Map<String, Object> message, Map<String, Object> pushTypes,
                         LocalPushSendCallback sendCallback);

    void removeLocalPush(List<Integer> pushIds, int userDeleteReason);

    void findLocalNotification(List<Integer> pushIds, boolean includeDeleted, LocalPushQueryCallback queryCallback);
}
