/*
 * Card-number lookup response holding the number (pan), its bank, its type and payment tips, all
 * as strings with pass-through accessors.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class PanInfoResponse extends BaseResponse {
    private String pan;
    private String panBank;
    /**
     * Kept as sent; no mapping to an enum or constant happens here.
     */
    private String panType;
    private String payTips;

    public final String getPan() {
        return this.pan;
    }

    public final String getPanBank() {
        return this.panBank;
    }

    public final String getPanType() {
        return this.panType;
    }

    public final String getPayTips() {
        return this.payTips;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }

    public final void setPanBank(String panBank) {
        this.panBank = panBank;
    }

    public final void setPanType(String panType) {
        this.panType = panType;
    }

    public final void setPayTips(String payTips) {
        this.payTips = payTips;
    }
}
