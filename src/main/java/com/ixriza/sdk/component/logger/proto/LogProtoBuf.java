package com.ixriza.sdk.component.logger.proto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 日志上报体的 protobuf 消息（proto3 编码），对应的 .proto：
 * <pre>
 * message LogAppInfo { string appLang = 1; string channel = 2; string version = 3; string packageName = 4; }
 * message LogDeviceInfo { string jailbreak = 1; string imei = 2; string androidid = 3; string mac = 4; string sn = 5;
 *   string userAgent = 6; string osVersion = 7; string cpu = 8; string mem = 9; string deviceModel = 10;
 *   string fullstorage = 11; string freestorage = 12; int32 screenWidth = 13; int32 screenHeight = 14;
 *   string timezone = 15; string carrier = 16; string network = 17; int32 threadLimit = 18; string deviceLang = 19; }
 * message LogReportItem { string appId = 1; string platform = 2; string adId = 3; string ltDeviceId = 4;
 *   string sdkVersion = 5; string ltId = 6; string sdId = 7; string timestamp = 8; string eventName = 9;
 *   string eventModule = 10; int64 duration = 11; string eventParams = 12; }
 * message LogReportBody { LogAppInfo appInfo = 1; LogDeviceInfo deviceInfo = 2; repeated LogReportItem reportList = 3; }
 * </pre>
 */
public final class LogProtoBuf {

    private LogProtoBuf() {
    }

    /**
     * 消息的字段（字段号 -> String / Long / Message / List&lt;Message&gt;）与编码
     */
    abstract static class Message {
        final TreeMap<Integer, Object> fields;

        Message(TreeMap<Integer, Object> fields) {
            this.fields = fields;
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                write(out, e.getKey(), e.getValue());
            }
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, int number, Object value) {
            if (value instanceof String) {
                byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
                if (bytes.length == 0) return;
                writeBytes(out, number, bytes);
            } else if (value instanceof Long) {
                long v = (Long) value;
                if (v == 0) return;
                writeVarint(out, ((long) number << 3));
                writeVarint(out, v);
            } else if (value instanceof Message) {
                writeBytes(out, number, ((Message) value).toByteArray());
            } else if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    write(out, number, item);
                }
            }
        }

        private static void writeBytes(ByteArrayOutputStream out, int number, byte[] bytes) {
            writeVarint(out, ((long) number << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        private static void writeVarint(ByteArrayOutputStream out, long v) {
            while ((v & ~0x7FL) != 0) {
                out.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            out.write((int) v);
        }
    }

    abstract static class Builder<B extends Builder<B>> {
        TreeMap<Integer, Object> fields = new TreeMap<>();

        @SuppressWarnings("unchecked")
        B set(int number, Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
            fields.put(number, value);
            return (B) this;
        }

        TreeMap<Integer, Object> copyFields() {
            TreeMap<Integer, Object> copy = new TreeMap<>(fields);
            for (Map.Entry<Integer, Object> e : copy.entrySet()) {
                if (e.getValue() instanceof List) {
                    e.setValue(new ArrayList<>((List<?>) e.getValue()));
                }
            }
            return copy;
        }
    }

    public static final class LogAppInfo extends Message {
        LogAppInfo(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends LogProtoBuf.Builder<Builder> implements Cloneable {
            public Builder setAppLang(String v) { return set(1, v); }
            public Builder setChannel(String v) { return set(2, v); }
            public Builder setVersion(String v) { return set(3, v); }
            public Builder setPackageName(String v) { return set(4, v); }

            public LogAppInfo build() {
                return new LogAppInfo(copyFields());
            }

            @Override
            public Builder clone() {
                Builder b = new Builder();
                b.fields = copyFields();
                return b;
            }
        }
    }

    public static final class LogDeviceInfo extends Message {
        LogDeviceInfo(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends LogProtoBuf.Builder<Builder> implements Cloneable {
            public Builder setJailbreak(String v) { return set(1, v); }
            public Builder setImei(String v) { return set(2, v); }
            public Builder setAndroidid(String v) { return set(3, v); }
            public Builder setMac(String v) { return set(4, v); }
            public Builder setSn(String v) { return set(5, v); }
            public Builder setUserAgent(String v) { return set(6, v); }
            public Builder setOsVersion(String v) { return set(7, v); }
            public Builder setCpu(String v) { return set(8, v); }
            public Builder setMem(String v) { return set(9, v); }
            public Builder setDeviceModel(String v) { return set(10, v); }
            public Builder setFullstorage(String v) { return set(11, v); }
            public Builder setFreestorage(String v) { return set(12, v); }
            public Builder setScreenWidth(int v) { return set(13, (long) v); }
            public Builder setScreenHeight(int v) { return set(14, (long) v); }
            public Builder setTimezone(String v) { return set(15, v); }
            public Builder setCarrier(String v) { return set(16, v); }
            public Builder setNetwork(String v) { return set(17, v); }
            public Builder setThreadLimit(int v) { return set(18, (long) v); }
            public Builder setDeviceLang(String v) { return set(19, v); }

            public LogDeviceInfo build() {
                return new LogDeviceInfo(copyFields());
            }

            @Override
            public Builder clone() {
                Builder b = new Builder();
                b.fields = copyFields();
                return b;
            }
        }
    }

    public static final class LogReportItem extends Message {
        LogReportItem(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends LogProtoBuf.Builder<Builder> {
            public Builder setAppId(String v) { return set(1, v); }
            public Builder setPlatform(String v) { return set(2, v); }
            public Builder setAdId(String v) { return set(3, v); }
            public Builder setLtDeviceId(String v) { return set(4, v); }
            public Builder setSdkVersion(String v) { return set(5, v); }
            public Builder setLtId(String v) { return set(6, v); }
            public Builder setSdId(String v) { return set(7, v); }
            public Builder setTimestamp(String v) { return set(8, v); }
            public Builder setEventName(String v) { return set(9, v); }
            public Builder setEventModule(String v) { return set(10, v); }
            public Builder setDuration(long v) { return set(11, v); }
            public Builder setEventParams(String v) { return set(12, v); }

            public LogReportItem build() {
                return new LogReportItem(copyFields());
            }
        }
    }

    public static final class LogReportBody extends Message {
        LogReportBody(TreeMap<Integer, Object> fields) {
            super(fields);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends LogProtoBuf.Builder<Builder> {
            public Builder setAppInfo(LogAppInfo.Builder v) { return set(1, v.build()); }
            public Builder setDeviceInfo(LogDeviceInfo.Builder v) { return set(2, v.build()); }

            @SuppressWarnings("unchecked")
            public Builder addReportList(LogReportItem v) {
                if (v == null) {
                    throw new NullPointerException();
                }
                Object list = fields.get(3);
                if (list == null) {
                    list = new ArrayList<LogReportItem>();
                    fields.put(3, list);
                }
                ((List<LogReportItem>) list).add(v);
                return this;
            }

            public LogReportBody build() {
                return new LogReportBody(copyFields());
            }
        }
    }
}
