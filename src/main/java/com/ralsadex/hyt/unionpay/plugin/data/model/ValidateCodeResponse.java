/*
 * Response carrying one extra field, validateCodeUrl, as a string on top of the inherited
 * BaseResponse status fields.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class ValidateCodeResponse extends BaseResponse {
    private String validateCodeUrl;

    public final String getValidateCodeUrl() {
        return this.validateCodeUrl;
    }

    public final void setValidateCodeUrl(String validateCodeUrl) {
        this.validateCodeUrl = validateCodeUrl;
    }
}
