package com.ixriza.sdk.billing.internal;

import com.ixriza.sdk.billing.IxriZaPayment;

/**
 * Hands the flows' result codes on to the game's callback, each with its message.
 */
class PurchaseCallbackProxy {
    private final IxriZaPayment.PurchaseCallback callback;

    PurchaseCallbackProxy(IxriZaPayment.PurchaseCallback callback) {
        this.callback = callback;
    }

    void onInit() {
        if (callback != null) {
            callback.onInit();
        }
    }

    void onComplete(int resultCode) {
        if (callback != null) {
            callback.onComplete(resultCode, BillingHelper.getMessage(resultCode));
        }
    }
}
