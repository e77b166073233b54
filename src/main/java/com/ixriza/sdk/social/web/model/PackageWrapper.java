package com.ixriza.sdk.social.web.model;

/**
 * PackageWrapper : isPackageInstalled 的参数
 */
public class PackageWrapper {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
