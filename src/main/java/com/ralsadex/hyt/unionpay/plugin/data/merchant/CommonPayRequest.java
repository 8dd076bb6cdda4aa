/*
 * A mutable request body for one payment. It holds the payer's login and card data together with
 * the merchant order fields. Getters return exactly what the setters stored, with no validation,
 * parsing or encryption, so every field must already be in the form the gateway expects. Unset
 * fields stay null. Unlike CheckOrderResponse, it has no isPreAuth or activityId field.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

/**
 * Payment request (CommonPay.Req or PreAuth.Req): the card, the payer and the merchant order.
 */
public final class CommonPayRequest extends BaseRequest {
    private String payType;
    private String loginName;
    /**
     * Sent as given. If the gateway expects it encrypted, the caller must store the output of
     * Crypto.encryptPassword here.
     */
    private String password;
    private String mobileNumber;
    private String pan;
    private String mobileMac;
    private String validateCode;
    /**
     * An encrypted PIN from Crypto.encryptPin depends on the card number it was built with. That
     * number should therefore match the pan field, or the PIN block will not decode to the PIN.
     */
    private String pin;
    private String panDate;
    /**
     * Kept as text and never cleared by this holder, like pin and panDate.
     */
    private String cvn2;
    private String merchantOrderDesc;
    /**
     * Kept as a string with no range check, so its unit and format are whatever the caller
     * supplies.
     */
    private String transTimeout;
    private String backEndUrl;
    private String merchantId;
    private String merchantName;
    /**
     * The amount is text and is never parsed, so formatting and range are not checked here. A
     * value copied unchanged from CheckOrderResponse stays exactly as the gateway reported it.
     */
    private String merchantOrderAmt;
    private String merchantOrderTime;
    private String merchantOrderId;
    /**
     * Same name as the sign field of CheckOrderResponse. Because the class does not change the
     * string, a value copied from there is sent byte for byte.
     */
    private String sign;
    /**
     * Like sign, this is stored and returned as an opaque string with no parsing.
     */
    private String merchantPublicCert;

    public final String getPayType() {
        return this.payType;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final String getPan() {
        return this.pan;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }

    public final String getMobileMac() {
        return this.mobileMac;
    }

    public final void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public final String getValidateCode() {
        return this.validateCode;
    }

    public final void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public final String getPin() {
        return this.pin;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final String getPanDate() {
        return this.panDate;
    }

    public final void setPanDate(String panDate) {
        this.panDate = panDate;
    }

    public final String getCvn2() {
        return this.cvn2;
    }

    public final void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public final String getMerchantOrderDesc() {
        return this.merchantOrderDesc;
    }

    public final void setMerchantOrderDesc(String merchantOrderDesc) {
        this.merchantOrderDesc = merchantOrderDesc;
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

    public final String getMerchantOrderAmt() {
        return this.merchantOrderAmt;
    }

    public final void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public final String getMerchantOrderTime() {
        return this.merchantOrderTime;
    }

    public final void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public final String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public final void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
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
}
