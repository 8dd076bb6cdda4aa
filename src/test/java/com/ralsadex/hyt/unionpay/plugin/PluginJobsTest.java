package com.ralsadex.hyt.unionpay.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

import org.junit.Test;

/** The plugin's jobs, each started from LoadingActivity as the SDK starts it. */
public class PluginJobsTest extends PluginTestBase {

    @Test
    public void startLoadsConfigAndSessionAndShowsIndex() throws Exception {
        startPlugin();
        assertEquals("20111215.0", ConfigReader.getInstance().getConfigVersion());
        assertNotNull(SessionManager.getInstance().getPluginConfig().getSessionID());
        assertEquals("测试商户", SessionManager.getInstance().getRiskInfo().getMerchantName());
        assertNotNull(top().findViewById(R.id.tcl_has_account_btn));
        assertEquals("测试商户", ((TextView) top().findViewById(R.id.tcl_merchantNameValue)).getText().toString());
    }

    @Test
    public void loginShowsThePayPageWithTheUsersCards() throws Exception {
        gateway.addCard(USER, "6222020000001234", MOBILE);
        startPlugin();
        login();
        assertEquals(USER, ((TextView) top().findViewById(R.id.tcl_fastpay_step2_usr_name_text)).getText().toString());
        assertEquals(USER, SessionManager.getInstance().getOrderInfo().getLoginName());
    }

    /** Fast pay: SMS code, then pay; the stand-in answers unpaid until the test sets paid. */
    private void fastPay() throws Exception {
        gateway.addCard(USER, "6222020000001234", MOBILE);
        startPlugin();
        login();
        click(R.id.tcl_fastpay_step2_shortMsgRepeatBtn);
        await(() -> gateway.smsCode(MOBILE) != null);
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.tcl_fastpay_step2_shortMsgCode, gateway.smsCode(MOBILE));
    }

    @Test
    public void fastPayEndsOnPayFailedWhileUnpaid() throws Exception {
        fastPay();
        clickUntil(R.id.tcl_fastpay_step2_confirm, R.id.tcl_pay_failed_reason);
        assertEquals("订单未支付", ((TextView) top().findViewById(R.id.tcl_pay_failed_reason)).getText().toString());
    }

    @Test
    public void fastPayEndsOnPaySuccessOnceThePaymentIsMade() throws Exception {
        fastPay();
        gateway.setPaid(ORDER);
        clickUntil(R.id.tcl_fastpay_step2_confirm, R.id.tcl_pay_succ_back_mer);
    }

    @Test
    public void loginWithAnEmptyNameIsRefusedBeforeAnyRequest() throws Exception {
        startPlugin();
        clickUntil(R.id.tcl_has_account_btn, R.id.tcl_fastpay_step1_login_btn);
        type(R.id.tcl_fastpay_step1_login_password, PASSWORD);
        click(R.id.tcl_fastpay_step1_login_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialog().isShowing());
        assertNotNull(top().findViewById(R.id.tcl_fastpay_step1_login_btn));
        assertEquals(null, SessionManager.getInstance().getOrderInfo());
    }

    @Test
    public void validationCodePictureIsFetchedFromTheGateway() throws Exception {
        startPlugin();
        ValidCodePic pic = (ValidCodePic) top().findViewById(R.id.tcl_authpay_step1_validCode_img);
        pic.refresh();
        await(() -> gateway.imageRequests() > 0 && pic.getBackground() instanceof BitmapDrawable);
    }
}
