package com.ixriza.sdk.user.base.securitypwd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.service.eventbus.SecurityPwdSwitchStatusChangedEvent;
import com.ixriza.sdk.service.eventbus.VerifySecurityPwdSuccessEvent;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.securitypwd.ui.CloseSecurityPwdByEmailDialog;
import com.ixriza.sdk.user.base.securitypwd.ui.CloseSecurityPwdDialog;
import com.ixriza.sdk.user.base.securitypwd.ui.ModifySecurityPwdDialog;
import com.ixriza.sdk.user.base.securitypwd.ui.SetSecurityPwdDialog;
import com.ixriza.sdk.user.base.securitypwd.ui.VerifySecurityPwdDialog;
import com.ixriza.sdk.user.base.util.PwdUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SecurityPwdManager {
    private static final String SP_NAME = StringFog.decrypt("MgcIPBANAV8LFQo1Fgc=");
    private static String SP_KEY_SECURITY_PWD_SWITCH_STATUS=StringFog.decrypt("MgYAGgcHAFQyFhc2FgoXDB09AEwWFAA=");
    private static String SP_KEY_SECURITY_PWD_TOKEN=StringFog.decrypt("MgYAGgcHAFQyFhcxDggGAQ==");

    private final String BUSINESS_SAFE_PASSWORD_DISABLED=StringFog.decrypt("IzTqQzhlV370RpPqJNqcDlM2P2LhKRgdXIJyEGtuCT==");

    private SharedPrefUtil sharedPrefUtil;

    private SecurityPwdManager(){
        sharedPrefUtil=new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    }

    public static SecurityPwdManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    // load security pwd switch status from server
    public void fetchSecurityPwdStatusFromServer(){
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put(StringFog.decrypt("FBAGHRwK"),AccountManager.getInstance().getUserId());
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .getUserSafePassStatus(SdkRequestBodyFactory.createRequestBodyForUC(paramsMap));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                try{
                    JSONObject jsonObject=new JSONObject(originalResponse);
                    boolean isEnable=StringFog.decrypt("BA0CDRkL").equals(jsonObject.getString(StringFog.decrypt("EhcCGwAd")));
                    setSecurityPwdSwitchChecked(isEnable);
                }catch (Exception e){
                    try {
                        Map<String, String> logMap = new HashMap<>();
                        logMap.put(StringFog.decrypt("FgsGHRA="), StringFog.decrypt("MgYAGgcHAFQyFhcoAA0CCBAcCEsHFRANMgYAGgcHAFQyFhc2FQIXGgYoBkIPMhYXFwYRExoAJ1gBAhYWEg=="));
                        logMap.put(StringFog.decrypt("FgsCGw=="), originalResponse);
                        logMap.put(StringFog.decrypt("BBsACgUaHUIM"), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt("EgYRGRAcNV0LMRIXEgYmHQcBBg=="), logMap);
                    } catch (Throwable throwable) {
                        LogUtil.e(Log.getStackTraceString(throwable));
                    }
                }
            }
        });
    }

    // fetch security pwd switch status from local
    public boolean isSecurityPwdSwitchChecked(){
        return sharedPrefUtil.getBoolean(SP_KEY_SECURITY_PWD_SWITCH_STATUS);
    }

    private void setSecurityPwdSwitchChecked(boolean enable){
        sharedPrefUtil.putBoolean(SP_KEY_SECURITY_PWD_SWITCH_STATUS,enable);
        EventBus.getDefault().post(new SecurityPwdSwitchStatusChangedEvent());
    }

    // get current game server id
    public String getGameServerId(){
        return IxriZaCore.getGameServerId();
    }

    // get game player vip level
    public String getGameVipLevel(){
        return IxriZaCore.getGamePlayerVipLevel();
    }

    // check whether security pwd is enable or not according to the account and server config
    public boolean isSecurityPwdEnable(){
        AccountInfo loginedAccount=AccountManager.getInstance().getLoginedAccount();
        if (loginedAccount==null||loginedAccount.isGuest()){
            return false;
        }
        if (TextUtils.isEmpty(loginedAccount.getPassportid())){
            return false;
        }
        if (!loginedAccount.hasBoundToChannel()){
            return false;
        }
        ServerConfig serverConfig= ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig!=null&&serverConfig.isSafePass()){
            List<String> safePassServerList=serverConfig.getSafePassServerList();
            if (safePassServerList==null||safePassServerList.size()==0){
                return false;
            }
            for (String serverId:safePassServerList){
                if (TextUtils.isEmpty(serverId)){
                    return false;
                }
            }
            List<String> safePassVipList = serverConfig.getSafePassVipList();
            if (safePassVipList==null||safePassVipList.size()==0){
                return false;
            }
            for (String vip:safePassVipList){
                if (TextUtils.isEmpty(vip)){
                    return false;
                }
            }
            String gameServerId=getGameServerId();
            String gameVipLevel=getGameVipLevel();
            if (TextUtils.isEmpty(gameServerId)||TextUtils.isEmpty(gameVipLevel)){
                return false;
            }
            if (safePassServerList.contains(StringFog.decrypt("AA8P"))){
                //if any server support security pwd, then check vip level
                if (safePassVipList.contains(StringFog.decrypt("AA8P"))){
                    return true;
                }else {
                    return safePassVipList.contains(gameVipLevel);
                }
            }else {
                if (safePassServerList.contains(gameServerId)){
                    if (safePassVipList.contains(StringFog.decrypt("AA8P"))){
                        return true;
                    }else {
                        return safePassVipList.contains(gameVipLevel);
                    }
                }
            }
        }
        return false;
    }

    // send verification code to user's email
    public void getSecurityPwdEmailVC(final Activity activity, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"),AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("EQ8CFhAcGkwPBA=="),IxriZaCore.getGamePlayerName());
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .getEmailVc(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    // update local security pwd switch status
                    setSecurityPwdSwitchChecked(false);
                }else {
                    if (userApiActionCallback!=null){
                        return userApiActionCallback.onServerError(errorCode,errorMessage);
                    }
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // set security pwd
    public void setSecurityPwd(final Activity activity, final String securityPwd, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestParamsMap = new HashMap<>();
                requestParamsMap.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                requestParamsMap.put(StringFog.decrypt("EgIFCgUPB14VDgEB"), PwdUtil.encryptSDKPwd(securityPwd));
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .setUserSafePass(SdkRequestBodyFactory.createRequestBodyForUC(requestParamsMap));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                // switch is open once it is set up successfully
                setSecurityPwdSwitchChecked(true);
                ToastUtil.showToastShort(activity,R.string.sdk_set_security_pwd_success_message);
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // close security pwd by input old pwd when security pwd is enable
    public void closeSecurityPwd(final Activity activity, final String securityPwd, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"),AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("EgIFCgUPB14VDgEB"),PwdUtil.encryptSDKPwd(securityPwd));
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .closeBySafePass(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                setSecurityPwdSwitchChecked(false);
                ToastUtil.showToastShort(activity,R.string.sdk_close_security_pwd_success_message);
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // get security pwd verification code and report the result for some identify types
    public void getSafePassVc(final Activity activity, final String identifyType, final String optType, final String reportValueOne, final String reportValueTwo, final String reportValueThree, final UserApiActionCallback userApiActionCallback){
        final Map<String, Object> reportParamsMap = new HashMap<>();
        reportParamsMap.put(StringFog.decrypt("DAwBBhkL"), reportValueOne);
        reportParamsMap.put(StringFog.decrypt("EwYEBhoAF0IGBA=="), reportValueThree);
        reportParamsMap.put(StringFog.decrypt("ABEGDhYBEEg="), reportValueTwo);
        reportParamsMap.put(StringFog.decrypt("EwYSGhAdAFkLDBY="), DateTimeUtil.getCurrentTimeBySecond());
        reportParamsMap.put(StringFog.decrypt("DhMXGwweEQ=="), optType);
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String,Object> mapParams=new HashMap<>();
                mapParams.put(StringFog.decrypt("CAcGAQEHElQWGAMA"),identifyType);
                mapParams.put(StringFog.decrypt("FBAGHRwK"),AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("EQ8CFhAcGkwPBA=="),IxriZaCore.getGamePlayerName());
                mapParams.put(StringFog.decrypt("DQINCAAPE0g="),IxriZaCore.getGameLanguageStr());
                mapParams.put(StringFog.decrypt("DhMXGwweEQ=="),optType);
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .getSafePassVc(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
                if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    reportParamsMap.put(StringFog.decrypt("EwYQGhka"), StringFog.decrypt("EhYADBAdBw=="));
                    reportKafka(reportParamsMap);
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }else {
                    if (userApiActionCallback!=null){
                        return userApiActionCallback.onServerError(errorCode,errorMessage);
                    }
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable e) {
                super.onFailed(e);
                if (TextUtils.equals(StringFog.decrypt("DAwBBhkL"), identifyType)) {
                    reportParamsMap.put(StringFog.decrypt("EwYQGhka"), StringFog.decrypt("BwIKAw=="));
                    if (e == null) {
                        reportParamsMap.put(StringFog.decrypt("BBERAgYJ"), StringFog.decrypt("BBERAgYJ"));
                    } else {
                        reportParamsMap.put(StringFog.decrypt("BBERAgYJ"), e.getMessage());
                    }
                    reportKafka(reportParamsMap);
                }
            }
        });
    }

    // close security pwd by input verification code when security pwd is enable
    public void closeBySafePassVc(final Activity activity, final String identifyType, final String verifyCode, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("FwAMCxA="), verifyCode);
                mapParams.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), identifyType);
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .closeBySafePassVc(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                setSecurityPwdSwitchChecked(false);
                ToastUtil.showToastShort(activity,R.string.sdk_close_security_pwd_success_message);
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // close security pwd by input verification code when security pwd is enabled
    public void closeSecurityPwdByEmailVC(final Activity activity, final String emailVC, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("BA4CBhkYFw=="), emailVC);
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .closeByEmailVc(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                setSecurityPwdSwitchChecked(false);
                ToastUtil.showToastShort(activity,R.string.sdk_close_security_pwd_success_message);
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // modify security pwd by input old pwd when security pwd is enabled
    public void modifySecurityPwd(final Activity activity, final String oldSecurityPwd, final String newSecurityPwd, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("Dg8HHxQdB1oNExc="), PwdUtil.encryptSDKPwd(oldSecurityPwd));
                mapParams.put(StringFog.decrypt("DwYUHxQdB1oNExc="), PwdUtil.encryptSDKPwd(newSecurityPwd));
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .modifySafePassword(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                ToastUtil.showToastShort(activity,R.string.sdk_modify_security_pwd_success_message);
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // update new pwd by input verification code
    public void resetSecurityPwd(final Activity activity, final String identifyType, final String newSecurityPwd,final String verifyCode, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("CAcGAQEHElQWGAMA"), identifyType);
                mapParams.put(StringFog.decrypt("EQIQHAIBBkk="), PwdUtil.encryptSDKPwd(newSecurityPwd));
                mapParams.put(StringFog.decrypt("FwAMCxA="), verifyCode);
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .resetSafePassword(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                ToastUtil.showToastShort(activity,R.string.sdk_modify_security_pwd_success_message);
                if (userApiActionCallback!=null){
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // check whether to verify security pwd or not according to security pwd status locally(security pwd enable and security pwd switch checked)
    public boolean isUserEnableSecurityPwd(){
        return isSecurityPwdEnable()&&isSecurityPwdSwitchChecked();
    }

    // ask the server whether security pwd needs to be verified
    @Deprecated
    public void isSecurityPwdNeedCheck(final Activity activity, final OnNeedCheckSecurityPwdListener listener){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("EgYRGRAcHUk="), getGameServerId());
                mapParams.put(StringFog.decrypt("EQIaAxAYEUE="), getGameVipLevel());
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .isNeedSpCheck(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                try{
                    JSONObject jsonObject=new JSONObject(originalResponse);
                    boolean needCheck=jsonObject.getBoolean(StringFog.decrypt("DwYGCwYeF0UHAhg="));
                    if (listener!=null){
                        listener.onResult(needCheck);
                    }
                }catch (Exception e){
                    try {
                        Map<String, String> logMap = new HashMap<>();
                        logMap.put(StringFog.decrypt("FgsGHRA="), StringFog.decrypt("MgYAGgcHAFQyFhcoAA0CCBAcCEQRMhYGFBEKGww+A0ksBBYBIgsGDB4SG0MxFBAGBBAQ"));
                        logMap.put(StringFog.decrypt("FgsCGw=="), originalResponse);
                        logMap.put(StringFog.decrypt("BBsACgUaHUIM"), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt("EgYRGRAcNV0LMRIXEgYmHQcBBg=="), logMap);
                    } catch (Throwable throwable) {
                        LogUtil.e(Log.getStackTraceString(throwable));
                    }
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                return false;
            }
        });
    }

    // get security pwd token
    public String getSecurityPwdToken(){
        return sharedPrefUtil.getString(SP_KEY_SECURITY_PWD_TOKEN);
    }

    // verify security pwd and save the returned token
    public void verifySecurityPwd(final Activity activity, final String securityPwd, final UserApiActionCallback userApiActionCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> mapParams = new HashMap<>();
                mapParams.put(StringFog.decrypt("FBAGHRwK"), AccountManager.getInstance().getUserId());
                mapParams.put(StringFog.decrypt("EgIFCgUPB14VDgEB"), PwdUtil.encryptSDKPwd(securityPwd));
                return UserBaseApiServiceFactory.getSecurityPwdApiService()
                        .checkSafePassword(SdkRequestBodyFactory.createRequestBodyForUC(mapParams));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String originalResponse) {
                try{
                    JSONObject jsonObject=new JSONObject(originalResponse);
                    String securityPwdToken=jsonObject.getString(StringFog.decrypt("EhMXAB4LGg=="));
                    //save security pwd token in shared preferences
                    sharedPrefUtil.putString(SP_KEY_SECURITY_PWD_TOKEN,securityPwdToken);
                    EventBus.getDefault().post(new VerifySecurityPwdSuccessEvent());
                    if (userApiActionCallback!=null){
                        userApiActionCallback.onSuccess();
                    }
                }catch (Exception e){
                    try {
                        Map<String, String> logMap = new HashMap<>();
                        logMap.put(StringFog.decrypt("FgsGHRA="), StringFog.decrypt("MgYAGgcHAFQyFhcoAA0CCBAcCFsHExoDGDAGDAAcHVkbMQQBHQwNPAANF0gREg=="));
                        logMap.put(StringFog.decrypt("FgsCGw=="), originalResponse);
                        logMap.put(StringFog.decrypt("BBsACgUaHUIM"), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt("EgYRGRAcNV0LMRIXEgYmHQcBBg=="), logMap);
                    } catch (Throwable throwable) {
                        LogUtil.e(Log.getStackTraceString(throwable));
                    }
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }
            }

            @Override
            protected boolean handleServerError(String errorCode, String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)){
                    ToastUtil.showToastShort(activity,R.string.sdk_server_error_tooltip);
                }else{
                    ToastUtil.showToastShort(activity,errorMessage);
                }
                if (TextUtils.equals(errorCode,BUSINESS_SAFE_PASSWORD_DISABLED)){
                    setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback!=null){
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    // show set security pwd dialog
    public void showSetSecurityPwdDialog(final Activity activity){
        SetSecurityPwdDialog setSecurityPwdDialog=SetSecurityPwdDialog.create(activity);
        setSecurityPwdDialog.show();
    }
    // show verify security pwd dialog
    public void showVerifySecurityPwdDialog(final Activity activity){
        VerifySecurityPwdDialog verifySecurityPwdDialog=VerifySecurityPwdDialog.create(activity);
        verifySecurityPwdDialog.show();
    }

    // show close security pwd dialog
    public void showCloseSecurityPwdDialog(final Activity activity){
        CloseSecurityPwdDialog closeSecurityPwdDialog=CloseSecurityPwdDialog.create(activity);
        closeSecurityPwdDialog.show();
    }

    // show close security pwd by email dialog
    public void showCloseSecurityPwdByEmailDialog(final Activity activity){
        CloseSecurityPwdByEmailDialog closeSecurityPwdByEmailDialog=CloseSecurityPwdByEmailDialog.create(activity);
        closeSecurityPwdByEmailDialog.show();
    }

    // show modify security pwd dialog
    public void showModifySecurityPwdDialog(final Activity activity){
        ModifySecurityPwdDialog modifySecurityPwdDialog=ModifySecurityPwdDialog.create(activity);
        modifySecurityPwdDialog.show();
    }

    private static class SingletonHolder{
        private static final SecurityPwdManager INSTANCE=new SecurityPwdManager();
    }

    private void reportKafka(Map<String, Object> map) {
        ReportProvider.reportBusinessDataToKafka(StringFog.decrypt("EgcIMBcPB0QB"), StringFog.decrypt("EgYNGwYDBw=="), map);
    }

    public interface OnNeedCheckSecurityPwdListener{
        void onResult(boolean isNeedCheck);
    }
}
