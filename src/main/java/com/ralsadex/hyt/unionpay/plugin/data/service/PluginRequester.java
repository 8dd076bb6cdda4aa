/*
 * Builds one request per plugin business operation, fills it from the caller's arguments and from
 * the SessionManager singleton, then sends it through a PayLauncher together with a new response
 * model that will parse the reply. Almost every public method follows the same order: create the
 * request, set its application code and fields, add the terminal header with attachTerminalInfo
 * and the version header with attachAppVersion, set the handler's notice, title, message or
 * enabled state, and call dispatch. One launcher field is shared by all calls and is created on
 * the first dispatch. Several methods read the session's order info or login profile without a
 * null test, so an earlier step must have stored them. Member passwords go through
 * Crypto.encryptPassword, and six-character PINs go through Crypto.encryptPin together with the
 * card number.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.content.Context;

import android.util.Base64;
import com.ralsadex.hyt.unionpay.plugin.crypto.Crypto;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.TerminalInfo;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.BankCardRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.BaseRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.BindCardRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.BindCardRequest2;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.ChangeMobileRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.CommonPayRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.ConfigRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.EmptyRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.LoginNameRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.LoginRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.LoginRequest2;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.ModifyPasswordRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.OrderRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.PanBankBindExpressRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.PaymentOrderRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.PayTypeRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.ResetPasswordRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.SecureRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.SmsRequest;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.ValidateCodeRequest;
import com.ralsadex.hyt.unionpay.plugin.data.model.BankCardsSupportResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BankInfosResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.CheckOrderResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.CheckUserResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.CommonPayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.ConfigFileResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.ContactInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.LoginInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.MerchantOrder;
import com.ralsadex.hyt.unionpay.plugin.data.model.MobileChangeResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.MobileCheckResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.MobileQueryResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.MobileUpdateResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.OrderQueryResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.SecureInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.SecureQuestionResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.UserProfile;
import com.ralsadex.hyt.unionpay.plugin.data.model.ValidateCodeResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.http.PayLauncher;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 组装插件的各类业务请求，并交由请求执行器发送
 */
public final class PluginRequester {
    /**
     * 通过初始化参数context得知插件的主体
     */
    private Context context;
    /**
     * 通过view得知插件的UI展现，如Dialog或显示消息
     */
    private ResponseHandler view;
    /**
     * 请求执行器，首次发送请求时创建
     */
    PayLauncher launcher;

    /**
     * The launcher is not created here; dispatch creates it on first use, so getLauncher returns
     * null until one request has been sent.
     */
    public PluginRequester(Context context, ResponseHandler view) {
        this.view = view;
        this.context = context;
    }

    /**
     * 请求头终端基本信息加入
     */
    private static BaseRequest attachTerminalInfo(BaseRequest request) {
        // The terminal fields are set only when the session holds terminal info; otherwise the
        // request keeps its own defaults. The same object is returned, and callers here ignore the
        // return value.
        if (SessionManager.getInstance().getTerminalInfo() != null) {
            TerminalInfo info = SessionManager.getInstance().getTerminalInfo();
            request.setTerminalModel(info.getModel());
            request.setTerminalOs(info.getOsVersion());
            request.setTerminalPhysicalNo(info.getDeviceId());
        }
        return request;
    }

    /**
     * 发送请求，response用于解析返回结果
     */
    private void dispatch(BaseRequest request, BaseResponse response) {
        // The one launcher is reused for every later request, so the handler, request and response
        // are set again on each call instead of once at construction.
        if (launcher == null) {
            launcher = new PayLauncher(context);
        }
        launcher.setResponseHandler(view);
        // When the handler shows a dialog, a new ProgressDismissListener replaces any earlier one,
        // so dismissing the dialog interrupts the request started by this dispatch.
        if (view.getDialog() != null) {
            view.getDialog().setOnDismissListener(new ProgressDismissListener(this));
        }
        // Request and response are set just before launch(), so each dispatch pairs the request
        // with the model object that parses its reply.
        launcher.setRequest(request);
        launcher.setResponse(response);
        launcher.launch();
    }

