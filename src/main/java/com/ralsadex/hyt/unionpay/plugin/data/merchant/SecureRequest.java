/*
 * Request adding a mobile number and a secureInfo string to BaseRequest's upomp header fields;
 * both are stored and returned unchanged.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class SecureRequest extends BaseRequest {
    private String mobileNumber;
    private String secureInfo;

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getSecureInfo() {
        return this.secureInfo;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setSecureInfo(String secureInfo) {
        this.secureInfo = secureInfo;
    }
}
