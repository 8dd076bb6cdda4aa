/*
 * Request carrying a merchant id and a config version, both plain strings on top of BaseRequest,
 * with accessors that store and return them unchanged.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class ConfigRequest extends BaseRequest {
    private String configVersion;
    private String merchantId;

    public final String getConfigVersion() {
        return this.configVersion;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
