/*
 * Holds a card-binding request as BaseRequest plus five strings: bind id, default flag, login
 * name, mobile number and card number (pan). Each field starts null and changes only through its
 * plain getter and setter, which do no checking or conversion.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class BindCardRequest2 extends BaseRequest {
    private String bindId;
    /**
     * Kept as a String rather than a boolean, so whatever text the caller sets is returned as is.
     */
    private String isDefault;
    private String loginName;
    private String mobileNumber;
    private String pan;

    public final String getBindId() {
        return this.bindId;
    }

    public final String getIsDefault() {
        return this.isDefault;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getPan() {
        return this.pan;
    }

    public final void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public final void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }
}
