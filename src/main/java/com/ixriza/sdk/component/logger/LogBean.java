/*
 * A log record that travels as JSON in local storage and is turned into a protobuf item for
 * upload. convert rebuilds beans from stored entities and copies each entity's id onto its bean.
 * getGson produces the JSON used for serialization, and it leaves out routing-only data. compareTo
 * orders beans by Priority so the shared PriorityBlockingQueue hands out larger-ordinal priorities
 * first.
 */
package com.ixriza.sdk.component.logger;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogBean implements Comparable<LogBean> {
    public AppInfoBean appInfo = new AppInfoBean();
    public DeviceInfoBean deviceInfo = new DeviceInfoBean();
    public String adId;
    public String appId;
    public String ltDeviceId;
    public String sdkVersion;
    public String userId;
    public String sdId;
    public String timestamp;
    public String eventName;
    public String eventModule;

    public long duration;
    public Map<String, Object> eventParams = new HashMap<>();
    /**
     * Stays -1 until convert copies in the stored entity's id. It is never written into JSON
     * produced by getGson.
     */
    public long id = -1;

    /**
     * compareTo dereferences the priority of both beans, so this must stay non-null for beans
     * placed in the priority queue.
     */
    public Priority priority = Priority.NORMAL;
    public Map<String, String> header = new HashMap<>();
    /**
     * Takes PROCESS_PUSH_SERVER or PROCESS_SAVE_LOCAL. getGson skips it when serializing, so it is
     * not kept in the JSON.
     */
    public int process = PROCESS_PUSH_SERVER;
    public static final int PROCESS_PUSH_SERVER = 1;
    public static final int PROCESS_SAVE_LOCAL = 2;

    public static class EventParamsBean {
        Map<String, Object> extraMap = new HashMap<>();
        public String result;
        public String errorType;
    }

    /**
     * Neither nested info class overrides equals or hashCode, so LogBean.equals compares appInfo
     * and deviceInfo by reference.
     */
    public static class AppInfoBean {
        public String appLang;
        public String channel;
    }

    public static class DeviceInfoBean {
        public String network;
        public String freeStorage;
        public String deviceLang;
    }

    /**
     * Compares every field except duration, which hashCode also ignores, so the two stay
     * consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LogBean.class != obj.getClass()) {
            return false;
        }
        LogBean logBean = (LogBean) obj;

        if (id != logBean.id) return false;
        if (process != logBean.process) return false;
        if (appId != null ? !appId.equals(logBean.appId) : logBean.appId != null) return false;
        if (adId != null ? !adId.equals(logBean.adId) : logBean.adId != null) return false;
        if (ltDeviceId != null ? !ltDeviceId.equals(logBean.ltDeviceId) : logBean.ltDeviceId != null)
            return false;
        if (sdkVersion != null ? !sdkVersion.equals(logBean.sdkVersion) : logBean.sdkVersion != null)
            return false;
        if (sdId != null ? !sdId.equals(logBean.sdId) : logBean.sdId != null) return false;
        if (userId != null ? !userId.equals(logBean.userId) : logBean.userId != null) return false;
        if (appInfo != null ? !appInfo.equals(logBean.appInfo) : logBean.appInfo != null)
            return false;
        if (deviceInfo != null ? !deviceInfo.equals(logBean.deviceInfo) : logBean.deviceInfo != null)
            return false;
        if (timestamp != null ? !timestamp.equals(logBean.timestamp) : logBean.timestamp != null)
            return false;
        if (eventName != null ? !eventName.equals(logBean.eventName) : logBean.eventName != null)
            return false;
        if (eventModule != null ? !eventModule.equals(logBean.eventModule) : logBean.eventModule != null)
            return false;
        if (eventParams != null ? !eventParams.equals(logBean.eventParams) : logBean.eventParams != null)
            return false;
        if (priority != logBean.priority) return false;
        return header != null ? header.equals(logBean.header) : logBean.header == null;

    }

    @Override
    public int hashCode() {
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (adId != null ? adId.hashCode() : 0);
        result = 31 * result + (ltDeviceId != null ? ltDeviceId.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (sdId != null ? sdId.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (appInfo != null ? appInfo.hashCode() : 0);
        result = 31 * result + (deviceInfo != null ? deviceInfo.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (eventModule != null ? eventModule.hashCode() : 0);
        result = 31 * result + (eventParams != null ? eventParams.hashCode() : 0);
        // Folds the long into an int by XOR-ing its high and low halves. For the default id -1, -1
        // ^ 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, whose low 32 bits cast to 0.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + process;
        return result;
    }

    /**
     * A null or empty input gives an empty mutable list. Null entities and entities with empty
     * content are skipped rather than failing.
     */
    public static List<LogBean> convert(List<LogEntity> logEntityList) {
        List<LogBean> logBeanList = new ArrayList<>();
        if (logEntityList != null && !logEntityList.isEmpty()) {
            // Uses a plain Gson because getGson's exclusions apply only to serialization. Any
            // field present in the stored JSON is read back.
            Gson g = new Gson();
            for (LogEntity entity : logEntityList) {
                if (entity != null && !TextUtils.isEmpty(entity.getContent())) {
                    LogBean bean = g.fromJson(entity.getContent(), LogBean.class);
                    // Overwrites whatever id came out of the JSON with the entity's id, so the
                    // bean can later be matched to its row.
                    bean.id = entity.getId();
                    logBeanList.add(bean);
                }
            }
        }
        return logBeanList;
    }

    /**
     * Builds a new Gson on every call. The exclusion applies only when writing JSON.
     */
    public static Gson getGson() {
        return new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Matches by field name alone, so a field with any of these names is skipped in
                // every class Gson walks.
                return "process".equals(f.getName()) || "header".equals(f.getName()) || "id".equals(f.getName()) || "failedStrategy".equals(f.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // Skips fields of type Priority, so the priority field is dropped from the JSON as
                // well.
                return (clazz == Priority.class);
            }
        }).create();
    }


    @Override
    public String toString() {
        return "LogBean{" +
                "appInfo=" + appInfo +
                ", deviceInfo=" + deviceInfo +
                ", timestamp='" + timestamp + '\'' +
                ", eventName='" + eventName + '\'' +
                ", eventParams=" + eventParams +
                ", priority=" + priority +
                ", header=" + header +
                ", process=" + process +
                '}';
    }

    /**
     * Returns right minus left. If this bean's priority has ordinal 0 and the other's has ordinal
     * 1, the result is 1, so this bean sorts after the other. Beans with the same priority compare
     * as 0 whatever their other fields, so the queue gives no order among them.
     */
    @Override
    public int compareTo(LogBean o) {
        Priority left = this.priority;
        Priority right = o.priority;
        return right.ordinal() - left.ordinal();
    }
}
