package com.ixriza.ctk.util;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.config.ConfigManager;
import com.ixriza.ctk.config.JsonHelper;
import com.ixriza.ctk.model.DeviceModel;
import com.ixriza.ctk.model.EventModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventUtils {

    /**
     * 把事件名和参数包装为一条事件：what、cxt、when、tt、trace_time 和设备信息 whom（含固定参数）
     */
    public static EventModel createEvent(String name, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>();
        event.put("what", name);
        event.put("cxt", params == null ? new HashMap<String, Object>() : params);
        long currentTime = System.currentTimeMillis();
        long when = TimeUtils.adjustTime(currentTime);
        event.put("when", when);
        event.put("tt", when + ConfigManager.getInstance().getTimeOffset());
        event.put("trace_time", currentTime);

        Map<String, Object> whom = DeviceModel.getInstance().getDeviceModelMap();
        Map<String, Object> fixedParams = CTKLibrary.getInstance().getLogReportFixedParams();
        if (fixedParams != null) {
            whom.putAll(fixedParams);
        }
        event.put("whom", whom);

        EventModel model = new EventModel();
        model.setTimeMillis(currentTime);
        model.setData(JsonHelper.getInstance().toJson(event));
        model.setStatus(0);
        return model;
    }

    /**
     * 事件列表转为日志附加信息
     */
    public static Map<String, Object> toExtraMap(List<EventModel> events) {
        Map<String, Object> extra = new HashMap<>(2);
        List<String> data = new ArrayList<>();
        if (events != null) {
            for (EventModel event : events) {
                data.add(event.getData());
            }
        }
        extra.put("count", data.size());
        extra.put("events", data);
        return extra;
    }
}
