/*
 * Response for a mobile-number change, returning the login name and the old and new mobile
 * numbers.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class MobileChangeResponse extends BaseResponse {
    /**
     * Package-private rather than private, so code in this package can read or write these three
     * fields directly and bypass the setters.
     */
    String loginName;
    String mobileNumber;
    String newMobileNumber;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getNewMobileNumber() {
        return this.newMobileNumber;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }
}
