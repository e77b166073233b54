package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriza.sdk.callback.account.OnCheckUserDeletionListener;
import com.ixriza.sdk.callback.account.OnGetUserVerifyTypeListener;
import com.ixriza.sdk.service.provider.AccountProviderService;
import com.ixriza.sdk.user.base.http.UserHttpResultSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * What the account module offers the other modules (through {@code AccountProvider}).
 */
@Route(path = "/omt_sdk_user_base/provider")
public class AccountProviderServiceImpl implements AccountProviderService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public String getSessionId() {
        return AccountManager.getInstance().getSessionId();
    }

    @Override
    public Map<String, Object> getLoginAccountInfoMap() {
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null) {
            return new HashMap<>();
        }
        return toMap(accountInfo.toJson());
    }

    @Override
    public void getUserVerifyType(Activity activity, Map<String, Object> extMap, final OnGetUserVerifyTypeListener listener) {
        Map<String, Object> requestMap = new HashMap<>(extMap == null ? new HashMap<String, Object>() : extMap);
        requestMap.put(StringFog.decrypt("FBAGHRwK"), getUserId());
        PassportManager.getInstance().getUserVerifyType(activity, requestMap, new ResultMapSubscriber() {
            @Override
            void onResult(Map<String, Object> result) {
                if (listener != null) {
                    listener.onGetUserVerifyType(result);
                }
            }
        });
    }

    @Override
    public void checkUserDeletion(Activity activity, Map<String, Object> extMap, final OnCheckUserDeletionListener listener) {
        Map<String, Object> requestMap = new HashMap<>(extMap == null ? new HashMap<String, Object>() : extMap);
        requestMap.put(StringFog.decrypt("FBAGHRwK"), getUserId());
        PassportManager.getInstance().checkUserDeletion(activity, requestMap, new ResultMapSubscriber() {
            @Override
            void onResult(Map<String, Object> result) {
                if (listener != null) {
                    listener.onCheckUserDeletion(result);
                }
            }
        });
    }

    private static Map<String, Object> toMap(String json) {
        try {
            Map<String, Object> map = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map == null ? new HashMap<String, Object>() : map;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * Hands the web page {"result": true|false, "data": {...}} (the server's answer, or its error).
     */
    private abstract static class ResultMapSubscriber extends UserHttpResultSubscriber {

        ResultMapSubscriber() {
            super(false);
        }

        abstract void onResult(Map<String, Object> result);

        @Override
        protected void onSuccess(String data) {
            Map<String, Object> result = new HashMap<>();
            result.put("result", true);
            result.put("data", toMap(data));
            onResult(result);
        }

        @Override
        protected void onFailed(Throwable t) {
            super.onFailed(t);
            Map<String, Object> result = new HashMap<>();
            result.put("result", false);
            Map<String, Object> data = new HashMap<>();
            if (t instanceof ServerError) {
                data.put("code", ((ServerError) t).getRtnCode());
            }
            data.put("message", t == null ? "" : t.getMessage());
            result.put("data", data);
            onResult(result);
        }
    }
}
