package com.ixriza.sdk.user.base.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.user.base.StringFog;

import java.util.HashMap;
import java.util.Map;

public final class ChannelInfo {
    @SerializedName("userId")
    private String userId;
    @SerializedName("channelCode")
    private String channelCode;
    @SerializedName("channelUser")
    private String channelUser;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelUser() {
        return channelUser;
    }

    public void setChannelUser(String channelUser) {
        this.channelUser = channelUser;
    }

    public static ChannelInfo parseChannelInfo(String channelInfoStr) {
        try {
            return new Gson().fromJson(channelInfoStr, ChannelInfo.class);
        } catch (Exception ex) {
            try {
                if (!TextUtils.isEmpty(channelInfoStr)) {
                    Map<String, String> logMap = new HashMap<>();
                    logMap.put(StringFog.decrypt("FgsGHRA="), StringFog.decrypt("AgsCARsLGGQMBxwZEQIRHBANHEwMBB8sDwUM"));
                    logMap.put(StringFog.decrypt("FgsCGw=="), channelInfoStr);
                    logMap.put(StringFog.decrypt("BBsACgUaHUIM"), Log.getStackTraceString(ex));
                    IxriZaLogger.logInfo(StringFog.decrypt("AAAAAAAAAH0DEwAA"), logMap);
                }
            } catch (Throwable e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
            return null;
        }
    }

    public static String parseChannelInfoToJsonStr(ChannelInfo channelInfo) {
        return new Gson().toJson(channelInfo);
    }

    @Override
    public String toString() {
        return StringFog.decrypt("AgsCARsLGGQMBxweTUMWHBAcPUlfRg==") + userId + "'"
                + StringFog.decrypt("TUMABxQAGkgOIhwBBF5E") + channelCode + "'"
                + StringFog.decrypt("TUMABxQAGkgONAAAE15E") + channelUser + "'}";
    }
}
