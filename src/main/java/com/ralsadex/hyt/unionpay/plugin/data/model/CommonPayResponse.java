/*
 * Plain holder for the four extra String values of a pay or pre-auth answer, on top of
 * BaseResponse. Nothing is checked or derived, so each getter returns null until its setter or a
 * reader fills it.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

/**
 * Answer to CommonPay.Req and PreAuth.Req: the paid order and the payer's mobile number.
 */
public final class CommonPayResponse extends BaseResponse {
    /**
     * If this object is read or written by XmlWriter, these names are the tag names, so renaming a
     * field changes the XML it matches, and only String fields are mapped.
     */
    private String merchantId;
    private String merchantOrderId;
    private String merchantOrderTime;
    private String mobileNumber;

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

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
