/*
 * Holds a contact email and a login name as a mutable bean on top of BaseResponse; callers create
 * it with the no-args constructor and fill it through the setters.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class ContactInfo extends BaseResponse {

    private String email;
    private String loginName;

    public final String getEmail() {
        return email;
    }

    public final String getLoginName() {
        return loginName;
    }

    public final void setEmail(final String emailIn) {
        this.email = emailIn;
    }

    public final void setLoginName(final String loginNameIn) {
        this.loginName = loginNameIn;
    }

    public ContactInfo() {
        // Public no args constructor
    }
}
