/*
 * Request payload naming a merchant order by merchant ID, order ID and order time, with an
 * optional activity ID and a sign string, on top of BaseRequest's upomp header attributes. Every
 * field is a plain string with no checks.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class OrderRequest extends BaseRequest {
    private String activityId;
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;
    /**
     * Stored as given; nothing here computes or verifies it.
     */
    private String sign;

    public final String getActivityId() {
        return this.activityId;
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

    public final String getSign() {
        return this.sign;
    }

    public final void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public final void setSign(String sign) {
        this.sign = sign;
    }
}
