/*
 * Order response carrying the merchant id, merchant order id and merchant order time as strings on
 * BaseResponse, with no login name, unlike OrderQueryResponse. The order time is a String, so its
 * format is whatever the sender supplied.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class OrderResponse extends BaseResponse {
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public final String getMerchantOrderTime() {
        return this.merchantOrderTime;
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
