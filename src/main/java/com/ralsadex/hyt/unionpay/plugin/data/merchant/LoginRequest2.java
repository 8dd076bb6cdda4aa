/*
 * Login request data: login name, password and validateCode strings added to BaseRequest. The
 * setters accept any value, null included, and the getters hand back exactly what was last set.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class LoginRequest2 extends BaseRequest {
    private String loginName;
    private String password;
    private String validateCode;

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getValidateCode() {
        return this.validateCode;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
