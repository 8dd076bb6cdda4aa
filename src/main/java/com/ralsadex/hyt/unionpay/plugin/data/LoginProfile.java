/*
 * A plain bean with no checks: getters return exactly what the setters stored, and unset fields
 * are null.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

/**
 * The logged-in user of the session: name, encrypted password, mobile number, e-mail and welcome text.
 */
public final class LoginProfile {
    private String loginName;
    /**
     * The value is stored as is, with no encryption here. An encrypted form, such as the result of
     * Crypto.encryptPassword, has to be set by the caller.
     */
    private String password;
    private String mobileNumber;
    private String email;
    private String welcome;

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

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getWelcome() {
        return this.welcome;
    }

    public final void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
