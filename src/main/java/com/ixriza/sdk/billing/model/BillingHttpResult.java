package com.ixriza.sdk.billing.model;

/**
 * The billing server's answer to a validation (the rspData of the envelope).
 * status: 1 validated and delivered, 2 already delivered, 3 refused, 4 validated (delivery pending).
 */
public class BillingHttpResult {
    private int status;

    public int getStatus() {
        return status;
    }
}
