/*
 * Response to a config request, carrying the config file content, its hash and version, the
 * merchant id, a plugin serial number and a session ID, all as strings on BaseResponse. Accessors
 * store and return values unchanged, so nothing here computes configFileHash or compares it
 * against configFile.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class ConfigFileResponse extends BaseResponse {
    private String configFile;
    private String configFileHash;
    private String configVersion;
    private String merchantId;
    private String pluginSerialNo;
    /**
     * Spelled sessionID with a capital ID, so its accessors are getSessionID and setSessionID.
     */
    private String sessionID;

    public final String getConfigFile() {
        return this.configFile;
    }

    public final String getConfigFileHash() {
        return this.configFileHash;
    }

    public final String getConfigVersion() {
        return this.configVersion;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getPluginSerialNo() {
        return this.pluginSerialNo;
    }

    public final String getSessionID() {
        return this.sessionID;
    }

    public final void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public final void setConfigFileHash(String configFileHash) {
        this.configFileHash = configFileHash;
    }

    public final void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final void setPluginSerialNo(String pluginSerialNo) {
        this.pluginSerialNo = pluginSerialNo;
    }

    public final void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
