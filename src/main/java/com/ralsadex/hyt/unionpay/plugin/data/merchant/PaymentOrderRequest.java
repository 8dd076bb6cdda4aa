/*
 * Order payment request that joins account data (login name, password, secure question and answer,
 * welcome text) with merchant order keys (merchant id, order id and order time) on top of
 * BaseRequest. All eight fields are strings with plain accessors, and none is parsed, so the order
 * time keeps whatever text the caller supplies. The merchant id, order id and order time fields
 * share their names with those in OrderResponse and OrderQueryResponse, so values can be copied
 * across by name.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class PaymentOrderRequest extends BaseRequest {
    private String loginName;
    private String merchantId;
    private String merchantOrderId;
    /**
     * A String, not a date type; no format is enforced here.
     */
    private String merchantOrderTime;
    private String password;
    private String secureAnswer;
    private String secureQuestion;
    private String welcome;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getMerchantOrderId() {
        return this.merchantOrderId;
    }

    public final String getMerchantOrderTime() {
        return this.merchantOrderTime;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getSecureAnswer() {
        return this.secureAnswer;
    }

    public final String getSecureQuestion() {
        return this.secureQuestion;
    }

    public final String getWelcome() {
        return this.welcome;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public final void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setSecureAnswer(String secureAnswer) {
        this.secureAnswer = secureAnswer;
    }

    public final void setSecureQuestion(String secureQuestion) {
        this.secureQuestion = secureQuestion;
    }

    public final void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
