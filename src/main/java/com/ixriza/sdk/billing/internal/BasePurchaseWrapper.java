package com.ixriza.sdk.billing.internal;

import com.ixriza.sdk.billing.model.PayInfo;

import java.util.Collections;
import java.util.List;

public abstract class BasePurchaseWrapper<T> {
    protected T purchase;
    private PayInfo payInfo;
    private int productType;

    public BasePurchaseWrapper(T purchase) {
        this.purchase = purchase;
    }

    public abstract String getOrderId();

    public abstract String getSignature();

    public abstract int getPayChannel();

    public abstract String getReceiptData();

    public abstract boolean shouldCache();

    public abstract boolean isRewardOrder();

    public abstract String getProductId();

    public List<String> getProductIds() {
        return Collections.singletonList(getProductId());
    }

    public T getPurchase() {
        return purchase;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public PayInfo getPayInfo() {
        return payInfo == null ? PayInfo.empty() : payInfo;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
    }
}
