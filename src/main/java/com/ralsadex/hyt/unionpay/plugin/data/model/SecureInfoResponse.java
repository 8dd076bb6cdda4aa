/*
 * Response carrying secure info for an account: login name, mobile number, mobileMac and a
 * secureInfo string, on top of BaseResponse. Its fields mirror SecureQuestionResponse except that
 * secureInfo takes the place of secureQuestion, and all four stay null until set.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class SecureInfoResponse extends BaseResponse {
    private String loginName;
    private String mobileMac;
    private String mobileNumber;
    private String secureInfo;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileMac() {
        return this.mobileMac;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getSecureInfo() {
        return this.secureInfo;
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

    public final void setSecureInfo(String secureInfo) {
        this.secureInfo = secureInfo;
    }
}
