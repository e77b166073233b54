package com.ixriza.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server routes of the report part:
 * - the ixriza ad report (adReport host, SdkAdReportApiService: "index.php?s=Report/...");
 * - the CTK report (ctkReport host, ReportService: protobuf batches CTKRequestData) and the advertising strategy.
 * Each answer is computed from the request: required fields checked, events decoded and counted.
 */
public final class ReportRoutes {

    /** Fields each ad-report action must carry in its data. */
    private static final Map<String, List<String>> AD_REPORT_FIELDS = new HashMap<>();

    static {
        AD_REPORT_FIELDS.put("Report/activate", Arrays.asList("activatetime", "ispushon"));
        AD_REPORT_FIELDS.put("Report/startup", Arrays.asList("starttime", "partner", "partner_deviceid"));
        AD_REPORT_FIELDS.put("Report/launch", new ArrayList<String>());
        AD_REPORT_FIELDS.put("Report/login", Arrays.asList("logintime", "userid"));
        AD_REPORT_FIELDS.put("Report/online", Arrays.asList("logintime", "userid", "serverid", "gameuserid"));
        AD_REPORT_FIELDS.put("Report/guide", Arrays.asList("finishtime", "userid"));
        AD_REPORT_FIELDS.put("Report/event", Arrays.asList("logtime", "eventname", "eventargs"));
        AD_REPORT_FIELDS.put("Report/error", Arrays.asList("logtime", "errorname", "errormsg"));
        AD_REPORT_FIELDS.put("Report/channel", new ArrayList<String>());
        AD_REPORT_FIELDS.put("Report/emulator", new ArrayList<String>());
    }

    /** CTK endpoints (ReportService). */
    private static final String[] CTK_ENDPOINTS = {
            "event", "client", "error", "launch", "startup", "init", "login", "online", "guide", "action", "sdk"};

    /** The advertising strategy: a request matches when its params hold every one of these values. */
    private static final Map<String, String> ADVERTISING_STRATEGY = new HashMap<>();

    public static void register(StubServer server) {
        server.route("/adReport/index.php", ReportRoutes::adReport);
        for (String endpoint : CTK_ENDPOINTS) {
            server.route("/ctkReport/ctk/report/" + endpoint, ReportRoutes::ctkReport);
        }
        server.route("/ctkReport/ctk/advertising/strategy", ReportRoutes::advertisingStrategy);
    }

    /** Sets the conditions (param name to value) of the advertising strategy; empty: no strategy, nothing matches. */
    public static void setAdvertisingStrategy(Map<String, String> conditions) {
        synchronized (ADVERTISING_STRATEGY) {
            ADVERTISING_STRATEGY.clear();
            ADVERTISING_STRATEGY.putAll(conditions);
        }
    }

    /** The action of an ad-report request, e.g. "Report/startup" (query s=...). */
    public static String adReportAction(StubServer.Request request) {
        String query = request.query == null ? "" : request.query;
        for (String part : query.split("&")) {
            if (part.startsWith("s=")) {
                return part.substring(2);
            }
        }
        return "";
    }

