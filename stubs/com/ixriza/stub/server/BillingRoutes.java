package com.ixriza.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in routes of the SDK's billing server ("billing" host): the validation of a store purchase and the
 * user's subscriptions. A purchase is validated for real: its receipt must carry Google Play's signature
 * (checked with the public half of {@link #PLAY_KEY}), be in the purchased state and name the order and the
 * product the client sends; anything else is refused (status 3). A validated order is delivered once
 * (status 1); a later validation of it answers status 2. Google Play is not here: only a test that plays
 * Play signs a receipt, with the private half.
 */
public final class BillingRoutes {
    /** The app's Play signing key pair, made when the server starts. */
    public static final KeyPair PLAY_KEY = newKeyPair();

    private static final Map<String, Map<String, Object>> delivered = new ConcurrentHashMap<>();

    public static void register(StubServer server) {
        server.route("/billing/order/validate", BillingRoutes::validate);
        server.route("/billing/subscription/list", BillingRoutes::subscriptions);
    }

    static Object validate(StubServer.Request request) {
        Map<String, Object> data = request.data();
        String receipt = string(data.get("receipt"));
        if (receipt.isEmpty() || !verify(receipt, string(data.get("signature")))) {
            return refused("signature invalid");
        }
        JsonObject purchase = JsonParser.parseString(receipt).getAsJsonObject();
        if (!purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() != 0) {
            return refused("not purchased");
        }
        if (!string(purchase, "orderId").equals(string(data.get("orderid")))
                || !string(purchase, "productId").equals(string(data.get("productid")))) {
            return refused("order does not match the receipt");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userid", string(request.json().get("userid")));
        order.put("productId", string(purchase, "productId"));
        order.put("orderId", string(purchase, "orderId"));
        order.put("productType", data.get("producttype") instanceof Number ? ((Number) data.get("producttype")).intValue() : 0);
        order.put("expiryTime", purchase.get("purchaseTime").getAsLong() + 30L * 24 * 3600 * 1000);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", delivered.putIfAbsent(string(purchase, "purchaseToken"), order) == null ? 1 : 2);
        return StubServer.ok(result);
    }

    /** The user's validated subscriptions among the product ids asked for. */
    static Object subscriptions(StubServer.Request request) {
        Object productIds = request.data().get("productids");
        String userId = string(request.json().get("userid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : delivered.values()) {
            if ((Integer) order.get("productType") == 1 && userId.equals(order.get("userid"))
                    && productIds instanceof List && ((List<?>) productIds).contains(order.get("productId"))) {
                Map<String, Object> subscription = new LinkedHashMap<>(order);
                subscription.remove("userid");
                subscription.put("status", (Long) order.get("expiryTime") > System.currentTimeMillis() ? 1 : 0);
                list.add(subscription);
            }
        }
        return StubServer.ok(list);
    }

    private static boolean verify(String receipt, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(PLAY_KEY.getPublic());
            verifier.update(receipt.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, Object> refused(String message) {
        Map<String, Object> envelope = StubServer.error("1003", message);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", 3);
        envelope.put("rspData", result);
        return envelope;
    }

    private static String string(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
