package com.ixriza.sdk.entry;

import android.app.Activity;
import android.util.Log;

import com.ixriza.sdk.callback.pay.PayResultCallback;
import com.ixriza.sdk.callback.pay.bean.PayOrderInfo;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.pay.base.PayManager;

/**
 * <p>
 * IxriZa 内购功能
 */
public class IxriZaPay {

    /**
     * 请求内购
     *
     * @param activity       当前 activity
     * @param goodId         商品 id
     * @param goodName       商品名称
     * @param amount         价格
     * @param currency       货币符号
     * @param serverId       当前角色 serverId
     * @param resultCallback 内购回调
     */
    public static void pay(Activity activity, int goodId, String goodName, float amount, String currency, String serverId, PayResultCallback resultCallback) {
        if (activity == null) {
            return;
        }
        try {
            PayOrderInfo orderInfo = new PayOrderInfo();
            orderInfo.setGoodId(goodId);
            orderInfo.setGoodName(goodName);
            orderInfo.setAmount(amount);
            orderInfo.setCurrency(currency);
            orderInfo.setServerId(serverId);
            PayManager.getInstance().showPayDialog(activity, orderInfo, resultCallback);
        } catch (NoClassDefFoundError e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }

    /**
     * 请求 H5 支付
     *
     * @param activity 当前 activity
     * @param serverId 当前角色 serverId
     */
    public static void h5Pay(Activity activity, String serverId) {
        if (activity == null) {
            return;
        }
        try {
            PayOrderInfo orderInfo = new PayOrderInfo();
            orderInfo.setServerId(serverId);
            PayManager.getInstance().payH5(activity, orderInfo);
        } catch (NoClassDefFoundError e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (Throwable t) {
            IxriZaLogger.logError(t);
        }
    }
}
