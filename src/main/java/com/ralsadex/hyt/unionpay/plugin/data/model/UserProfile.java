/*
 * Bundles a user's login name, welcome text, mobile number and email as mutable fields on top of
 * BaseResponse, each reached through its own getter and setter.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class UserProfile extends BaseResponse {

    private String loginName;
    private String welcome;
    private String mobileNumber;
    private String email;

    public final String getEmail() {
        return email;
    }

    public final String getLoginName() {
        return loginName;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }

    public final String getWelcome() {
        return welcome;
    }

    public final void setEmail(final String emailIn) {
        this.email = emailIn;
    }

    public final void setLoginName(final String loginNameIn) {
        this.loginName = loginNameIn;
    }

    public final void setMobileNumber(final String mobileNumberIn) {
        this.mobileNumber = mobileNumberIn;
    }

    public final void setWelcome(final String welcomeIn) {
        this.welcome = welcomeIn;
    }

    /**
     * All four fields stay null until set, so readers must allow for null values.
     */
    public UserProfile() {
        // Public no args constructor
    }
}
