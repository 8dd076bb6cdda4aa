package com.ralsadex.hyt.unionpay.plugin.data;

import java.io.Serializable;

/**
 * Serializable order details shown on the order page. All values, including amount and time, are
 * kept as unparsed strings.
 */
public final class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1;
    private String amount;
    private String bankActivityId;
    private String currency;
    private String merchantId;
    private String merchantName;
    private String orderDesc;
    private String orderNo;
    private String orderTime;
    private String preAuthCode;
    private String preAuthId;
    private String promotionId;
    private String remark;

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

    /**
     * Passed as-is to CommonUtils.formatAmount for display.
     */
    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getOrderDesc() {
        return this.orderDesc;
    }

    public final void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public final String getPromotionId() {
        return this.promotionId;
    }

    public final void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public final String getPreAuthCode() {
        return this.preAuthCode;
    }

    public final void setPreAuthCode(String preAuthCode) {
        this.preAuthCode = preAuthCode;
    }

    /**
     * A non-null value marks the order as a pre-auth transaction on the order page, taking
     * priority over bankActivityId.
     */
    public final String getPreAuthId() {
        return this.preAuthId;
    }

    public final void setPreAuthId(String preAuthId) {
        this.preAuthId = preAuthId;
    }

    /**
     * A non-null value marks a bank activity order, but only when preAuthId is null.
     */
    public final String getBankActivityId() {
        return this.bankActivityId;
    }

    public final void setBankActivityId(String bankActivityId) {
        this.bankActivityId = bankActivityId;
    }
}
