/*
 * Serializable order record whose fields are all strings with plain accessors and no checks.
 * CardManager.initOrderPage reads the merchant name, amount, order number and order time, plus the
 * two fields that choose the displayed order type; the remaining fields are carried unchanged.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import java.io.Serializable;

public final class OrderInfo implements Serializable {
    /**
     * Fixed serialization ID; changing it breaks deserializing instances written under the old
     * value.
     */
    private static final long serialVersionUID = 1;
    /**
     * Passed to CommonUtils.formatAmount before display; kept here as the raw string.
     */
    private String amount;
    private String bankActivityId;
    private String orderDesc;
    private String merchantId;
    private String merchantName;
    private String backEndUrl;
    private String orderNo;
    /**
     * initOrderPage reformats this from the pattern yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss, so
     * stored values should follow the first pattern.
     */
    private String orderTime;
    private String sign;
    /**
     * Only nullness matters to initOrderPage: any non-null value, even "0", labels the order as
     * pre-authorization and hides the bank activity label.
     */
    private String isPreAuth;
    private String returnActivity;
    private String transTimeout;

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final String getOrderTime() {
        return this.orderTime;
    }

    public final void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getOrderDesc() {
        return this.orderDesc;
    }

    public final void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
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

    public final String getReturnActivity() {
        return this.returnActivity;
    }

    public final void setReturnActivity(String returnActivity) {
        this.returnActivity = returnActivity;
    }

    public final String getSign() {
        return this.sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final String getIsPreAuth() {
        return this.isPreAuth;
    }

    public final void setIsPreAuth(String isPreAuth) {
        this.isPreAuth = isPreAuth;
    }

    /**
     * A non-null value marks a bank activity order, but only when isPreAuth is null.
     */
    public final String getBankActivityId() {
        return this.bankActivityId;
    }

    public final void setBankActivityId(String bankActivityId) {
        this.bankActivityId = bankActivityId;
    }
}
