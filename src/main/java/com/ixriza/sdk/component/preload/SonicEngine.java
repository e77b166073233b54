package com.ixriza.sdk.component.preload;

import com.ixriza.sdk.core.IxriZaCore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * SonicEngine : H5 资源缓存。每个后台配置的预加载规则(matchKey + version)一个会话，
 * 会话把页面请求过的资源存在本地，下次直接从本地交给 WebView
 */
public class SonicEngine {

    private static final SonicEngine INSTANCE = new SonicEngine();

    private final Map<String, SonicSession> sessions = new HashMap<>();

    private SonicEngine() {
    }

    public static SonicEngine getInstance() {
        return INSTANCE;
    }

    public synchronized SonicSession getSession(String matchKey, String version) {
        String id = matchKey + "#" + version;
        SonicSession session = sessions.get(id);
        if (session == null) {
            File root = new File(IxriZaCore.getApplicationContext().getCacheDir(), "sonic");
            session = new SonicSession(new File(new File(root, SonicSession.md5(matchKey)), String.valueOf(version)));
            sessions.put(id, session);
        }
        return session;
    }
}
