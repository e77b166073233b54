package com.ixriza.sdk.callback.account;

import java.util.Map;

public interface OnCheckUserDeletionListener {
    void onCheckUserDeletion(Map<String, Object> map);
}
