package com.ixriza.stub.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server routes of the component layer: the log report of the logger (logReport host,
 * LogConfig.URL_PATH). The body is a protobuf LogReportBody (see com.ixriza.sdk.component.logger.proto.LogProtoBuf);
 * it is decoded here from the wire format and the answer counts the reported items.
 */
public final class ComponentRoutes {

    private static final String[] APP_INFO = {null, "appLang", "channel", "version", "packageName"};
    private static final String[] DEVICE_INFO = {null, "jailbreak", "imei", "androidid", "mac", "sn", "userAgent",
            "osVersion", "cpu", "mem", "deviceModel", "fullstorage", "freestorage", "screenWidth", "screenHeight",
            "timezone", "carrier", "network", "threadLimit", "deviceLang"};
    private static final String[] REPORT_ITEM = {null, "appId", "platform", "adId", "ltDeviceId", "sdkVersion", "ltId",
            "sdId", "timestamp", "eventName", "eventModule", "duration", "eventParams"};

    public static void register(StubServer server) {
        server.route("/logReport/v2/client/report", ComponentRoutes::logReport);
    }

    static Object logReport(StubServer.Request request) throws IOException {
        Map<String, Object> body = decodeLogReport(request.body);
        List<?> items = (List<?>) body.get("reportList");
        if (items.isEmpty()) {
            return StubServer.error("1002", "empty log batch");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("received", items.size());
        return StubServer.ok(data);
    }

    /**
     * LogReportBody {appInfo = 1; deviceInfo = 2; repeated reportList = 3} as maps keyed by field name;
     * varint fields as Long, length-delimited ones as String.
     */
    public static Map<String, Object> decodeLogReport(byte[] bytes) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        List<Map<String, Object>> items = new ArrayList<>();
        body.put("appInfo", new LinkedHashMap<String, Object>());
        body.put("deviceInfo", new LinkedHashMap<String, Object>());
        body.put("reportList", items);
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        while (in.available() > 0) {
            long key = readVarint(in);
            int number = (int) (key >>> 3);
            byte[] nested = readField(in, (int) (key & 7));
            if (nested == null) {
                continue;
            }
            if (number == 1) {
                body.put("appInfo", decodeFlat(nested, APP_INFO));
            } else if (number == 2) {
                body.put("deviceInfo", decodeFlat(nested, DEVICE_INFO));
            } else if (number == 3) {
                items.add(decodeFlat(nested, REPORT_ITEM));
            }
        }
        return body;
    }

    private static Map<String, Object> decodeFlat(byte[] bytes, String[] names) throws IOException {
        Map<String, Object> message = new LinkedHashMap<>();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        while (in.available() > 0) {
            long key = readVarint(in);
            int number = (int) (key >>> 3);
            int wireType = (int) (key & 7);
            Object value;
            if (wireType == 0) {
                value = readVarint(in);
            } else {
                byte[] raw = readField(in, wireType);
                value = raw == null ? null : new String(raw, StandardCharsets.UTF_8);
            }
            if (number < names.length && names[number] != null && value != null) {
                message.put(names[number], value);
            }
        }
        return message;
    }

    /** Length-delimited field: its bytes; a fixed32/fixed64 field is skipped (null). */
    private static byte[] readField(ByteArrayInputStream in, int wireType) throws IOException {
        switch (wireType) {
            case 0:
                readVarint(in);
                return null;
            case 1:
                in.skip(8);
                return null;
            case 2:
                int length = (int) readVarint(in);
                byte[] raw = new byte[length];
                if (in.read(raw, 0, length) != length) {
                    throw new IOException("truncated field");
                }
                return raw;
            case 5:
                in.skip(4);
                return null;
            default:
                throw new IOException("unknown wire type " + wireType);
        }
    }

    private static long readVarint(ByteArrayInputStream in) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("truncated varint");
            }
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("malformed varint");
    }
}
