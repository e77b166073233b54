package com.ixriza.sdk.push.local;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.callback.push.LocalPushHandleCallback;
import com.ixriza.sdk.callback.push.LocalPushQueryCallback;
import com.ixriza.sdk.callback.push.LocalPushSendCallback;
import com.ixriza.sdk.service.provider.LocalPushProviderService;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：本地推送服务，IxriZaPush 经 ARouterUtil.navigation(LocalPushProviderService.class) 取得
 */
@Route(path = "/push/local_push_service")
public class LocalPushProviderServiceImpl implements LocalPushProviderService {

    private final LocalPushManager mLocalPushManager = LocalPushManager.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void registerDidReceiveLocalMessageCallback(LocalPushHandleCallback callback) {
        mLocalPushManager.registerHandleCallback(callback);
    }

    @Override
    public void removeReceiveLocalMessageCallback(LocalPushHandleCallback callback) {
        mLocalPushManager.removeHandleCallback(callback);
    }

    @Override
    public void sendPushMessage(int pushId, Map<String, Object> map, Map<String, Object> pushTypes, LocalPushSendCallback callback) {
        mLocalPushManager.addLocalPush(pushId, map, pushTypes, callback);
    }

    @Override
    public void removeLocalPush(List<Integer> pushIds, int userDeleteReason) {
        mLocalPushManager.removeLocalPush(pushIds, userDeleteReason);
    }

    @Override
    public void findLocalNotification(List<Integer> pushIds, boolean includeDeleted, LocalPushQueryCallback callback) {
        mLocalPushManager.findLocalPush(pushIds, includeDeleted, callback);
    }
}
