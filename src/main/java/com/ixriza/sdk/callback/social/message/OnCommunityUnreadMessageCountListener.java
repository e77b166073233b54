package com.ixriza.sdk.callback.social.message;

/**
 * 未读消息数量回调
 */
public interface OnCommunityUnreadMessageCountListener {

    void onUnreadMessageCountReceived(int count);
}
