package com.ixriza.sdk.billing.internal.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CryptUtil {

    /**
     * Xors each utf-8 byte of the text with the key and encodes the result in base64 (no wrap);
     * empty when there is no text.
     */
    public static String xorEncryptWithBase64(String text, int key) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
