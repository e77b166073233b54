package com.ixriza.stub.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server routes of the social part (stands in for the FAQ / customer service, community and
 * event-notice services and their H5 pages):
 * <ul>
 * <li>{@code <host>/message/send} (faq, community, gameSupport): a message to a player (what a support agent,
 * another player or the event team would send): {"playerId","serverId","text"}.</li>
 * <li>{@code <host>/message/unread}: the number of messages to the requesting player (query playerId/serverId)
 * sent after the player last opened that service's page.</li>
 * <li>the H5 pages (faqH5, communityH5, gameSupport: notice, lottery, questionnaire): opening one marks the player's messages of that service
 * read; the page is a small HTML naming what it shows, computed from the query.</li>
 * <li>{@code gameSupport/questionnaire/info}: the questionnaire of the requesting game/player/language.</li>
 * <li>{@code faq/upload/image}: a multipart upload; answers the size and md5 of the file part and the form fields.</li>
 * </ul>
 */
public final class SocialRoutes {

    /** service host -> player key -> send times of its messages */
    private static final Map<String, Map<String, List<Long>>> MESSAGES = new ConcurrentHashMap<>();
    /** service host -> player key -> time the player last opened the service's page */
    private static final Map<String, Map<String, Long>> LAST_READ = new ConcurrentHashMap<>();

    public static void register(StubServer server) {
        for (String host : new String[]{"faq", "community", "gameSupport"}) {
            server.route("/" + host + "/message/send", request -> send(host, request));
            server.route("/" + host + "/message/unread", request -> unread(host, request));
        }
        page(server, "/faqH5/faq/index.html", "faq", "FAQ");
        page(server, "/faqH5/faq/issues.html", "faq", "My issues");
        page(server, "/faqH5/faq/section.html", "faq", "FAQ section");
        page(server, "/faqH5/faq/question.html", "faq", "FAQ question");
        page(server, "/faqH5/faq/account/deletion.html", "faq", "Account deletion");
        page(server, "/communityH5/community/index.html", "community", "Community");
        page(server, "/gameSupport/notice/index.html", "gameSupport", "Event notice");
        page(server, "/gameSupport/lottery/index.html", "gameSupport", "Lottery");
        page(server, "/gameSupport/questionnaire/index.html", "gameSupport", "Questionnaire");
        server.route("/gameSupport/questionnaire/info", SocialRoutes::questionnaire);
        server.route("/faq/upload/image", SocialRoutes::upload);
    }

    static Map<String, String> query(StubServer.Request request) {
        Map<String, String> params = new LinkedHashMap<>();
        if (request.query == null || request.query.isEmpty()) {
            return params;
        }
        for (String pair : request.query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static String playerKey(Map<String, ?> params) {
        Object playerId = params.get("playerId");
        Object serverId = params.get("serverId");
        return (serverId == null ? "" : serverId) + "/" + (playerId == null ? "" : playerId);
    }

    private static Object send(String host, StubServer.Request request) {
        Map<String, Object> body = request.json();
        if (!(body.get("playerId") instanceof String) || ((String) body.get("playerId")).isEmpty()) {
            return StubServer.error("1001", "playerId missing");
        }
        List<Long> messages = MESSAGES.computeIfAbsent(host, h -> new ConcurrentHashMap<>())
                .computeIfAbsent(playerKey(body), k -> new ArrayList<>());
        synchronized (messages) {
            messages.add(System.nanoTime());
            return StubServer.ok(messages.size());
        }
    }

    private static Object unread(String host, StubServer.Request request) {
        Map<String, String> params = query(request);
        if (params.get("playerId") == null || params.get("playerId").isEmpty()) {
            return StubServer.error("1001", "playerId missing");
        }
        String key = playerKey(params);
        List<Long> messages = MESSAGES.getOrDefault(host, new ConcurrentHashMap<>()).get(key);
        long lastRead = LAST_READ.getOrDefault(host, new ConcurrentHashMap<>()).getOrDefault(key, Long.MIN_VALUE);
        int count = 0;
        if (messages != null) {
            synchronized (messages) {
                for (long sent : messages) {
                    if (sent > lastRead) {
                        count++;
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        return StubServer.ok(data);
    }

    private static void page(StubServer server, String path, String host, String title) {
        server.route(path, request -> {
            Map<String, String> params = query(request);
            if (params.get("playerId") != null && !params.get("playerId").isEmpty()) {
                LAST_READ.computeIfAbsent(host, h -> new ConcurrentHashMap<>()).put(playerKey(params), System.nanoTime());
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>").append(title)
                    .append("</title></head><body><h1>").append(title).append("</h1><ul>");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                html.append("<li>").append(entry.getKey()).append(": ").append(entry.getValue()).append("</li>");
            }
            return html.append("</ul></body></html>").toString();
        });
    }

    private static Object questionnaire(StubServer.Request request) {
        Map<String, String> params = query(request);
        String gameId = params.get("gameid");
        if (gameId == null || gameId.isEmpty()) {
            return StubServer.error("1001", "gameid missing");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("questionnaireId", "q-" + gameId + "-" + params.getOrDefault("lang", ""));
        data.put("playerId", params.getOrDefault("playerId", ""));
        data.put("url", request.baseUrl("gameSupport") + "questionnaire/index.html?gameid=" + gameId);
        return StubServer.ok(data);
    }

    /** Reads the multipart body: the form fields and the size/md5 of the part named "file". */
    private static Object upload(StubServer.Request request) throws Exception {
        String contentType = request.headers.getOrDefault("content-type", "");
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || b < 0) {
            return StubServer.error("1002", "multipart body expected");
        }
        String boundary = "--" + contentType.substring(b + "boundary=".length()).trim();
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if ("file".equals(name.group(1))) {
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                StringBuilder md5 = new StringBuilder();
                for (byte d : MessageDigest.getInstance("MD5").digest(bytes)) {
                    md5.append(String.format("%02x", d));
                }
                data.put("size", bytes.length);
                data.put("md5", md5.toString());
            } else {
                data.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (!data.containsKey("md5")) {
            return StubServer.error("1003", "file part missing");
        }
        return StubServer.ok(data);
    }
}
