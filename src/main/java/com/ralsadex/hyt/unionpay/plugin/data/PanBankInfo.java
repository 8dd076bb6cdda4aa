/*
 * A serializable, mutable holder for one bound card, with only String fields, so any instance can
 * be serialized. No field is checked or derived, and unset fields are null.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import java.io.Serializable;

/**
 * A card bound to the user, as the gateway lists it under panItem: bind id, card number, bank,
 * card type, default flag ("1") and the mobile number that goes with it.
 */
public final class PanBankInfo implements Serializable {
    /**
     * Fixed at 1 so serialized copies still load after compatible changes. Changing it makes old
     * copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String bindId;
    private String pan;
    private String panBank;
    private String panType;
    /**
     * A string flag rather than a boolean, so a test for the default card compares it with "1".
     */
    private String isDefault;
    private String mobileNumber;

    public final String getBindId() {
        return this.bindId;
    }

    public final void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public final String getPan() {
        return this.pan;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }

    public final String getPanBank() {
        return this.panBank;
    }

    public final void setPanBank(String panBank) {
        this.panBank = panBank;
    }

    public final String getPanType() {
        return this.panType;
    }

    public final void setPanType(String panType) {
        this.panType = panType;
    }

    public final String getIsDefault() {
        return this.isDefault;
    }

    public final void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
