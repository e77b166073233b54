package com.ixriza.sdk.billing.internal.exception;

/**
 * A validation request the billing server did not accept (no answer, or the order was refused); it is retried.
 */
public class BillingHttpException extends Exception {

    public BillingHttpException(String message) {
        super(message);
    }
}
