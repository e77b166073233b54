package com.ixriza.sdk.user.base.model;

import android.text.TextUtils;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.util.StringUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IxriZaUserInfo {
    public static final String USER_TYPE_GUEST = StringFog.decrypt("UVI=");
    public static final String USER_TYPE_NORMAL = StringFog.decrypt("UVE=");
    public static final String USER_TYPE_CHANNEL = StringFog.decrypt("UVA=");
    private String userType;
    private String userId;
    private String userName;
    private String originalId;
    private String authId;

    private String facebookUserid = "";
    private String facebookUsername;

    private List<IxriZaBindPlatform> bindPlatforms;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    @Deprecated
    public String getFacebookUserid() {
        return facebookUserid;
    }

    public void setFacebookUserid(String facebookUserid) {
        this.facebookUserid = facebookUserid;
    }

    @Deprecated
    public String getFacebookUsername() {
        return facebookUsername;
    }

    public void setFacebookUsername(String facebookUsername) {
        this.facebookUsername = facebookUsername;
    }

    public List<IxriZaBindPlatform> getBindPlatforms() {
        return bindPlatforms;
    }

    public void setBindPlatforms(List<IxriZaBindPlatform> bindPlatforms) {
        this.bindPlatforms = bindPlatforms;
    }

    public static IxriZaUserInfo parse(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return new IxriZaUserInfo();
        }
        try {
            IxriZaUserInfo ixriZaUserInfo = new IxriZaUserInfo();
            ixriZaUserInfo.setUserType(accountInfo.getUserType());
            ixriZaUserInfo.setUserId(accountInfo.getUserId());
            if (TextUtils.isEmpty(accountInfo.getName())) {
                ixriZaUserInfo.setUserName(accountInfo.getMobile());
            } else {
                ixriZaUserInfo.setUserName(accountInfo.getName());
            }

            ixriZaUserInfo.setOriginalId(IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync());
            if (TextUtils.isEmpty(accountInfo.getSessionId())) {
                ixriZaUserInfo.setAuthId(IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getAuthIdSync());
            } else {
                ixriZaUserInfo.setAuthId(accountInfo.getSessionId());
            }

            ixriZaUserInfo.setFacebookUserid(accountInfo.getFacebookId() == null ? "" : accountInfo.getFacebookId());
            ixriZaUserInfo.setFacebookUsername(accountInfo.getFacebookName() == null ? "" : accountInfo.getFacebookName());
            List<IxriZaBindPlatform> bindPlatforms = new ArrayList<>();
            addFacebookBindPlatform(accountInfo, bindPlatforms);
            addGoogleBindPlatform(accountInfo, bindPlatforms);
            addHuaWeiBindPlatform(accountInfo, bindPlatforms);
            addTwitterBindPlatform(accountInfo, bindPlatforms);
            addWechatBindPlatform(accountInfo, bindPlatforms);
            addQQBindPlatform(accountInfo, bindPlatforms);

            ixriZaUserInfo.setBindPlatforms(bindPlatforms);
            return ixriZaUserInfo;
        } catch (Exception e) {
            IxriZaLogger.logError(e);
            return new IxriZaUserInfo();
        }


    }

    private static void addFacebookBindPlatform(AccountInfo accountInfo, List<IxriZaBindPlatform> bindPlatforms) {
        if (!TextUtils.isEmpty(accountInfo.getFacebookId())) {
            IxriZaBindPlatform facebookBindPlatform = new IxriZaBindPlatform();
            facebookBindPlatform.setPlatformCode(2);
            facebookBindPlatform.setUserId(accountInfo.getFacebookId());
            facebookBindPlatform.setUserName(StringUtilsKt.convertNullToEmpty(accountInfo.getFacebookName()));
            facebookBindPlatform.setUserAvatar(StringUtilsKt.convertNullToEmpty(accountInfo.getFacebookAvatar()));
            bindPlatforms.add(facebookBindPlatform);
        }

    }

    private static void addGoogleBindPlatform(AccountInfo accountInfo, List<IxriZaBindPlatform> bindPlatforms) {
        if (!TextUtils.isEmpty(accountInfo.getGoogleId())) {
            IxriZaBindPlatform googleBindPlatform = new IxriZaBindPlatform();
            googleBindPlatform.setPlatformCode(10);
            googleBindPlatform.setUserId(accountInfo.getGoogleId());
            googleBindPlatform.setUserName(StringUtilsKt.convertNullToEmpty(accountInfo.getGoogleName()));
            googleBindPlatform.setUserAvatar(StringUtilsKt.convertNullToEmpty(accountInfo.getGoogleAvatar()));
            bindPlatforms.add(googleBindPlatform);
        }

    }

    private static void addHuaWeiBindPlatform(AccountInfo accountInfo, List<IxriZaBindPlatform> bindPlatforms) {
        if (!TextUtils.isEmpty(accountInfo.getHuaWeiPlayerId())) {
            IxriZaBindPlatform huaweiBindPlatform = new IxriZaBindPlatform();
            huaweiBindPlatform.setPlatformCode(11);
            huaweiBindPlatform.setUserId(accountInfo.getHuaWeiPlayerId());
            huaweiBindPlatform.setUserName(StringUtilsKt.convertNullToEmpty(accountInfo.getHuaWeiName()));
            huaweiBindPlatform.setUserAvatar(StringUtilsKt.convertNullToEmpty(accountInfo.getHuaWeiAvatar()));
            bindPlatforms.add(huaweiBindPlatform);
        }

    }

    private static void addTwitterBindPlatform(AccountInfo accountInfo, List<IxriZaBindPlatform> bindPlatforms) {
        if (!TextUtils.isEmpty(accountInfo.getTwitterId())) {
            IxriZaBindPlatform twitterBindPlatform = new IxriZaBindPlatform();
            twitterBindPlatform.setPlatformCode(5);
            twitterBindPlatform.setUserId(accountInfo.getTwitterId());
            twitterBindPlatform.setUserName(StringUtilsKt.convertNullToEmpty(accountInfo.getTwitterName()));
            twitterBindPlatform.setUserAvatar(StringUtilsKt.convertNullToEmpty(accountInfo.getTwitterAvatar()));
            bindPlatforms.add(twitterBindPlatform);
        }

    }

    private static void addWechatBindPlatform(AccountInfo accountInfo, List<IxriZaBindPlatform> bindPlatforms) {
        if (!TextUtils.isEmpty(accountInfo.getWechatOpenId())) {
            IxriZaBindPlatform wechatBindPlatform = new IxriZaBindPlatform();
            wechatBindPlatform.setPlatformCode(3);
            wechatBindPlatform.setUserId(accountInfo.getWechatOpenId());
            wechatBindPlatform.setUserName(StringUtilsKt.convertNullToEmpty(accountInfo.getWechatName()));
            wechatBindPlatform.setUserAvatar(StringUtilsKt.convertNullToEmpty(accountInfo.getWechatAvatar()));
            if (!TextUtils.isEmpty(accountInfo.getWechatUnionId())) {
                Map<String, Object> extensionMap = new HashMap<>();
                extensionMap.put(StringFog.decrypt("FA0KABsnEA=="), accountInfo.getWechatUnionId());
                wechatBindPlatform.setExtensionFromMap(extensionMap);
            }
            bindPlatforms.add(wechatBindPlatform);
        }

    }

    private static void addQQBindPlatform(AccountInfo accountInfo, List<IxriZaBindPlatform> bindPlatforms) {
        if (!TextUtils.isEmpty(accountInfo.getQqOpenId())) {
            IxriZaBindPlatform wechatBindPlatform = new IxriZaBindPlatform();
            wechatBindPlatform.setPlatformCode(4);
            wechatBindPlatform.setUserId(accountInfo.getQqOpenId());
            wechatBindPlatform.setUserName(StringUtilsKt.convertNullToEmpty(accountInfo.getQqName()));
            wechatBindPlatform.setUserAvatar(StringUtilsKt.convertNullToEmpty(accountInfo.getQqAvatar()));
            bindPlatforms.add(wechatBindPlatform);
        }

    }

    @Override
    public String toString() {
        return StringFog.decrypt("Lg0GIiE7B0gQKB0DDhgWHBAcIFQSBE5C") + userType + "'" +
                StringFog.decrypt("TUMWHBAcPUlfRg==") + userId + "'" +
                StringFog.decrypt("TUMWHBAcOkwPBE5C") + userName + "'" +
                StringFog.decrypt("TUMMHRwJHUMDDToBXEQ=") + originalId + "'" +
                StringFog.decrypt("TUMCGgEGPUlfRg==") + authId + "'" +
                StringFog.decrypt("TUMFDhYLFkINCiYWBBEKC0hJ") + facebookUserid + "'" +
                StringFog.decrypt("TUMFDhYLFkINCiYWBBENDhgLSQo=") + facebookUsername + "'" +
                StringFog.decrypt("TUMBBhsKJEEDFRUKEw4QUlI=") + bindPlatforms + "'}";
    }
}
