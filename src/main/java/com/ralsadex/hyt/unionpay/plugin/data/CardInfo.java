/*
 * A plain mutable bean with no logic: each getter returns what its setter last stored, and every
 * field stays null until set.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

/**
 * A bank the gateway supports, as listed under panItem; creditCard and debitCard are "1" when
 * that card kind is taken.
 */
public final class CardInfo {
    private String panBank;
    /**
     * The flag is kept as text, not as a boolean, so callers compare it with the string "1".
     */
    private String creditCard;
    private String debitCard;

    public final String getPanBank() {
        return this.panBank;
    }

    public final void setPanBank(String panBank) {
        this.panBank = panBank;
    }

    public final String getCreditCard() {
        return this.creditCard;
    }

    public final void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public final String getDebitCard() {
        return this.debitCard;
    }

    public final void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }
}
