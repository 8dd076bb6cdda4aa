/*
 * Request adding one payType string to the upomp header fields inherited from BaseRequest.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class PayTypeRequest extends BaseRequest {
    private String payType;

    public final String getPayType() {
        return this.payType;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }
}
