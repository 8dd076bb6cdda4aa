/*
 * A mutable request body that pairs a merchant order with a login name and card data. Getters
 * return what the setters stored, with no checks or encryption. Unset fields stay null.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

/**
 * Binds a card to a freshly registered user (PanBankBindExpress.Req).
 */
public final class PanBankBindExpressRequest extends BaseRequest {
    private String merchantId;
    /**
     * Plain text with no format check; together with merchantOrderTime it is sent as supplied.
     */
    private String merchantOrderId;
    private String merchantOrderTime;
    private String loginName;
    /**
     * The card number that any PIN block in pin was built from.
     */
    private String pan;
    /**
     * Stored as given. An encrypted value from Crypto.encryptPin must be built from the same card
     * number as pan.
     */
    private String pin;
    private String panDate;
    private String cvn2;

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

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final String getPan() {
        return this.pan;
    }

    public final void setPan(String pan) {
        this.pan = pan;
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
}
