package com.ixriza.ctk.http.report;

import com.google.gson.reflect.TypeToken;
import com.ixriza.ctk.config.ConfigManager;
import com.ixriza.ctk.config.JsonHelper;
import com.ixriza.ctk.db.EventDao;
import com.ixriza.ctk.http.HttpCallback;
import com.ixriza.ctk.http.HttpManager;
import com.ixriza.ctk.http.HttpRequest;
import com.ixriza.ctk.http.HttpResultModel;
import com.ixriza.ctk.model.EventModel;
import com.ixriza.ctk.monitor.ReportMonitor;
import com.ixriza.ctk.network.NetworkUtils;
import com.ixriza.ctk.util.LogUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 责任链上的一个上报端点：收下 whatName 与 {@link #getEndpoint()} 相同的库存事件，{@link #flush()} 时一起发出；
 * 发成功的事件从库里删掉，失败的留在库里等下次
 */
public abstract class ReportEndpoint {

    ReportEndpoint next;

    private final ArrayList<EventModel> pending = new ArrayList<>();

    public abstract Observable<HttpResultModel> send(ReportService service, RequestBody requestBody);

    public abstract String getEndpoint();

    public void handle(String type, EventModel event) {
        if (getEndpoint().equals(type)) {
            pending.add(event);
        } else if (next != null) {
            next.handle(type, event);
        }
    }

    public void flush() {
        if (!pending.isEmpty()) {
            ArrayList<EventModel> events = new ArrayList<>(pending);
            pending.clear();
            try {
                HttpManager.getInstance().sendCached(new EndpointRequest(events), new EndpointCallback(events));
            } catch (Throwable error) {
                ReportMonitor.getInstance().onReportFailed(getEndpoint(),
                        "事件从缓存上报失败,不删除缓存,原因：" + error, events);
            }
        }
        if (next != null) {
            next.flush();
        }
    }

    private class EndpointRequest extends HttpRequest {

        private final ArrayList<EventModel> events;

        EndpointRequest(ArrayList<EventModel> events) {
            this.events = events;
        }

        @Override
        public Observable<HttpResultModel> createObservable(ReportService service) {
            return send(service, ReportBodyBuilder.buildProtoBody(getParams(), JsonHelper.getInstance().getGson()));
        }

        @Override
        public Map<String, Object> getParams() {
            List<Map<String, Object>> loglist = new ArrayList<>();
            for (EventModel event : events) {
                loglist.add(JsonHelper.getInstance().getGson().<Map<String, Object>>fromJson(event.getData(),
                        new TypeToken<Map<String, Object>>() {
                        }.getType()));
            }
            long remain = EventDao.getInstance().getEventCount() - events.size();
            Map<String, Object> params = new HashMap<>();
            params.put("remain", remain < 0 ? 0L : remain);
            params.put("max_size", ConfigManager.getInstance().getMaxSize());
            params.put("loglist", loglist);
            return params;
        }
    }

    private class EndpointCallback extends HttpCallback {

        private final ArrayList<EventModel> events;

        EndpointCallback(ArrayList<EventModel> events) {
            this.events = events;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.debug(getEndpoint() + " 事件上报成功");
            EventDao.getInstance().delete(events);
        }

        @Override
        public void onFailure(Throwable error) {
            super.onFailure(error);
            ReportMonitor.getInstance().onReportFailed(getEndpoint(),
                    "事件从缓存上报失败,不删除缓存,原因：" + error + NetworkUtils.getErrorDetail(error), events);
        }
    }
}
