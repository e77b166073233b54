package com.ixriza.sdk.core.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.EncryptUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.StringDecoder;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkHttpUtil {
    private static final String encryptHeaderName = StringDecoder.decode("BgERFxofBg==");

    private static class KeyComparator implements Comparator<String> {
        @Override
        public int compare(String lhs,
                           String rhs) {
            return lhs.compareTo(rhs);
        }
    }

    private static Map<String, Object> toSortedMap(Map<String, Object> params) {
        if (params == null || params.isEmpty())
            return null;
        Map<String, Object> treeMapIgonreCase = new TreeMap<>(new KeyComparator());
        treeMapIgonreCase.putAll(params);
        return treeMapIgonreCase;
    }

    /**
     * 将map转为json字符串后进行URL编码
     */
    public static String encode(Map<String, Object> params) {
        try {
            return URLEncoder.encode(mapToJsonStr(params), StringDecoder.decode("Njs0SFs="));
        } catch (Exception e) {
            IxriZaLogger.logError(e);
        }
        return "";
    }

    /**
     * 对字符串进行URL编码
     */
    public static String encode(String params) {
        try {
            return URLEncoder.encode(params, StringDecoder.decode("Njs0SFs="));
        } catch (Exception e) {
            try {
                Map<String, String> errorInfo = new HashMap<>();
                errorInfo.put(StringDecoder.decode("FAcXFwY="), StringDecoder.decode("MAsZLRcbAjAXBh4ZBgERCgcKDhUCHRMIBhsXFzAbAAwNCA=="));
                errorInfo.put(StringDecoder.decode("FAcTEQ=="), params);
                IxriZaLogger.logError(e, errorInfo);
            } catch (Throwable throwable) {
                LogUtil.e(Log.getStackTraceString(throwable));
            }
        }
        return "";
    }

    /**
     * 将map转换为json字符串
     */
    public static String mapToJsonStr(Map<String, Object> params) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(params);
    }

    public static String sign(Map<String, Object> params) {
        return sign(params, false);
    }

    /**
     * 对按key排序后的参数签名，返回其json字符串的md5值
     */
    public static String sign(Map<String, Object> params,
                              boolean jsonSign) {
        try {
            Map<String, Object> sortedParam = toSortedMap(params);
            IxriZaDaemonUtil.httpSign(IxriZaCore.getApplicationContext(), mapToJsonStr(sortedParam), jsonSign, params);
            return EncryptUtil.md5(mapToJsonStr(sortedParam));
        } catch (Throwable throwable) {
            try {
                Map<String, String> errorInfo = new HashMap<>();
                errorInfo.put(StringDecoder.decode("FAcXFwY="), StringDecoder.decode("MAsZLRcbAjAXBh4ZEAYVCw=="));
                errorInfo.put(StringDecoder.decode("FAcTEQ=="), params.toString());
                errorInfo.put(StringDecoder.decode("BhcRABMbGwoN"), Log.getStackTraceString(throwable));
                IxriZaLogger.logError(throwable, errorInfo);
            } catch (Throwable throwable1) {
                LogUtil.e(Log.getStackTraceString(throwable1));
            }
        }
        return "";
    }

    /**
     * 从请求体的json数据中读取指定key的值
     */
    public static String getRequestParamByJson(Request request,
                                               String key) {
        if (request == null)
            return "";
        try {
            RequestBody body = request.body();
            Buffer requestBuffer;
            String type = "";
            if (body != null) {
                requestBuffer = new Buffer();
                try {
                    body.writeTo(requestBuffer);
                } catch (IOException e) {
                    LogUtil.d(StringDecoder.decode("EQoDEAYcBjoGHQAKEQ=="), e.getMessage());
                    return "";
                }
                Charset charset = Charset.forName(StringDecoder.decode("Njs0SFs="));
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(Charset.forName(StringDecoder.decode("Njs0SFs=")));
                }
                type = requestBuffer.readString(charset);
                if (StringUtil.isEmpty(type)) {
                    return "";
                }
            } else {
                return "";
            }

            try {
                JSONObject jsonObject = new JSONObject(type);
                return jsonObject.getString(key);
            } catch (JSONException e) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRequestEncryptPacket(Request request) {
        String header = request == null ? null : request.header(encryptHeaderName);
        return !TextUtils.isEmpty(header);
    }

    public static boolean isResponseDecryptPacket(Response response) {
        return TextUtils.equals(response == null ? null : response.header(encryptHeaderName), StringDecoder.decode("Ug=="));
    }

}
