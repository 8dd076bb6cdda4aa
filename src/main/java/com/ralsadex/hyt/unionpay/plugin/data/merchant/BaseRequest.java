/*
 * Common base for the merchant request payloads: it carries the terminal and plugin header fields
 * and tells the XmlWriter to emit them as attributes of a root element named upomp. Subclasses add
 * their own fields, and since none of the shown ones override xmlAttributeSetting, they all share
 * this header setup. The accessors here are non-final, unlike those in the subclasses, so a
 * subclass may override them.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

import com.ralsadex.hyt.unionpay.plugin.data.service.RequestInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.XmlWriter;

public class BaseRequest extends RequestInfo {
    private String application;
    /**
     * misc and msgExt have accessors but are not registered as attributes in xmlAttributeSetting.
     */
    private String misc;
    private String msgExt;
    private String pluginSerialNo;
    private String pluginVersion;
    private String terminalModel;
    private String terminalOs;
    private String terminalPhysicalNo;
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

    public String getPluginSerialNo() {
        return this.pluginSerialNo;
    }

    public String getPluginVersion() {
        return this.pluginVersion;
    }

    public String getTerminalModel() {
        return this.terminalModel;
    }

    public String getTerminalOs() {
        return this.terminalOs;
    }

    public String getTerminalPhysicalNo() {
        return this.terminalPhysicalNo;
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

    public void setPluginSerialNo(String pluginSerialNo) {
        this.pluginSerialNo = pluginSerialNo;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public void setTerminalOs(String terminalOs) {
        this.terminalOs = terminalOs;
    }

    public void setTerminalPhysicalNo(String terminalPhysicalNo) {
        this.terminalPhysicalNo = terminalPhysicalNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Sets the root element name before registering attributes; each string passed matches one of
     * this class's field names, such as version or terminalOs.
     */
    @Override
    public void xmlAttributeSetting(XmlWriter serializer) {
        serializer.setRootName("upomp");
        serializer.addAttribute("pluginSerialNo");
        serializer.addAttribute("version");
        serializer.addAttribute("application");
        serializer.addAttribute("terminalModel");
        serializer.addAttribute("terminalOs");
        serializer.addAttribute("terminalPhysicalNo");
        serializer.addAttribute("pluginVersion");
        serializer.addAttribute("pluginSerialNo");
    }
}
