package com.ixriza.sdk.callback.pay.bean;

/**
 * An order the game asks {@code IxriZaPay} to pay: the goods, its price and the role's server.
 */
public class PayOrderInfo {
    private int goodId;
    private String goodName;
    private float amount;
    private String currency;
    private String serverId;

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
