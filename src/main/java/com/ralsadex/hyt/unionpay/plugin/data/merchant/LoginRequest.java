/*
 * Adds a single login name string to BaseRequest's header fields and nothing else.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class LoginRequest extends BaseRequest {
    private String loginName;

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
