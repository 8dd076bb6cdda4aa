/*
 * Response to a mobile-number check carrying only a login name and mobile number on top of
 * BaseResponse; its fields match MobileQueryResponse and MobileUpdateResponse.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class MobileCheckResponse extends BaseResponse {
    private String loginName;
    private String mobileNumber;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
