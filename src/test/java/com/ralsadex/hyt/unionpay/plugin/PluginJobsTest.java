/*
 * Runs the card-payment plugin's screens through PluginTestBase, starting each one from
 * LoadingActivity the way the SDK does, against a gateway whose users, cards, SMS codes and paid
 * orders the tests set and read. The helpers click, type and await, and clickUntil clicks until an
 * expected view shows on the top activity; smsCode asks for a code and fills it in. Shared flows
 * are built up step by step: fastPay, debitCardPayPage, registrationStep1 and registrationStep2
 * each leave a page open for the tests that follow. Payments end unpaid unless gateway.setPaid is
 * called before the confirm.
 */
package com.ralsadex.hyt.unionpay.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.activity.LoadingActivity;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

import org.junit.Test;

/** The plugin's jobs, each started from LoadingActivity as the SDK starts it. */
public class PluginJobsTest extends PluginTestBase {

    @Test
    public void startLoadsConfigAndSessionAndShowsIndex() throws Exception {
        startPlugin();
        // Starting the plugin reads its config, opens a session and loads the merchant's order,
        // then shows the index page with the merchant name.
        assertEquals("20111215.0", ConfigReader.getInstance().getConfigVersion());
        assertNotNull(SessionManager.getInstance().getPluginConfig().getSessionID());
        assertEquals("测试商户", SessionManager.getInstance().getOrderInfo().getMerchantName());
        assertNotNull(top().findViewById(R.id.tcl_has_account_btn));
        assertEquals("测试商户", ((TextView) top().findViewById(R.id.tcl_merchantNameValue)).getText().toString());
    }

    @Test
    public void orderDetailsOpenAndCloseAtTheArrow() throws Exception {
        startPlugin();
        View details = top().findViewById(R.id.tcl_order_no_val);
        // The order details stay hidden until the arrow is pressed, and a second press hides them
        // again.
        assertFalse(details.isShown());
        click(R.id.tcl_right_show_order_btn);
        assertTrue(details.isShown());
        click(R.id.tcl_right_show_order_btn);
        assertFalse(details.isShown());
    }

    @Test
    public void noTradeWindowShowsItsAlertAndLeaves() throws Exception {
        // A clock of 0:20 falls inside the 23:50 to 00:50 window named in the alert, so loading
        // stops at the dialog, and its confirm button finishes the activity.
        localTime(0, 20);
        LoadingActivity loading = loading();
        assertNotNull(find(latestDialog().getWindow().getDecorView(), "当前时间不可交易(23:50至次日00:50)"));
        pressDialogButton("确定");
        assertTrue(loading.isFinishing());
    }

    @Test
    public void loginShowsThePayPageWithTheUsersCards() throws Exception {
        // The card must be on the gateway before startPlugin so that login finds it for USER.
        gateway.addCard(USER, "6222020000001234", MOBILE);
        startPlugin();
        login();
        assertEquals(USER, ((TextView) top().findViewById(R.id.tcl_fastpay_step2_usr_name_text)).getText().toString());
        assertEquals(USER, SessionManager.getInstance().getLoginProfile().getLoginName());
        // 622202 is a credit card by the bank lookup's code (00), bound as one.
        await(() -> "工商银行-信用卡-1234".equals(((Spinner) top().findViewById(R.id.tcl_fastpay_step2_card_types)).getSelectedItem()));
    }

    /** Fast pay: SMS code, then pay; the stand-in answers unpaid until the test sets paid. */
    private void fastPay() throws Exception {
        gateway.addCard(USER, "6222020000001234", MOBILE);
        startPlugin();
        login();
        click(R.id.tcl_fastpay_step2_shortMsgRepeatBtn);
        // The gateway's code for MOBILE appears only once the SMS request has gone through.
        await(() -> gateway.smsCode(MOBILE) != null);
        // Lets the main looper handle the SMS answer before the code is typed into its field.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.tcl_fastpay_step2_shortMsgCode, gateway.smsCode(MOBILE));
    }

    @Test
    public void fastPayEndsOnPayFailedWhileUnpaid() throws Exception {
        fastPay();
        clickUntil(R.id.tcl_fastpay_step2_confirm, R.id.tcl_pay_failed_reason);
        // The gateway answers unpaid, so confirming lands on the failure page with its reason.
        assertEquals("订单未支付", ((TextView) top().findViewById(R.id.tcl_pay_failed_reason)).getText().toString());
    }

