package com.ixriza.sdk.social.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

/**
 * PermissionHandler : setPermission 打开本应用的系统设置页，让用户自己打开被拒绝的权限
 */
public class PermissionHandler {

    private final JsResponseHandler mResponseHandler;

    public PermissionHandler(JsResponseHandler responseHandler) {
        mResponseHandler = responseHandler;
    }

    public void doRequest(String method, JsRequestDataWrapper wrapper) {
        Activity activity = mResponseHandler.getActivity();
        if (activity == null) {
            mResponseHandler.responseBooleanResult(wrapper, false, "page closed");
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        mResponseHandler.responseBooleanResult(wrapper, true, "");
    }
}
