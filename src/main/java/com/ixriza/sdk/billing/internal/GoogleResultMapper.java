package com.ixriza.sdk.billing.internal;

import com.android.billingclient.api.BillingClient;
import com.ixriza.sdk.billing.IxriZaPayment;

/**
 * The pay result code that stands for a Google billing response code.
 */
class GoogleResultMapper {

    static int getResult(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                return IxriZaPayment.PAY_RESULT_OK;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return IxriZaPayment.PAY_RESULT_USER_CANCEL;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return IxriZaPayment.PAY_RESULT_DEVICE_NOT_SUPPORTED;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return IxriZaPayment.PAY_RESULT_ITEM_ALREADY_OWNED;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return IxriZaPayment.PAY_RESULT_NETWORK_UNAVAILABLE;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return IxriZaPayment.PAY_RESULT_API_NOT_SUPPORTED;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return IxriZaPayment.PAY_RESULT_PRODUCT_NOT_FOUND;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return IxriZaPayment.PAY_RESULT_DEVELOP_ERROR;
            default:
                return IxriZaPayment.PAY_RESULT_SERVICE_UNAVAILABLE;
        }
    }
}
