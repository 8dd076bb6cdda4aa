/*
 * Sets up a plugin test by pinning the local clock to noon through the default time zone and
 * starting the gateway with one registered user, and undoes both after the test. Tests call
 * startPlugin, or loading, first: it fills index and flipper, and the page helpers top, type,
 * click and clickUntil all read the flipper's last child. Requests run on their own threads, so
 * every wait goes through await. await idles the main looper in small steps until a condition
 * holds or ten seconds pass, and login, userManagement and smsCode chain these helpers into whole
 * flows.
 */
package com.ralsadex.hyt.unionpay.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.activity.LoadingActivity;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the gateway stand-in and the plugin as the SDK's UnionPayStarter does. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected static final String USER = "alice";
    protected static final String PASSWORD = "pass12word";
    protected static final String MOBILE = "13800138000";
    protected static final String ORDER = "ORD0001";

    /**
     * Started fresh in startGateway for each test and stopped in stopGateway.
     */
    protected UnionPayGateway gateway;
    /**
     * index and flipper stay null until startPlugin runs, and top() dereferences flipper, so every
     * page helper needs that call first.
     */
    protected IndexActivity index;
    protected ViewFlipper flipper;
    /**
     * The JVM-wide default zone as it was before localTime replaced it, so stopGateway can restore
     * it for the tests that follow.
     */
    private TimeZone zone;

    @Before
    public void startGateway() throws Exception {
        zone = TimeZone.getDefault();
        localTime(12, 0);
        gateway = UnionPayGateway.start();
        gateway.addUser(USER, PASSWORD, MOBILE, "您母亲的姓名", "王芳");
    }

    @After
    public void stopGateway() {
        gateway.stop();
        TimeZone.setDefault(zone);
    }

    /**
     * Sets the local time that the config's no-trade window (23:50 to 00:50) is checked against,
     * through the default time zone; the jobs run at noon.
     */
    public static void localTime(int hour, int minute) {
        long day = 24 * 3600000L;
        // The zone offset is the target time of day minus the current UTC time of day, so local
        // time equals the target. For example, at 09:30 UTC with a target of 12:00, the offset is
        // 43,200,000 - 34,200,000 = 9,000,000 ms, a +2:30 zone. Java's % keeps the dividend's
        // sign, so at 15:00 UTC the offset is -3 h, which still gives 12:00. The magnitude stays
        // under one day, so it fits the int cast.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 3600000L + minute * 60000L - System.currentTimeMillis() % day) % day), "local"));
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The failure message reports whether the latest dialog is showing, or null when no
            // dialog was ever created.
            assertTrue("timed out; dialog: " + (latestDialog() == null ? null : latestDialog().isShowing()), System.currentTimeMillis() < end);
            // Advancing the paused looper by 50 ms runs posted and delayed callbacks, and the real
            // sleep gives the request threads wall-clock time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** LoadingActivity with the signed order; returns once IndexActivity shows its first page. */
    protected IndexActivity startPlugin() throws Exception {
        LoadingActivity loading = loading();
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        // Robolectric records started activities instead of launching them, so the intent that
        // LoadingActivity hands off with is polled for here and then built by hand.
        await(() -> (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        // setup() drives create, start and resume, so the first page is laid out before the
        // flipper is looked up.
        index = Robolectric.buildActivity(IndexActivity.class, next[0]).setup().get();
        flipper = (ViewFlipper) index.findViewById(R.id.tcl_flipper);
        return index;
    }

    /** LoadingActivity started with the signed order, as the SDK's UnionPayStarter starts it. */
    protected LoadingActivity loading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        intent.putExtra("xml", gateway.createOrder("898000000000001", ORDER, "20240101120000", "1500"));
        intent.putExtra("ActivityName", "android.app.Activity");
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    }

    /** The page on top of the flipper. */
    protected View top() {
        // Pages are added as children, so the last child is the one on view.
        return flipper.getChildAt(flipper.getChildCount() - 1);
    }

    /**
     * Sets the text straight on the top page's field, with no key events. The cast fails if id is
     * not an EditText on that page.
     */
    protected void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    protected void click(int id) throws InterruptedException {
        // pages ignore clicks that come within 500 ms of the last one
        Thread.sleep(600);
        // Real time and the looper's clock both move on by 600 ms, so the 500 ms gap holds
        // whichever clock the page measures it by.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Fails with "hidden" when the view or a parent is not shown, instead of clicking
        // something a user could not reach.
        assertTrue("hidden", top().findViewById(id).isShown());
        top().findViewById(id).performClick();
    }

    /** Clicks and waits until the page with the given view is on top. */
    protected void clickUntil(int id, int shownId) throws Exception {
        click(id);
        // findViewById stays null until the page holding shownId is on top, which marks the
        // transition as finished.
        await(() -> top().findViewById(shownId) != null);
    }

    protected static Dialog latestDialog() {
        // The dialog Robolectric last recorded, whether or not it is still showing; null when none
        // was created.
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in on the fast-pay login page and waits for the pay page. */
    protected void login() throws Exception {
        // The login page is reached from the index page's has-account button, and the pay page's
        // confirm button appearing means the login succeeded.
        clickUntil(R.id.tcl_has_account_btn, R.id.tcl_fastpay_step1_login_btn);
        type(R.id.tcl_fastpay_step1_login_name, USER);
        type(R.id.tcl_fastpay_step1_login_password, PASSWORD);
        clickUntil(R.id.tcl_fastpay_step1_login_btn, R.id.tcl_fastpay_step2_confirm);
    }

    /** Presses the button with the given text on the latest dialog. */
    protected static void pressDialogButton(String text) {
        // The whole decor view tree is searched; Buttons are TextViews, so their labels match by
        // text.
        View button = find(latestDialog().getWindow().getDecorView(), text);
        assertTrue("no button " + text, button != null);
        button.performClick();
    }

    /**
     * Searches depth first, each view before its children and children in index order, and returns
     * the first TextView whose text equals text exactly, or null.
     */
    protected static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logged in with one card, on the user management page. */
    protected void userManagement() throws Exception {
        // The card is added before the plugin starts, so the user already holds one when logging
        // in.
        gateway.addCard(USER, "6222020000001234", MOBILE);
        startPlugin();
        login();
        // exitButton is static on IndexActivity; pressing it from the pay page leads to user
        // management, which the card-management button confirms.
        IndexActivity.exitButton.performClick();
        await(() -> top().findViewById(R.id.tcl_usr_mng_card_mng) != null);
    }

    /** Asks for an SMS code with the given button and types it into the given field. */
    protected void smsCode(int button, String mobile, int field) throws Exception {
        click(button);
        // The gateway keeps the code it sent to each mobile; this stays null until the request
        // thread has reached the gateway.
        await(() -> gateway.smsCode(mobile) != null);
        // Runs what the reply posted to the main thread before the field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        type(field, gateway.smsCode(mobile));
    }
}
