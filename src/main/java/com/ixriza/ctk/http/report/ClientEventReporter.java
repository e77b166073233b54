/*
 * Reports client events either right away or through a local database cache, depending on the
 * configured report strategy. reportClient wraps each event on an IO thread, then either stores it
 * or sends it alone. syncCachedEvents later reads a batch of stored client events and sends them
 * together. ClientReportRequest turns a batch into the request body, and ClientReportCallback
 * settles the cache: cached rows are deleted only after a successful cached send, and a failed
 * live send is inserted so a later sync retries it.
 */
package com.ixriza.ctk.http.report;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.ixriza.ctk.config.ConfigManager;
import com.ixriza.ctk.config.JsonHelper;
import com.ixriza.ctk.db.EventDao;
import com.ixriza.ctk.http.HttpCallback;
import com.ixriza.ctk.http.HttpManager;
import com.ixriza.ctk.http.HttpRequest;
import com.ixriza.ctk.http.HttpResultModel;
import com.ixriza.ctk.http.ServerBusinessException;
import com.ixriza.ctk.model.EventModel;
import com.ixriza.ctk.monitor.ReportMonitor;
import com.ixriza.ctk.network.NetworkUtils;
import com.ixriza.ctk.util.EventUtils;
import com.ixriza.ctk.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientEventReporter {

    /**
     * Wraps the name and params through EventUtils and marks the model's what-name as "client";
     * runs on the IO thread inside reportClient.
     */
    private EventModel buildEvent(String name, Map<String,Object> params) {
        EventModel event = EventUtils.createEvent(name, params);
        event.setWhatName("client");
        LogUtils.debug("reportClient 当前要上报的事件已经被包装为：\n" + event);
        return event;
    }

    /**
     * Sends at most getMaxSize() stored client events in one request, marked fromCache so success
     * deletes exactly these rows and failure leaves them for the next sync.
     */
    public void syncCachedEvents() {
        final ArrayList<EventModel> events = EventDao.getInstance().queryClientEvents(
                ConfigManager.getInstance().getMaxSize());
        if (events != null && events.size() != 0) {
            try {
                HttpManager.getInstance().sendCached(new ClientReportRequest(events, true), new ClientReportCallback(events, true));
            } catch (Throwable error) {
                StringBuilder reason = new StringBuilder();
                reason.append("事件从缓存上报失败,")
                        .append("不删除缓存,")
                        .append("原因：")
                        .append(Log.getStackTraceString(error));
                ReportMonitor.getInstance().onReportFailed("client", reason.toString(), events);
            }
        } else {
            LogUtils.debug("reportClient sync 数据库中event无可上报的数据");
        }

    }

    /**
     * Builds the event off the caller's thread, then routes it by strategy: 2 stores it for a
     * later syncCachedEvents, and any other value sends a one-element batch right away.
     */
    public void reportClient(final String name, final Map<String,Object> params) {

        Observable.create(new ObservableOnSubscribe<EventModel>() {
            @Override
            public void subscribe(ObservableEmitter<EventModel> emitter) {
                LogUtils.debug("reportClient create thread name = " + Thread.currentThread().getName());
                EventModel event = buildEvent(name, params);
                emitter.onNext(event);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<EventModel>() {
            @Override
            public void accept(EventModel event) {
                if (ConfigManager.getInstance().getReportStrategy() == 2) { //如果是2的话走的是间隔上报
                    LogUtils.debug("reportClient 当前策略是间隔上报，包装好的事件将被存入数据库");
                    EventDao.getInstance().insert(event);
                } else { //否则走的是实时上报
                    LogUtils.debug("reportClient 当前策略是实时上报，开启线程上报包装好的事件");
                    // Sent as a non-cached batch, so success deletes nothing and a non-business
                    // failure inserts the event into the database.
                    ArrayList<EventModel> events = new ArrayList<>();
                    events.add(event);
                    try {
                        HttpManager.getInstance().send(new ClientReportRequest(events, false), new ClientReportCallback(events, false));
                    } catch (Throwable error) {
                        ReportMonitor.getInstance().onReportException(name, params, error);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Receives an error thrown while building the event; the event is then lost, and only
            // the monitor hears of it.
            @Override
            public void accept(Throwable throwable) {
                LogUtils.error("reportClient 包装事件失败，这条事件被舍弃，异常的原因是：\n" + throwable.getMessage());
                ReportMonitor.getInstance().onReportException(name, params, throwable);
            }
        });
    }

    /**
     * 将事件打包为客户端日志上报请求
     */
    private class ClientReportRequest extends HttpRequest {

        /**
         * The batch to send; in the cached case these are database rows that getParams may partly
         * delete.
         */
        private ArrayList<EventModel> events;

        /**
         * True when the batch came from the database, which allows deleting unparseable rows and
         * changes how remain is computed.
         */
        private boolean fromCache;

        public ClientReportRequest(ArrayList<EventModel> loglist, boolean fromCache) {
            this.events = loglist;
            this.fromCache = fromCache;
        }

        @Override
        public Observable<HttpResultModel> createObservable(ReportService service) {
            return service.postClientLogs(
                    ReportBodyBuilder.buildProtoBody(getParams(),
                            JsonHelper.getInstance().getGson()));
        }

        /**
         * Parses each event's stored JSON back into a map for loglist; an event whose data won't
         * parse is skipped, and when it came from the cache it is also deleted so it isn't read
         * back again.
         */
        @Override
        public Map<String, Object> getParams() {
            List<Map<String, Object>> loglists = new ArrayList<>();
            ArrayList<EventModel> faliedEvents = new ArrayList<>();
            for (EventModel event : events) {
                try {
                    Map<String, Object> ev = JsonHelper.getInstance().getGson().fromJson(event.getData(),
                            new TypeToken<Map<String, Object>>() {
                            }.getType());
                    loglists.add(ev);
                } catch (Throwable error) {
                    LogUtils.debug(Log.getStackTraceString(error));
                    if (fromCache) {
                        faliedEvents.add(event);
                    }
                }
            }

            // 如果解析失败，要删除失败的事件
            if (faliedEvents.size() > 0) {
                EventDao.getInstance().delete(faliedEvents);
            }
            long remain = EventDao.getInstance().getClientEventCount();

            long diff = remain - events.size();

            Map<String, Object> bodyMap = new HashMap<>();
            // 如果是之前没成功的加上现在队列的数量大于了缓存中总数，那现在是相当于把盘都翻完了
            bodyMap.put("remain", fromCache ? diff <= 0? 0 : diff : remain);
            bodyMap.put("max_size", ConfigManager.getInstance().getMaxSize());
            bodyMap.put("loglist", loglists);

            return bodyMap;
        }
    }

    private class ClientReportCallback extends HttpCallback {

        private ArrayList<EventModel> events;

        private boolean fromCache;

        ClientReportCallback(ArrayList<EventModel> loglist, boolean fromCache) {
            this.events = loglist;
            this.fromCache = fromCache;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.debug("reportClient 事件上报成功");
            // Only cached batches have rows to remove; a live event was never stored.
            if (fromCache) {
                EventDao.getInstance().delete(events);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
            // A server business error never inserts the events: a live event is dropped, and a
            // cached batch keeps its rows for the next sync.
            if (error instanceof ServerBusinessException) {
                ServerBusinessException businessException = (ServerBusinessException) error;
                LogUtils.error("reportClient 事件上报失败，发生服务端接口业务错误，错误代码为："
                        + businessException.getErrorCode() +
                        ", 错误信息为：" + businessException.getMessage());
                StringBuilder reason = new StringBuilder();
                reason.append("事件上报失败,")
                        .append("事件被舍弃,")
                        .append("接口业务原因：")
                        .append(businessException);
                String message = reason.toString();
                if (fromCache) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("事件从缓存上报失败,")
                            .append("不删除缓存,")
                            .append("原因：")
                            .append(businessException);
                    message = builder.toString();
                }
                ReportMonitor.getInstance().onReportFailed("client", message, events);
            } else {
                StringBuilder reason = new StringBuilder();
                reason.append("事件上报失败,")
                        .append("存入缓存,")
                        .append("原因：")
                        .append(error)
                        .append(NetworkUtils.getErrorDetail(error));
                String message = reason.toString();
                // Cached events are not reinserted, since their rows still exist and inserting
                // them would duplicate them.
                if (fromCache) {
                    LogUtils.error("reportClient 事件上报失败，这些事件是从缓存（数据库）中取得的，不要重复入库：\n" + events);
                    StringBuilder builder = new StringBuilder();
                    builder.append("事件从缓存上报失败,")
                            .append("不删除缓存,")
                            .append("原因：")
                            .append(error)
                            .append(NetworkUtils.getErrorDetail(error));
                    message = builder.toString();
                    ReportMonitor.getInstance().onReportFailed("client", message, events);
                } else {
                    // A live send that failed for a non-business reason is stored, so the next
                    // syncCachedEvents retries it.
                    ReportMonitor.getInstance().onReportFailed("client", message, events);
                    LogUtils.error("reportClient 事件上报失败，将事件存入数据库中：\n" + events);
                    EventDao.getInstance().insertAll(events);
                }
            }
        }
    }
}
