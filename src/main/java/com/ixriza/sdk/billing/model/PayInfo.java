package com.ixriza.sdk.billing.model;

import android.text.TextUtils;

/**
 * One order of the game: what the game hands to {@code IxriZaPayment.purchase/subscribe} (parsed from the game's json)
 * plus what the billing flow fills in on the way (product type, user, paid price, biz info).
 */
public class PayInfo {
    private static final PayInfo EMPTY = new PayInfo();

    private int payChannel;
    private int productType;
    private String productId;
    private String gameOrderSn;
    private String goodsId;
    private String goodsAmount;
    private String goodsCurrency;
    private String paidAmount;
    private String paidCurrency;
    private String zoneId;
    private String serverId;
    private String gameUid;
    private String roleId;
    private String userId;
    private String bizInfo;
    private String curUser;

    /**
     * The one placeholder for an order whose pay info is not known; callers compare against it by identity.
     */
    public static PayInfo empty() {
        return EMPTY;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(gameOrderSn);
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getGameOrderSn() {
        return gameOrderSn;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getGoodsCurrency() {
        return goodsCurrency;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPaidCurrency() {
        return paidCurrency;
    }

    public void setPaidCurrency(String paidCurrency) {
        this.paidCurrency = paidCurrency;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getGameUid() {
        return gameUid;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public String getCurUser() {
        return curUser;
    }

    public void setCurUser(String curUser) {
        this.curUser = curUser;
    }
}
