package com.ixriza.sdk.user.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * One remembered sign-in (email or mobile) in the login lists.
 */
public class UserListInfo {
    @SerializedName("name")
    private String name;
    @SerializedName("userId")
    private String userId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("encryptMobile")
    private String encryptMobile;
    @SerializedName("areaCode")
    private String areaCode;

    public UserListInfo() {
    }

    public UserListInfo(String name, String userId) {
        this.name = name;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEncryptMobile() {
        return encryptMobile;
    }

    public void setEncryptMobile(String encryptMobile) {
        this.encryptMobile = encryptMobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
