package com.ixriza.sdk.social.web.model;

/**
 * PermissionWrapper : 申请权限的参数
 */
public class PermissionWrapper {

    private String[] permissions;
    private String requestMsg;
    private String deniedMsg;

    public boolean isPermissionsEmpty() {
        return permissions == null || permissions.length == 0;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getDeniedMsg() {
        return deniedMsg;
    }
}
