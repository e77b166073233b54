package com.ixriza.sdk.billing.model;

/**
 * A product of the store as the game gets it (sent to the game as json).
 */
public class ProductInfo {
    private String currency;
    private String price;
    private String amount;
    private String productId;
    private String title;
    private int productType;

    public ProductInfo(String currency, String price, String amount, String productId, String title, int productType) {
        this.currency = currency;
        this.price = price;
        this.amount = amount;
        this.productId = productId;
        this.title = title;
        this.productType = productType;
    }
}
