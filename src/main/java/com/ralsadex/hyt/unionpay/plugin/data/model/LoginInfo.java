/*
 * Adds a single login name to BaseResponse.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class LoginInfo extends BaseResponse {

    /**
     * Package-private, so code in this package can read or set it without going through the
     * accessors.
     */
    String loginName;

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setLoginName(final String loginNameIn) {
        this.loginName = loginNameIn;
    }
}
