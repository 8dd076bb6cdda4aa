/*
 * Request payload carrying a bind ID, login name, mobile number, pan and pan type on top of
 * BaseRequest's upomp header attributes. All fields are plain strings stored and returned
 * unchanged, and the class adds no behavior, so its XML header setup comes entirely from
 * BaseRequest.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class BindCardRequest extends BaseRequest {
    private String bindId;
    private String loginName;
    private String mobileNumber;
    private String pan;
    private String panType;

    public final String getBindId() {
        return this.bindId;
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

    public final String getPanType() {
        return this.panType;
    }

    public final void setBindId(String bindId) {
        this.bindId = bindId;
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

    public final void setPanType(String panType) {
        this.panType = panType;
    }
}
