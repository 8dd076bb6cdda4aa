/*
 * Request payload identifying a merchant order by merchant ID, order ID and order time, plus a
 * payResultUrl and a sign string, added to BaseRequest's upomp header attributes. All fields are
 * plain strings stored without checks.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class PayResultRequest extends BaseRequest {
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;
    /**
     * Held as a plain string; no URL format is checked here.
     */
    private String payResultUrl;
    private String sign;

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public final String getMerchantOrderTime() {
        return this.merchantOrderTime;
    }

    public final String getPayResultUrl() {
        return this.payResultUrl;
    }

    public final String getSign() {
        return this.sign;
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

    public final void setPayResultUrl(String payResultUrl) {
        this.payResultUrl = payResultUrl;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }
}
