/*
 * Reports the SDK's own errors by two routes. packageAndSend builds a full event with device data
 * and posts it at once to the event-log endpoint, while sendLog forwards extra details to
 * IxriZaLogger. Sends made here are one-element, non-cached batches, and their failures are only
 * logged, so these error events are not stored or retried. reportFatal goes only to the logger's
 * fatal channel.
 */
package com.ixriza.ctk.http.report;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.config.ConfigManager;
import com.ixriza.ctk.config.JsonHelper;
import com.ixriza.ctk.db.EventDao;
import com.ixriza.ctk.http.HttpCallback;
import com.ixriza.ctk.http.HttpManager;
import com.ixriza.ctk.http.HttpRequest;
import com.ixriza.ctk.http.HttpResultModel;
import com.ixriza.ctk.model.DeviceModel;
import com.ixriza.ctk.model.EventModel;
import com.ixriza.ctk.util.EventUtils;
import com.ixriza.ctk.util.LogUtils;
import com.ixriza.ctk.util.TimeUtils;
import com.ixriza.sdk.component.logger.IxriZaLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CtkErrorReporter {

    /**
     * Tags meant for the tag argument of reportErrorWithEvents; inside this class only
     * reportErrorTag is used, by reportError.
     */
    public static final String clientErrorTag = "client_ctkError";

    public static final String reportErrorTag = "reportCtkError";

    public static final String initErrorTag = "initCtkError";

    public static final String ipSyncErrorTag = "ipSyncCtkError";

    public static final String configSyncErrorTag = "configSyncCtkError";

    public static final String insertCacheErrorTag = "insertCacheCtkError";

    /**
     * 上报错误事件，有附加信息时同时记录日志
     */
    public static void reportError(final String eventName, final Map<String, Object> params, Map<String, Object> additionExtra) {

        // The event is always sent. The logger entry follows only when additionExtra is given and
        // params holds "reason", because sendLog skips an empty extra map.
        packageAndSend(eventName, params);

        if (additionExtra != null) {
            Map<String, Object> extra = new HashMap<>(1);
            if (params != null && params.containsKey("reason")) {
                extra.put("exception", params.get("reason"));
            }
            sendLog(CtkErrorReporter.reportErrorTag, additionExtra,extra);
        }
    }

    /**
     * Wraps the event on an IO thread and sends it immediately; build errors and send throws are
     * only logged, and nothing is stored or reported again.
     */
    private static void packageAndSend( final String eventName, final Map<String, Object> params) {
        Observable.create(new ObservableOnSubscribe<EventModel>() {
            @Override
            public void subscribe(ObservableEmitter<EventModel> emitter) {
                LogUtils.debug("reportCtkError create thread name = " + Thread.currentThread().getName());
                // In debug builds, logs which event's report failed and why, when params carry
                // both from_what and reason.
                if (CTKLibrary.getInstance().isDebug()) {
                    if (params != null && params.containsKey("from_what") && params.containsKey("reason")) {
                        LogUtils.debug("reportCtkError 记录" + params.get("from_what") + "事件上报失败，原因："
                                + params.get("reason"));
                    }
                }
                EventModel event = buildEvent(eventName, params);
                emitter.onNext(event);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<EventModel>() {
            @Override
            public void accept(EventModel event) {
                ArrayList<EventModel> events = new ArrayList<>();
                events.add(event);
                try {
                    HttpManager.getInstance().send(new CtkReportRequest(events, false), new CtkReportCallback(events, false));
                } catch (Throwable e1) {
                    LogUtils.error(Log.getStackTraceString(e1));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.error("reportCtkError 包装事件失败，这条事件被舍弃，异常的原因是：\n" + throwable.getMessage());
            }
        });
    }

    /**
     * Works like reportError, but the logger details come from the given events through
     * EventUtils.toExtraMap and the caller picks the tag; the log entry still needs a "reason" in
     * params.
     */
    public static void reportErrorWithEvents(final String eventName, final Map<String, Object> params,
                                             final String tag,
                                             final List<EventModel> events) {
        packageAndSend(eventName, params);
        Map<String, Object> additionExtra = EventUtils.toExtraMap(events);
        Map<String, Object> extra = new HashMap<>(1);
        if (params != null && params.containsKey("reason")) {
            extra.put("exception", params.get("reason"));
        }
        sendLog(tag, additionExtra,extra);
    }

    /**
     * Assembles the event map here from what, cxt, the times and the device data. It then stores
     * the JSON as the model's data, with status 0 and what-name "event".
     */
    private static EventModel buildEvent(String eventName, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>();
        event.put("what", eventName);
        // Null params become an empty map so cxt is always an object.
        event.put("cxt", params == null ? new HashMap<String,Object>() : params);
        long currentTime = System.currentTimeMillis();
        // when is the adjusted clock time, tt adds the configured offset to it, and trace_time
        // keeps the raw time; for example, raw 1000 adjusted to 1200 with offset 50 gives when
        // 1200, tt 1250 and trace_time 1000.
        long when = TimeUtils.adjustTime(currentTime);
        event.put("when", when);
        event.put("tt", when + ConfigManager.getInstance().getTimeOffset()); //time offset

        event.put("trace_time", currentTime);

        //plus device info
        Map<String,Object> deviceMap = DeviceModel.getInstance().getDeviceModelMap();
        Map<String, Object> logFixedParams = CTKLibrary.getInstance().getLogReportFixedParams();
        // Fixed log parameters are copied into the device map before it goes under whom,
        // overwriting any device field with the same key.
        if (logFixedParams != null && logFixedParams.size() > 0) {
            for (Map.Entry<String, Object> entry : logFixedParams.entrySet()) {
                deviceMap.put(entry.getKey(), entry.getValue());
            }
        }
        event.put("whom", deviceMap);

        String data = JsonHelper.getInstance().toJson(event);
        EventModel eventInstance = new EventModel();
        eventInstance.setTimeMillis(currentTime);
        eventInstance.setData(data);
        eventInstance.setStatus(0);

        eventInstance.setWhatName("event");
        LogUtils.verbose("reportCtkError 当前要上报的事件已经被包装为：\n" + eventInstance);
        return eventInstance;
    }

    /**
     * Does nothing unless extra has at least one entry; exceptions from the logger are caught and
     * logged.
     */
    private static void sendLog(String eventName,Map<String, Object> params,Map<String, Object> extra) {
        if (extra != null && !extra.isEmpty()) {
            LogUtils.debug("report ES create thread name = " + Thread.currentThread().getName());
            try {
                IxriZaLogger.logInfo(eventName,params,extra);
            } catch (Exception e) {
                LogUtils.error(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Sends the error to the logger's fatal channel with its full stack trace under exception; any
     * exception raised while doing so is logged and swallowed.
     */
    public static void reportFatal(String tag, Throwable error) {
        try {
            Map<String, Object> extra = new HashMap<>(2, 1.F);
            extra.put("exception", Log.getStackTraceString(error));
            IxriZaLogger.logFatal(error,extra,tag,error.getMessage());
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    /**
     * 将事件打包为错误事件上报请求
     */
    private static class CtkReportRequest extends HttpRequest {

        private ArrayList<EventModel> events;

        private boolean fromCache;

        /**
         * Both uses in this class pass fromCache false.
         */
        public CtkReportRequest(ArrayList<EventModel> loglist, boolean fromCache) {
            this.events = loglist;
            this.fromCache = fromCache;
        }

        @Override
        public Observable<HttpResultModel> createObservable(ReportService service) {
            return service.postEventLogs(
                    ReportBodyBuilder.buildProtoBody(getParams(),
                            JsonHelper.getInstance().getGson()));
        }

        /**
         * Builds the same body shape as the client request, but for general events: unparseable
         * events are skipped, and they are deleted only for a cached batch.
         */
        @Override
        public Map<String, Object> getParams() {
            List<Map<String, Object>> loglists = new ArrayList<>();
            ArrayList<EventModel> faliedEvents = new ArrayList<>();
            for (EventModel event : events) {
                try {
                    Map<String, Object> ev = JsonHelper.getInstance().getGson().fromJson(
                            event.getData(), new TypeToken<Map<String, Object>>() {
                            }.getType());
                    loglists.add(ev);
                } catch (Throwable e) {
                    LogUtils.debug(Log.getStackTraceString(e));
                    if (fromCache) {
                        faliedEvents.add(event);
                    }
                }
            }

            // 如果解析失败，要删除失败的事件
            if (faliedEvents.size() > 0) {
                EventDao.getInstance().delete(faliedEvents);
            }
            // remain counts all stored events, not only client ones.
            long remain = EventDao.getInstance().getEventCount();

            long diff = remain - events.size();

            Map<String, Object> bodyMap = new HashMap<>();
            // Here a cached diff is not clamped: 5 stored with a batch of 8 would give -3. With
            // fromCache false, as in this class, the full stored count is sent.
            bodyMap.put("remain", fromCache ? diff: remain);
            bodyMap.put("max_size", ConfigManager.getInstance().getMaxSize());
            bodyMap.put("loglist", loglists);

            return bodyMap;
        }
    }

    /**
     * Only logs the outcome; a failed error event is neither stored nor retried.
     */
    private static class CtkReportCallback extends HttpCallback {

        private ArrayList<EventModel> events;

        private boolean fromCache;

        CtkReportCallback(ArrayList<EventModel> loglist, boolean fromCache) {
            this.events = loglist;
            this.fromCache = fromCache;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.debug("reportCtkError 事件上报成功");
        }

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
            LogUtils.error("reportCtkError 事件上报失败，发生服务端接口错误，错误信息为："
                    + error);
        }
    }
}
