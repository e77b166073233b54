package com.ixriza.sdk.callback.social.message;

/**
 * 未读消息数量回调
 */
public interface OnFAQUnreadMessageCountListener {

    void onUnreadMessageCountReceived(int count);
}
