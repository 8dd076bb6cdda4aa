/*
 * A mutable answer body that carries the merchant order details reported by the gateway. Most
 * fields share their names with fields of CommonPayRequest, so a payment can be filled by copying
 * values across. isPreAuth and activityId have no counterpart there. Nothing is parsed or checked,
 * and fields the answer lacks stay null.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

/**
 * Answer to CheckOrder.Req: the merchant order as the gateway knows it, with its sign and
 * certificate for the later payment.
 */
public final class CheckOrderResponse extends BaseResponse {
    private String merchantName;
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;
    /**
     * The amount stays text, so no parsing or rounding happens before it is reused.
     */
    private String merchantOrderAmt;
    private String merchantOrderDesc;
    /**
     * An opaque string. Any change to it, even trimming, makes it differ from what the gateway
     * issued.
     */
    private String sign;
    private String merchantPublicCert;
    /**
     * A string flag, not a boolean, so callers compare it as text to decide between the two
     * request kinds.
     */
    private String isPreAuth;
    /**
     * There is no matching field on CommonPayRequest, so this value is not carried over into the
     * payment fields.
     */
    private String activityId;
    private String transTimeout;
    private String backEndUrl;

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public final void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public final String getMerchantOrderTime() {
        return this.merchantOrderTime;
    }

    public final void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public final String getMerchantOrderAmt() {
        return this.merchantOrderAmt;
    }

    public final void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public final String getMerchantOrderDesc() {
        return this.merchantOrderDesc;
    }

    public final void setMerchantOrderDesc(String merchantOrderDesc) {
        this.merchantOrderDesc = merchantOrderDesc;
    }

    public final String getSign() {
        return this.sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final String getMerchantPublicCert() {
        return this.merchantPublicCert;
    }

    public final void setMerchantPublicCert(String merchantPublicCert) {
        this.merchantPublicCert = merchantPublicCert;
    }

    public final String getIsPreAuth() {
        return this.isPreAuth;
    }

    public final void setIsPreAuth(String isPreAuth) {
        this.isPreAuth = isPreAuth;
    }

    public final String getActivityId() {
        return this.activityId;
    }

    public final void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public final String getTransTimeout() {
        return this.transTimeout;
    }

    public final void setTransTimeout(String transTimeout) {
        this.transTimeout = transTimeout;
    }

    public final String getBackEndUrl() {
        return this.backEndUrl;
    }

    public final void setBackEndUrl(String backEndUrl) {
        this.backEndUrl = backEndUrl;
    }
}
