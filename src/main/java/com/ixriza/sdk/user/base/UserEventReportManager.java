package com.ixriza.sdk.user.base;

import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;

import java.util.HashMap;
import java.util.Map;

public class UserEventReportManager {
    public static final int RESULT_PASSWORD_OUT_OF_RANGE = 1;
    public static final int RESULT_PASSWORD_NOT_MATCH = 2;

    public static final String SOURCE_SECURITY_CODE_VERIFY = StringFog.decrypt("EgYAGgcHAFQBDhcANwYRBhMX");

    public static final String TYPE_SECURITY_CODE_CLICK_OPEN = StringFog.decrypt("DhMGAQ==");
    public static final String TYPE_SECURITY_CODE_CLICK_CLOSE = StringFog.decrypt("Ag8MHBA=");

    public static final String SOURCE_BIND_ACCOUNT = StringFog.decrypt("AwoNCzQNF0IXDwc=");

    public static final String SOURCE_ACCOUNT = StringFog.decrypt("AAAAAAAAAA==");

    private UserEventReportManager() {

    }

    private volatile static UserEventReportManager userEventReportManager;

    public static UserEventReportManager getInstance() {
        if (userEventReportManager == null) {
            synchronized (UserEventReportManager.class) {
                if (userEventReportManager == null) {
                    userEventReportManager = new UserEventReportManager();
                }
            }
        }
        return userEventReportManager;
    }

    private Map<String, Object> getBaseRequestMap() {
        Map<String, Object> data = new HashMap<>();
        data.put(StringFog.decrypt("AhEGDgELIEQPBA=="), (int) (System.currentTimeMillis() / 1000));//时间戳,Integer类型,精确到秒
        data.put(StringFog.decrypt("EQ8CGxMBBkA="), DeviceUtil.getOS());
        data.put(StringFog.decrypt("FBAGHTwK"), IxriZaCore.getGamePlayerId());
        data.put(StringFog.decrypt("EgYRGRAcPUk="), IxriZaCore.getGameServerId());
        data.put(StringFog.decrypt("DQINCA=="), IxriZaCore.getGameLanguageStr());
        return data;
    }

    private void logEvent(String eventName, Map<String, Object> data) {
        ReportProvider.reportBusinessData(eventName, data);
    }

    public void logSecurityCodeClick(String source, String clickType) {
        Map<String, Object> data = getBaseRequestMap();
        data.put(StringFog.decrypt("EgwWHRYL"), source);
        data.put(StringFog.decrypt("FRoTCg=="), clickType);
        logEvent(StringFog.decrypt("EgYAGgcHAFQBDhcAIg8KDB4="), data);
    }

    public void logSecurityCodeSetByClient(int status) {
        Map<String, Object> data = getBaseRequestMap();
        data.put(StringFog.decrypt("EwYQGhka"), status);
        logEvent(StringFog.decrypt("EgYAGgcHAFQBDhcAMgYXLQwtGEQHDwc="), data);
    }

    public void logSecurityCodeVerifyByClient(int status) {
        Map<String, Object> data = getBaseRequestMap();
        data.put(StringFog.decrypt("EwYQGhka"), status);
        logEvent(StringFog.decrypt("EgYAGgcHAFQBDhcANwYRBhMXNlQhDRoADxc="), data);
    }

    public void logSecurityCodeModifyByClient(int status) {
        Map<String, Object> data = getBaseRequestMap();
        data.put(StringFog.decrypt("EwYQGhka"), status);
        logEvent(StringFog.decrypt("EgYAGgcHAFQBDhcALAwHBhMXNlQhDRoADxc="), data);
    }

    public void logSecurityCodeCloseByClient(int status) {
        Map<String, Object> data = getBaseRequestMap();
        data.put(StringFog.decrypt("EwYQGhka"), status);
        logEvent(StringFog.decrypt("EgYAGgcHAFQBDhcAIg8MHBAsDW4NBRYnGCAPBhAAAA=="), data);
    }

