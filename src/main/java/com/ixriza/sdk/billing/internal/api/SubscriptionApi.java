package com.ixriza.sdk.billing.internal.api;

import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.billing.internal.BasePurchaseWrapper;
import com.ixriza.sdk.billing.internal.BillingManager;
import com.ixriza.sdk.billing.model.PayInfo;
import com.ixriza.sdk.billing.model.SubscriptionInfo;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.http.util.RxUtil;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.http.SdkHttpUtil;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.SdkUrlInterceptor;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The billing server's calls: validation of a store purchase, and the user's subscriptions.
 */
public class SubscriptionApi {

    interface BillingApiService {
        @SdkUrlInterceptor.UrlHostTagName(hostTagName = SdkHttpUrlManager.BILLING)
        @POST("order/validate")
        Observable<SdkHttpResult> validate(@Body RequestBody body);

        @SdkUrlInterceptor.UrlHostTagName(hostTagName = SdkHttpUrlManager.BILLING)
        @POST("subscription/list")
        Observable<SdkHttpResult> querySubs(@Body RequestBody body);
    }

    private SubscriptionApi() {
    }

    private static class InstanceHolder {
        private static final SubscriptionApi instance = new SubscriptionApi();
    }

    public static SubscriptionApi getInstance() {
        return InstanceHolder.instance;
    }

    private BillingApiService service() {
        return IxriZaHttp.getApiService(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.BILLING), BillingApiService.class);
    }

    private static RequestBody createBody(Map<String, Object> data) {
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("userid", AccountProvider.getUserId());
        String encoded;
        try {
            encoded = URLEncoder.encode(SdkHttpUtil.mapToJsonStr(data), "UTF-8");
        } catch (Exception e) {
            encoded = "";
        }
        return SdkRequestBodyFactory.createBaseRequestBody(baseParams, encoded);
    }

    public Observable<SdkHttpResult> validatePurchase(BasePurchaseWrapper<?> wrapper, PayInfo payInfo, String paySdkVersion, int productType) {
        Map<String, Object> data = new HashMap<>();
        data.put("paychannel", wrapper.getPayChannel());
        data.put("producttype", productType);
        data.put("productid", wrapper.getProductId());
        data.put("orderid", wrapper.getOrderId());
        data.put("receipt", wrapper.getReceiptData());
        data.put("signature", wrapper.getSignature());
        data.put("gameordersn", payInfo.getGameOrderSn());
        data.put("goodsid", payInfo.getGoodsId());
        data.put("goodsamount", payInfo.getGoodsAmount());
        data.put("goodscurrency", payInfo.getGoodsCurrency());
        data.put("paidamount", payInfo.getPaidAmount());
        data.put("paidcurrency", payInfo.getPaidCurrency());
        data.put("zoneid", payInfo.getZoneId());
        data.put("serverid", payInfo.getServerId());
        data.put("gameuid", payInfo.getGameUid());
        data.put("roleid", payInfo.getRoleId());
        data.put("curuser", payInfo.getCurUser());
        data.put("channel", BillingManager.getInstance().getChannel());
        data.put("paysdkversion", paySdkVersion);
        return service().validate(createBody(data));
    }

    public void querySubs(List<String> productIds, int nextPage, final IxriZaPayment.SubscriptionsCallback subsCallback) {
        Map<String, Object> data = new HashMap<>();
        data.put("productids", productIds);
        data.put("page", nextPage);
        service().querySubs(createBody(data))
                .compose(RxUtil.<SdkHttpResult>io_main())
                .subscribe(new Consumer<SdkHttpResult>() {
                    @Override
                    public void accept(SdkHttpResult result) {
                        if (subsCallback == null) {
                            return;
                        }
                        List<SubscriptionInfo> list = null;
                        if (result != null && result.isSuccess()) {
                            SubscriptionInfo[] array = GsonUtil.fromJsonStr(GsonUtil.toJsonStr(result.getRspData()),
                                    SubscriptionInfo[].class);
                            list = array == null ? null : Arrays.asList(array);
                        }
                        subsCallback.onSubscribedList(list != null, list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (subsCallback != null) {
                            subsCallback.onSubscribedList(false, null);
                        }
                    }
                });
    }
}
