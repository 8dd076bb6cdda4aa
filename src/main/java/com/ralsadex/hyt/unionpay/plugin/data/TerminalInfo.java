/*
 * A mutable bean with no logic; each field stays null until its setter is called.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

/**
 * Device facts sent in the header of every request: device id, OS version and model.
 */
public final class TerminalInfo {
    /**
     * Stored exactly as given, with no format check.
     */
    private String deviceId;
    private String osVersion;
    private String model;

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String model) {
        this.model = model;
    }
}
