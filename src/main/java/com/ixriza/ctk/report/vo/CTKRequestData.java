package com.ixriza.ctk.report.vo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * CTK 上报包的 protobuf 消息（proto3 线格式，字段号按各 Builder 里 setter 的顺序从 1 起）：
 * CTKRequestBody { app_id, bundleid, sign_type, ts, sign, sdid, params, nonce }，
 * CTKRequestParams { max_size, remain, repeated loglist }，
 * CTKEventBody { trace_time, what, when, tt, cxt, whom }，CTKWhom 为设备与用户信息
 */
public final class CTKRequestData {

    private CTKRequestData() {
    }

    abstract static class Message {

        private final TreeMap<Integer, Object> fields;

        Message(Builder<?> builder) {
            fields = new TreeMap<>(builder.fields);
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<Integer, Object> entry : fields.entrySet()) {
                if (entry.getValue() instanceof List) {
                    for (Object value : (List<?>) entry.getValue()) {
                        write(out, entry.getKey(), value);
                    }
                } else {
                    write(out, entry.getKey(), entry.getValue());
                }
            }
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, int number, Object value) {
            if (value instanceof Number) {
                long v = ((Number) value).longValue();
                if (v != 0) {
                    writeVarint(out, (long) number << 3);
                    writeVarint(out, v);
                }
                return;
            }
            byte[] bytes = value instanceof Message ? ((Message) value).toByteArray()
                    : ((String) value).getBytes(StandardCharsets.UTF_8);
            if (bytes.length == 0 && value instanceof String) {
                return;
            }
            writeVarint(out, ((long) number << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        private static void writeVarint(ByteArrayOutputStream out, long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }

        abstract static class Builder<B extends Builder<B>> {

            private final TreeMap<Integer, Object> fields = new TreeMap<>();

            @SuppressWarnings("unchecked")
            B set(int number, Object value) {
                if (value == null) {
                    throw new NullPointerException("field " + number);
                }
                fields.put(number, value);
                return (B) this;
            }

            @SuppressWarnings("unchecked")
            B add(int number, Object value) {
                List<Object> list = (List<Object>) fields.get(number);
                if (list == null) {
                    list = new ArrayList<>();
                    fields.put(number, list);
                }
                list.add(value);
                return (B) this;
            }
        }
    }

    /**
     * 上报包：签名信息与参数
     */
    public static final class CTKRequestBody extends Message {

        private CTKRequestBody(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Message.Builder<Builder> {

            public Builder setAppId(String value) {
                return set(1, value);
            }

            public Builder setBundleid(String value) {
                return set(2, value);
            }

            public Builder setSignType(String value) {
                return set(3, value);
            }

            public Builder setTs(long value) {
                return set(4, value);
            }

            public Builder setSign(String value) {
                return set(5, value);
            }

            public Builder setSdid(String value) {
                return set(6, value);
            }

            public Builder setParams(CTKRequestParams value) {
                return set(7, value);
            }

            public Builder setNonce(String value) {
                return set(8, value);
            }

            public CTKRequestBody build() {
                return new CTKRequestBody(this);
            }
        }
    }

    /**
     * 一批事件
     */
    public static final class CTKRequestParams extends Message {

        private CTKRequestParams(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Message.Builder<Builder> {

            public Builder setMaxSize(int value) {
                return set(1, value);
            }

            public Builder setRemain(int value) {
                return set(2, value);
            }
            public Builder addLoglist(CTKEventBody value) {
                return add(3, value);
            }

            public CTKRequestParams build() {
                return new CTKRequestParams(this);
            }
        }
    }

    /**
     * 一条事件
     */
    public static final class CTKEventBody extends Message {

        private CTKEventBody(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Message.Builder<Builder> {

            public Builder setTraceTime(long value) {
                return set(1, value);
            }

            public Builder setWhat(String value) {
                return set(2, value);
            }

            public Builder setWhen(long value) {
                return set(3, value);
            }

            public Builder setTt(long value) {
                return set(4, value);
            }

            public Builder setCxt(String value) {
                return set(5, value);
            }

            public Builder setWhom(CTKWhom value) {
                return set(6, value);
            }

            public CTKEventBody build() {
                return new CTKEventBody(this);
            }
        }
    }

    /**
     * 设备与用户信息
     */
    public static final class CTKWhom extends Message {

        private CTKWhom(Builder builder) {
            super(builder);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends Message.Builder<Builder> {

            public Builder setUid(String value) {
                return set(1, value);
            }

            public Builder setKid(String value) {
                return set(2, value);
            }

            public Builder setUa(String value) {
                return set(3, value);
            }

            public Builder setIfid(String value) {
                return set(4, value);
            }

            public Builder setPlatform(int value) {
                return set(5, value);
            }

            public Builder setCarrier(String value) {
                return set(6, value);
            }

            public Builder setGv(String value) {
                return set(7, value);
            }

            public Builder setUsg(int value) {
                return set(8, value);
            }

            public Builder setApv(String value) {
                return set(9, value);
            }

            public Builder setLtid(String value) {
                return set(10, value);
            }

            public Builder setRadiov(String value) {
                return set(11, value);
            }

            public Builder setUuid(String value) {
                return set(12, value);
            }

            public Builder setOaid(String value) {
                return set(13, value);
            }

            public Builder setSv(String value) {
                return set(14, value);
            }

            public Builder setJbk(int value) {
                return set(15, value);
            }

            public Builder setDla(String value) {
                return set(16, value);
            }

            public Builder setChannel(String value) {
                return set(17, value);
            }

            public Builder setBbv(String value) {
                return set(18, value);
            }

            public Builder setCpuType(String value) {
                return set(19, value);
            }

            public Builder setBatsts(String value) {
                return set(20, value);
            }

            public Builder setBoard(String value) {
                return set(21, value);
            }

            public Builder setModel(String value) {
                return set(22, value);
            }

            public Builder setHgt(int value) {
                return set(23, value);
            }

            public Builder setWdt(int value) {
                return set(24, value);
            }

            public Builder setMem(long value) {
                return set(25, value);
            }

            public Builder setPushOn(int value) {
                return set(26, value);
            }

            public Builder setFp(String value) {
                return set(27, value);
            }

            public Builder setSdid(String value) {
                return set(28, value);
            }

            public Builder setGla(String value) {
                return set(29, value);
            }

            public Builder setIfVersion(String value) {
                return set(30, value);
            }

            public Builder setIdfv(String value) {
                return set(31, value);
            }

            public Builder setTz(String value) {
                return set(32, value);
            }

            public Builder setOs(String value) {
                return set(33, value);
            }

            public Builder setCv(String value) {
                return set(34, value);
            }

            public Builder setBundleid(String value) {
                return set(35, value);
            }

            public Builder setTvol(int value) {
                return set(36, value);
            }

            public Builder setAdId(String value) {
                return set(37, value);
            }

            public Builder setAid(String value) {
                return set(38, value);
            }

            public Builder setCpu(String value) {
                return set(39, value);
            }

            public Builder setSsid(String value) {
                return set(40, value);
            }

            public Builder setDfp(String value) {
                return set(41, value);
            }

            public Builder setVol(int value) {
                return set(42, value);
            }

            public Builder setNet(String value) {
                return set(43, value);
            }

            public Builder setStg(long value) {
                return set(44, value);
            }

            public Builder setUtm(String value) {
                return set(45, value);
            }

            public Builder setBatlvl(int value) {
                return set(46, value);
            }

            public Builder setImei(String value) {
                return set(47, value);
            }

            public Builder setCacheAdId(String value) {
                return set(48, value);
            }

            public Builder setAndroidId(String value) {
                return set(49, value);
            }

            public Builder setGlRenderer(String value) {
                return set(50, value);
            }

            public Builder setGlVendor(String value) {
                return set(51, value);
            }

            public Builder setGlVersion(String value) {
                return set(52, value);
            }

            public CTKWhom build() {
                return new CTKWhom(this);
            }
        }
    }
}
