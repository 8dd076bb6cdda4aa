/*
 * Request adding a login name, mobile number, mobileMac and validate code to BaseRequest's upomp
 * header attributes. Each is a plain string with no format checks, and the class adds no behavior
 * beyond its accessors.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class SmsRequest extends BaseRequest {
    private String loginName;
    private String mobileMac;
    private String mobileNumber;
    private String validateCode;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileMac() {
        return this.mobileMac;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getValidateCode() {
        return this.validateCode;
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

    public final void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
