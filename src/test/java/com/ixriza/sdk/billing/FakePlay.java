package com.ixriza.sdk.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzd;
import com.ixriza.stub.server.BillingRoutes;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Google Play's billing service (IInAppBillingService, obfuscated in billing 4.0.0 as zzd) for one test,
 * handed to the real billing client through Robolectric's service binding. It knows the products a test adds,
 * owns the purchases a test makes paid (signed with the Play key of the stand-in billing server), and records
 * what the client consumes and acknowledges.
 */
final class FakePlay extends Binder implements zzd {
    final Map<String, String> products = new HashMap<>();
    final List<JSONObject> owned = new ArrayList<>();
    final List<String> consumed = new ArrayList<>();
    final List<String> acknowledged = new ArrayList<>();
    int buyIntentResponse = 0;

    private FakePlay() {
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    /** Makes Play reachable: the billing service resolves and binds to this fake. */
    static FakePlay install() {
        FakePlay play = new FakePlay();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.android.vending";
        resolveInfo.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", resolveInfo.serviceInfo.name), play);
        return play;
    }

    void addProduct(String sku, String type) {
        products.put(sku, type);
    }

    /** A paid purchase of the sku, owned until consumed, as Play's raw json (signed with the Play key when handed out). */
    JSONObject pay(String sku, String orderId, String token) throws Exception {
        JSONObject json = new JSONObject()
                .put("orderId", orderId)
                .put("packageName", RuntimeEnvironment.getApplication().getPackageName())
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("acknowledged", false);
        owned.add(json);
        return json;
    }

    private static String sign(String data) throws Exception {
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(BillingRoutes.PLAY_KEY.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    private Bundle ok() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    private Bundle skuDetails(String type, Bundle skus) throws Exception {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (type.equals(products.get(sku))) {
                details.add(new JSONObject().put("productId", sku).put("type", type).put("title", sku)
                        .put("price", "$0.99").put("price_amount_micros", 990000).put("price_currency_code", "USD")
                        .toString());
            }
        }
        Bundle bundle = ok();
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private Bundle purchases(String type) throws Exception {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned) {
            if (type.equals(products.get(purchase.getString("productId")))) {
                skus.add(purchase.getString("productId"));
                data.add(purchase.toString());
                signatures.add(sign(purchase.toString()));
            }
        }
        Bundle bundle = ok();
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private Bundle consume(String token) {
        consumed.add(token);
        for (int i = owned.size() - 1; i >= 0; i--) {
            if (token.equals(owned.get(i).optString("purchaseToken"))) {
                owned.remove(i);
            }
        }
        return ok();
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override // isBillingSupported
    public int zzb(int api, String pkg, String type) {
        return 0;
    }

    @Override // isBillingSupportedExtraParams
    public int zzc(int api, String pkg, String type, Bundle extra) {
        return 0;
    }

    @Override // consumePurchase
    public int zza(int api, String pkg, String token) {
        consume(token);
        return 0;
    }

    @Override // acknowledgePurchaseExtraParams
    public Bundle zzd(int api, String pkg, String token, Bundle extra) {
        acknowledged.add(token);
        return ok();
    }

    @Override // consumePurchaseExtraParams
    public Bundle zze(int api, String pkg, String token, Bundle extra) {
        return consume(token);
    }

    @Override // getBuyIntent
    public Bundle zzf(int api, String pkg, String sku, String type, String payload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", buyIntentResponse);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** Play's answer to the buy screen: the purchase paid, in the result ProxyBillingActivity gets. */
    Intent paidResult(JSONObject purchase) throws Exception {
        return new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", sign(purchase.toString()));
    }

    @Override // getBuyIntentExtraParams
    public Bundle zzg(int api, String pkg, String sku, String type, String payload, Bundle extra) {
        return zzf(api, pkg, sku, type, payload);
    }

    @Override // getPurchaseHistory
    public Bundle zzh(int api, String pkg, String type, String token, Bundle extra) {
        return purchasesUnchecked(type);
    }

    @Override // getPurchases
    public Bundle zzi(int api, String pkg, String type, String token) {
        return purchasesUnchecked(type);
    }

    @Override // getPurchasesExtraParams
    public Bundle zzj(int api, String pkg, String type, String token, Bundle extra) {
        return purchasesUnchecked(type);
    }

    @Override // getSkuDetails
    public Bundle zzk(int api, String pkg, String type, Bundle skus) {
        try {
            return skuDetails(type, skus);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override // getSkuDetailsExtraParams
    public Bundle zzl(int api, String pkg, String type, Bundle skus, Bundle extra) {
        return zzk(api, pkg, type, skus);
    }

    @Override // getBuyIntentToReplaceSkus / vr
    public Bundle zzm(int api, String pkg, String sku, String type, Bundle extra) {
        return zzf(api, pkg, sku, type, null);
    }

    private Bundle purchasesUnchecked(String type) {
        try {
            return purchases(type);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
