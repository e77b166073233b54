package com.ixriza.sdk.billing.internal;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ixriza.sdk.billing.model.PayInfo;

import java.util.ArrayList;
import java.util.List;

class GooglePurchaseWrapper extends BasePurchaseWrapper<Purchase> {

    private static GooglePurchaseWrapper EMPTY;

    GooglePurchaseWrapper(Purchase purchase) {
        super(purchase);
    }

    @Override
    public int getPayChannel() {
        return 2;
    }

    @Override
    public boolean shouldCache() {
        return true;
    }

    @Override
    public String getOrderId() {
        return purchase == null ? "" : purchase.getOrderId();
    }

    @Override
    public String getProductId() {
        if(purchase != null){
            List<String> skus = purchase.getSkus();
            if(!skus.isEmpty()){
                return skus.get(0);
            }
            return getPayInfo().getProductId();
        }else {
            return getPayInfo().getProductId();
        }
    }

    @Override
    public List<String> getProductIds() {
        if(purchase != null){
            return purchase.getSkus();
        }else {
            return super.getProductIds();
        }
    }

    @Override
    public String getReceiptData() {
        return purchase == null ? "" : purchase.getOriginalJson();
    }

    @Override
    public String getSignature() {
        return purchase == null ? "" : purchase.getSignature();
    }

    @Override
    public boolean isRewardOrder() {
        return purchase != null && TextUtils.isEmpty(purchase.getOrderId());
    }

    static List<BasePurchaseWrapper<Purchase>> convert(List<Purchase> source, int productType){
        if(source != null){
            List<BasePurchaseWrapper<Purchase>> list = new ArrayList<>(source.size() * 2);
            for(Purchase purchase : source){
                BasePurchaseWrapper<Purchase> wrapper = new GooglePurchaseWrapper(purchase);
                wrapper.setProductType(productType);
                list.add(wrapper);
            }
            return list;
        }else {
            return null;
        }
    }

    static BasePurchaseWrapper<Purchase> convert(Purchase source, PayInfo payInfo){
        BasePurchaseWrapper<Purchase> purchaseWrapper = new GooglePurchaseWrapper(source);
        purchaseWrapper.setPayInfo(payInfo);
        return purchaseWrapper;
    }

    static List<BasePurchaseWrapper<Purchase>> convert(List<Purchase> source, List<PayInfo> payInfos, int productType){
        if(source != null){
            List<BasePurchaseWrapper<Purchase>> list = new ArrayList<>(source.size() * 3 / 2);
            PayInfo payInfo;
            for(Purchase purchase : source){
                List<String> skus = purchase.getSkus();
                payInfo = null;
                if(payInfos != null){
                    for (PayInfo pay : payInfos) {
                        if (!skus.isEmpty() && skus.contains(pay.getProductId())) {
                            payInfo = pay;
                            break;
                        }
                    }
                }
                BasePurchaseWrapper<Purchase> wrapper = new GooglePurchaseWrapper(purchase);
                wrapper.setProductType(productType);
                wrapper.setPayInfo(payInfo);
                list.add(wrapper);
            }
            return list;
        }else {
            return null;
        }
    }

    public static BasePurchaseWrapper<Purchase> empty(){
        if(EMPTY == null){
            EMPTY = new GooglePurchaseWrapper(null);
            PayInfo emptyPay = PayInfo.empty();
            emptyPay.setPayChannel(2);
            EMPTY.setPayInfo(emptyPay);
        }
        return EMPTY;
    }
}
