/*
 * Request adding an activity ID, a pan and a validate code to BaseRequest's upomp header fields;
 * all three are plain strings stored and returned unchanged.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class ValidateCodeRequest extends BaseRequest {
    private String activityId;
    private String pan;
    private String validateCode;

    public final String getActivityId() {
        return this.activityId;
    }

    public final String getPan() {
        return this.pan;
    }

    public final String getValidateCode() {
        return this.validateCode;
    }

    public final void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }

    public final void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
