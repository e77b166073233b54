package com.ixriza.sdk.billing.internal;

import com.android.billingclient.api.Purchase;
import com.ixriza.sdk.billing.BillingReporter;
import com.ixriza.sdk.billing.google.StringFog;

import java.util.Iterator;
import java.util.List;

class GoogleOrderFilter implements OrderFilter<Purchase> {

    @Override
    public List<BasePurchaseWrapper<Purchase>> filter(List<BasePurchaseWrapper<Purchase>> purchaseList) {
        if (purchaseList == null) {
            return purchaseList;
        }
        StringBuilder sb = new StringBuilder();
        int rewardCount = 0;
        for(Iterator<BasePurchaseWrapper<Purchase>> purchaseIterator = purchaseList.iterator(); purchaseIterator.hasNext();) {
            BasePurchaseWrapper<Purchase> purchaseWrapper = purchaseIterator.next();
            if (purchaseWrapper.getProductType() == 0 && purchaseWrapper.isRewardOrder()) {
                //返利号
                rewardCount++;
                if (!GoogleBillingConfig.isProcessReward()) {
                    purchaseIterator.remove();
                }
            }
        }
        sb.append(StringFog.decrypt("isfOieT7DkmD19WAxd+F8+iE2dmBgOuHwcWJ6PeP+dyA6ejC2/U=")).append(rewardCount);
        BillingReporter.logBillingFlow(0, "", StringFog.decrypt("BAAAGAwc"), "", "", sb.toString());
        return purchaseList;
    }
}
