package com.ixriza.sdk.user.base.model;

import org.json.JSONObject;

import java.util.Map;

/**
 * A platform (Facebook, Google, ...) bound to the signed-in account, as handed to the game.
 */
public class IxriZaBindPlatform {
    private int platformCode;
    private String userId;
    private String userName;
    private String userAvatar;
    private String extension = "";

    public void setPlatformCode(int platformCode) {
        this.platformCode = platformCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setExtensionFromMap(Map<String, Object> extensionMap) {
        this.extension = extensionMap == null ? "" : new JSONObject(extensionMap).toString();
    }

    @Override
    public String toString() {
        return "IxriZaBindPlatform{platformCode=" + platformCode + ", userId='" + userId + "', userName='" + userName
                + "', userAvatar='" + userAvatar + "', extension='" + extension + "'}";
    }
}
