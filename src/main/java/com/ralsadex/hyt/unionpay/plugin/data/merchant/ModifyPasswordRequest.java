/*
 * Password-change request holding the login name, the current password, the new password, a mobile
 * number and mobileMac, all as strings on BaseRequest. Old and new passwords sit in separate
 * fields, password and newPassword, so a caller must set both; the class itself never compares or
 * checks them.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class ModifyPasswordRequest extends BaseRequest {
    private String loginName;
    private String mobileMac;
    private String mobileNumber;
    private String newPassword;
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

    public final String getNewPassword() {
        return this.newPassword;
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

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
