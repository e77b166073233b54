package com.ixriza.sdk.social.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * PayloadCodec : 未要求明文(encode=false)的页面拿到的敏感字段以base64交付
 */
public class PayloadCodec {

    public static String encode(String plain) {
        if (plain == null) {
            return "";
        }
        return Base64.encodeToString(plain.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        return new String(Base64.decode(encoded, Base64.NO_WRAP), Charset.forName("UTF-8"));
    }

    public static Map<String, Object> wrap(String encoded) {
        Map<String, Object> map = new HashMap<>();
        map.put("encoding", "base64");
        map.put("data", encoded);
        return map;
    }
}
