/*
 * Drives the reward, recharge, option and HUD-bar features through the same steps a player takes.
 * Each test enters the game, opens a function by menu id, bar slot or a bare MenuAction, and polls
 * with waitFor until the widgets it reads by field name show the expected state before it taps on.
 * Widgets are reached through each screen's static instance, so a test may read one only after
 * that screen has been opened. Server-side facts (paid amounts, redeemable cards, finished orders)
 * are set through RewardFeature.of(server) or read from sdk, and checked afterwards through what
 * the UI shows.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.brinolor.BarManager;
import app.brinolor.CooldownEffect;
import app.brinolor.PetBar;
import app.brinolor.RoleBar;
import app.cytatia.CytaTiaDialog;
import app.guild.GuildListScreen;
import app.item.MatrixRecord;
import app.item.SwitchState;
import app.menu.MenuAction;
import app.meridian.MeridianMenu;
import app.pay.PayPanel;
import app.pay.RewardPanel;
import app.reward.cardid.LoginRewardDialog;
import app.ui.ThemeButton;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.TabView;
import cn.solvario.sdk.ChargeActivity;
import cn.solvario.ui.WebPaymentView;
import com.game.app.UserPrefs;
import com.valnorex.cmge.R;
import game.ui.options.MusicPlayer;
import game.ui.options.OptionsScreen;
import standin.game.RewardFeature;

/**
 * The rewards, the recharge panel, the options and the HUD's two bars as a player uses them from
 * the game screen, against the game server's stand-in (RewardFeature) and the SDK's.
 */
public class RewardJobsTest extends GameTestBase {

    /** Opens a function that no bar holds, as a link in an NPC's dialog does: its MenuAction. */
    private static void openLink(int id) {
        // The int is narrowed to short, so an id above 32767 would wrap. Everything but the id is
        // null, and so is the packet handed to handlePacket.
        new MenuAction(null, (short) id, null).handlePacket(null);
    }

    /**
     * The cast requires a ComponentContainer, so any other Container throws here. Waits call
     * rows(...) again on every check so that they see a rebuilt list rather than a stale copy.
     */
    private static List<?> rows(Container list) {
        // A snapshot: the engine may clear and rebuild the list while it is read.
        return Arrays.asList(((ComponentContainer) list).getChildren().toArray());
    }

    @Test
    public void loginRewardsListAndClaim() throws Exception {
        enterGame();
        openMenu(88);
        // The tabs exist once the menu opens, but the rows come with the server's reply, hence the
        // wait for the seventh day's text before the first tab's body is read.
        TabView tabs = field(LoginRewardDialog.instance, "rewardList");
        waitFor("the login rewards to the seventh day", () -> find("第7天") != null);
        Container days = field(tabs.getBody(0), "description");
        assertEquals(7, rows(days).size());
        // Row 1 is the second day, not yet open, so it shows its reward amount and 未开启.
        assertEquals("铜钱×2000", shows(field(rows(days).get(1), "subtitle")));
        assertEquals("未开启", shows(field(rows(days).get(1), "statusText")));
        tap(field(rows(days).get(0), "claimButton"));
        waitFor("the first day received", () -> {
            // The rows are fetched afresh because claiming may replace them. A row object from
            // before the tap would never change, and the size check guards against reading a
            // half-rebuilt list.
            List<?> now = rows(days);
            return now.size() == 7 && visible(field(now.get(0), "statusText"))
                    && "已领取".equals(shows(field(now.get(0), "statusText")));
        });
        // Once the day is claimed, its status shows 已领取 and the claim button must be gone.
        assertFalse(visible(field(rows(days).get(0), "claimButton")));
    }

