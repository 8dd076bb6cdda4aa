/*
 * A mutable holder with no logic or validation. Each field stays null until set, and a getter
 * returns the stored reference unchanged.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

/**
 * The card data of a payment kept in the session for binding the card after a fast registration.
 */
public final class ChannelInfo {
    private String pan;
    private String panBank;
    private String panType;
    /**
     * The holder keeps this value as given and never clears it, so it lives as long as the object
     * does.
     */
    private String cvn2;
    /**
     * Nothing here encrypts the value. Whether it is plain or already encrypted depends only on
     * what the setter received.
     */
    private String password;
    private String expiryDate;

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

    public final String getCvn2() {
        return this.cvn2;
    }

    public final void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
