package com.ixriza.sdk.core.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptUtil {

    private static final String AES_MODE = "AES/CBC/PKCS5Padding";

    /**
     * 资源中以 Base64 保存的字符串
     */
    public static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return data;
        }
    }

    /**
     * AES/CBC 加密，结果为 Base64
     */
    public static String aesEncrypt(String data, byte[] key, byte[] iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 解密 {@link #aesEncrypt(String, byte[], byte[])} 的结果
     */
    public static String aesDecrypt(String data, byte[] key, byte[] iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            return null;
        }
    }
}