    /**
     * 请求头app版本信息加入
     */
    private static BaseRequest attachAppVersion(BaseRequest request) {
        // Fixed protocol and plugin version strings. The plugin serial number is added only when
        // the session holds a plugin config, so while none is stored, requests carry no serial
        // number from this step.
        request.setVersion("1.1.0");
        request.setPluginVersion("18-02-1.1.0");
        if (SessionManager.getInstance().getPluginConfig() != null) {
            request.setPluginSerialNo(SessionManager.getInstance().getPluginConfig().getPluginSerialNo());
        }
        return request;
    }

    /**
     * 返回结果处理器
     */
    public final ResponseHandler getView() {
        return this.view;
    }

    /**
     * 初始化插件，读取本地保存的插件序列号
     */
    public final void initPlugin(String merchantId) {
        // Unlike the other operations, initPlugin does not call attachAppVersion. It sets both
        // version strings itself and takes the serial number from a local private file, not from
        // the session config.
        ConfigRequest initRequest = new ConfigRequest();
        initRequest.setApplication("PluginInit.Req");
        initRequest.setVersion("1.1.0");
        try {
            // The stored serial number is read whole and passed through Base64.decode; when the
            // file is absent or reading fails, an empty serial number is sent instead, so a
            // first-run init still goes out.
            FileInputStream fis = this.context.openFileInput("tcl.unionpay.psn.cig");
            // The buffer is sized by available() and filled by one read() call. The decoded bytes
            // become the serial number string with the platform default charset.
            byte[] psnBuffer = new byte[fis.available()];
            fis.read(psnBuffer);
            initRequest.setPluginSerialNo(new String(Base64.decode(psnBuffer, 0)));
            fis.close();
        } catch (FileNotFoundException e) {
            initRequest.setPluginSerialNo("");
        } catch (IOException e) {
            initRequest.setPluginSerialNo("");
        }
        // The config version comes from ConfigReader, so the server can compare it with its own;
        // the reply is parsed into ConfigFileResponse.
        initRequest.setPluginVersion("18-02-1.1.0");
        initRequest.setConfigVersion(ConfigReader.getInstance().getConfigVersion());
        initRequest.setMerchantId(merchantId);
        initRequest.setMsgExt("");
        initRequest.setMisc("");
        attachTerminalInfo(initRequest);
        // Initialization passes false to the handler's setEnabled. Other operations pass false,
        // true or the caller's isValidate flag.
        view.setEnabled(false);
        dispatch(initRequest, new ConfigFileResponse());
    }

