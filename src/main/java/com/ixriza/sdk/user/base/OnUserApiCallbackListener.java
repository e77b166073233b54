package com.ixriza.sdk.user.base;

import java.util.Map;

public interface OnUserApiCallbackListener {

    /**
     * @param resultCode 0 success, 1 failed, 2 cancelled
     */
    void onUserActionResult(int resultCode, Map<String, Object> resultData);
}
