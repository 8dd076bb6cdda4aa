/*
 * Response returning an account's secure question with its login name, mobile number and
 * mobileMac, all strings on BaseResponse. PaymentOrderRequest has a secureQuestion field of the
 * same name, next to secureAnswer, so the question can be copied across as is.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class SecureQuestionResponse extends BaseResponse {
    private String loginName;
    private String mobileMac;
    private String mobileNumber;
    private String secureQuestion;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMobileMac() {
        return this.mobileMac;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getSecureQuestion() {
        return this.secureQuestion;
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

    public final void setSecureQuestion(String secureQuestion) {
        this.secureQuestion = secureQuestion;
    }
}
