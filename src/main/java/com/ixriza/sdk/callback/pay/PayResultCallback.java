package com.ixriza.sdk.callback.pay;

/**
 * The outcome of {@code IxriZaPay.pay}: the codes of {@code IxriZaPayment} (2 canceled, 5 the pay page could not open).
 */
public interface PayResultCallback {
    void onPayResult(int resultCode, String message);
}
