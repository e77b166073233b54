package com.ixriza.sdk.user.base.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixriza.sdk.component.logger.IxriZaLogger;

/**
 * The account the user center answers with (login, register, bind, info); kept as JSON in the preferences.
 */
public class AccountInfo {
    @SerializedName("userId")
    private String userId;
    @SerializedName("userType")
    private String userType;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("encryptMobile")
    private String encryptMobile;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("regionCode")
    private String regionCode;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("passportid")
    private String passportid;
    @SerializedName("facebookId")
    private String facebookId;
    @SerializedName("facebookName")
    private String facebookName;
    @SerializedName("facebookAvatar")
    private String facebookAvatar;
    @SerializedName("googleId")
    private String googleId;
    @SerializedName("googleName")
    private String googleName;
    @SerializedName("googleAvatar")
    private String googleAvatar;
    @SerializedName("huaWeiPlayerId")
    private String huaWeiPlayerId;
    @SerializedName("huaWeiName")
    private String huaWeiName;
    @SerializedName("huaWeiAvatar")
    private String huaWeiAvatar;
    @SerializedName("twitterId")
    private String twitterId;
    @SerializedName("twitterName")
    private String twitterName;
    @SerializedName("twitterAvatar")
    private String twitterAvatar;
    @SerializedName("wechatOpenId")
    private String wechatOpenId;
    @SerializedName("wechatUnionId")
    private String wechatUnionId;
    @SerializedName("wechatName")
    private String wechatName;
    @SerializedName("wechatAvatar")
    private String wechatAvatar;
    @SerializedName("instagramName")
    private String instagramName;
    @SerializedName("qqOpenId")
    private String qqOpenId;
    @SerializedName("qqName")
    private String qqName;
    @SerializedName("qqAvatar")
    private String qqAvatar;
    @SerializedName("emailVerified")
    private boolean emailVerified;
    @SerializedName("passportcreated")
    private boolean passportcreated;
    @SerializedName("projectExisted")
    private boolean projectExisted;
    @SerializedName("validflag")
    private boolean validflag;
    @SerializedName("bindflag")
    private boolean bindflag;
    @SerializedName("canAutoLogin")
    private boolean canAutoLogin = true;
    @SerializedName("showRedHot")
    private boolean showRedHot;

    public static AccountInfo parseAccountInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, AccountInfo.class);
        } catch (Exception e) {
            IxriZaLogger.logError(e);
            return null;
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public boolean isGuest() {
        return TextUtils.equals(IxriZaUserInfo.USER_TYPE_GUEST, userType);
    }

    public boolean hasBoundEmail() {
        return !TextUtils.isEmpty(email);
    }

    public boolean hasBoundMobile() {
        return !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(encryptMobile);
    }

    public boolean hasEmailVerified() {
        return hasBoundEmail() && emailVerified;
    }

    public boolean hasBoundOtherThirdParty() {
        return !TextUtils.isEmpty(facebookId) || !TextUtils.isEmpty(googleId) || !TextUtils.isEmpty(huaWeiPlayerId)
                || !TextUtils.isEmpty(twitterId) || !TextUtils.isEmpty(wechatOpenId) || !TextUtils.isEmpty(qqOpenId);
    }

    public boolean hasBoundToChannel() {
        return hasBoundEmail() || hasBoundMobile() || hasBoundOtherThirdParty();
    }

    public boolean isCanAutoLogin() {
        return canAutoLogin;
    }

    public void setCanAutoLogin(boolean canAutoLogin) {
        this.canAutoLogin = canAutoLogin;
    }

    public boolean isShowRedHot() {
        return showRedHot;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getRegionCode() {
        return regionCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPassportid() {
        return passportid;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getFacebookAvatar() {
        return facebookAvatar;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getGoogleName() {
        return googleName;
    }

    public String getGoogleAvatar() {
        return googleAvatar;
    }

    public String getHuaWeiPlayerId() {
        return huaWeiPlayerId;
    }

    public String getHuaWeiName() {
        return huaWeiName;
    }

    public String getHuaWeiAvatar() {
        return huaWeiAvatar;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public String getTwitterName() {
        return twitterName;
    }

    public String getTwitterAvatar() {
        return twitterAvatar;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public String getWechatName() {
        return wechatName;
    }

    public String getWechatAvatar() {
        return wechatAvatar;
    }

    public String getInstagramName() {
        return instagramName;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getQqName() {
        return qqName;
    }

    public String getQqAvatar() {
        return qqAvatar;
    }

    public boolean isPassportcreated() {
        return passportcreated;
    }

    public boolean isProjectExisted() {
        return projectExisted;
    }

    public boolean isValidflag() {
        return validflag;
    }

    public void setValidflag(boolean validflag) {
        this.validflag = validflag;
    }

    public boolean isBindflag() {
        return bindflag;
    }

}
