/*
 * Describes one purchasable product as Gson parses it. Most fields accept more than one key name,
 * so differently shaped payloads map onto the same object.
 */
package com.eldarix.ai.net.res;

import com.google.gson.annotations.SerializedName;

public class AndroidVipProductRes {
    private String currency;
    /**
     * productCode also accepts code, productDesc accepts desc or description, and productName
     * accepts name. When several appear together, the last one parsed wins.
     */
    @SerializedName(value = "productCode", alternate = {"code"})
    private String productCode;
    @SerializedName(value = "productDesc", alternate = {"desc", "description"})
    private String productDesc;
    @SerializedName(value = "productName", alternate = {"name"})
    private String productName;
    /**
     * Boxed Double, so a missing price is null rather than 0.0. currency has no alternate keys.
     */
    @SerializedName(value = "salePrice", alternate = {"price"})
    private Double salePrice;

    public String getCurrency() {
        return currency;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }
}
