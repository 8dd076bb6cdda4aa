/*
 * Response carrying a login name and a raw List of bank entries, whose XML mapping is set up in
 * xmlAttributeSetting.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.XmlWriter;

import java.util.List;

public final class BankInfosResponse extends BaseResponse {
    private List bankInfos;
    private String loginName;

    public final List getBankInfos() {
        return this.bankInfos;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setBankInfos(List bankInfos) {
        this.bankInfos = bankInfos;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public final void xmlAttributeSetting(XmlWriter xmlWriter) {
        // Runs the base setup first, so the upomp root tag and the version and application
        // attributes are in place before this class maps panItem to PanBankInfo and bankInfos to
        // list.
        super.xmlAttributeSetting(xmlWriter);
        xmlWriter.mapClass("panItem", PanBankInfo.class);
        xmlWriter.mapField("bankInfos", "list");
    }
}
