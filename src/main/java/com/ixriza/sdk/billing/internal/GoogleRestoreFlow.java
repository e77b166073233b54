package com.ixriza.sdk.billing.internal;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.google.StringFog;
import com.ixriza.sdk.billing.model.PayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the paid Google orders not yet finished: one-time products not consumed and subscriptions not acknowledged.
 */
class GoogleRestoreFlow extends BaseRestoreFlow<Purchase> {
    private final BillingClient billingClient;

    GoogleRestoreFlow(BaseBillingFlow<Purchase> billingFlow, PayInfo currentPayInfo, boolean launchPay, BillingClient billingClient) {
        super(billingFlow, currentPayInfo, launchPay);
        this.billingClient = billingClient;
    }

    @Override
    List<BasePurchaseWrapper<Purchase>> queryUnConsumedPurchases() {
        List<BasePurchaseWrapper<Purchase>> result = new ArrayList<>();
        List<Purchase> inApp = new ArrayList<>();
        for (Purchase purchase : queryPurchased(StringFog.decrypt("CwcNHBk="))) {
            inApp.add(purchase);
        }
        List<Purchase> subs = new ArrayList<>();
        for (Purchase purchase : queryPurchased(StringFog.decrypt("ERwOHw=="))) {
            if (!purchase.isAcknowledged()) {
                subs.add(purchase);
            }
        }
        result.addAll(GooglePurchaseWrapper.convert(inApp, IxriZaPayment.INAPP));
        result.addAll(GooglePurchaseWrapper.convert(subs, IxriZaPayment.SUBS));
        return result;
    }

    private List<Purchase> queryPurchased(String skuType) {
        List<Purchase> purchased = new ArrayList<>();
        if (billingClient == null || !billingClient.isReady()) {
            return purchased;
        }
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(skuType);
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        if (purchasesResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return purchased;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchased.add(purchase);
            }
        }
        return purchased;
    }
}
