package com.ixriza.ctk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixriza.ctk.config.JsonHelper;
import com.ixriza.ctk.db.EventDao;
import com.ixriza.ctk.http.HttpCallback;
import com.ixriza.ctk.http.HttpManager;
import com.ixriza.ctk.http.HttpRequest;
import com.ixriza.ctk.http.HttpResultModel;
import com.ixriza.ctk.http.report.ClientEventReporter;
import com.ixriza.ctk.http.report.EventReporter;
import com.ixriza.ctk.http.report.ReportBodyBuilder;
import com.ixriza.ctk.http.report.ReportDispatcher;
import com.ixriza.ctk.http.report.ReportService;
import com.ixriza.ctk.listener.AdvertisingStrategyListener;
import com.ixriza.ctk.model.AdvertisingStrategyModel;
import com.ixriza.ctk.model.EventModel;
import com.ixriza.ctk.util.EventUtils;
import com.ixriza.ctk.util.LogUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CTK 数据上报：游戏事件（logEvent）、客户端日志（reportClient）和 SDK 的业务上报（登录、在线、新手引导 ...）。
 * 业务上报先存进本地库，再由 {@link ReportDispatcher} 按端点发出，发不出去的留在库里，initCTK 时再发。
 */
public class CTKLibrary {

    private static volatile CTKLibrary instance;

    private static volatile String apiHostname = "";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Object> logReportFixedParams = new ConcurrentHashMap<>();

    private final EventReporter eventReporter = new EventReporter();

    private final ClientEventReporter clientEventReporter = new ClientEventReporter();

    private final ReportDispatcher reportDispatcher = new ReportDispatcher();

    private Application application;

    private String appId;

    private String appKey;

    private String channel;

    private String environment = "release";

    private boolean debug;

    private boolean chinaVersion;

    private String gameLang;

    private String deviceLang;

    private String appVersion;

    private String sdkVersion;

    private String gameVersion;

    private String userId;

    private String imeiData;

    private String kingdomId;

    private String allianceId;

    public static CTKLibrary getInstance() {
        if (instance == null) {
            synchronized (CTKLibrary.class) {
                if (instance == null) {
                    instance = new CTKLibrary();
                }
            }
        }
        return instance;
    }

    private CTKLibrary() {
    }

    /**
     * CTK 服务端地址
     */
    public static void setApiHostname(String hostname) {
        apiHostname = hostname == null ? "" : hostname;
    }

    public static String getApiHostname() {
        return apiHostname;
    }

    /**
     * 初始化，并把上次没发出去的事件补发
     */
    public void initCTK(Application application, String appId, String appKey, String channel) {
        this.application = application;
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    reportDispatcher.dispatchStoredLogs();
                    eventReporter.reportCachedEvents();
                    clientEventReporter.syncCachedEvents();
                } catch (Throwable t) {
                    LogUtils.error(Log.getStackTraceString(t));
                }
            }
        });
    }

    // ---------- 上报 ----------

    /**
     * 游戏事件
     */
    public void logEvent(String eventName, Map<String, Object> params) {
        eventReporter.reportEvent(eventName, params);
    }

    /**
     * 客户端日志
     */
    public void reportClient(String eventName, Map<String, Object> params) {
        clientEventReporter.reportClient(eventName, params);
    }

    /**
     * 激活（安装后首次启动）
     */
    public void reportActivate(Map<String, Object> params) {
        storeAndDispatch("init", params);
    }

    public void reportStartup(Map<String, Object> params) {
        storeAndDispatch("launch", params);
    }

    public void reportLogin(Map<String, Object> params) {
        storeAndDispatch("login", params);
    }

    public void reportOnline(Map<String, Object> params) {
        storeAndDispatch("online", params);
    }

    public void reportGuide(Map<String, Object> params) {
        storeAndDispatch("guide", params);
    }

    /**
     * 归因渠道信息
     */
    public void reportChannel(Map<String, Object> params) {
        storeAndDispatch("action", params);
    }

    /**
     * SDK 的埋点（tablename、eventname 及参数）
     */
    public void reportSdkReport(Map<String, Object> params) {
        storeAndDispatch("sdk", params);
    }

    public void logError(Map<String, Object> params) {
        storeAndDispatch("error", params);
    }

    private void storeAndDispatch(final String type, Map<String, Object> params) {
        final Map<String, Object> copy = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EventModel event = EventUtils.createEvent(type, copy);
                    event.setWhatName(type);
                    EventDao.getInstance().insert(event);
                    reportDispatcher.dispatchStoredLogs();
                } catch (Throwable t) {
                    LogUtils.error(type + " 上报失败：" + Log.getStackTraceString(t));
                }
            }
        });
    }

    /**
     * 查询广告策略，结果在主线程回调
     */
    public void getAdvertisingStrategy(final Map<String, Object> params, final AdvertisingStrategyListener listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                AdvertisingStrategyModel model;
                try {
                    model = queryAdvertisingStrategy(params);
                } catch (Throwable t) {
                    LogUtils.error(Log.getStackTraceString(t));
                    model = new AdvertisingStrategyModel(false, 0);
                }
                final AdvertisingStrategyModel result = model;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.advertisingStrategy(result);
                    }
                });
            }
        });
    }

    private AdvertisingStrategyModel queryAdvertisingStrategy(final Map<String, Object> params) {
        final AdvertisingStrategyModel[] result = {new AdvertisingStrategyModel(false, 0)};
        HttpManager.getInstance().send(new HttpRequest() {
            @Override
            public Observable<HttpResultModel> createObservable(ReportService service) {
                return service.getAdvertisingStrategy(ReportBodyBuilder.buildJsonBody(getParams(),
                        JsonHelper.getInstance().getGson()));
            }

            @Override
            public Map<String, Object> getParams() {
                return params == null ? new HashMap<String, Object>() : params;
            }
        }, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                JsonElement json = JsonHelper.getInstance().getGson().fromJson(data, JsonElement.class);
                JsonObject object = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                int flag = object.has("flag") ? object.get("flag").getAsInt() : 0;
                result[0] = new AdvertisingStrategyModel(true, flag);
            }
        });
        return result[0];
    }

    // ---------- 固定参数 ----------

    public void addLogReportFixedParam(String key, Object value) {
        if (key != null && value != null) {
            logReportFixedParams.put(key, value);
        }
    }

    public Map<String, Object> getLogReportFixedParams() {
        return logReportFixedParams;
    }

    // ---------- 设置 ----------

    public void setDebugEnvironment() {
        environment = "debug";
    }

    public void setBetaEnvironment() {
        environment = "beta";
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setChinaVersion(boolean chinaVersion) {
        this.chinaVersion = chinaVersion;
    }

    public void setGameLang(String gameLang) {
        this.gameLang = gameLang;
    }

    public String getGameLang() {
        return gameLang;
    }

    public void setDeviceLang(String deviceLang) {
        this.deviceLang = deviceLang;
    }

    public String getDeviceLang() {
        return deviceLang;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setImeiData(String imeiData) {
        this.imeiData = imeiData;
    }

    public String getImeiData() {
        return imeiData;
    }

    public void setKingdomId(String kingdomId) {
        this.kingdomId = kingdomId;
    }

    public String getKingdomId() {
        return kingdomId;
    }

    public void setAllianceId(String allianceId) {
        this.allianceId = allianceId;
    }

    public String getAllianceId() {
        return allianceId;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return application == null ? "" : application.getPackageName();
    }
}
