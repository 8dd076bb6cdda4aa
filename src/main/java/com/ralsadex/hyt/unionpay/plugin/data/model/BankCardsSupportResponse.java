package com.ralsadex.hyt.unionpay.plugin.data.model;

import com.ralsadex.hyt.unionpay.plugin.data.CardInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.XmlWriter;

import java.util.List;

/**
 * Response listing supported cards. The list is a raw List, and its items are CardInfo
 * instances mapped from panItem elements.
 */
public final class BankCardsSupportResponse extends BaseResponse {
    private List bankCardsSupport;

    public final List getBankCardsSupport() {
        return this.bankCardsSupport;
    }

    public final void setBankCardsSupport(List bankCardsSupport) {
        this.bankCardsSupport = bankCardsSupport;
    }

    @Override
    public final void xmlAttributeSetting(XmlWriter xmlWriter) {
        // Runs first so the root tag and attributes are set before the list mappings are added.
        super.xmlAttributeSetting(xmlWriter);
        xmlWriter.mapClass("panItem", CardInfo.class);
        // The XML list element is bound to the bankCardsSupport field.
        xmlWriter.mapField("bankCardsSupport", "list");
    }
}
