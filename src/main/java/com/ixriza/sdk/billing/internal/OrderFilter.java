package com.ixriza.sdk.billing.internal;

import java.util.List;

/**
 * Picks, from the unconsumed purchases a restore found, those the restore goes on to validate.
 */
interface OrderFilter<T> {
    List<BasePurchaseWrapper<T>> filter(List<BasePurchaseWrapper<T>> purchaseList);
}
