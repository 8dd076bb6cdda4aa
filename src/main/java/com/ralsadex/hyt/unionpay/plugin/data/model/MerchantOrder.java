/*
 * Groups a login name, a merchant ID, a merchant order ID and time, and a welcome text as plain
 * mutable fields on top of BaseResponse, read and written through their getters and setters.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class MerchantOrder extends BaseResponse {

    private String loginName;
    private String merchantId;
    private String merchantOrderId;
    /**
     * Kept as a String; no parsing or format check happens here.
     */
    private String merchantOrderTime;
    private String welcome;

    public final String getLoginName() {
        return loginName;
    }

    public final String getMerchantId() {
        return merchantId;
    }

    public final String getMerchantOrderId() {
        return merchantOrderId;
    }

    public final String getMerchantOrderTime() {
        return merchantOrderTime;
    }

    public final String getWelcome() {
        return welcome;
    }

    public final void setLoginName(final String loginNameIn) {
        this.loginName = loginNameIn;
    }

    public final void setMerchantId(final String merchantIdIn) {
        this.merchantId = merchantIdIn;
    }

    public final void setMerchantOrderId(final String merchantOrderIdIn) {
        this.merchantOrderId = merchantOrderIdIn;
    }

    public final void setMerchantOrderTime(final String merchantOrderTimeIn) {
        this.merchantOrderTime = merchantOrderTimeIn;
    }

    public final void setWelcome(final String welcomeIn) {
        this.welcome = welcomeIn;
    }

    /**
     * Leaves every field null until the setters run, so readers must allow for null values.
     */
    public MerchantOrder() {
        // Public no args constructor
    }
}
