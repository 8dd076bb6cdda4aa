/*
 * Password-reset request with login name, email, secure answer and new password strings on
 * BaseRequest. Unlike ModifyPasswordRequest it has no field for the current password or a mobile
 * number; its only other inputs are the secure answer and the email, which the accessors store
 * without checks.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class ResetPasswordRequest extends BaseRequest {
    private String email;
    private String loginName;
    private String newPassword;
    private String secureAnswer;

    public final String getEmail() {
        return this.email;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final String getSecureAnswer() {
        return this.secureAnswer;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setSecureAnswer(String secureAnswer) {
        this.secureAnswer = secureAnswer;
    }
}
