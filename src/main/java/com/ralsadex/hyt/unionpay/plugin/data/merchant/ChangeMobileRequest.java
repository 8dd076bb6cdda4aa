/*
 * Carries a mobile-number change request as BaseRequest plus five strings: login name, password,
 * mobileMac, and the current and new mobile numbers. The accessors only store and return values,
 * so nothing here checks that the new number differs from the old one or that any field is set.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class ChangeMobileRequest extends BaseRequest {
    private String loginName;
    /**
     * Set on its own, apart from both mobile numbers; no setter derives it from them.
     */
    private String mobileMac;
    private String mobileNumber;
    private String newMobileNumber;
    private String password;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileMac() {
        return this.mobileMac;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getNewMobileNumber() {
        return this.newMobileNumber;
    }

    public final String getPassword() {
        return this.password;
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

    public final void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
