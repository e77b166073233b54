package com.ixriza.sdk.social.message;

import android.text.TextUtils;

import com.ixriza.sdk.callback.social.message.OnCommunityUnreadMessageCountListener;
import com.ixriza.sdk.callback.social.message.OnEventNoticeUnreadMessageCountListener;
import com.ixriza.sdk.callback.social.message.OnFAQUnreadMessageCountListener;
import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.social.http.SocialApiService;
import com.ixriza.sdk.social.http.SocialParams;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * UnreadMessageManager : 客服(FAQ)、社区、活动公告的未读消息数量
 */
public class UnreadMessageManager {

    private static final UnreadMessageManager INSTANCE = new UnreadMessageManager();

    private OnEventNoticeUnreadMessageCountListener mEventNoticeListener;
    private OnFAQUnreadMessageCountListener mFAQListener;
    private OnCommunityUnreadMessageCountListener mCommunityListener;

    private interface CountReceiver {
        void onCount(int count);
    }

    private UnreadMessageManager() {
    }

    public static UnreadMessageManager getInstance() {
        return INSTANCE;
    }

    public void setOnEventNoticeUnreadMessageCountListener(OnEventNoticeUnreadMessageCountListener listener) {
        mEventNoticeListener = listener;
        getEventNoticeUnreadMsgCount(listener);
    }

    public void getEventNoticeUnreadMsgCount(final OnEventNoticeUnreadMessageCountListener listener) {
        final OnEventNoticeUnreadMessageCountListener target = listener != null ? listener : mEventNoticeListener;
        if (target == null) {
            return;
        }
        requestCount(SdkHttpUrlManager.GAME_SUPPORT, new CountReceiver() {
            @Override
            public void onCount(int count) {
                target.onUnreadMessageCountReceived(count);
            }
        });
    }

    public void setOnFAQUnreadMessageCountListener(final OnFAQUnreadMessageCountListener listener) {
        mFAQListener = listener;
        if (listener == null) {
            return;
        }
        requestCount(SdkHttpUrlManager.FAQ, new CountReceiver() {
            @Override
            public void onCount(int count) {
                listener.onUnreadMessageCountReceived(count);
            }
        });
    }

    public void setOnCommunityUnreadMessageCountListener(final OnCommunityUnreadMessageCountListener listener) {
        mCommunityListener = listener;
        if (listener == null) {
            return;
        }
        requestCount(SdkHttpUrlManager.COMMUNITY, new CountReceiver() {
            @Override
            public void onCount(int count) {
                listener.onUnreadMessageCountReceived(count);
            }
        });
    }

    /**
     * 按当前角色重新获取已注册监听的未读数
     */
    public void refresh() {
        setOnFAQUnreadMessageCountListener(mFAQListener);
        setOnCommunityUnreadMessageCountListener(mCommunityListener);
        if (mEventNoticeListener != null) {
            getEventNoticeUnreadMsgCount(null);
        }
    }

    private void requestCount(final String hostName, final CountReceiver receiver) {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return IxriZaHttp.getApiService(SocialParams.baseUrl(hostName), SocialApiService.class)
                        .getUnreadMessageCount(SocialParams.common());
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String data) throws Exception {
                int count = TextUtils.isEmpty(data) ? 0 : new JSONObject(data).optInt("count", 0);
                receiver.onCount(count);
            }
        });
    }
}
