package com.ixriza.sdk.billing.model;

import com.ixriza.sdk.core.util.GsonUtil;

/**
 * The form in which an order's pay info is cached under its store order id until the order is consumed.
 */
public class OrderCache {

    public static String toJson(PayInfo payInfo) {
        return GsonUtil.toJsonStr(payInfo);
    }
}
