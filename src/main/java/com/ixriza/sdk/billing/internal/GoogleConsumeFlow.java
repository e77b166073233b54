package com.ixriza.sdk.billing.internal;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.ixriza.sdk.billing.IxriZaPayment;

/**
 * Finishes a validated Google order: a one-time product is consumed, a subscription acknowledged.
 */
class GoogleConsumeFlow extends BaseConsumeFlow<Purchase> {
    private final BillingClient billingClient;

    GoogleConsumeFlow(BaseBillingFlow billingFlow, BillingClient billingClient) {
        super(billingFlow);
        this.billingClient = billingClient;
    }

    @Override
    void onConsume(BasePurchaseWrapper<Purchase> wrapper, int productType, final ConsumeCallback consumeCallback) {
        Purchase purchase = wrapper.getPurchase();
        if (purchase == null) {
            consumeCallback.onComplete(false, String.valueOf(RESULT_STATE_ERROR), "no purchase");
            return;
        }
        if (productType == IxriZaPayment.INAPP) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    complete(billingResult, consumeCallback);
                }
            });
        } else if (purchase.isAcknowledged()) {
            consumeCallback.onComplete(true, String.valueOf(BillingClient.BillingResponseCode.OK), "");
        } else {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    complete(billingResult, consumeCallback);
                }
            });
        }
    }

    private static void complete(BillingResult billingResult, ConsumeCallback consumeCallback) {
        consumeCallback.onComplete(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK,
                String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
    }
}