    @Test
    public void fastPayEndsOnPaySuccessOnceThePaymentIsMade() throws Exception {
        fastPay();
        // The order is marked paid before the confirm, so the same steps end on the success page
        // instead.
        gateway.setPaid(ORDER);
        clickUntil(R.id.tcl_fastpay_step2_confirm, R.id.tcl_pay_succ_back_mer);
    }

    @Test
    public void passwordResetWithAnEmptyUserNameIsRefused() throws Exception {
        startPlugin();
        clickUntil(R.id.tcl_has_account_btn, R.id.tcl_fastpay_step1_forget_password);
        clickUntil(R.id.tcl_fastpay_step1_forget_password, R.id.tcl_usr_mng_reset1_next);
        // Only the mobile number is typed, so the next button brings up a dialog and the page
        // stays open.
        type(R.id.tcl_usr_mng_reset1_mblno, MOBILE);
        click(R.id.tcl_usr_mng_reset1_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialog().isShowing());
        assertNotNull(top().findViewById(R.id.tcl_usr_mng_reset1_next));
    }

    @Test
    public void validationCodePictureIsFetchedFromTheGateway() throws Exception {
        startPlugin();
        ValidCodePic pic = (ValidCodePic) top().findViewById(R.id.tcl_authpay_step1_validCode_img);
        // The refresh fetches the picture from the gateway; the background becomes a
        // BitmapDrawable once it has been decoded.
        pic.refresh();
        await(() -> gateway.imageRequests() > 0 && pic.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void changeOfMobileNumber() throws Exception {
        userManagement();
        clickUntil(R.id.tcl_usr_mng_mblno_mng, R.id.tcl_usr_mng_mblno_confirm);
        type(R.id.tcl_usr_mng_mblno_newmblno, "13900139000");
        // The SMS code is asked for the new number, and the gateway user keeps the old number
        // until the confirm.
        smsCode(R.id.tcl_usr_mng_mblno_shortMsgBtn, "13900139000", R.id.tcl_usr_mng_mblno_shortMsgCode);
        click(R.id.tcl_usr_mng_mblno_confirm);
        await(() -> "13900139000".equals(gateway.user(USER).get("mobileNumber")));
    }

    @Test
    public void changeOfPassword() throws Exception {
        userManagement();
        clickUntil(R.id.tcl_usr_mng_password_mng, R.id.tcl_usr_mng_pass_confirm);
        type(R.id.tcl_usr_mng_pass_oldpass, PASSWORD);
        type(R.id.tcl_usr_mng_pass_newpass, "new4pass");
        type(R.id.tcl_usr_mng_pass_confirmpass, "new4pass");
        // For a password change, the SMS goes to the number already on file.
        smsCode(R.id.tcl_usr_mng_pass_shortmsgBtn, MOBILE, R.id.tcl_usr_mng_pass_shortMsgCode);
        click(R.id.tcl_usr_mng_pass_confirm);
        await(() -> "new4pass".equals(gateway.user(USER).get("password")));
    }

    @Test
    public void passwordResetInTwoSteps() throws Exception {
        startPlugin();
        clickUntil(R.id.tcl_has_account_btn, R.id.tcl_fastpay_step1_forget_password);
        clickUntil(R.id.tcl_fastpay_step1_forget_password, R.id.tcl_usr_mng_reset1_next);
        type(R.id.tcl_usr_mng_reset1_usrname, USER);
        type(R.id.tcl_usr_mng_reset1_mblno, MOBILE);
        smsCode(R.id.tcl_usr_mng_reset1_shortmsg_btn, MOBILE, R.id.tcl_usr_mng_reset1_mobilemac);
        // The first reset step needs user name, mobile number and SMS code before it leads to the
        // safety-question step.
        clickUntil(R.id.tcl_usr_mng_reset1_next, R.id.tcl_usr_mng_reset2_finish);
        // The question shown is the one the gateway holds for USER, and the answer typed next is
        // checked against it.
        assertEquals("您母亲的姓名", ((TextView) top().findViewById(R.id.tcl_usr_mng_reset2_safe_ques)).getText().toString());
        type(R.id.tcl_usr_mng_reset2_anstxt, "王芳");
        type(R.id.tcl_usr_mng_reset2_pass, "new4pass");
        type(R.id.tcl_usr_mng_reset2_pass_con, "new4pass");
        click(R.id.tcl_usr_mng_reset2_finish);
        await(() -> "new4pass".equals(gateway.user(USER).get("password")));
    }

    @Test
    public void supportedBankList() throws Exception {
        userManagement();
        clickUntil(R.id.tcl_usr_mng_card_mng, R.id.tcl_usr_mng_card_addbtn);
        clickUntil(R.id.tcl_usr_mng_card_addbtn, R.id.tcl_add_bnkcard_next_btn);
        clickUntil(R.id.tcl_add_bnkcard_ask, R.id.tcl_banks_country_lv);
        android.widget.ListView list = (android.widget.ListView) top().findViewById(R.id.tcl_banks_country_lv);
        // The bank list shows exactly the entries in the session's getCreditCards list.
        assertEquals(SessionManager.getInstance().getCreditCards().size(), list.getAdapter().getCount());
        assertTrue(list.getAdapter().getCount() > 0);
        // The stand-in's first bank takes credit cards only: its row ticks that cell alone.
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.tcl_xyk_ischecked)).getDrawable());
        assertNull(((android.widget.ImageView) row.findViewById(R.id.tcl_jjk_ischecked)).getDrawable());
        // 招商银行 has credit and debit prefixes: one row with both cells ticked.
        row = list.getAdapter().getView(2, null, list);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.tcl_subank_country)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.tcl_xyk_ischecked)).getDrawable());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.tcl_jjk_ischecked)).getDrawable());
    }

    @Test
    public void bindingACardFromThePayPageInThreeSteps() throws Exception {
        startPlugin();
        login();
        // Tapping the card list on the pay page asks to bind a card, and the dialog's confirm
        // opens the add-card page.
        click(R.id.tcl_fastpay_step2_list);
        pressDialogButton("确定");
        await(() -> top().findViewById(R.id.tcl_add_bnkcard_next_btn) != null);
        type(R.id.tcl_add_bnkcard_card_no, "6258020000005678");
        type(R.id.tcl_add_bnkcard_bank_mblno, MOBILE);
        type(R.id.tcl_add_bnkcard_valid_code, "1234");
        clickUntil(R.id.tcl_add_bnkcard_next_btn, R.id.tcl_add_bnkcard2_confirm);
        smsCode(R.id.tcl_add_bnkcard2_shortMsgRepeatBtn, MOBILE, R.id.tcl_add_bnkcard2_shortMsgCode);
        // A 6258 card is bound as a debit card, so the CVN2 field stays hidden and a password is
        // asked for instead.
        assertFalse(top().findViewById(R.id.tcl_add_bnkcard2_cvn2).isShown());
        type(R.id.tcl_add_bnkcard2_password, "123456");
        clickUntil(R.id.tcl_add_bnkcard2_confirm, R.id.tcl_add_bnkcard3_inf);
        // After the third step the gateway holds the new card as USER's first.
        assertEquals("6258020000005678", gateway.cards(USER).get(0).get("pan"));
        clickUntil(R.id.tcl_add_bnkcard3_back_usrmng, R.id.tcl_usr_mng_card_mng);
        clickUntil(R.id.tcl_usr_mng_card_mng, R.id.tcl_usr_mng_card_info);
        // Card management shows the new card as bank, type and last four digits, so
        // 6258020000005678 reads 招商银行-借记卡-5678.
        await(() -> "招商银行-借记卡-5678".equals(((TextView) top().findViewById(R.id.tcl_usr_mng_card_info)).getText().toString()));
    }

    @Test
    public void unbindingTheDefaultCard() throws Exception {
        userManagement();
        clickUntil(R.id.tcl_usr_mng_card_mng, R.id.tcl_usr_mng_card_unbind_view);
        click(R.id.tcl_usr_mng_card_unbind_view);
        pressDialogButton("确定");
        // Confirming the dialog unbinds the default card, leaving USER none.
        await(() -> gateway.cards(USER).isEmpty());
    }

    /** Card pay with a debit card (panType 01), up to its pay page. */
    private void debitCardPayPage() throws Exception {
        startPlugin();
        // The card number goes into the cardType field; a 6258 number is taken as debit.
        type(R.id.tcl_authpay_step1_cardType, "6258020000001234");
        type(R.id.tcl_authpay_step1_bank_mblno, MOBILE);
        type(R.id.tcl_authpay_step1_valid_code, "1234");
        clickUntil(R.id.tcl_auth_pay_next_btn, R.id.tcl_authpay_step2_confirm);
    }

    @Test
    public void debitCardPayPageShowsThePasswordAndNoCreditFields() throws Exception {
        debitCardPayPage();
        assertTrue(((TextView) top().findViewById(R.id.tcl_auth_step2_card_type)).getText().toString().contains("-借记卡-"));
        // Debit cards ask for the card password; the CVN2 and expiry fields are for credit cards.
        assertTrue(top().findViewById(R.id.tcl_auth_step2_debit_card_password).isShown());
        assertFalse(top().findViewById(R.id.tcl_auth_step2_cvn2).isShown());
        assertFalse(top().findViewById(R.id.tcl_auth_step2_validdate).isShown());
    }

    /** A new user's paid card pay: the user check shows the success page's next button to fast registration. */
    private void registrationStep1() throws Exception {
        debitCardPayPage();
        smsCode(R.id.tcl_auth_step2_shortMsgRepeatBtn, MOBILE, R.id.tcl_auth_step2_shortMsgCode);
        type(R.id.tcl_auth_step2_debit_card_password, "123456");
        // Paid before the confirm, so the success page's next button, which leads to fast
        // registration, shows.
        gateway.setPaid(ORDER);
        clickUntil(R.id.tcl_authpay_step2_confirm, R.id.tcl_pay_succ_next_btn);
        clickUntil(R.id.tcl_pay_succ_next_btn, R.id.tcl_usr_mng_reg_nextbtn);
    }

    /**
     * Adds the password and its confirmation, moving fast registration on to its second page.
     */
    private void registrationStep2() throws Exception {
        registrationStep1();
        type(R.id.tcl_usr_mng_reg_pswd, "reg4pass");
        type(R.id.tcl_usr_mng_reg_confpswd, "reg4pass");
        clickUntil(R.id.tcl_usr_mng_reg_nextbtn, R.id.tcl_usr_mng_reg2_finish);
    }

    @Test
    public void fastRegistrationInThreeSteps() throws Exception {
        registrationStep2();
        type(R.id.tcl_usr_mng_reg2_weltxt, "你好朋友");
        type(R.id.tcl_usr_mng_reg2_safe_questxt, "我的小学");
        type(R.id.tcl_usr_mng_reg2_anstxt, "北京小学");
        clickUntil(R.id.tcl_usr_mng_reg2_finish, R.id.tcl_usr_mng_reg3_backmerbtn);
        // The new account is named after the mobile number, and the gateway stores its password
        // under that name.
        assertEquals(MOBILE, ((TextView) top().findViewById(R.id.tcl_usr_mng_reg3_uname)).getText().toString());
        assertEquals("reg4pass", gateway.user(MOBILE).get("password"));
    }

    @Test
    public void agreementPage() throws Exception {
        registrationStep1();
        clickUntil(R.id.tcl_usr_mng_reg_tv3, R.id.tcl_upay_reg_pact_wv);
        android.webkit.WebView page = (android.webkit.WebView) top().findViewById(R.id.tcl_upay_reg_pact_wv);
        // The agreement is loaded into the WebView as data rather than from a URL, so the shadow's
        // last loaded data is checked.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户服务协议"));
    }

    @Test
    public void safeQuestionDialogFillsTheQuestion() throws Exception {
        registrationStep2();
        // A tap on the 选择安全问题 button, as the finger lands on the screen, once the page takes
        // clicks again (500 ms after the last).
        View button = top().findViewById(R.id.tcl_usr_mng_reg2_show_ques);
        // Both the wall clock and the looper clock are moved 600 ms, past the 500 ms pause after
        // the last click.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The touch is aimed at the button's centre in window coordinates and sent through the
        // root view, so it takes the same path as a real tap instead of performClick.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            button.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action,
                    at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        }
        // Idling the looper lets the question dialog show before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = (android.widget.ListView) latestDialog().findViewById(R.id.tcl_safe_ques_listv);
        // Picking the first row writes the config's first secure question into the question field.
        list.performItemClick(null, 0, 0);
        assertEquals(ConfigReader.getInstance().getSecureQuestions().get(0),
                ((TextView) top().findViewById(R.id.tcl_usr_mng_reg2_safe_questxt)).getText().toString());
    }
}
