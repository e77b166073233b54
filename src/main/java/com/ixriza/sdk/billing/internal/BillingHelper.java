package com.ixriza.sdk.billing.internal;

import android.app.Activity;
import android.util.SparseArray;

import com.ixriza.sdk.billing.IxriZaPayment;

/**
 * The message that goes with each pay result code.
 */
class BillingHelper {
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(IxriZaPayment.PAY_RESULT_OK, "success");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_PRODUCT_NOT_FOUND, "product not found");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_USER_CANCEL, "user canceled");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_DEVELOP_ERROR, "developer error");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_DEVICE_NOT_SUPPORTED, "device not supported");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_SERVICE_UNAVAILABLE, "service unavailable");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_NETWORK_UNAVAILABLE, "network unavailable");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_API_NOT_SUPPORTED, "billing api not supported");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_ITEM_ALREADY_OWNED, "item already owned");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_NOT_LOGIN, "not logged in");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_ITEM_ALREADY_OWNED_FOR_ONETIME, "item already owned, restoring");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_RESTORE_FAIL, "order not finished, it will be restored");
        MESSAGES.put(IxriZaPayment.PAY_RESULT_UI_CLOSED, "pay page closed");
    }

    static void init(Activity activity) {
        // the messages are fixed texts: nothing to load
    }

    static String getMessage(int resultCode) {
        return MESSAGES.get(resultCode, "unknown error");
    }
}
