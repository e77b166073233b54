package com.ixriza.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server routes of the core layer: the server config (sdkCommon host). The log report of the
 * logger is in ComponentRoutes.
 */
public final class CoreRoutes {

    public static void register(StubServer server) {
        server.route("/sdkCommon/config/getServerConfig", CoreRoutes::serverConfig);
    }

    /**
     * The SDK config for the requesting app: an SDK request body must name its app id. The switches below are
     * this server's own settings (what an operator would set for the game), not taken from the request.
     */
    static Object serverConfig(StubServer.Request request) {
        Object appId = request.json().get("appid");
        if (!(appId instanceof String) || ((String) appId).isEmpty()) {
            return StubServer.error("1001", "appid missing");
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("appId", appId);
        config.put("avatarPrefix", request.baseUrl("avatarPrefix"));
        config.put("h5LoadCache", false);
        config.put("h5TraceEnable", false);
        config.put("h5Domain", Arrays.asList("127.0.0.1"));
        config.put("preloadList", new ArrayList<>());
        config.put("safePass", true);
        config.put("safePassServerList", Arrays.asList("1001"));
        config.put("safePassVipList", Arrays.asList("3"));
        config.put("accountDeleteAndroid", true);
        config.put("adPreloadTimeout", "30000");
        return StubServer.ok(config);
    }
}
