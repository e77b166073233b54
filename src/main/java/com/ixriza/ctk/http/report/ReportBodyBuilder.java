/*
 * Builds signed HTTP request bodies for report uploads in two forms: a protobuf body carrying a
 * batch of log events, and a JSON body carrying arbitrary parameters. Both paths fill the same
 * header map (app id, package name, upper-cased device id when available, sign type, timestamp)
 * and sort it by key. They join it into key=value pairs separated by "&", append the app key, and
 * sign the result with CryptoUtil.sign. The protobuf path first adds a nonce taken from the
 * encoded event batch, then copies the header values and signature into the outgoing message. Both
 * read the app identity and key from the CTKLibrary singleton.
 */
package com.ixriza.ctk.http.report;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.report.vo.CTKRequestData;
import com.ixriza.ctk.util.CryptoUtil;
import com.ixriza.sdk.identifier.IxriZaIdentifier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportBodyBuilder {

    /**
     * Orders keys by String.compareTo, so by UTF-16 code unit; for the header keys used here this
     * gives app_id, bundleid, nonce, sdid, sign_type, ts.
     */
    private static class KeyComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            return lhs.compareTo(rhs);
        }

    }

    /**
     * 签名的算法
     */
    private static final String SIGN_TYPE = "HMAC-SHA256";

    /**
     * 构建protobuf格式的包
     */
    public static RequestBody buildProtoBody(Map<String, Object> params, Gson gson) {

        // Holds only the values that go into the signature; the event batch itself is covered by
        // the nonce rather than added here.
        Map<String, Object> map = new HashMap<String, Object>();
        long timestamp = System.currentTimeMillis();
        String appId = CTKLibrary.getInstance().getAppId();
        String bundleId = CTKLibrary.getInstance().getPackageName();

        map.put("app_id", appId);
        map.put("bundleid", bundleId);

        String sdid = "";
        try {
            // The lookup runs synchronously, and any Throwable is swallowed. In that case sdid
            // stays "" and the "sdid" key is left out of the signed map, while the protobuf body
            // still sends the empty string.
            sdid = IxriZaIdentifier.getInstance(CTKLibrary.getInstance().getApplication()).getSdIdSync();
            if (!TextUtils.isEmpty(sdid)) {
                sdid = sdid.toUpperCase();
            } else {
                sdid = "";
            }
            map.put("sdid", sdid);
        } catch (Throwable e) {
        }

        map.put("sign_type", SIGN_TYPE);
        map.put("ts", timestamp);

        CTKRequestData.CTKRequestParams.Builder requestParamsBuilder = CTKRequestData.CTKRequestParams.newBuilder();
        // The casts require "max_size" to be an Integer and "remain" to be a Long; "remain" is cut
        // to int, so 5L becomes 5.
        if (params != null && params.containsKey("max_size")) {
            requestParamsBuilder.setMaxSize(
                    (Integer) params.get("max_size")
            );
        }

        if (params != null && params.containsKey("remain")) {
            requestParamsBuilder.setRemain(
                    (Long.valueOf((Long) params.get("remain"))).intValue()
            );
        }

        // From here params must be non-null and hold a "loglist" ArrayList; each element is either
        // a Gson JsonElement or an already-built Map with the same layout.
        ArrayList<Object> list = (ArrayList<Object>) params.get("loglist");
        CTKRequestData.CTKEventBody.Builder eventBodyBuilder;
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> elem;
            Object obj = list.get(i);
            if (obj instanceof JsonElement) {
                JsonElement jsonElem = (JsonElement) obj;
                // Parsing into Map<String,Object> makes Gson turn every JSON number into a Double,
                // which is why the numeric fields below are cast to Double and then narrowed.
                elem = gson.fromJson(jsonElem, new TypeToken<Map<String,Object>>(){}.getType());
            } else {
                elem = (Map<String, Object>) obj;
            }

            Map<String, Object> whom = (Map<String, Object>) elem.get("whom");
            CTKRequestData.CTKWhom.Builder whomBuilder = CTKRequestData.CTKWhom.newBuilder();
            // Every string field passes through nullToEmpty, so a missing key becomes "". A
            // missing numeric field (usg, jbk, hgt, wdt, mem, push_on, tvol, vol, stg, batlvl) has
            // no such guard and fails on unboxing. The platform is always written as 1, whatever
            // the element says.
            whomBuilder
                    .setUid(nullToEmpty((String) whom.get("uid")))
                    .setKid(nullToEmpty((String) whom.get("kid")))
                    .setUa(nullToEmpty((String) whom.get("ua")))
                    .setIfid(nullToEmpty((String) whom.get("ifid")))
                    .setPlatform(1)
                    .setCarrier(nullToEmpty((String) whom.get("carrier")))
                    .setGv(nullToEmpty((String) whom.get("gv")))
                    .setUsg(((Double) whom.get("usg")).intValue())
                    .setApv(nullToEmpty((String) whom.get("apv")))
                    .setLtid(nullToEmpty((String) whom.get("ltid")))
                    .setRadiov(nullToEmpty((String) whom.get("radiov")))
                    .setUuid(nullToEmpty((String) whom.get("uuid")))
                    .setOaid(nullToEmpty((String) whom.get("oaid")))
                    .setSv(nullToEmpty((String) whom.get("sv")))
                    .setJbk(((Double) whom.get("jbk")).intValue())
                    .setDla(nullToEmpty((String) whom.get("dla")))
                    .setChannel(nullToEmpty((String) whom.get("channel")))
                    .setBbv(nullToEmpty((String) whom.get("bbv")))
                    .setCpuType(nullToEmpty((String) whom.get("cpu_type")))
                    .setBatsts(nullToEmpty((String) whom.get("batsts")))
                    .setBoard(nullToEmpty((String) whom.get("board")))
                    .setModel(nullToEmpty((String) whom.get("model")))
                    .setHgt(((Double) whom.get("hgt")).intValue())
                    .setWdt(((Double) whom.get("wdt")).intValue())
                    .setMem((((Double) whom.get("mem")).longValue()))
                    .setPushOn((((Double) whom.get("push_on")).intValue()))
                    .setFp(nullToEmpty((String) whom.get("fp")))
                    .setSdid(nullToEmpty((String) whom.get("sdid")))
                    .setGla(nullToEmpty((String) whom.get("gla")))
                    .setIfVersion(nullToEmpty((String) whom.get("if_version")))
                    .setIdfv(nullToEmpty((String) whom.get("idfv")))
                    .setTz(nullToEmpty((String) whom.get("tz")))
                    .setOs(nullToEmpty((String) whom.get("os")))
                    .setCv(nullToEmpty((String) whom.get("cv")))
                    .setBundleid(nullToEmpty((String) whom.get("bundleid")))
                    .setTvol(((Double) whom.get("tvol")).intValue())
                    .setAdId(nullToEmpty((String) whom.get("ad_id")))
                    .setAid(nullToEmpty((String) whom.get("aid")))
                    .setCpu(nullToEmpty((String) whom.get("cpu")))
                    .setSsid(nullToEmpty((String) whom.get("ssid")))
                    .setDfp(nullToEmpty((String) whom.get("dfp")))
                    .setVol(((Double) whom.get("vol")).intValue())
                    .setNet(nullToEmpty((String) whom.get("net")))
                    .setStg(((Double) whom.get("stg")).longValue())
                    .setUtm(nullToEmpty((String) whom.get("utm")))
                    .setBatlvl(((Double) whom.get("batlvl")).intValue())
                    .setImei(nullToEmpty((String) whom.get("imei")))
                    .setCacheAdId(nullToEmpty((String) whom.get("cache_ad_id")))
                    .setAndroidId( nullToEmpty((String) whom.get("android_id")))
                    .setGlRenderer(nullToEmpty((String) whom.get("gl_renderer")))
                    .setGlVendor(nullToEmpty((String) whom.get("gl_vendor")))
                    .setGlVersion(nullToEmpty((String) whom.get("gl_version")));


            // A new event builder is made for each element, so no field carries over from the
            // previous event in the batch.
            eventBodyBuilder = CTKRequestData.CTKEventBody.newBuilder();
            eventBodyBuilder
                    .setTraceTime(((Double) elem.get("trace_time")).longValue())
                    .setWhat((String) elem.get("what"))
                    .setWhen((((Double) elem.get("when")).longValue()))
                    .setTt(((Double) elem.get("tt")).longValue());


            // The context map is not mapped field by field; it is re-serialized to a JSON string
            // with the caller's Gson and stored as text.
            Map<String, Object> cxt = (Map<String, Object>) elem.get("cxt");

            String cxtJson = gson.toJson(cxt);

            eventBodyBuilder.setCxt(cxtJson);

            CTKRequestData.CTKWhom whom1 = whomBuilder.build();
            eventBodyBuilder.setWhom(whom1);

            CTKRequestData.CTKEventBody eventBody = eventBodyBuilder.build();

            requestParamsBuilder.addLoglist(eventBody);
        }

        CTKRequestData.CTKRequestParams requestParams = requestParamsBuilder.build();

        // The nonce is the upper-cased CryptoUtil.digest of the Base64 (NO_WRAP) form of the
        // serialized params. It therefore changes whenever any event or batch setting changes, and
        // it ties the signature to the payload.
        byte[] paramsBytes = requestParams.toByteArray();

        String nonce = null;
        try {
            nonce = CryptoUtil.digest(android.util.Base64.encodeToString(paramsBytes,
                    android.util.Base64.NO_WRAP)).toUpperCase();
        } catch (Exception e1) {
            // If the digest throws, the trace is printed and nonce stays null for both the signed
            // map and the message.
            e1.printStackTrace();
        }

        map.put("nonce", nonce);


        // The map always holds at least five entries here, so sortByKey never returns null on this
        // path.
        Map<String, Object> sortedMap = sortByKey(map);
        StringBuilder toSignForPostString = new StringBuilder();
        int entrySetSize = sortedMap.size();

        // The countdown adds "&" after every pair except the last. With three entries a, b, c it
        // yields "a=1&b=2&c=3".
        for (Map.Entry<String, Object> entry : sortedMap.entrySet()) {
            toSignForPostString.append(entry.getKey() + "=" + entry.getValue());
            if (entrySetSize != 1) {
                toSignForPostString.append("&");
            }
            entrySetSize--;
        }

        // The app key is appended directly after the last value with no separator, and it is also
        // passed to CryptoUtil.sign as the key.
        toSignForPostString.append(CTKLibrary.getInstance().getAppKey());
        String sign = CryptoUtil.sign(toSignForPostString.toString(), CTKLibrary.getInstance().getAppKey());
        // "sign" is added after the string was built, so the signature never covers itself.
        map.put("sign", sign.toUpperCase());


        // The body repeats the exact timestamp, sdid and nonce values that were signed, so the
        // receiver can rebuild the same string.
        CTKRequestData.CTKRequestBody.Builder builder = CTKRequestData.CTKRequestBody.newBuilder();
        builder.setAppId(appId)
                .setBundleid(bundleId)
                .setSignType(SIGN_TYPE)
                .setTs(timestamp)
                .setSign(sign.toUpperCase())
                .setSdid(sdid)
                .setParams(requestParams)
                .setNonce(nonce);

        CTKRequestData.CTKRequestBody body = builder.build();

        // FormBody.create resolves to the inherited RequestBody.create, so the protobuf bytes are
        // posted as-is under a protobuf media type.
        return FormBody.create(MediaType.parse("application/x-protobuf;charset=UTF-8"), body.toByteArray());
    }

    /**
     * Same header and signing scheme as buildProtoBody, but without a nonce: the parameters
     * themselves are signed as a single JSON string.
     */
    public static RequestBody buildJsonBody(Map<String, Object> params, Gson gson) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("app_id", CTKLibrary.getInstance().getAppId());
        map.put("bundleid", CTKLibrary.getInstance().getPackageName());

        String sdid = "";
        try {
            sdid = IxriZaIdentifier.getInstance(CTKLibrary.getInstance().getApplication()).getSdIdSync();
            if (!TextUtils.isEmpty(sdid)) {
                sdid = sdid.toUpperCase();
            } else {
                sdid = "";
            }
            map.put("sdid", sdid);
        } catch (Throwable e) {
        }

        map.put("sign_type", SIGN_TYPE);
        map.put("ts", System.currentTimeMillis());

        // An empty or null params map adds no "params" key, so only the header fields are signed
        // and sent.
        if (params != null && params.size() > 0) {
            Gson g = null;
            if (gson != null) {
                g = gson;
            } else {
                // With no Gson supplied, a default instance with a fixed date pattern is used so
                // that Date values serialize in a predictable form.
                g = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
            }
            String json = g.toJson(params);
            // The JSON is stored as a string value, so the final body nests it as an escaped
            // string rather than an object. That is the same text that was signed.
            map.put("params", json);
        }

        Map<String, Object> sortedMap = sortByKey(map);
        StringBuilder toSignForPostString = new StringBuilder();
        int entrySetSize = sortedMap.size();

        for (Map.Entry<String, Object> entry : sortedMap.entrySet()) {
            toSignForPostString.append(entry.getKey() + "=" + entry.getValue());
            if (entrySetSize != 1) {
                toSignForPostString.append("&");
            }
            entrySetSize--;
        }

        toSignForPostString.append(CTKLibrary.getInstance().getAppKey());
        String sign = CryptoUtil.sign(toSignForPostString.toString(), CTKLibrary.getInstance().getAppKey());
        map.put("sign", sign.toUpperCase());

        // The map is serialized with HTML escaping turned off, so characters such as "=" and "&"
        // in the sign and params values are written literally.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson(map));
    }

    private static String toJson(Map<String, Object> params) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(params);
    }

    /**
     * Returns null for a null or empty map instead of an empty TreeMap; the callers always pass a
     * filled map.
     */
    private static Map<String, Object> sortByKey(Map<String, Object> sourceMap) {
        if (sourceMap == null || sourceMap.isEmpty()) {
            return null;
        }

        Map<String, Object> sortMap = new TreeMap<String, Object>(new KeyComparator());
        sortMap.putAll(sourceMap);
        return sortMap;
    }

    /**
     * Lets protobuf string setters receive "" in place of a missing value.
     */
    private static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

}
