/*
 * Order query response naming an order by merchant id, merchant order id and order time, plus the
 * login name. The three order fields share their names with OrderResponse's fields, and every
 * value is a string kept exactly as set, with no parsing or checks.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class OrderQueryResponse extends BaseResponse {
    private String loginName;
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public final String getMerchantOrderTime() {
        return this.merchantOrderTime;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public final void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }
}
