/*
 * Request carrying only a login name on top of the upomp header fields from BaseRequest.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class LoginNameRequest extends BaseRequest {
    private String loginName;

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