    /**
     * 商户用户名重置密码
     *
     * @param loginName 会员名称
     * @param password  新密码
     * @param code      安全问题答案
     */
    public final void resetPassword(String loginName, String password, String code) {
        // Only the new password is encrypted. The security answer is sent as given, and the email
        // is always empty.
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setLoginName(loginName);
        request.setSecureAnswer(code);
        request.setNewPassword(Crypto.encryptPassword(password));
        request.setApplication("UserResetPwd.Req");
        request.setMisc("");
        request.setMsgExt("");
        request.setEmail("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        // The notice is the please-wait text shown during the request and the title is the failure
        // text. This method sets no success message, while bindBankCard and checkUserExist do.
        view.onNotice("密码重置，请稍候…");
        view.setTitle("密码重置失败");
        dispatch(request, new ContactInfo());
    }

    /**
     * 获取安全问题
     *
     * @param loginName    会员名称
     * @param mobileNumber 手机号码
     * @param mobileMac    短信验证码
     * @param validateCode 验证码
     */
    public final void getSecureQuestion(String loginName, String mobileNumber, String mobileMac, String validateCode) {
        // None of the four inputs is encrypted; loginName, mobileNumber, the SMS code and the
        // validate code go out as given.
        SmsRequest request = new SmsRequest();
        request.setApplication("GetSecureQuestion.Req");
        request.setLoginName(loginName);
        request.setMobileMac(mobileMac);
        request.setMobileNumber(mobileNumber);
        request.setValidateCode(validateCode);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("获取安全问题，请稍候…");
        view.setTitle("获取安全问题失败");
        dispatch(request, new SecureQuestionResponse());
    }

    /**
     * 检查订单
     */
    public final void checkOrder(String activityId, String merchantId, String merchantOrderId, String merchantOrderTime, String sign) {
        // The sign is supplied by the caller. commonPay sends nothing unless the session holds a
        // CheckOrderResponse, which is the model this request is parsed into.
        OrderRequest request = new OrderRequest();
        request.setApplication("CheckOrder.Req");
        request.setMisc("");
        request.setMsgExt("");
        request.setActivityId(activityId);
        request.setMerchantId(merchantId);
        request.setMerchantOrderId(merchantOrderId);
        request.setMerchantOrderTime(merchantOrderTime);
        request.setSign(sign);
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.setEnabled(false);
        dispatch(request, new CheckOrderResponse());
    }
    /**
     * 为当前会员关联银行卡，六位密码会与卡号一起加密
     */
    public final void bindBankCard(String mobileNumber, String mobileMac, String panType,
                                   String pan, String pin, String expireDate, String cvn2, String isDefault) {
        // The reply is parsed into MobileUpdateResponse. Both headers are attached before the card
        // fields; the two steps set distinct fields, so their order does not matter.
        BankCardRequest request = new BankCardRequest();
        request.setApplication("PanBankBind.Req");
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        // An empty bank id is sent, so the server identifies the bank from the card number and
        // card type.
        request.setPanBankId("");
        request.setPanType(panType);
        // The login name comes from the session's login profile, so order info must already be
        // stored in the session.
        request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
        request.setMobileNumber(mobileNumber);
        request.setPan(pan);
        request.setMobileMac(mobileMac);
        // Only a PIN of exactly six characters is encrypted, with the card number as the second
        // input. Any other length, such as an empty string, is sent unchanged. A null pin throws
        // NullPointerException at length().
        pin = pin.length() == 6 ? Crypto.encryptPin(pin, pan) : pin;
        request.setPin(pin);
        // A null CVN2 or expiry date becomes an empty string, so cards that lack these fields can
        // still be sent.
        request.setCvn2(cvn2 == null ? "" : cvn2);
        request.setPanDate(expireDate == null ? "" : expireDate);
        request.setIsDefault(isDefault);
        view.onNotice("银行卡添加关联，请稍候…");
        view.setTitle("银行卡添加关联失败");
        // A success message is set here as well as a failure title, one for each outcome of the
        // request.
        view.setMessage("银行卡添加关联成功");
        dispatch(request, new MobileUpdateResponse());
    }

    /**
     * 通用支付，预授权订单改用预授权请求；订单或签名信息缺失时不发送
     *
     * @param type         支付类型
     * @param mobileNumber 手机号码
     * @param mobileMac    短信验证码
     * @param validateCode 验证码
     * @param pan          银行卡号
     * @param pin          密码
     * @param expireDate   有效期
     * @param cvn2       CVN2
     */
    public final void commonPay(String type, String mobileNumber, String mobileMac, String validateCode,
                                String pan, String pin, String expireDate, String cvn2, boolean isValidate) {
        // Card, account and quick payment share one request type. The type string selects which
        // credential fields are filled; the order fields follow from the session.
        CommonPayRequest request = new CommonPayRequest();
        // With no order info stored, preAuth stays null and the null test further down skips sending.
        String preAuth = SessionManager.getInstance().getOrderInfo() == null
                ? null : SessionManager.getInstance().getOrderInfo().getIsPreAuth();
        // CommonPay.Req is the default. It is replaced by PreAuth.Req only when isPreAuth equals
        // "1"; for example, "0" or a null value keeps CommonPay.Req.
        request.setApplication("CommonPay.Req");
        if (null != preAuth
                && preAuth.equals("1")) {
            request.setApplication("PreAuth.Req");
        }
        request.setPayType(type);
        // Integer.parseInt throws NumberFormatException for a non-numeric type. A numeric type
        // other than 1, 2 or 3 goes to the default branch and leaves all credential fields unset.
        switch (Integer.parseInt(type)) {
            // Type 1 is a card payment: no member login, a PIN encrypted as in bindBankCard, and a
            // null expiry date or CVN2 sent as an empty string.
            case 1:
                request.setLoginName("");
                request.setPassword("");
                request.setMobileNumber(mobileNumber);
                request.setPan(pan);
                request.setMobileMac(mobileMac);
                request.setValidateCode(validateCode == null ? "" : validateCode);
                pin = pin.length() == 6 ? Crypto.encryptPin(pin, pan) : pin;
                request.setPin(pin);
                request.setPanDate(expireDate == null ? "" : expireDate);
                request.setCvn2(cvn2 == null ? "" : cvn2);
                break;
            // Type 2 pays with the member account. Login name and password are taken from the
            // session login profile, and the pin argument is ignored; PIN, expiry date and CVN2
            // are sent empty.
            case 2:
                request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
                // In type 2 the password field is filled with the stored password from the session
                // order info.
                request.setPassword(SessionManager.getInstance().getLoginProfile().getPassword());
                request.setMobileNumber(mobileNumber);
                request.setPan(pan);
                request.setMobileMac(mobileMac);
                request.setValidateCode(validateCode == null ? "" : validateCode);
                pin = "";
                request.setPin(pin);
                request.setPanDate("");
                request.setCvn2("");
                break;
            // Type 3 matches type 1 for login, mobile, card and PIN, but always sends an empty
            // expiry date and an empty CVN2, even when they were passed.
            case 3:
                request.setLoginName("");
                request.setPassword("");
                request.setMobileNumber(mobileNumber);
                request.setPan(pan);
                request.setMobileMac(mobileMac);
                request.setValidateCode(validateCode == null ? "" : validateCode);
                pin = pin.length() == 6 ? Crypto.encryptPin(pin, pan) : pin;
                request.setPin(pin);
                request.setPanDate("");
                request.setCvn2("");
                break;

            default:
                break;
        }
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        /**
         * 附加订单信息
         */
        if (null != SessionManager.getInstance().getOrderInfo()) {
            request.setMerchantOrderDesc(SessionManager.getInstance().getOrderInfo().getOrderDesc());
            request.setTransTimeout(SessionManager.getInstance().getOrderInfo().getTransTimeout());
            request.setBackEndUrl(SessionManager.getInstance().getOrderInfo().getBackEndUrl());
            request.setMerchantId(SessionManager.getInstance().getOrderInfo().getMerchantId());
            request.setMerchantName(SessionManager.getInstance().getOrderInfo().getMerchantName());
            request.setMerchantOrderAmt(SessionManager.getInstance().getOrderInfo().getAmount());
            request.setMerchantOrderTime(SessionManager.getInstance().getOrderInfo().getOrderTime());
            request.setMerchantOrderId(SessionManager.getInstance().getOrderInfo().getOrderNo());
            // Nothing is dispatched and the handler is left unchanged unless both order info and a
            // check order response exist; in that case the method returns without any notice.
            if (null != SessionManager.getInstance().getCheckOrderResponse()) {
                request.setSign(SessionManager.getInstance().getCheckOrderResponse().getSign());
                request.setMerchantPublicCert(SessionManager.getInstance().getCheckOrderResponse().getMerchantPublicCert());
                view.onNotice("提交支付请求，请稍候…");
                view.setTitle("支付失败");
                // The enabled state comes from the caller's isValidate flag, unlike most
                // operations, which pass a fixed value.
                view.setEnabled(isValidate);
                dispatch(request, new CommonPayResponse());
            }
        }
    }

    /**
     * 查询支付结果
     *
     * @param mobileNumber 手机号码
     */
    public final void queryPayResult(String mobileNumber) {
        // The session order info is dereferenced without a test, so it must be stored before this
        // call or a NullPointerException is thrown.
        OrderInfo riskInfo = SessionManager.getInstance().getOrderInfo();
        CommonPayRequest request = new CommonPayRequest();
        // The status query reuses the payment request and response types, but fills only the
        // mobile number and the three order identifiers.
        request.setApplication("QueryPayResult.Req");
        request.setMobileNumber(mobileNumber);
        request.setMerchantId(riskInfo.getMerchantId());
        request.setMerchantOrderId(riskInfo.getOrderNo());
        request.setMerchantOrderTime(riskInfo.getOrderTime());
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        // Only a failure title is set; no please-wait notice is shown for this query.
        view.setTitle("支付失败");
        view.setEnabled(false);
        dispatch(request, new CommonPayResponse());
    }

    /**
     * 商户用户名登录
     *
     * @param loginName 会员名称
     * @param pwd       密码
     * @param code      验证码
     */
    public final void login(String loginName, String pwd, String code, boolean isValidate) {
        // The password is encrypted; the validate code is sent as given. The reply is parsed into
        // UserProfile.
        LoginRequest2 request = new LoginRequest2();
        request.setLoginName(loginName);
        request.setPassword(Crypto.encryptPassword(pwd));
        request.setApplication("UserLogin.Req");
        request.setValidateCode(code);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("正在登录，请稍候…");
        view.setTitle("登录失败");
        view.setEnabled(false);
        dispatch(request, new UserProfile());
    }


    /**
     * 获取短信验证码
     *
     * @param mobileNumber 手机号码
     */
    public final void requestSmsCode(String mobileNumber, String misc, boolean isValidate) {
        // The misc field comes from the caller here, while the other operations send an empty
        // misc.
        SecureRequest request = new SecureRequest();
        request.setApplication("GetMobileMac.Req");
        request.setMobileNumber(mobileNumber);
        request.setMisc(misc);
        request.setMsgExt("");
        // The secure info field is sent as the fixed string "2".
        request.setSecureInfo("2");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("获取短信验证码，请稍候…");
        view.setTitle("获取短信验证码失败");
        view.setMessage("获取短信验证码成功");
        // The handler is passed true here, while login and getBankCardList pass false regardless
        // of their isValidate arguments.
        view.setEnabled(true);
        dispatch(request, new SecureInfoResponse());
    }

    /**
     * 商户用户名查询银行卡列表
     */
    public final void getBankCardList(boolean isValidate) {
        LoginNameRequest request = new LoginNameRequest();
        request.setApplication("GetPanBankBindList.Req");
        // The login name comes from the session login profile, so a member must already be logged
        // in and that profile stored.
        request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("获取银行卡列表，请稍候…");
        view.setTitle("获取银行卡列表失败");
        view.setEnabled(false);
        dispatch(request, new BankInfosResponse());
    }

    /**
     * 获取验证码
     */
    public final void getVerifyCode() {
        // This request carries only the header fields and empty misc and msgExt. No notice or
        // title is set, and the reply is parsed into ValidateCodeResponse.
        EmptyRequest request = new EmptyRequest();
        request.setApplication("GetVerifyCode.Req");
        request.setMsgExt("");
        request.setMisc("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.setEnabled(false);
        dispatch(request, new ValidateCodeResponse());
    }

    /**
     * 商户用户名检查用户存在否
     *
     * @param loginName 会员名称
     */
    public final void checkUserExist(String loginName) {
        LoginRequest request = new LoginRequest();
        request.setApplication("CheckUserExist.Req");
        request.setLoginName(loginName);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        // The title is the text for an unavailable name and the message the text for an available
        // one, so the handler can show either result.
        view.onNotice("用户名检测中，请稍候…");
        view.setTitle("用户名不可用");
        view.setMessage("用户名可用");
        view.setEnabled(false);
        dispatch(request, new CheckUserResponse());
    }

    /**
     * 商户用户修改密码
     *
     * @param phoneNumber 手机号码
     * @param mobileMac   短信验证码
     * @param pwd         原密码
     * @param newPwd      新密码
     */
    public final void updatePassword(String phoneNumber, String mobileMac, String pwd, String newPwd) {
        // Both the old and the new password go through encryptPassword, while the SMS code and
        // phone number are sent as given.
        ModifyPasswordRequest request = new ModifyPasswordRequest();
        request.setApplication("UserUpdatePwd.Req");
        request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
        request.setMobileNumber(phoneNumber);
        request.setMobileMac(mobileMac);
        request.setPassword(Crypto.encryptPassword(pwd));
        request.setNewPassword(Crypto.encryptPassword(newPwd));
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("密码修改中，请稍候…");
        view.setTitle("密码修改失败");
        this.dispatch(request, new LoginInfo());
    }

    /**
     * 极简注册
     */
    public final void registerExpress(String loginName, String pwd, String welcome, String question, String code) {
        // The session order info must be stored; its merchant id, order number and order time link
        // the registration to the current order.
        OrderInfo riskInfo = SessionManager.getInstance().getOrderInfo();
        PaymentOrderRequest request = new PaymentOrderRequest();
        request.setApplication("UserRegisterExpress.Req");
        request.setMerchantId(riskInfo.getMerchantId());
        request.setMerchantOrderId(riskInfo.getOrderNo());
        request.setMerchantOrderTime(riskInfo.getOrderTime());
        request.setLoginName(loginName);
        request.setPassword(Crypto.encryptPassword(pwd));
        request.setWelcome(welcome);
        request.setSecureQuestion(question);
        request.setSecureAnswer(code);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        // No notice, title or enabled state is set before dispatch, so the handler keeps whatever
        // state the previous operation left.
        this.dispatch(request, new MerchantOrder());
    }

    /**
     * 商户用户名删除银行卡
     *
     * @param bindId 解除关联id
     */
    public final void deleteBankCard(String bindId, String isDefault, String pan, boolean isValidate) {
        // The card is named by both its bind id and its card number. The mobile number is always
        // empty, and the login name comes from the session profile.
        BindCardRequest2 request = new BindCardRequest2();
        request.setApplication("PanDelete.Req");
        request.setBindId(bindId);
        request.setPan(pan);
        request.setIsDefault(isDefault);
        request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
        request.setMobileNumber("");
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("银行卡解除关联，请稍候…");
        view.setTitle("银行卡解除关联失败");
        view.setMessage("银行卡解除关联成功");
        view.setEnabled(isValidate);
        dispatch(request, new MobileCheckResponse());
    }

    /**
     * 快捷支付根据银行卡号获取银行卡信息
     *
     * @param bankId       银行卡号
     * @param providedCode 验证码
     */
    public final void getBankInfo(String bankId, String providedCode, boolean isFocus) {
        // The session order info must be stored, and only its bank activity id may be null; a null
        // value is sent as an empty string.
        ValidateCodeRequest request = new ValidateCodeRequest();
        request.setApplication("GetBankInfo.Req");
        request.setPan(bankId);
        request.setValidateCode(providedCode);
        String bankActivityId = SessionManager.getInstance().getOrderInfo().getBankActivityId();
        request.setActivityId(bankActivityId == null ? "" : bankActivityId);
        attachTerminalInfo(request);
        attachAppVersion(request);
        request.setMisc("");
        request.setMsgExt("");
        // The handler is passed true here, and no please-wait notice is set for the card lookup.
        view.setEnabled(true);
        view.setTitle("银行卡验证失败");
        dispatch(request, new PanInfoResponse());
    }

    /**
     * 返回请求执行器，尚未发送过请求时为null
     */
    public final PayLauncher getLauncher() {
        // ProgressDismissListener reads the launcher field directly, not through this getter.
        return this.launcher;
    }
    /**
     * 根据支付类型获取支持的银行
     *
     * @param buyType 支付类型
     */
    public final void getBanks(String buyType) {
        // The pay type string is passed through unparsed, unlike commonPay, which parses it to an
        // int.
        PayTypeRequest request = new PayTypeRequest();
        request.setApplication("GetBanksService.Req");
        request.setPayType(buyType);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.setEnabled(false);
        dispatch(request, new BankCardsSupportResponse());
    }

    /**
     * 商户用户名变更手机号码
     *
     * @param pwd             会员密码
     * @param phoneNumber     原手机号码
     * @param newMobileNumber 新手机号码
     * @param code            手机验证码
     */
    public final void updateMobileNumber(String pwd, String phoneNumber, String newMobileNumber, String code) {
        // The member password is sent exactly as passed, without encryptPassword, unlike login and
        // updatePassword.
        ChangeMobileRequest request = new ChangeMobileRequest();
        request.setApplication("UpdateMobileNumber.Req");
        request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
        request.setPassword(pwd);
        request.setMobileNumber(phoneNumber);
        request.setNewMobileNumber(newMobileNumber);
        request.setMobileMac(code);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("变更手机号码，请稍候…");
        view.setMessage("变更手机号码成功");
        view.setTitle("变更手机号码失败");
        dispatch(request, new MobileChangeResponse());
    }

    /**
     * 极简绑卡
     *
     * @param loginName  会员名称
     * @param pan        银行卡号
     * @param pin        密码
     * @param expireDate 有效期
     * @param cvn2       CVN2
     */
    public final void bindBankCardExpress(String loginName, String pan, String pin, String expireDate, String cvn2) {

        // The login name comes from the argument, not from the session profile as in bindBankCard,
        // while the order identifiers still come from the stored order info.
        OrderInfo riskInfo = SessionManager.getInstance().getOrderInfo();
        PanBankBindExpressRequest request = new PanBankBindExpressRequest();
        request.setApplication("PanBankBindExpress.Req");
        request.setMerchantId(riskInfo.getMerchantId());
        request.setMerchantOrderId(riskInfo.getOrderNo());
        request.setMerchantOrderTime(riskInfo.getOrderTime());
        request.setLoginName(loginName);
        request.setPan(pan);
        // The same six-character rule as bindBankCard applies: a PIN of exactly six characters is
        // encrypted with the card number, and any other length is sent as is.
        request.setPin(pin.length() == 6 ? Crypto.encryptPin(pin, pan) : pin);
        request.setPanDate(expireDate == null ? "" : expireDate);
        request.setCvn2(cvn2 == null ? "" : cvn2);
        request.setMisc("");
        request.setMsgExt("");
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.setEnabled(false);
        dispatch(request, new OrderQueryResponse());
    }

    /**
     * 设置默认银行卡
     */
    public final void setDefaultBankCard(String bindId, String pan, boolean isValidate) {
        // Mobile number and card type are sent empty; the card is named by bind id and card
        // number, and the reply is parsed into MobileQueryResponse.
        BindCardRequest request = new BindCardRequest();
        request.setApplication("DefaultPanSet.Req");
        request.setLoginName(SessionManager.getInstance().getLoginProfile().getLoginName());
        request.setBindId(bindId);
        request.setMisc("");
        request.setMsgExt("");
        request.setMobileNumber("");
        request.setPanType("");
        request.setPan(pan);
        attachTerminalInfo(request);
        attachAppVersion(request);
        view.onNotice("设置默认银行卡，请稍候…");
        view.setTitle("默认银行卡设置失败");
        view.setMessage("默认银行卡设置成功");
        view.setEnabled(isValidate);
        dispatch(request, new MobileQueryResponse());
    }
}