    @Test
    public void noviceRewardsClaim() throws Exception {
        enterGame();
        openLink(95);
        // The full name is needed because the short name RewardPanel is already taken by the
        // app.pay import.
        Container list = field(app.reward.cardid.RewardPanel.INSTANCE, "rewardList");
        // Seven rows alone could appear before their states are applied. Requiring the second
        // row's button hidden proves they were.
        waitFor("the rewards, the second not to claim yet",
                () -> rows(list).size() == 7 && !visible(field(rows(list).get(1), "actionButton")));
        Container first = (Container) rows(list).get(0);
        assertEquals("铜钱×1000", shows(field(first, "descLabel")));
        // A tap lands at the button's on-screen place, so the test waits until the button lies
        // inside the list's bounds. A tap made while it sits outside would miss.
        waitFor("the row's button inside the list", () -> list.getBounds().contains(((Container) field(first, "actionButton")).getBounds()));
        tap(field(first, "actionButton"));
        waitFor("the first day received", () -> !visible(field(first, "actionButton")));
        // After the claim, the row's state byte reads 2.
        assertEquals(2, (byte) field(first, "state"));
    }

    @Test
    public void cardIdRedeemedOnceAndAWrongCodeStopped() throws Exception {
        enterGame();
        // The code is registered before the dialog opens. The gift name given here is the one the
        // success message repeats.
        RewardFeature.of(server).cards.put("12345678901234567", "新手礼包");
        openLink(94);
        CytaTiaDialog dialog = CytaTiaDialog.instance;
        waitFor("the card dialog", () -> dialog.isAttached());
        tap(field(dialog, "cardIdField"));
        // Ten digits, short of the seventeen the dialog demands, so the submit is refused with a
        // toast instead of reaching the server.
        type("1234567890");
        // The game's first toast only starts its toast thread (GameEngine.showToast): tapped twice.
        tap(field(dialog, "submitButton"));
        // The pause gives that toast thread time to start before the second tap shows the toast.
        Thread.sleep(1500);
        tap(field(dialog, "submitButton"));
        // The message sits in the toast's custom view, so it is read from its tvTextToast
        // TextView.
        waitFor("the toast", () -> ShadowToast.getLatestToast() != null && "请输入17位数字的卡号".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvTextToast)).getText().toString()));
        tap(field(dialog, "cardIdField"));
        // The same seventeen digits put into RewardFeature.cards above.
        type("12345678901234567");
        tap(field(dialog, "submitButton"));
        waitFor("the gift", () -> find("兑换成功，获得新手礼包") != null);
        tap(find("关闭"));
        // The same code submitted again must be refused, which shows a card is redeemed once.
        tap(field(dialog, "submitButton"));
        waitFor("the refusal", () -> find("卡号无效或已被使用") != null);
    }

    @Test
    public void payPanelInfoAndAChargeThatEndsUnpaid() throws Exception {
        enterGame();
        openMenu(87);
        PayPanel vip = PayPanel.instance;
        // 0/10 is a fresh account with nothing paid. The title names VIP1, the level that 10
        // reaches (see the privileges checked below).
        waitFor("the VIP progress", () -> "0/10".equals(shows(field(vip, "progressLabel"))));
        assertTrue(shows(field(vip, "titleLabel")).contains("VIP1"));
        // Its buttons' pictures are their only face.
        for (String button : new String[] {"serviceButton", "helpButton", "payButton"}) {
            // A width of zero means the picture is missing. The button name is passed as the
            // message so the failing one is reported.
            assertTrue(button, this.<Container>field(vip, button).getBackground().getWidth() > 0);
        }
        tap(field(vip, "payButton"));
        // The pay button starts the SDK's activity by intent. Robolectric records it, and the
        // activity is built from that intent so its extras carry through.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        ListView channels = field(field(charge, "channelView"), "listView");
        waitFor("the channels", () -> channels.getAdapter() != null);
        // Tenpay, ten yuan.
        channels.performItemClick(null, 2, 2);
        WebPaymentView web = field(charge, "webView");
        // The amount is set on the payment view's field and its submit clicked directly, not
        // through touches.
        web.amount.setText("10");
        web.submit.performClick();
        // The order has ended once the SDK has recorded at least one report for it. Unpaid, it
        // adds nothing to the VIP numbers checked next.
        waitFor("the order's result", () -> sdk.lastOrder != null && !sdk.lastOrder.reports.isEmpty());
        assertFalse(sdk.lastOrder.paid);
        TabView pages = field(RewardPanel.instance, "pages");
        tap(pages.getHead(3));
        Container info = pages.getBody(3);
        // The privilege rows load after tab 3 is opened; five are expected.
        waitFor("the privileges", () -> rows(field(info, "contentList")).size() == 5);
        assertTrue(shows(field(info, "messageLabel")).contains("VIP0"));
        assertTrue(rows(field(info, "contentList")).stream().anyMatch(line -> shows(line).startsWith("VIP1：累计充值10元宝")));
        // Back on the first tab, the progress must still read 0/10.
        tap(pages.getHead(0));
        waitFor("the VIP progress", () -> "0/10".equals(shows(field(vip, "progressLabel"))));
    }

    @Test
    public void payRewardClaim() throws Exception {
        // Stops at the server list so the paid sum can be set before the role is created and its
        // VIP state is first loaded.
        toServerList("player");
        // The test's own call: the billing confirmed ten yuan of the account's.
        RewardFeature.of(server).setPaid(server.accounts.keySet().iterator().next(), 10);
        createRole(0);
        openMenu(87);
        // Ten paid reaches VIP1, so the progress counts toward the next step: 10/100.
        waitFor("the VIP progress", () -> "10/100".equals(shows(field(PayPanel.instance, "progressLabel"))));
        TabView pages = field(RewardPanel.instance, "pages");
        tap(pages.getHead(1));
        // On this tab the reward rows sit in the container stored as bottomSpacer.
        Container list = field(pages.getBody(1), "bottomSpacer");
        waitFor("the rewards", () -> rows(list).size() == 3);
        // Reward 2 needs more than the 10 paid, so its button stays hidden.
        assertFalse(visible(field(payRow(list, 2), "payButton")));
        // The panel builds its rows anew every frame: the tap goes where the button is drawn.
        waitFor("the first reward's button drawn", () -> {
            Container button = field(payRow(list, 1), "payButton");
            return visible(button) && !button.getClipBounds().isEmpty();
        });
        // The row is looked up again after the wait because the one seen inside the wait may
        // already have been replaced.
        Rect button = ((Container) field(payRow(list, 1), "payButton")).getClipBounds();
        // The tap goes to a screen point, the button's centre, rather than to a button object that
        // the next frame may drop.
        tap(button.centerX(), button.centerY());
        waitFor("the first received", () -> visible(field(payRow(list, 1), "receivedLabel"))
                && "已领取".equals(shows(field(payRow(list, 1), "receivedLabel"))));
    }

    /** The row of pay reward id on a reward tab. */
    private static Container payRow(Container list, int id) {
        // Scans a fresh snapshot on every call. Null means no row has the id, and the field read a
        // caller makes on it then fails.
        for (Object row : rows(list)) {
            // rewardId is a Short, unboxed and widened for the comparison with id.
            if ((Short) field(row, "rewardId") == id) {
                return (Container) row;
            }
        }
        return null;
    }

    @Test
    public void topUpRewardRowsHoldOneClaimButton() throws Exception {
        enterGame();
        openMenu(87);
        TabView pages = field(RewardPanel.instance, "pages");
        // The pages are filled in after the panel opens, so the count of four is awaited before
        // tab 2 is touched.
        waitFor("the tabs", () -> pages.getTabCount() == 4);
        tap(pages.getHead(2));
        Container list = field(pages.getBody(2), "contentList");
        waitFor("the VIP gifts", () -> rows(list).size() == 5);
        for (Object row : rows(list)) {
            // Each gift row must hold exactly one child showing 领取; a count of 0 or 2 fails.
            assertEquals(1, rows((Container) row).stream().filter(child -> "领取".equals(shows(child))).count());
        }
    }

    @Test
    public void musicTurnedOffIsKeptForTheNextStart() throws Exception {
        enterGame();
        openMenu(83);
        Container music = field(OptionsScreen.INSTANCE, "musicButton");
        // The label names the action a tap would take, so 关闭音乐 means music is on.
        waitFor("the options", () -> "关闭音乐".equals(shows(music)));
        tap(music);
        // The toggle needs no wait: label and player change within the tap.
        assertEquals("开启音乐", shows(music));
        assertFalse(MusicPlayer.INSTANCE.isPlaying());
        tap(find("退出游戏"));
        waitFor("the question", () -> find("确定") != null);
        // Leaving ends the process (System.exit): here it stops at that call.
        SecurityManager host = System.getSecurityManager();
        // checkPermission allows everything, so that setting and restoring the manager still work.
        // checkExit alone throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The SecurityException thrown at the exit call unwinds out of the tap and is dropped
            // here; any other exception still fails the test.
            tap(find("确定"));
        } catch (SecurityException exit) {
            // the process ends here
        } finally {
            System.setSecurityManager(host);
        }
        // Before the exit, the game finished its activity, which is what stays observable once
        // exit is blocked.
        assertTrue(activity.isFinishing());
        // The next start reads the saved preferences first and plays music only if they say so.
        UserPrefs.INSTANCE.load();
        // Read back from storage, the setting is off, so the tap above was saved and not just held
        // in memory.
        assertFalse(UserPrefs.INSTANCE.isMusicOn());
    }

    @Test
    public void petBarSlotOpensTheGuilds() throws Exception {
        enterGame();
        tap(menuSlot(84));
        // Slot 9 is looked for only after PetBar shows, since it belongs to that bar.
        waitFor("the pet bar", () -> visible(PetBar.instance) && menuSlot(9) != null);
        tap(menuSlot(9));
        waitFor("the guild list", () -> GuildListScreen.instance.isAttached());
        // The screen that opens must not be covered by a tooltip left over from the slot.
        assertFalse(TooltipManager.getInstance().isAttached());
    }

    @Test
    public void roleBarSlotOpensTheMeridians() throws Exception {
        enterGame();
        // No recharge, so VIP0; the locked button checked below depends on it.
        assertTrue("a new role is VIP0", find("VIP0") != null);
        tap(menuSlot(92));
        waitFor("the role bar", () -> visible(RoleBar.instance) && menuSlot(97) != null);
        tap(menuSlot(97));
        waitFor("the meridians", () -> MeridianMenu.instance.isAttached());
        // The button exists but is not available at this VIP level.
        assertFalse("冲穴 shut below VIP 4", ((ThemeButton) field(MeridianMenu.instance, "enterButton")).isAvailable());
        assertFalse(TooltipManager.getInstance().isAttached());
    }

    @Test
    public void functionsSwitchedOnMarkTheirBarSlots() throws Exception {
        enterGame();
        // What 8289 carries: 83 on the skill bar and 87 on the item bar switched on.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(1);
        out.writeShort(2);
        for (int id : new int[] {83, 87}) {
            out.writeShort(2);
            out.writeShort(id);
            out.writeShort(1);
        }
        MatrixRecord toggles = new MatrixRecord();
        toggles.readFrom(new DataInputStream(new ByteArrayInputStream(body.toByteArray())));
        SwitchState.shared.applyToggles(toggles);
        // A message that switches none: the count 0 leaves the switches as they were.
        MatrixRecord none = new MatrixRecord();
        // Six bytes: the big-endian int 1 and then a short count of 0. This is the layout above
        // with no rows.
        none.readFrom(new DataInputStream(new ByteArrayInputStream(new byte[] {0, 0, 0, 1, 0, 0})));
        SwitchState.shared.applyToggles(none);
        // After the bars are rebuilt, both slots must still carry a CooldownEffect, so the empty
        // message did not undo the first.
        BarManager.instance.reset();
        assertTrue(menuSlot(83).getForeground() instanceof CooldownEffect);
        assertTrue(menuSlot(87).getForeground() instanceof CooldownEffect);
    }
}
