package com.ixriza.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.ixriza.sdk.billing.internal.BillingManager;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.billing.model.ProductInfo;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.stub.server.StubServer;
import com.ixriza.testing.IxriZaTestCase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The game's billing calls (IxriZaPayment) through BillingManager and the Google flow, against the real billing
 * client 4.0.0 and the stand-in billing server. Play is absent unless a test installs {@link FakePlay}.
 */
public class IxriZaPaymentTest extends IxriZaTestCase {
    private static final String VALIDATE = "/billing/order/validate";
    // the Google flow names the sku types by hidden strings: Play here knows them by the code's own tokens
    private static final String INAPP = "CwcNHBk=";
    private static final String SUBS = "ERwOHw==";

    private final List<Integer> codes = Collections.synchronizedList(new ArrayList<Integer>());
    private boolean inited;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // BillingManager and the flow keep their state in statics, which outlive a test in Robolectric's sandbox
        BillingManager manager = BillingManager.getInstance();
        set(BillingManager.class, manager, "isInit", false);
        ((List<?>) get(manager, "billingFlowList")).clear();
        set(Class.forName("com.ixriza.sdk.billing.internal.GoogleBillingFlow"), null, "isInit", false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init() throws Exception {
        IxriZaPayment.init(IxriZaPayment.GOOGLE, activity, new IxriZaPayment.PurchaseCallback() {
            @Override
            public void onInit() {
                inited = true;
            }

            @Override
            public void requestBizInfo() {
                IxriZaPayment.onBizInfoResponse("role-1");
            }

            @Override
            public void onComplete(int errorCode, String msg) {
                codes.add(errorCode);
            }
        });
        idleUntil(() -> inited, 5000);
    }

    private static PayInfo payInfo(String productId) {
        return GsonUtil.fromJsonStr("{\"payChannel\":2,\"productId\":\"" + productId + "\",\"gameOrderSn\":\"G-" + productId
                + "\",\"goodsId\":\"1\",\"goodsAmount\":\"0.99\",\"goodsCurrency\":\"USD\",\"serverId\":\"s1\","
                + "\"roleId\":\"r1\",\"gameUid\":\"u1\",\"zoneId\":\"z1\"}", PayInfo.class);
    }

    /** The validation request of the purchase with this token (tokens are unique per test), or null. */
    private static Map<String, Object> validation(String token) {
        for (StubServer.Request request : server.received()) {
            Map<String, Object> data = request.data();
            if (request.path.equals(VALIDATE) && String.valueOf(data.get("receipt")).contains("\"" + token + "\"")) {
                return data;
            }
        }
        return null;
    }

    private static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > end, ms + 1000);
    }

    @Test
    public void initCallsOnInitEvenWithoutPlay() throws Exception {
        init();
        assertTrue(inited);
    }

    @Test
    public void productListsComeFromPlay() throws Exception {
        FakePlay play = FakePlay.install();
        play.addProduct("gem_1", INAPP);
        play.addProduct("vip", SUBS);
        init();
        final List<List<ProductInfo>> lists = new ArrayList<>();
        IxriZaPayment.requestProductList(Arrays.asList("gem_1", "nothing"), (success, list) -> lists.add(list));
        IxriZaPayment.requestSubscriptionProductList(Collections.singletonList("vip"), (success, list) -> lists.add(list));
        idleUntil(() -> lists.size() == 2, 5000);
        String products = GsonUtil.toJsonStr(lists);
        assertTrue(products, products.contains("\"currency\":\"USD\",\"price\":\"$0.99\""));
        assertTrue(products, products.contains("\"productId\":\"gem_1\",\"title\":\"gem_1\",\"productType\":0"));
        assertTrue(products, products.contains("\"productId\":\"vip\",\"title\":\"vip\",\"productType\":1"));
        assertEquals(1, lists.get(0).size());
    }

    @Test
    public void withoutPlayProductListFailsAndPurchaseFindsNoProduct() throws Exception {
        init();
        final List<Boolean> results = new ArrayList<>();
        IxriZaPayment.requestProductList(Collections.singletonList("gem_1"), (success, list) -> {
            results.add(success);
            assertNull(list);
        });
        IxriZaPayment.purchase(payInfo("gem_1"));
        idleUntil(() -> results.size() == 1 && codes.size() == 1, 5000);
        assertFalse(results.get(0));
        assertEquals(IxriZaPayment.PAY_RESULT_PRODUCT_NOT_FOUND, (int) codes.get(0));
    }

    /**
     * Play's paid answer reaches the game and the order goes to the billing server with Play's receipt. The client
     * reads the server's verdict through a hidden charset name (an opaque token here), so it never confirms one:
     * the order stays unconsumed, and nothing consumes an order the flow did not validate.
     */
    @Test
    public void paidPurchaseGoesToValidationAndIsNotConsumedUnvalidated() throws Exception {
        FakePlay play = FakePlay.install();
        play.addProduct("gem_1", INAPP);
        init();
        IxriZaPayment.purchase(payInfo("gem_1"));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        Intent buyScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buyScreen.getComponent().getClassName());
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, buyScreen).setup().get();
        JSONObject purchase = play.pay("gem_1", "GPA.1", "token-1");
        Method onActivityResult = ProxyBillingActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(proxy, 100, Activity.RESULT_OK, play.paidResult(purchase));
        idleUntil(() -> codes.size() == 1 && validation("token-1") != null, 5000);
        assertEquals(Collections.singletonList(IxriZaPayment.PAY_RESULT_OK), codes);
        Map<String, Object> data = validation("token-1");
        assertEquals("GPA.1", data.get("orderid"));
        assertEquals("G-gem_1", data.get("gameordersn"));
        assertEquals(purchase.toString(), data.get("receipt"));
        idleFor(1000);
        assertTrue(play.consumed.isEmpty());
    }

    @Test
    public void playAnswersMapToResultCodes() throws Exception {
        FakePlay play = FakePlay.install();
        play.addProduct("gem_1", INAPP);
        play.addProduct("vip", SUBS);
        init();
        play.buyIntentResponse = 1; // USER_CANCELED
        IxriZaPayment.purchase(payInfo("gem_1"));
        idleUntil(() -> codes.size() == 1, 5000);
        play.buyIntentResponse = 4; // ITEM_UNAVAILABLE
        IxriZaPayment.purchase(payInfo("gem_1"));
        idleUntil(() -> codes.size() == 2, 5000);
        play.buyIntentResponse = 7; // ITEM_ALREADY_OWNED, a subscription
        IxriZaPayment.subscribe(payInfo("vip"));
        idleUntil(() -> codes.size() == 3, 5000);
        // an owned one-time product: 10, and the owned order is restored (sent for validation)
        play.pay("gem_1", "GPA.7", "token-7");
        IxriZaPayment.purchase(payInfo("gem_1"));
        idleUntil(() -> codes.size() == 4 && validation("token-7") != null, 5000);
        assertEquals(Arrays.asList(IxriZaPayment.PAY_RESULT_USER_CANCEL, IxriZaPayment.PAY_RESULT_PRODUCT_NOT_FOUND,
                IxriZaPayment.PAY_RESULT_ITEM_ALREADY_OWNED, IxriZaPayment.PAY_RESULT_ITEM_ALREADY_OWNED_FOR_ONETIME), codes);
        assertEquals("GPA.7", validation("token-7").get("orderid"));
    }

    /**
     * Restore sends each paid order Play still holds unfinished to validation: one-time products, unacknowledged
     * subscriptions; not pending ones, acknowledged subscriptions, nor reward orders unless the game processes them.
     */
    @Test
    public void restoreValidatesEachUnfinishedPaidOrder() throws Exception {
        FakePlay play = FakePlay.install();
        play.addProduct("gem_1", INAPP);
        play.addProduct("vip", SUBS);
        init();
        play.pay("gem_1", "GPA.2", "token-2");
        play.pay("gem_1", "GPA.3", "token-3").put("purchaseState", 4);
        play.pay("vip", "GPA.4", "token-4");
        play.pay("vip", "GPA.5", "token-5").put("acknowledged", true);
        play.pay("gem_1", null, "reward-1");
        IxriZaPayment.restoreTransaction();
        idleUntil(() -> validation("token-2") != null && validation("token-4") != null, 5000);
        idleFor(1000);
        assertTrue(validation("token-3") == null && validation("token-5") == null && validation("reward-1") == null);
        assertTrue(play.consumed.isEmpty() && play.acknowledged.isEmpty());
    }

    /** When the game's role goes online, the unfinished orders are restored two seconds later. */
    @Test
    public void roleOnlineRestoresUnfinishedOrders() throws Exception {
        FakePlay play = FakePlay.install();
        play.addProduct("gem_1", INAPP);
        init();
        play.pay("gem_1", "GPA.6", "token-6");
        IxriZaCore.gameOnline("name", "p1", "s1", "0", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> validation("token-6") != null, 5000);
    }

    /** With reward processing on (manifest meta-data), the reward orders (no order id) are restored as well. */
    @Test
    public void rewardOrdersAreRestoredWhenRewardsAreProcessed() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putBoolean("ixriza_billing_process_reward", true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData = metaData;
        FakePlay play = FakePlay.install();
        play.addProduct("gem_1", INAPP);
        init();
        play.pay("gem_1", null, "reward-2");
        IxriZaPayment.processReward();
        IxriZaPayment.restoreTransaction();
        idleUntil(() -> validation("reward-2") != null, 5000);
        assertEquals("", validation("reward-2").get("orderid"));
    }

    @Test
    public void subsManagePageOpensPlaySubscriptions() throws Exception {
        init();
        IxriZaPayment.openSubsManagePage(IxriZaPayment.GOOGLE, activity);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        // the action is a hidden string: the test matches the code's own token
        assertEquals("AwcIHgYHAwMOARsCAhFMCA8YAAEJAzEmKjA=", shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