    public void logSecurityCodeCloseByMailByClient(int status) {
        Map<String, Object> data = getBaseRequestMap();
        data.put(StringFog.decrypt("EwYQGhka"), status);
        logEvent(StringFog.decrypt("EgYAGgcHAFQBDhcAIg8MHBAsDWADCB8nGCAPBhAAAA=="), data);
    }

    public void reportMobileVerifyFailed(String region, String regionCode, String errorMsg) {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt("DAwBBhkL"), region);
            data.put(StringFog.decrypt("EwYEBhoAN0IGBA=="), regionCode);
            data.put(StringFog.decrypt("EwYCHBoA"), errorMsg);

            IxriZaLogger.logInfo(StringFog.decrypt("DAwBBhkLIkgQCBUcJwIKAxAK"), data, null);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 上报使用默认密码登录失败
     */
    public void reportLoginFailedWithDefaultPWD(String account) {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(UserEventReportManager.SOURCE_ACCOUNT, account);
            data.put(StringFog.decrypt("EwYCHBoA"), StringFog.decrypt("LQwEBhtOMkwLDRYBQRQKGx1OVl0DEgASDhEHTQ=="));

            IxriZaLogger.logInfo(StringFog.decrypt("EQIQHAIBBkkxFQEpDgQKATMPHUEHBQ=="), data, null);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    public void reportMobileSMSFail(String areaCode, String mobile, String scenesCode, String errMsg) {
        try {
            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt("DAwBBhkL"), areaCode);
            data.put(StringFog.decrypt("EwYEBhoAN0IGBA=="), mobile);
            data.put(StringFog.decrypt("DhMXOwweEQ=="), scenesCode);
            data.put(StringFog.decrypt("EwYCHBoA"), errMsg);

            IxriZaLogger.logInfo(StringFog.decrypt("DAwBBhkLJ2AxJxIMDQ=="), data, null);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 绑定失败上报
     */
    public void reportMobileBindFail(String scenesCode, String authOpenId, String openId, String userType, String ticket, Throwable errMsg) {
        try {
            String errMsgInfo = "";
            if (errMsg != null) {
                errMsgInfo = (errMsg instanceof SdkHttpResultObserver.ServerError) ? errMsg.getMessage() + StringFog.decrypt("Og==") + ((SdkHttpResultObserver.ServerError) errMsg).getRtnCode() + StringFog.decrypt("PA==") : Log.getStackTraceString(errMsg);
            }

            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt("DAwBBhkL"), scenesCode);
            data.put(StringFog.decrypt("EwYEBhoAN0IGBA=="), openId);
            data.put(StringFog.decrypt("ABEGDjYBEEg="), authOpenId);
            data.put(StringFog.decrypt("EQIQHAIBBkk="), userType);
            data.put(StringFog.decrypt("FwYRGxwIDW4NBRY="), ticket);
            data.put(StringFog.decrypt("EwYCHBoA"), errMsgInfo);

            Map<String, Object> data2 = new HashMap<>();
            data2.put(StringFog.decrypt("FgsGHRA="), StringFog.decrypt("LAwBBhkLNV0LLBILAAQGHQkMHUMGNhoRCS4MDRwCEQ=="));

            IxriZaLogger.logInfo(StringFog.decrypt("DAwBBhkLNkQMBTUECA8="), data, data2);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    public void reportMobileLoginFail(String scenesCode, String userType, String openId, String authOpenId, String areaCode, Throwable e) {
        try {
            String errMsgInfo = "";
            if (e != null) {
                errMsgInfo = (e instanceof SdkHttpResultObserver.ServerError) ? e.getMessage() + StringFog.decrypt("Og==") + ((SdkHttpResultObserver.ServerError) e).getRtnCode() + StringFog.decrypt("PA==") : Log.getStackTraceString(e);
            }

            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt("DAwBBhkL"), scenesCode);
            data.put(StringFog.decrypt("FBAGHTwK"), openId == null ? "" : openId);
            data.put(StringFog.decrypt("EgYQHBwBGmQG"), authOpenId == null ? "" : authOpenId);
            data.put(StringFog.decrypt("EQIQHAIBBkk="), userType == null ? "" : userType);
            data.put(StringFog.decrypt("EwYCHBoA"), errMsgInfo);

            Map<String, Object> data2 = new HashMap<>();
            data2.put(StringFog.decrypt("FgsGHRA="), areaCode);
            IxriZaLogger.logInfo(StringFog.decrypt("DAwBBhkLOEIFCB0jAAoP"), data, data2);
        } catch (Throwable e2) {
            LogUtil.e(Log.getStackTraceString(e2));
        }
    }

    public void reportMobileRegFail(String scenesCode, String authOpenId, String openId, String userType, String ticket, Throwable e) {
        try {
            String errMsgInfo = "";
            if (e != null) {
                errMsgInfo = (e instanceof SdkHttpResultObserver.ServerError) ? e.getMessage() + StringFog.decrypt("Og==") + ((SdkHttpResultObserver.ServerError) e).getRtnCode() + StringFog.decrypt("PA==") : Log.getStackTraceString(e);
            }

            Map<String, Object> data = new HashMap<>();
            data.put(StringFog.decrypt("DAwBBhkL"), scenesCode);
            data.put(StringFog.decrypt("EwYEBhoAN0IGBA=="), openId);
            data.put(StringFog.decrypt("ABEGDjYBEEg="), authOpenId);
            data.put(StringFog.decrypt("EQIQHAIBBkk="), userType);
            data.put(StringFog.decrypt("FwYRGxwIDW4NBRY="), ticket);
            data.put(StringFog.decrypt("EwYCHBoA"), errMsgInfo);

            Map<String, Object> data2 = new HashMap<>();
            data2.put(StringFog.decrypt("FgsGHRA="), StringFog.decrypt("LAwBBhkLNV0LLBILAAQGHQkcEUoLEgcAEzQKGx0jG08LDRY="));

            IxriZaLogger.logInfo(StringFog.decrypt("DAwBBhkLJkgFJxIMDQ=="), data, data2);
        } catch (Throwable e2) {
            LogUtil.e(Log.getStackTraceString(e2));
        }
    }

    /**
     * 上报区号初始化 SQL 失败
     */
    public void reportAreaCodeInitSqlFail(Throwable notOverThrowable) {
        try {
            Map<String, Object> data = new HashMap<>();
            HashMap<String, Object> exceptionMessages = new HashMap<>();
            data.put(StringFog.decrypt("EwYCHBoA"), StringFog.decrypt("AgwWAQEcDWQMBxwWQSoNHBAcAA0EABoJ"));
            if (notOverThrowable != null) {
                data.put(StringFog.decrypt("BBsACgUaHUIM"), Log.getStackTraceString(notOverThrowable));
            }

            IxriZaLogger.logInfo(StringFog.decrypt("ABEGDjYBEEgrDxoRMhIPKRQHGA=="), data, exceptionMessages);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 上报区号更新 SQL 失败
     */
    public void reportAreaCodeUpdateSqlFail(CountryMobileAreaCodeInfo params, String errorMessage, Throwable notOverThrowable) {
        if (params == null) {
            return;
        }

        try {
            Map<String, Object> _params = GsonUtil.parseToMap(params);

            Map<String, Object> data = new HashMap<>();
            HashMap<String, Object> exceptionMessages = new HashMap<>();
            data.put(StringFog.decrypt("AgwWAQEcDWQMBxw="), _params);
            data.put(StringFog.decrypt("EwYCHBoA"), errorMessage);
            if (notOverThrowable != null) {
                data.put(StringFog.decrypt("BBsACgUaHUIM"), Log.getStackTraceString(notOverThrowable));
            }

            IxriZaLogger.logInfo(StringFog.decrypt("ABEGDjYBEEg3ERcEFQYwHhkoFUQO"), data, exceptionMessages);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }
}
