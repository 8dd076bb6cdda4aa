/*
 * Serializable holder for one bank's code, name, type, branch name and card prefix, all kept as
 * strings with plain getters and setters. Nothing is validated or derived, so any value, including
 * null, is stored and returned exactly as given.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import java.io.Serializable;

public final class BankInfo implements Serializable {
    /**
     * Fixed serialization ID; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -3544482373252304345L;
    private String bankCode;
    private String bankName;
    private String bankType;
    private String branchName;
    private String cardPrefix;

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBankCode() {
        return this.bankCode;
    }

    public final void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public final String getBankType() {
        return this.bankType;
    }

    public final void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public final String getCardPrefix() {
        return this.cardPrefix;
    }

    public final void setCardPrefix(String cardPrefix) {
        this.cardPrefix = cardPrefix;
    }
}
