package com.ixriza.sdk.social.http;

import android.net.Uri;
import android.text.TextUtils;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.social.web.WebConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SocialParams : 社交服务请求与H5页面地址共用的参数
 */
public class SocialParams {

    public static Map<String, String> common() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(WebConstants.PAGE_URL_KEY_GAME_ID, nonNull(IxriZaCore.getGameAppId()));
        params.put(WebConstants.PAGE_URL_KEY_VERSION, nonNull(IxriZaCore.getSdkVersion()));
        params.put("lang", nonNull(IxriZaCore.getGameLanguageStr()));
        params.put("userId", nonNull(AccountProvider.getUserId()));
        params.put("playerId", nonNull(IxriZaCore.getGamePlayerId()));
        params.put("serverId", nonNull(IxriZaCore.getGameServerId()));
        params.put("sdid", nonNull(IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId()));
        params.put("platform", "android");
        return params;
    }

    /**
     * 服务的 baseUrl，保证以 / 结尾
     */
    public static String baseUrl(String hostName) {
        String base = SdkHttpUrlManager.getBaseUrl(hostName);
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * H5页面地址：baseUrl + path + 公共参数 + extra
     */
    public static String pageUrl(String hostName, String path, Map<String, String> extra) {
        Uri.Builder builder = Uri.parse(baseUrl(hostName) + path).buildUpon();
        for (Map.Entry<String, String> entry : common().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), nonNull(entry.getValue()));
            }
        }
        return builder.build().toString();
    }

    private static String nonNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
