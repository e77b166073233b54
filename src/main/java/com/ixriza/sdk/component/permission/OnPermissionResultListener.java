package com.ixriza.sdk.component.permission;

import java.util.List;

public interface OnPermissionResultListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
