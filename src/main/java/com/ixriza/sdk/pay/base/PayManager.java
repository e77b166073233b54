package com.ixriza.sdk.pay.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.callback.pay.PayResultCallback;
import com.ixriza.sdk.callback.pay.bean.PayOrderInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.provider.AccountProvider;

import java.util.Locale;

/**
 * Pay outside the stores: the order is paid on the pay center's web page (PAY_WEB), opened in the browser.
 * {@link #showPayDialog} first shows the order for the player to confirm; {@link #payH5} opens the page for the
 * role's server without an order.
 */
public class PayManager {

    private PayManager() {
    }

    private static class InstanceHolder {
        private static final PayManager instance = new PayManager();
    }

    public static PayManager getInstance() {
        return InstanceHolder.instance;
    }

    public void showPayDialog(final Activity activity, final PayOrderInfo orderInfo, final PayResultCallback callback) {
        String message = String.format(Locale.ENGLISH, "%s\n%.2f %s", orderInfo.getGoodName(), orderInfo.getAmount(),
                orderInfo.getCurrency());
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!openPayPage(activity, orderInfo) && callback != null) {
                            callback.onPayResult(IxriZaPayment.PAY_RESULT_SERVICE_UNAVAILABLE, "pay page not opened");
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onPayResult(IxriZaPayment.PAY_RESULT_USER_CANCEL, "canceled");
                        }
                    }
                })
                .show();
    }

    public void payH5(Activity activity, PayOrderInfo orderInfo) {
        openPayPage(activity, orderInfo);
    }

    private boolean openPayPage(Activity activity, PayOrderInfo orderInfo) {
        Uri.Builder builder = Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PAY_WEB)).buildUpon()
                .appendQueryParameter("appid", IxriZaCore.getGameAppId())
                .appendQueryParameter("userid", AccountProvider.getUserId())
                .appendQueryParameter("serverid", orderInfo.getServerId())
                .appendQueryParameter("lang", IxriZaCore.getGameLanguageStr());
        if (orderInfo.getGoodId() != 0) {
            builder.appendQueryParameter("goodid", String.valueOf(orderInfo.getGoodId()))
                    .appendQueryParameter("goodname", orderInfo.getGoodName())
                    .appendQueryParameter("amount", String.format(Locale.ENGLISH, "%.2f", orderInfo.getAmount()))
                    .appendQueryParameter("currency", orderInfo.getCurrency());
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
            return true;
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
            return false;
        }
    }
}
