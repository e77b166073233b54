package com.ixriza.sdk.billing.internal;

import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.BillingStringFog;
import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.internal.repository.CacheRepository;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.core.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class BaseRestoreFlow<T> {
    private final List<OrderFilter<T>> orderFilters = new ArrayList<>();
    protected PayInfo currentPayInfo;
    protected BaseBillingFlow<T> billingFlow;
    protected boolean launchPay;

    public BaseRestoreFlow(BaseBillingFlow<T> billingFlow, PayInfo currentPayInfo, boolean launchPay) {
        this.billingFlow = billingFlow;
        this.currentPayInfo = currentPayInfo;
        this.launchPay = launchPay;
    }

    abstract List<BasePurchaseWrapper<T>> queryUnConsumedPurchases();

    void addOrderFilter(OrderFilter<T> orderFilter) {
        if (orderFilter != null) {
            orderFilters.add(orderFilter);
        }
    }

    boolean execute() {
        boolean bugOrderRecovered = false;
        List<BasePurchaseWrapper<T>> wrappers = queryUnConsumedPurchases();
        for (OrderFilter<T> filter : orderFilters) {
            wrappers = filter.filter(wrappers);
        }

        if (wrappers != null && wrappers.size() > 0) {
            bugOrderRecovered = true;
            reportUnfinishedOrders(wrappers);
            for (BasePurchaseWrapper<T> wrapper : wrappers) {
                PayInfo payInfo = GsonUtil.fromJsonStr(CacheRepository.getInstance().getCache(wrapper.getOrderId()), PayInfo.class);
                wrapper.setPayInfo(payInfo);
                report(wrapper, payInfo);
            }
        }
        billingFlow.createValidateFlow(this).validate(wrappers, currentPayInfo, launchPay);
        return bugOrderRecovered;
    }

    private void report(BasePurchaseWrapper<T> wrapper, PayInfo payInfo) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(BillingStringFog.decrypt("FhsNAhoPBFkLDh0WDA=="), wrapper.getOrderId());
        if (payInfo != null) {
            extras.put(BillingStringFog.decrypt("EggVDwEPCUMHDQ=="), payInfo.getPayChannel());
            extras.put(BillingStringFog.decrypt("BQgBCQYcA0gQCBc="), payInfo.getGameOrderSn());
            extras.put(BillingStringFog.decrypt("BQYDCAAK"), payInfo.getGoodsId());
            extras.put(BillingStringFog.decrypt("BQYDCAgDCFgMFQ=="), payInfo.getGoodsAmount());
            extras.put(BillingStringFog.decrypt("EhsDCBwNE0QG"), payInfo.getProductId());
            extras.put(BillingStringFog.decrypt("EggFCAgDCFgMFQ=="), payInfo.getPaidAmount());
        } else {
            extras.put(BillingStringFog.decrypt("EggVDwEPCUMHDQ=="), "");
            extras.put(BillingStringFog.decrypt("BQgBCQYcA0gQCBc="), "");
            extras.put(BillingStringFog.decrypt("BQYDCAAK"), "");
            extras.put(BillingStringFog.decrypt("BQYDCAgDCFgMFQ=="), "");
            extras.put(BillingStringFog.decrypt("EhsDCBwNE0QG"), "");
            extras.put(BillingStringFog.decrypt("EggFCAgDCFgMFQ=="), "");
            reportOrderLost(wrapper);
        }
        BillingReporter.reportKafka(BillingStringFog.decrypt("EAwcAAwADl4KDBYLFhkNFQ=="), extras, payInfo);
    }

    private void reportOrderLost(BasePurchaseWrapper<T> wrapper) {
        Map<String, Object> orderLostInfo = BillingReporter.assembleBasicParams(wrapper, String.valueOf(IxriZaPayment.PAY_RESULT_RESTORE_FAIL), BillingStringFog.decrypt("DRsICRtOC0IRFQ=="), false);
        orderLostInfo.put(BillingStringFog.decrypt("EgUNGA8BFUAtExcAECAI"), wrapper.getOrderId());
        BillingReporter.reportInfo(BillingStringFog.decrypt("DRsICRsnCUsNIhIGCgwhBRod"), orderLostInfo);
    }

    private void reportUnfinishedOrders(List<BasePurchaseWrapper<T>> wrapperList) {
        if (wrapperList != null) {
            for (BasePurchaseWrapper<T> wrapper : wrapperList) {
                Map<String, Object> extra = BillingReporter.assembleBasicParams(wrapper, BillingStringFog.decrypt("Ug=="), "", true);
                extra.put(BillingStringFog.decrypt("EgUNGA8BFUAtExcAECAI"), wrapper.getOrderId());
                BillingReporter.reportInfo(BillingStringFog.decrypt("FwcPAwcdEkAHBTAKFwcY"), extra);
            }
        }
    }
}
