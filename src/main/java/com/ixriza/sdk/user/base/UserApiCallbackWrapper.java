package com.ixriza.sdk.user.base;

import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserApiCallbackWrapper {
    private OnUserApiCallbackListener onUserCallbackListener;

    public UserApiCallbackWrapper(OnUserApiCallbackListener onUserCallbackListener) {
        this.onUserCallbackListener = onUserCallbackListener;
    }

    public OnUserApiCallbackListener getOnUserCallbackListener() {
        return onUserCallbackListener;
    }

    public void onUserVisitorRegisterSuccess(AccountInfo accountInfo) {
        UserLoginHelper.getInstance().setHasReportRegister(true);
        UserLoginHelper.getInstance().handleRemoteLoginSuccess(accountInfo, true);
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = genUserInfoMap();
            onUserCallbackListener.onUserActionResult(0, resultData);
        }
    }


    public void onUserVisitorRegisterFail(String code, String msg) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("BBERAAc="), genErrorMap(code, msg));
            onUserCallbackListener.onUserActionResult(1, resultData);
        }
    }

    public void onUserLoginSuccess(AccountInfo accountInfo, boolean isVisitor) {
        UserLoginHelper.getInstance().handleRemoteLoginSuccess(accountInfo, isVisitor);
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = genUserInfoMap();
            onUserCallbackListener.onUserActionResult(0, resultData);
        }
    }

    public void onUserLoginSuccess(int loginType, AccountInfo accountInfo, boolean isVisitor) {
        UserLoginHelper.getInstance().handleRemoteLoginSuccess(accountInfo, isVisitor);
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = genUserInfoMap();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), loginType);
            onUserCallbackListener.onUserActionResult(0, resultData);
        }
    }

    public void onUserLoginFail(int loginType, String code, String msg) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), loginType);
            resultData.put(StringFog.decrypt("BBERAAc="), genErrorMap(code, msg));
            onUserCallbackListener.onUserActionResult(1, resultData);
        }
    }

    public void onUserLoginFail(String code, String msg) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("BBERAAc="), genErrorMap(code, msg));
            onUserCallbackListener.onUserActionResult(1, resultData);
        }
    }

    public void onUserHikitsugiLoginFail(int code, String msg) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), 6);
            resultData.put(StringFog.decrypt("BBERAAc="), genErrorMap(String.valueOf(code), msg));
            onUserCallbackListener.onUserActionResult(1, resultData);
        }
    }

    public void onUserBoundSuccess(int loginType) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), loginType);
            onUserCallbackListener.onUserActionResult(0, resultData);
        }
    }

    public void onUserBoundFail(int loginType, String code, String msg) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), loginType);
            resultData.put(StringFog.decrypt("BBERAAc="), genErrorMap(code, msg));
            onUserCallbackListener.onUserActionResult(1, resultData);
        }
    }

    public void onPlatformUserCancel(int loginType) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), loginType);
            onUserCallbackListener.onUserActionResult(2, resultData);
        }
    }

    public void onUserRegisterSuccess(int loginType, AccountInfo accountInfo, boolean isVisitor) {
        UserLoginHelper.getInstance().setHasReportRegister(true);
        UserLoginHelper.getInstance().handleRemoteLoginSuccess(accountInfo, true);
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = genUserInfoMap();
            resultData.put(StringFog.decrypt("EQ8CGxMBBkA="), loginType);
            onUserCallbackListener.onUserActionResult(0, resultData);
        }
    }

    public void onUserRegisterFail(int loginType, String code, String msg) {
        if (onUserCallbackListener != null) {
            Map<String, Object> resultData = new HashMap<>();
            resultData.put(StringFog.decrypt("BBERAAc="), genErrorMap(code, msg));
            onUserCallbackListener.onUserActionResult(1, resultData);
        }
    }


    private Map<String, Object> genUserInfoMap() {
        IxriZaUserInfo userInfo = AccountManager.getInstance().getIxriZaUserInfo();
        Map<String, Object> dataMap = new HashMap<>();
        if (userInfo != null) {
            dataMap.put(StringFog.decrypt("FBAGHTwK"), userInfo.getUserId());
            dataMap.put(StringFog.decrypt("FBAGHSEXBEg="), userInfo.getUserType());
            dataMap.put(StringFog.decrypt("FBAGHTsPGUg="), userInfo.getUserName());
            dataMap.put(StringFog.decrypt("ABYXBzwK"), userInfo.getAuthId());
            dataMap.put(StringFog.decrypt("DhEKCBwAFUErBQ=="), userInfo.getOriginalId());
            dataMap.put(StringFog.decrypt("BQYVBhYLPUk="), userInfo.getOriginalId());
        }
        return dataMap;
    }

    private Map<String, Object> genErrorMap(String code, String msg) {
        if (TextUtils.isEmpty(code)) {
            code = StringFog.decrypt("NC0oITo5K2gwMzw3");
        }
        if (TextUtils.isEmpty(msg)) {
            try {
                msg = IxriZaCore.getApplication().getString(R.string.sdk_hint_no_response);
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
        }
        if (null == msg) {
            msg = "";
        }
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put(StringFog.decrypt("BBERAActG0kH"), code);
        errorMap.put(StringFog.decrypt("BBERAAcjB0o="), msg);
        return errorMap;
    }
}
