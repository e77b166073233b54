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

    public void setShowRedHot(boolean showRedHot) {
        this.showRedHot = showRedHot;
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

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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

    public void setPassportid(String passportid) {
        this.passportid = passportid;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public String getFacebookAvatar() {
        return facebookAvatar;
    }

    public void setFacebookAvatar(String facebookAvatar) {
        this.facebookAvatar = facebookAvatar;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getGoogleName() {
        return googleName;
    }

    public void setGoogleName(String googleName) {
        this.googleName = googleName;
    }

    public String getGoogleAvatar() {
        return googleAvatar;
    }

    public void setGoogleAvatar(String googleAvatar) {
        this.googleAvatar = googleAvatar;
    }

    public String getHuaWeiPlayerId() {
        return huaWeiPlayerId;
    }

    public void setHuaWeiPlayerId(String huaWeiPlayerId) {
        this.huaWeiPlayerId = huaWeiPlayerId;
    }

    public String getHuaWeiName() {
        return huaWeiName;
    }

    public void setHuaWeiName(String huaWeiName) {
        this.huaWeiName = huaWeiName;
    }

    public String getHuaWeiAvatar() {
        return huaWeiAvatar;
    }

    public void setHuaWeiAvatar(String huaWeiAvatar) {
        this.huaWeiAvatar = huaWeiAvatar;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    public String getTwitterName() {
        return twitterName;
    }

    public void setTwitterName(String twitterName) {
        this.twitterName = twitterName;
    }

    public String getTwitterAvatar() {
        return twitterAvatar;
    }

    public void setTwitterAvatar(String twitterAvatar) {
        this.twitterAvatar = twitterAvatar;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getWechatAvatar() {
        return wechatAvatar;
    }

    public void setWechatAvatar(String wechatAvatar) {
        this.wechatAvatar = wechatAvatar;
    }

    public String getInstagramName() {
        return instagramName;
    }

    public void setInstagramName(String instagramName) {
        this.instagramName = instagramName;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public String getQqAvatar() {
        return qqAvatar;
    }

    public void setQqAvatar(String qqAvatar) {
        this.qqAvatar = qqAvatar;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isPassportcreated() {
        return passportcreated;
    }

    public void setPassportcreated(boolean passportcreated) {
        this.passportcreated = passportcreated;
    }

    public boolean isProjectExisted() {
        return projectExisted;
    }

    public void setProjectExisted(boolean projectExisted) {
        this.projectExisted = projectExisted;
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

    public void setBindflag(boolean bindflag) {
        this.bindflag = bindflag;
    }
}
