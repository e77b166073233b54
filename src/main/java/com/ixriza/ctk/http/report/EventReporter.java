/*
 * Uploads analytics events to the server, either right away or in batches through a database
 * cache. reportEvent builds the event on the RxJava io scheduler. It then stores the event when
 * the strategy is 2, and otherwise sends it as a one-item batch. reportCachedEvents sends up to
 * the configured max size of stored events as a cached batch. Each send pairs an
 * EventUploadRequest and a ReportCallback over the same list and fromCache flag. That flag decides
 * whether success deletes database rows and whether failure inserts them.
 */
package com.ixriza.ctk.http.report;

import com.google.gson.reflect.TypeToken;
import com.ixriza.ctk.config.ConfigManager;
import com.ixriza.ctk.http.HttpManager;
import com.ixriza.ctk.http.HttpResultModel;
import com.ixriza.ctk.http.ServerBusinessException;
import com.ixriza.ctk.model.EventModel;
import com.ixriza.ctk.util.EventUtils;
import com.ixriza.ctk.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    private static final String TAG = LogUtils.TAG_PREFIX + EventReporter.class.getName();


    /**
     * 从数据库中取出缓存的事件并上报
     */
    public void reportCachedEvents() {
        // The batch size is capped by the configured max size, so one call sends at most that many
        // cached events.
        final ArrayList<EventModel> list = com.ixriza.ctk.db.EventDao.getInstance().queryEvents(ConfigManager.getInstance().getMaxSize());
        // A null or empty result sends nothing and only logs.
        if (list != null && list.size() != 0) {
            try {
                HttpManager.getInstance().sendCached(
                        new EventUploadRequest(list, true),
                        new ReportCallback(list, true));
            } catch (Throwable e) {
                // If sendCached throws synchronously, the rows stay in the database, because they
                // are deleted only in onSuccess.
                final String message = "事件从缓存上报失败,不删除缓存,原因：" + e +
                        com.ixriza.ctk.network.NetworkUtils.getErrorDetail(e);
                com.ixriza.ctk.monitor.ReportMonitor.getInstance().onReportFailed("event", message,
                        list);
            }
        } else {
            LogUtils.debug("reportEvent sync 数据库中event无可上报的数据");
        }
    }


    /**
     * Handles the server result for one batch; its events and fromCache must match the request
     * that was sent.
     */
    private class ReportCallback extends com.ixriza.ctk.http.HttpCallback {


        private ArrayList<EventModel> events;
        /**
         * True for batches read from the database and false for freshly built events; it decides
         * between delete and insert.
         */
        private boolean fromCache;

        ReportCallback(ArrayList<EventModel> events, boolean fromCache) {
            this.events = events;
            this.fromCache = fromCache;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.debug("事件上报成功");
            if (fromCache) {
                // Only cached batches are deleted, since live events were never written to the
                // database.
                com.ixriza.ctk.db.EventDao.getInstance().delete(events);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // The base handling runs before the batch-specific handling below.
            super.onFailure(e);
            // On a server business error nothing is re-inserted: live events are dropped and
            // cached events remain stored.
            if (e instanceof ServerBusinessException) {
                ServerBusinessException ex = (ServerBusinessException) e;
                LogUtils.error("事件上报失败，发生服务端接口业务错误，错误代码为：" +
                        ex.getErrorCode() + ", 错误信息为：" + ex.getMessage());
                final String message = "事件上报失败,事件被舍弃,接口业务原因：" +
                        ex;
                String message2 = fromCache ? "事件从缓存上报失败,不删除缓存,原因：" + ex : message;
                com.ixriza.ctk.monitor.ReportMonitor.getInstance().onReportFailed("event", message2,
                        events);
            } else {
                String message = "事件上报失败,存入缓存,原因：" +
                        e + com.ixriza.ctk.network.NetworkUtils.getErrorDetail(e);


                // Cached events are already in the database, so inserting them again would
                // duplicate them.
                if (fromCache) {
                    LogUtils.error(
                            "事件上报失败，这些事件是从缓存（数据库）中取得的，不要重复入库：\n" +
                                    events);

                    final String message2 = "事件从缓存上报失败,不删除缓存,原因：" +
                            e + com.ixriza.ctk.network.NetworkUtils.getErrorDetail(e);
                    com.ixriza.ctk.monitor.ReportMonitor.getInstance().onReportFailed("event", message2,
                            events);
                } else {
                    com.ixriza.ctk.monitor.ReportMonitor.getInstance().onReportFailed("event", message,
                            events);
                    LogUtils.error(
                            "事件上报失败，将事件存入数据库中：\n" + events);
                    // Network or other failures of live events are stored so that a later
                    // reportCachedEvents can retry them.
                    com.ixriza.ctk.db.EventDao.getInstance().insertAll(events);
                }
            }
        }
    }

    private EventModel buildEvent(String eventName, Map<String, Object> event) {
        EventModel eventModel = EventUtils.createEvent(eventName, event);
        eventModel.setWhatName("event");
        LogUtils.debug("当前要上报的事件已经被包装为：\n" + eventModel);
        return eventModel;
    }

    /**
     * 上报事件到服务器
     *
     * @param eventName 事件名称
     * @param event     事件数据
     */
    public void reportEvent(final String eventName, final Map<String, Object> event) {
        Observable.create(new ObservableOnSubscribe<EventModel>() {
            @Override
            public void subscribe(ObservableEmitter<EventModel> emitter) {
                LogUtils.debug("create thread name = " + Thread.currentThread().getName());
                // Emits a single event; an exception thrown while building is routed to the error
                // consumer below. With no observeOn, the consumers also run on the io thread.
                emitter.onNext(buildEvent(eventName, event));
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<EventModel>() {
            @Override
            public void accept(EventModel eventModel) {
                // Strategy 2 defers sending; any other value sends immediately.
                if (ConfigManager.getInstance().getReportStrategy() == 2) {
                    LogUtils.debug("当前策略是间隔上报，包装好的事件将被存入数据库");
                    com.ixriza.ctk.db.EventDao.getInstance().insert(eventModel);
                } else {
                    LogUtils.debug("当前策略是实时上报，开启线程上报包装好的事件");
                    ArrayList<EventModel> list = new ArrayList<>();
                    list.add(eventModel);

                    try {
                        HttpManager.getInstance().send(
                                new EventUploadRequest(list, false),
                                new ReportCallback(list, false));
                    } catch (Throwable e) {
                        // A synchronous send exception is reported, and the event is neither
                        // stored nor retried.
                        com.ixriza.ctk.monitor.ReportMonitor.getInstance().onReportException(eventName, event,
                                e);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The event is dropped when building fails.
                LogUtils.error("包装事件失败，这条事件被舍弃，异常的原因是：\n" + throwable.getMessage());
                com.ixriza.ctk.monitor.ReportMonitor.getInstance().onReportException(eventName, event, throwable);
            }
        });
    }


    /**
     * 事件上传请求
     */
    private class EventUploadRequest extends com.ixriza.ctk.http.HttpRequest {

        private ArrayList<EventModel> events;
        private boolean fromCache;

        public EventUploadRequest(ArrayList<EventModel> events, boolean fromCache) {
            this.events = events;
            this.fromCache = fromCache;
        }


        @Override
        public Observable<HttpResultModel> createObservable(ReportService service) {
            // The body is built from getParams and serialized with the shared Gson instance.
            return service.reportEvent(ReportBodyBuilder.buildProtoBody(getParams(), com.ixriza.ctk.config.JsonHelper.getInstance().getGson()));
        }

        @Override
        public Map<String, Object> getParams() {
            ArrayList<Map<String, Object>> loglist = new ArrayList<Map<String, Object>>();
            for (EventModel event : events) {
                // Each event keeps its payload as a JSON string in getData, which is parsed back
                // into a map so the batch forms one JSON array.
                Map<String, Object> ev = com.ixriza.ctk.config.JsonHelper.getInstance().getGson().fromJson(
                        event.getData(),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                loglist.add(ev);
            }

            // This counts every stored event, including the batch being sent when fromCache is
            // true.
            long remainCount = com.ixriza.ctk.db.EventDao.getInstance().getEventCount();
            final Map<String, Object> map = new HashMap<String, Object>();
            // 删除这一批缓存事件以后的数量
            map.put("remain", fromCache ? (remainCount - events.size()) : (remainCount));
            map.put("max_size", ConfigManager.getInstance().getMaxSize());
            map.put("loglist", loglist);
            return map;
        }
    }

}
