/*
 * Drives the SDK's login, account and payment flows under Robolectric against local servers
 * started fresh for each test: SdkServer for accounts and orders, CardChannelServer for card
 * charges and a UnionPayGateway attached to the SDK server. The game side is a main-looper Handler
 * that records every message the SDK sends it. Since nothing runs on its own, waitFor keeps idling
 * the main looper until a condition holds, and started activities are read back from the shadow
 * application and built by hand. setUp clears the process-wide singletons and ChannelConfig
 * statics so that no test sees another's login.
 */
package cn.solvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.app.AlixPayStandIn;
import com.alipay.android.app.IAlixPay;
import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;
import com.ralsadex.hyt.unionpay.plugin.PluginTestBase;
import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.activity.LoadingActivity;
import com.tenpay.android.service.TenpayServiceHelper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.SessionStore;
import standin.sdk.CardChannelServer;
import standin.sdk.SdkServer;

/**
 * The SDK's jobs as the game calls them (app.login.LoginManager: getInstance(context),
 * showLoginView(handler, 20); app.payment.PaymentCallback: showPaymentView(...)), against the
 * stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class SolvarioSdkTest {
    /**
     * Holds the accounts map, the last order with its reports, and the unionPay gateway field; a
     * new one is started in every setUp.
     */
    private SdkServer server;
    private CardChannelServer cardChannel;
    private Application app;
    private TimeZone zone;
    /**
     * Every message the SDK sends the game, in arrival order; the login helpers read the last one.
     */
    private final List<Message> callbacks = new ArrayList<Message>();
    private final Handler gameHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Looper recycles a message once handleMessage returns, so a copy is kept rather
            // than msg itself.
            callbacks.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        // The servers are started before anything can reach them, and tearDown stops all three in
        // the same set.
        server = SdkServer.start();
        cardChannel = CardChannelServer.start();
        server.unionPay = UnionPayGateway.start();
        // The default zone is saved because localTime changes it, and tearDown puts it back.
        zone = TimeZone.getDefault();
        // Noon keeps the plugin clear of its no-trade window, which PluginJobsTest reaches with
        // 0:20.
        PluginTestBase.localTime(12, 0);
        app = RuntimeEnvironment.getApplication();
        // process-wide singletons hold the previous test's application
        for (Class<?> type : new Class<?>[] {ApiClient.class, SessionStore.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // These statics carry login state between tests; wrongPasswordShowsTheFailureAndNoCallback
        // needs initialized to start out false.
        SolvarioSDKManager.instance = null;
        ChannelConfig.config = null;
        ChannelConfig.initialized = false;
        ChannelConfig.channels = null;
    }

    @After
    public void tearDown() {
        server.stop();
        cardChannel.stop();
        server.unionPay.stop();
        TimeZone.setDefault(zone);
    }

    /**
     * Puts an account on the server keyed by name, so a second call with the same name replaces
     * the first. Ids count from 500 by map size: the first account is 500 and the second 501. The
     * password is stored as its MD5 hex, the form the registration tests also find on the server.
     */
    private SdkServer.Account account(String name, String password) {
        SdkServer.Account account = new SdkServer.Account();
        account.userId = 500 + server.accounts.size();
        account.userName = name;
        account.passwordMd5 = SdkUtil.md5Hex(password);
        server.accounts.put(name, account);
        return account;
    }

    /**
     * Polls for up to 15 s. Each round idles the main looper so posted callbacks and UI updates
     * run, then sleeps 20 ms so the server threads can move on. The condition is checked before
     * the first idle, and the test fails with "timed out" once the deadline passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private LoginActivity openLoginView() {
        // The 20 comes back as the what of the callback message, which logsInWithNameAndPassword
        // checks.
        SolvarioSDKManager.getInstance(app).showLoginView(gameHandler, 20);
        // Robolectric only records the started intent, so the activity is built from it here, and
        // setup runs it through create, start and resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private LoginCallbackInfo logIn(String name, String password) throws Exception {
        LoginActivity login = openLoginView();
        login.username.setText(name);
        login.password.setText(password);
        login.loginButton.performClick();
        // A successful login both sends the callback and finishes the activity, and the
        // isFinishing check that follows depends on the wait.
        waitFor(() -> !callbacks.isEmpty());
        assertTrue(login.isFinishing());
        return (LoginCallbackInfo) callbacks.get(callbacks.size() - 1).obj;
    }

    private ChargeActivity openPaymentView() throws Exception {
        // The channel list is filled from the server in the background, so the view is only
        // returned once its adapter is set.
        SolvarioSDKManager.getInstance(app).showPaymentView("3", "serverName", "42", "Hero", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        final ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        waitFor(() -> charge.channelView.listView.getAdapter() != null);
        return charge;
    }

    /** Picks the channel at row and confirms amount yuan in its view. */
    private void payWith(ChargeActivity charge, int row, String amount) {
        // The row doubles as position and id in the click. Rows 1 to 3 take their amount in
        // webView; row 0, the card channel, uses cardView instead.
        ListView list = charge.channelView.listView;
        list.performItemClick(null, row, row);
        charge.webView.amount.setText(amount);
        charge.webView.submit.performClick();
    }

    private static void assertNoResultDialog() {
        // Passes when no alert was shown or the latest one is a ProgressDialog, that is, when no
        // result dialog followed the charge.
        Dialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(latest == null || latest instanceof ProgressDialog);
    }

    @Test
    public void logsInWithNameAndPassword() throws Exception {
        SdkServer.Account alice = account("alice", "secret");
        LoginCallbackInfo info = logIn("alice", "secret");
        // The callback carries the what passed to showLoginView.
        assertEquals(20, callbacks.get(0).what);
        assertEquals(alice.userId, info.userId);
        assertEquals("alice", info.userName);
        assertNotNull(info.timestamp);
        // The expected sign is the MD5 hex of userId, timestamp and the key joined by "&", so for
        // user 500 and timestamp T it hashes "500&T&standin-key".
        assertEquals(SdkUtil.md5Hex(alice.userId + "&" + info.timestamp + "&standin-key"), info.sign);
        assertEquals("alice", SessionStore.getInstance(app).getUsername());
    }

    @Test
    public void wrongPasswordShowsTheFailureAndNoCallback() throws Exception {
        account("alice", "secret");
        final LoginActivity login = openLoginView();
        login.username.setText("alice");
        login.password.setText("guess");
        login.loginButton.performClick();
        // The server answers on another thread, so the test waits for the toast rather than
        // checking straight after the click.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败： 用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(callbacks.isEmpty());
        // A failed login leaves the activity open and ChannelConfig uninitialised.
        assertFalse(login.isFinishing());
        assertFalse(ChannelConfig.initialized);
    }

    @Test
    public void loginWithTheServerDownShowsTheFailure() throws Exception {
        // With the server stopped before the click, the request fails outright and the toast
        // carries no server reason.
        server.stop();
        LoginActivity login = openLoginView();
        login.username.setText("alice");
        login.password.setText("secret");
        login.loginButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void registersAndSignsIn() throws Exception {
        LoginActivity login = openLoginView();
        login.username.setText("bob");
        login.password.setText("pw1");
        login.registerButton.performClick();
        waitFor(() -> !callbacks.isEmpty());
        assertEquals("bob", ((LoginCallbackInfo) callbacks.get(0).obj).userName);
        assertEquals(SdkUtil.md5Hex("pw1"), server.accounts.get("bob").passwordMd5);
        // The activity finishes a moment after the callback, so the looper clock is moved forward
        // one second before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeringATakenNameFails() throws Exception {
        account("bob", "old");
        LoginActivity login = openLoginView();
        login.username.setText("bob");
        login.password.setText("pw1");
        login.registerButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("注册失败： 用户名已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(callbacks.isEmpty());
        // A refused registration leaves the earlier account's password hash untouched.
        assertEquals(SdkUtil.md5Hex("old"), server.accounts.get("bob").passwordMd5);
    }

    @Test
    public void quickLoginGivesAGuestAccountAndKeepsIt() throws Exception {
        LoginActivity login = openLoginView();
        login.quickLoginButton.performClick();
        waitFor(() -> !callbacks.isEmpty());
        LoginCallbackInfo info = (LoginCallbackInfo) callbacks.get(0).obj;
        // The guest name is made up by the server, so it is looked up from the callback's
        // userName.
        SdkServer.Account guest = server.accounts.get(info.userName);
        assertEquals(guest.userId, info.userId);
        assertEquals(guest.userName, SessionStore.getInstance(app).getUsername());
        // The session keeps the guest's plain password, while the server holds only its MD5.
        assertEquals(guest.guestPassword, SessionStore.getInstance(app).getPassword());
        assertEquals(SdkUtil.md5Hex(guest.guestPassword), guest.passwordMd5);
    }

    @Test
    public void changesThePasswordOfTheSignedInAccount() throws Exception {
        account("alice", "secret");
        logIn("alice", "secret");
        LoginActivity login = openLoginView();
        login.newPassword.setText("fresh");
        login.changePasswordButton.performClick();
        // The earlier logIn already produced one callback, so a size of 2 means the password
        // change has answered.
        waitFor(() -> callbacks.size() == 2);
        assertEquals(SdkUtil.md5Hex("fresh"), server.accounts.get("alice").passwordMd5);
        // ChannelConfig keeps the new password in plain text after the change.
        assertEquals("fresh", ChannelConfig.config.password);
        assertTrue(login.isFinishing());
    }

    @Test
    public void paymentViewListsTheServersChannels() throws Exception {
        ChargeActivity charge = openPaymentView();
        ListView list = charge.channelView.listView;
        // Four channels come from the server: the card channel at row 0 and the one checked by
        // unionPayChargeReachesThePluginsPayPageUnpaid at row 3.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("充值卡", list.getAdapter().getItem(0).toString());
        assertEquals("银联", list.getAdapter().getItem(3).toString());
        // Once the list is loaded, the progress dialog is hidden again.
        assertFalse(charge.progressDialog.isShowing());
    }

    @Test
    public void cardChargeGoesToTheCardChannelAndEndsUnpaid() throws Exception {
        account("alice", "secret");
        logIn("alice", "secret");
        ChargeActivity charge = openPaymentView();
        // Row 0 opens cardView, which has card number and password fields of its own.
        charge.channelView.listView.performItemClick(null, 0, 0);
        charge.cardView.cardNo.setText("1234567890");
        charge.cardView.cardPassword.setText("0987654321");
        charge.cardView.amount.setText("30");
        charge.cardView.submit.performClick();
        // The order is created on the SDK server, sent on to the card channel, and its outcome is
        // reported back as a report on lastOrder.
        waitFor(() -> server.lastOrder != null && !server.lastOrder.reports.isEmpty());
        assertEquals(1, cardChannel.orders.size());
        assertEquals(server.lastOrder.orderNo, cardChannel.orders.get(0).get("orderNo"));
        assertEquals("1234567890", cardChannel.orders.get(0).get("cardNo"));
        // The report carries r1_Code=0, the toast says the submission failed, and the order stays
        // unpaid.
        assertTrue(server.lastOrder.reports.get(0).contains("r1_Code=0"));
        assertEquals("提交失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(server.lastOrder.paid);
    }

    @Test
    public void alipayChargeEndsUnpaid() throws Exception {
        AlixPayStandIn alipay = new AlixPayStandIn();
        // Binding this intent, with the package set, hands the SDK the AlixPayStandIn binder, so
        // the order it passes on lands in alipay.orders.
        Intent bind = new Intent(IAlixPay.class.getName()).setPackage("com.alipay.android.app");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.alipay.android.app", AlixPayStandIn.class.getName()), alipay);
        account("alice", "secret");
        logIn("alice", "secret");
        ChargeActivity charge = openPaymentView();
        payWith(charge, 1, "10");
        waitFor(() -> server.lastOrder != null && !server.lastOrder.reports.isEmpty());
        // Row 1 creates orders of type 2; the order info the server returned is what the bound
        // service received.
        assertEquals(2, server.lastOrder.type);
        assertEquals(server.lastOrder.orderInfo, alipay.orders.get(0));
        assertTrue(server.lastOrder.reports.get(0).startsWith("resultStatus={unpaid}"));
        assertNoResultDialog();
        assertFalse(server.lastOrder.paid);
    }

    @Test
    public void tenpayChargeEndsUnpaid() throws Exception {
        account("alice", "secret");
        logIn("alice", "secret");
        ChargeActivity charge = openPaymentView();
        payWith(charge, 2, "10");
        waitFor(() -> server.lastOrder != null && !server.lastOrder.reports.isEmpty());
        assertEquals(3, server.lastOrder.type);
        // Row 3 gives type 3 here too, and the order info must match the token_id of the newest
        // order seen by TenpayServiceHelper.
        assertEquals(server.lastOrder.orderInfo, TenpayServiceHelper.orders.get(TenpayServiceHelper.orders.size() - 1).get("token_id"));
        assertTrue(server.lastOrder.reports.get(0).contains("\"statusCode\":\"1\""));
        assertNoResultDialog();
        assertFalse(server.lastOrder.paid);
    }

    @Test
    public void unionPayChargeReachesThePluginsPayPageUnpaid() throws Exception {
        account("alice", "secret");
        logIn("alice", "secret");
        final ChargeActivity charge = openPaymentView();
        payWith(charge, 3, "10");
        // A one-element array lets the lambda store the intent it finds while it polls.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(charge).getNextStartedActivity()) != null);
        // The plugin is started with the name of the activity to return to in the ActivityName
        // extra.
        assertEquals(ChargeActivity.class.getName(), started[0].getStringExtra("ActivityName"));
        final LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started[0]).setup().get();
        // LoadingActivity starts IndexActivity by itself, so its next started intent is awaited
        // and built in turn.
        waitFor(() -> (started[0] = shadowOf(loading).getNextStartedActivity()) != null);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, started[0]).setup().get();
        assertEquals(server.lastOrder.orderNo, ((TextView) index.findViewById(R.id.tcl_order_no_val)).getText().toString());
        // The amount of 10 entered in payWith is shown with two decimals and the yuan sign.
        assertEquals("10.00元", ((TextView) index.findViewById(R.id.tcl_payAmtValue)).getText().toString());
        // The trailing space in the pattern makes the check match the whole date followed by the
        // time, not a longer string.
        String today = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        assertTrue(((TextView) index.findViewById(R.id.tcl_order_time_val)).getText().toString().startsWith(today));
        assertNotNull(index.findViewById(R.id.tcl_auth_pay_next_btn));
        assertFalse(server.lastOrder.paid);
    }

    @Test
    public void unionPayAnswerWithoutOrderNumberStartsNoPlugin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiResponse answer = new ApiResponse();
        answer.code = 0;
        // The XML carries a merchant id but no order number, so the starter shows a toast and
        // starts no activity.
        answer.orderInfo = "<upomp><merchantId>1</merchantId></upomp>";
        new UnionPayStarter(activity, answer).launch();
        assertEquals("订单号为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chargeWithoutSignInIsRefusedBeforeTheServer() throws Exception {
        // No logIn came first, so the charge is refused on the device and no order reaches the
        // server.
        ChargeActivity charge = openPaymentView();
        payWith(charge, 1, "10");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("帐号信息已经过时，请重新登录游戏", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastOrder);
    }
}
