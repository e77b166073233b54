package com.ixriza.sdk.push.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 功能描述：本地推送到时间，显示通知
 */
public class LocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocalPushManager.ACTION_SHOW.equals(intent.getAction())) {
            LocalPushManager.getInstance().showLocalPush(intent.getIntExtra(LocalPushManager.EXTRA_PUSH_ID, 0));
        }
    }
}
