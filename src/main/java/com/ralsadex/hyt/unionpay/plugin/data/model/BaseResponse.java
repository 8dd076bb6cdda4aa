/*
 * Common base for the response types: it adds version, application, response code and description,
 * msgExt and misc strings to RequestInfo and is Serializable. Its xmlAttributeSetting sets the
 * shared XML layout; subclasses that need more mapping override it and call super first.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

import com.ralsadex.hyt.unionpay.plugin.data.service.RequestInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.XmlWriter;

import java.io.Serializable;

public class BaseResponse extends RequestInfo implements Serializable {
    /**
     * Fixed explicitly, so the serialized form does not depend on a computed default id.
     */
    private static final long serialVersionUID = -797683862378674750L;
    private String application;
    private String misc;
    private String msgExt;
    private String respCode;
    private String respDesc;
    private String version;

    public String getApplication() {
        return this.application;
    }

    public String getMisc() {
        return this.misc;
    }

    public String getMsgExt() {
        return this.msgExt;
    }

    public String getRespCode() {
        return this.respCode;
    }

    public String getRespDesc() {
        return this.respDesc;
    }

    public String getVersion() {
        return this.version;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Calls setRootTag with upomp and addAttribute for version and application; each response
     * shown gets this either by inheriting it or by calling super.
     */
    @Override
    public void xmlAttributeSetting(XmlWriter xmlWriter) {
        xmlWriter.setRootTag("upomp");
        xmlWriter.addAttribute("version");
        xmlWriter.addAttribute("application");
    }
}
