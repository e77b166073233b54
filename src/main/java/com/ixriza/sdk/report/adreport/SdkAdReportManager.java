/*
 * Sends ad-report requests over IxriZaHttp: each public method passes a generator that builds a
 * field map, turns it into a request body through SdkAdReportApiServiceFactory and calls one
 * endpoint, with a SimpleSdkHttpResultObserver(false) taking the result. Times are sent as the
 * current time in seconds in string form. Only channel reports carry state: on failure the
 * parameters are kept and a main-looper handler resends them every ten seconds until one succeeds
 * or a shared budget of ten resends is spent.
 */
package com.ixriza.sdk.report.adreport;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SimpleSdkHttpResultObserver;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.report.adreport.http.SdkAdReportApiServiceFactory;
import com.ixriza.sdk.report.base.IReportChannelDeviceInfoInstance;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;
import com.ixriza.sdk.report.base.ReportChannelDeviceInfoManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkAdReportManager {

    /**
     * Channel parameters kept from the last failed channel report so the retry runnable can resend
     * them; set to null on success.
     */
    private Map<String, Object> channelReportMap;

    /**
     * 渠道信息重试上报超过REPORT_LIMIT次后，则不再进行上报
     */
    private static final int REPORT_LIMIT = 10;

    /**
     * Delay in milliseconds between a failed channel report and its retry, ten seconds.
     */
    private static final int CHANNEL_REPORT_INTERVAL = 10_000;

    /**
     * 渠道信息重试上报次数统计
     */
    private static AtomicInteger sReportCount = new AtomicInteger(0);

    /**
     * True after a channel report succeeds and reset on each failure; the retry runnable stops as
     * soon as it finds it set.
     */
    private volatile boolean mHasReportedAdjustId = false;
    /**
     * Bound to the main looper, so the retry runnable runs on the main thread whatever thread
     * posted it.
     */
    private final Handler mAdjustChannelReportHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAdjustChannelReportRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts each run before checking: with REPORT_LIMIT 10, runs 1 to 10 resend and run
            // 11 stops, and since nothing in this class resets the static counter, that budget is
            // shared by all channel reports for the life of the process.
            int count = sReportCount.incrementAndGet();
            if (mHasReportedAdjustId || count > REPORT_LIMIT) {
                mAdjustChannelReportHandler.removeCallbacks(mAdjustChannelReportRunnable);
                return;
            }
            // If a success has already cleared the kept parameters, reportChannel returns at once
            // on null.
            reportChannel(channelReportMap);
        }
    };

    /**
     * The holder class gives a lazily created singleton through class initialization, without
     * explicit locks.
     */
    private static class SingletonHolder {
        private static final SdkAdReportManager INSTANCE = new SdkAdReportManager();
    }

    public static SdkAdReportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SdkAdReportManager() {
    }

    private String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 上报用户激活
     */
    public void reportActivate() {
        // Sends the activation time and whether push is on; no retry is set up here.
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                String activateTime = String.valueOf(DateTimeUtil.getCurrentTimeBySecond());
                boolean pushOn = ReportBaseInfoUtils.isPushOn(IxriZaCore.getApplicationContext());
                requestMap.put("activatetime", activateTime);
                requestMap.put("ispushon", pushOn);
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportActivate(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    /**
     * 上报渠道信息
     */
    public void reportChannel(Map<String, Object> channelParam) {
        // A null map sends nothing and schedules no retry.
        if (null == channelParam) {
            return;
        }
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> postParameters = new HashMap<>();
                // Nested Map values become JSONObjects and null values become empty strings, so
                // {"a": null, "b": {"x": 1}} is sent as {"a": "", "b": {"x": 1}}; other values
                // pass through unchanged.
                for (Map.Entry<String, Object> entry : channelParam.entrySet()) {
                    if (entry.getValue() != null && entry.getValue() instanceof Map) {
                        postParameters.put(entry.getKey(), new JSONObject((Map) entry.getValue()));
                    } else {
                        postParameters.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportChannel(SdkAdReportApiServiceFactory.createRequestBodyForAd(postParameters));
            }
        }, new SimpleSdkHttpResultObserver(false) {
            @Override
            protected void onFailed(Throwable e) {
                // Keeps the parameters for the runnable and clears the success flag; removing any
                // pending runnable before posting keeps at most one retry queued, so repeated
                // failures do not stack retries.
                super.onFailed(e);
                channelReportMap = channelParam;
                mHasReportedAdjustId = false;
                mAdjustChannelReportHandler.removeCallbacks(mAdjustChannelReportRunnable);
                mAdjustChannelReportHandler.postDelayed(mAdjustChannelReportRunnable, CHANNEL_REPORT_INTERVAL);
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Marks success and drops the kept parameters; removing the runnable cancels a
                // retry that has not yet run.
                mHasReportedAdjustId = true;
                channelReportMap = null;
                mAdjustChannelReportHandler.removeCallbacks(mAdjustChannelReportRunnable);
            }
        });
    }

    /**
     * 上报设备模拟器标志
     */
    public void reportDeviceFlag() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                // Passes an empty field map, so no fields of its own are sent.
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportEmulator(SdkAdReportApiServiceFactory.createRequestBodyForAd(new HashMap<String, Object>()));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    /**
     * 上报错误日誌
     */
    public void reportError(String errorName, String errorMsg) {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("logtime", String.valueOf(DateTimeUtil.getCurrentTimeBySecond()));
                requestMap.put("errorname", errorName);
                requestMap.put("errormsg", errorMsg);
                String userId = AccountProvider.getUserId();
                // The user id is added only when non-empty, so an error reported before login
                // carries no userid key.
                if (!TextUtils.isEmpty(userId)) {
                    requestMap.put("userid", userId);
                }
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportError(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    /**
     * 上报事件
     */
    public void reportEvent(String eventName, Map<String, String> eventArgs) {
        // Null arguments are treated as none, which sends "{}".
        if (eventArgs == null) {
            eventArgs = new HashMap<>();
        }
        JSONObject args = new JSONObject();
        // If a put throws, the error is logged and the pairs copied before it are still sent.
        try {
            for (String key : eventArgs.keySet()) {
                args.put(key, eventArgs.get(key));
            }
        } catch (JSONException e) {
            IxriZaLogger.logError(e);
        }
        reportEvent(eventName, args);
    }

    public void reportEvent(String eventName, JSONObject eventArgs) {

        final String eventNameFinal = eventName;
        // A null object is replaced by an empty one, so the toString call below always has an
        // object.
        final JSONObject eventArgsFinal = eventArgs != null ? eventArgs : new JSONObject();
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {

            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("logtime", String.valueOf(DateTimeUtil.getCurrentTimeBySecond()));
                requestMap.put("eventname", eventNameFinal);
                // Arguments travel as one JSON string rather than nested fields; userid and
                // gameuserid are added only when non-empty.
                requestMap.put("eventargs", eventArgsFinal.toString());
                String userId = AccountProvider.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    requestMap.put("userid", userId);
                }
                String gameUserId = IxriZaCore.getGamePlayerId();
                if (!TextUtils.isEmpty(gameUserId)) {
                    requestMap.put("gameuserid", gameUserId);
                }
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportEvent(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    /**
     * 上报新手引导完成数据
     */
    public void reportGuide() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("finishtime", String.valueOf(DateTimeUtil.getCurrentTimeBySecond()));
                // Unlike reportError and reportEvent, the user, server and player ids are put
                // without an emptiness check.
                requestMap.put("userid", AccountProvider.getUserId());
                requestMap.put("serverid", IxriZaCore.getGameServerId());
                requestMap.put("gameuserid", IxriZaCore.getGamePlayerId());
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportGuide(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    // 上报登录事件
    public void reportLogin() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("logintime", String.valueOf(DateTimeUtil.getCurrentTimeBySecond()));
                requestMap.put("userid", AccountProvider.getUserId());
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportLogin(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    /**
     * 上报在线事件
     */
    public void reportOnline() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                // Sends the current time under "logintime", the same key reportLogin uses, along
                // with the server, player and app version.
                requestMap.put("logintime", String.valueOf(DateTimeUtil.getCurrentTimeBySecond()));
                requestMap.put("userid", AccountProvider.getUserId());
                requestMap.put("serverid", IxriZaCore.getGameServerId());
                requestMap.put("gameuserid", IxriZaCore.getGamePlayerId());
                requestMap.put("appversion", IxriZaCore.getAppVersion());
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportOnline(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }

    /**
     * 启动app上报
     */
    public void reportStartup() {
        // The partner name is read before any request is queued; when it is empty, a log line is
        // written and nothing is sent.
        String partner = ReportChannelDeviceInfoManager.getInstance().getPartnerName();
        if (TextUtils.isEmpty(partner)) {
            LogUtil.e("report startup no partner name");
            return;
        }
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                String startTime = String.valueOf(DateTimeUtil.getCurrentTimeBySecond());
                String userId = AccountProvider.getUserId();
                boolean push_on = ReportBaseInfoUtils.isPushOn(IxriZaCore.getApplicationContext());
                // The device id comes from the partner's channel instance; a missing instance or a
                // null id is sent as an empty string, as is a null user id.
                IReportChannelDeviceInfoInstance instance = ReportChannelDeviceInfoManager.getInstance().getChannelDeviceInfoInstance(partner);
                String partnerDeviceId = null;
                if (instance != null) {
                    partnerDeviceId = instance.getAdid();
                }
                requestMap.put("starttime", startTime);
                requestMap.put("userid", userId == null ? "" : userId);
                requestMap.put("ispushon", push_on);
                requestMap.put("partner", partner);
                requestMap.put("partner_deviceid", partnerDeviceId == null ? "" : partnerDeviceId);
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportStartup(SdkAdReportApiServiceFactory.createRequestBodyForAd(requestMap));
            }
        }, new SimpleSdkHttpResultObserver(false));


    }

    /**
     * Sends one row for the given table and event, with the body built by
     * createBigDataRequestBody; callers in IxriZaAdReportInstance pass null extras when they have
     * none.
     */
    public void reportToBigData(final String tableName, final String eventName, final Map<String, Object> extraParameters) {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return SdkAdReportApiServiceFactory.getAdReportApiService().reportToBigData(SdkAdReportApiServiceFactory.createBigDataRequestBody(tableName, eventName, extraParameters));
            }
        }, new SimpleSdkHttpResultObserver(false));
    }
}
