/*
 * Request payload for card operations, adding fields for a card, its owner's login name and phone
 * to the upomp header attributes inherited from BaseRequest. Each field is a plain string with no
 * checks or derived values. The class adds no behavior, so its XML header setup comes unchanged
 * from BaseRequest.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class BankCardRequest extends BaseRequest {
    private String cvn2;
    /**
     * Stored as given; CardManager treats "1" as marking the default card on PanBankInfo, but
     * nothing here checks the value.
     */
    private String isDefault;
    private String loginName;
    private String mobileMac;
    private String mobileNumber;
    private String pan;
    private String panBankId;
    private String panDate;
    private String panType;
    private String pin;

    public final String getCvn2() {
        return this.cvn2;
    }

    public final String getIsDefault() {
        return this.isDefault;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileMac() {
        return this.mobileMac;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getPan() {
        return this.pan;
    }

    public final String getPanBankId() {
        return this.panBankId;
    }

    public final String getPanDate() {
        return this.panDate;
    }

    public final String getPanType() {
        return this.panType;
    }

    public final String getPin() {
        return this.pin;
    }

    public final void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public final void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }

    public final void setPanBankId(String panBankId) {
        this.panBankId = panBankId;
    }

    public final void setPanDate(String panDate) {
        this.panDate = panDate;
    }

    public final void setPanType(String panType) {
        this.panType = panType;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }
}