    static Object adReport(StubServer.Request request) {
        String action = adReportAction(request);
        if ("Report/sdk_report".equals(action)) {
            Map<String, Object> body = request.json();
            for (String field : Arrays.asList("tablename", "eventname", "appid", "sign")) {
                if (isEmpty(body.get(field))) {
                    return StubServer.error("2001", field + " missing");
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("tablename", body.get("tablename"));
            answer.put("eventname", body.get("eventname"));
            return StubServer.ok(answer);
        }
        List<String> fields = AD_REPORT_FIELDS.get(action);
        if (fields == null) {
            return StubServer.error("2002", "unknown action " + action);
        }
        Map<String, Object> data = request.data();
        if (data.isEmpty()) {
            return StubServer.error("2003", "data missing");
        }
        for (String field : fields) {
            if (!data.containsKey(field)) {
                return StubServer.error("2001", field + " missing");
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("action", action);
        answer.put("fields", data.size());
        return StubServer.ok(answer);
    }

    /** A CTK batch: the nonce must be the SHA-256 of the params, the batch must not be empty. */
    static Object ctkReport(StubServer.Request request) throws Exception {
        Map<Integer, List<Object>> body = decode(request.body);
        Map<Integer, List<Object>> params = decode((byte[]) first(body, 7));
        String nonce = string(first(body, 8));
        byte[] paramsBytes = first(body, 7) == null ? new byte[0] : (byte[]) first(body, 7);
        String expected = sha256Hex(Base64.getEncoder().encodeToString(paramsBytes)).toUpperCase();
        if (isEmpty(string(first(body, 1))) || !expected.equals(nonce)) {
            return ctkAnswer(1001, "bad app_id or nonce", null);
        }
        List<Object> loglist = params.containsKey(3) ? params.get(3) : new ArrayList<>();
        if (loglist.isEmpty()) {
            return ctkAnswer(1002, "empty loglist", null);
        }
        List<String> what = new ArrayList<>();
        for (Map<String, Object> event : ctkEvents(request)) {
            what.add((String) event.get("what"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("received", loglist.size());
        data.put("what", what);
        return ctkAnswer(0, "success", data);
    }

    /** Flag 1 when a strategy is set and the request params hold all its values. */
    @SuppressWarnings("unchecked")
    static Object advertisingStrategy(StubServer.Request request) {
        Map<String, Object> body = request.json();
        if (isEmpty(body.get("app_id")) || isEmpty(body.get("sign"))) {
            return ctkAnswer(1001, "app_id or sign missing", null);
        }
        Map<String, Object> params = new HashMap<>();
        if (body.get("params") instanceof String) {
            params = StubServer.GSON.fromJson((String) body.get("params"), Map.class);
        }
        boolean match;
        synchronized (ADVERTISING_STRATEGY) {
            match = !ADVERTISING_STRATEGY.isEmpty();
            for (Map.Entry<String, String> condition : ADVERTISING_STRATEGY.entrySet()) {
                Object value = params.get(condition.getKey());
                match &= value != null && condition.getValue().equals(String.valueOf(value));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flag", match ? 1 : 0);
        return ctkAnswer(0, "success", data);
    }

    /**
     * The events of a CTK batch: per event "what", "cxt" (json), "when" and the whom fields uid, kid, aid, gv,
     * apv, sv, gla, imei (CTKRequestData field numbers).
     */
    public static List<Map<String, Object>> ctkEvents(StubServer.Request request) {
        List<Map<String, Object>> events = new ArrayList<>();
        Map<Integer, List<Object>> params = decode((byte[]) first(decode(request.body), 7));
        if (!params.containsKey(3)) {
            return events;
        }
        for (Object bytes : params.get(3)) {
            Map<Integer, List<Object>> event = decode((byte[]) bytes);
            Map<Integer, List<Object>> whom = decode((byte[]) first(event, 6));
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("what", string(first(event, 2)));
            map.put("when", first(event, 3));
            map.put("cxt", string(first(event, 5)));
            map.put("uid", string(first(whom, 1)));
            map.put("kid", string(first(whom, 2)));
            map.put("gv", string(first(whom, 7)));
            map.put("apv", string(first(whom, 9)));
            map.put("sv", string(first(whom, 14)));
            map.put("gla", string(first(whom, 29)));
            map.put("aid", string(first(whom, 38)));
            map.put("imei", string(first(whom, 47)));
            events.add(map);
        }
        return events;
    }

    private static Map<String, Object> ctkAnswer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("ts", System.currentTimeMillis());
        answer.put("data", data);
        return answer;
    }

    /** Protobuf wire format: field number to values (Long for varints, byte[] for length-delimited). */
    static Map<Integer, List<Object>> decode(byte[] bytes) {
        Map<Integer, List<Object>> fields = new HashMap<>();
        if (bytes == null) {
            return fields;
        }
        int[] pos = {0};
        while (pos[0] < bytes.length) {
            long key = varint(bytes, pos);
            int number = (int) (key >>> 3);
            Object value;
            switch ((int) (key & 7)) {
                case 0:
                    value = varint(bytes, pos);
                    break;
                case 2:
                    int length = (int) varint(bytes, pos);
                    value = Arrays.copyOfRange(bytes, pos[0], pos[0] + length);
                    pos[0] += length;
                    break;
                default:
                    throw new IllegalArgumentException("unsupported wire type in field " + number);
            }
            fields.computeIfAbsent(number, n -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    private static long varint(byte[] bytes, int[] pos) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[pos[0]++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private static Object first(Map<Integer, List<Object>> fields, int number) {
        List<Object> values = fields.get(number);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String string(Object value) {
        return value == null ? "" : new String((byte[]) value, StandardCharsets.UTF_8);
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }

    private static String sha256Hex(String data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
