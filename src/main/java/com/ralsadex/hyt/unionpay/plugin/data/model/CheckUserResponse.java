/*
 * User-existence check response with isExist and loginName, which redeclares respCode and respDesc
 * and overrides their accessors to use its own fields.
 */
package com.ralsadex.hyt.unionpay.plugin.data.model;

public final class CheckUserResponse extends BaseResponse {
    private String isExist;
    private String loginName;
    /**
     * Hides the base class's private respCode; calls to getRespCode or setRespCode, even through a
     * BaseResponse reference, reach this field instead.
     */
    private String respCode;
    private String respDesc;

    public final String getIsExist() {
        return this.isExist;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    @Override
    public final String getRespCode() {
        return this.respCode;
    }

    @Override
    public final String getRespDesc() {
        return this.respDesc;
    }

    public final void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public final void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    @Override
    public final void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }
}
