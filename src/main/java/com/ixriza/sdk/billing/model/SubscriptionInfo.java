package com.ixriza.sdk.billing.model;

/**
 * A subscription of the user as the billing server knows it.
 */
public class SubscriptionInfo {
    private String productId;
    private String orderId;
    private long expiryTime;
    private int status;
}
