package com.ixriza.sdk.billing.internal;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.BillingStringFog;

import java.util.Map;

abstract class BaseConsumeFlow<T> {
    protected static final int RESULT_STATE_ERROR = -1;
    protected BaseBillingFlow billingFlow;

    BaseConsumeFlow(BaseBillingFlow billingFlow) {
        this.billingFlow = billingFlow;
    }

    void consume(final BasePurchaseWrapper<T> wrapper, final int productType, final ConsumeCallback consumeCallback) {
        reportConsumeBegin(wrapper, BillingStringFog.decrypt("Ug=="), "", true);
        onConsume(wrapper, productType, consumeCallback);
    }

    private void reportConsumeBegin(BasePurchaseWrapper<T> wrapper, String operation, String extra, boolean isSuccess) {
        Map<String, Object> info = BillingReporter.assembleBasicParams(wrapper, operation, extra, isSuccess);
        info.put(BillingStringFog.decrypt("BQgBCSYcA0gQKBc="), wrapper.getPayInfo() == null ? "" : wrapper.getPayInfo().getGameOrderSn());
        info.put(BillingStringFog.decrypt("EgUNGA8BFUAtExcAECAI"), wrapper.getOrderId());
        BillingReporter.reportInfo(BillingStringFog.decrypt("AQYCHxwDAm8HBhoL"), info);
    }

    abstract void onConsume(BasePurchaseWrapper<T> wrapper, int productType, ConsumeCallback consumeCallback);
}
