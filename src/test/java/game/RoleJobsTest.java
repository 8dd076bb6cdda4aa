/*
 * Plays the role's jobs the way a player does: each test enters the game, opens a screen with
 * openMenu or openLinked, taps widgets, and then reads the screen's private fields through field
 * and the player record in PlayerState. After each tap the test waits with waitFor instead of
 * asserting at once, so a check passes only once the screen and the player record show the
 * server's answer. Plain assertions follow only after such a wait. The helpers build on each
 * other: roleTab opens one member's tab, drag sends a touch gesture to GestureInput, and kept
 * reads the formations the server's RoleFeature holds.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.data.CharacterStats;
import app.fate.FateExchangeScreen;
import app.fate.FateHuntScreen;
import app.fate.FateView;
import app.grow.FieldScreen;
import app.grow.GrowDialog;
import app.menu.MenuAction;
import app.meridian.MeridianMenu;
import app.model.Envelope;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.role.forge.ForgeWindow;
import app.role.forge.RoleScreen;
import app.role.forge.RoleScreen2;
import app.role.forge.UpgradeScreen;
import app.store2.ShopPanel;
import app.ui.notice.ForgeScreen;
import app.ui.overlay.ItemSlot;
import app.ui.role.RoleSelectPage;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.TabView;
import com.game.app.GestureInput;
import standin.game.GameServer;
import standin.game.RewardFeature;
import ui.deploy.DeployScreen;

/**
 * The role's jobs as a player does them from the game screen: the role screen, training, pills,
 * partners, passing on, strengthening, the treasure bowl, skills, arts, formations, fates, the
 * fate hunt, the orchard and the meridians, against the game server's stand-in (RoleFeature).
 */
public class RoleJobsTest extends GameTestBase {

    /** The role screen (1) with its tab body for member i shown. */
    private Container roleTab(int i) throws Exception {
        // Menu 1 opens the role screen, and RoleScreen2.previewInstance is then the screen to wait
        // on.
        openMenu(1);
        waitFor("the role screen", () -> RoleScreen2.previewInstance.isAttached());
        TabView grid = field(RoleScreen2.previewInstance, "grid");
        // It waits on both the tab count and the head's enabled state, so the tap runs only once
        // member i's head is ready.
        waitFor("the company", () -> grid.getTabCount() > i && grid.getHead(i).isEnabled());
        tap(grid.getHead(i));
        // The body being enabled marks it as filled for member i, and callers read its fields
        // right after this returns.
        waitFor("member " + i, () -> grid.getBody(i).isEnabled());
        return grid.getBody(i);
    }

    /** Opens a function that no bar holds, as a link (NPC dialog, notice) does: its MenuAction. */
    private static void openLinked(int id) {
        // handlePacket on a new MenuAction for the id opens the function straight away, without
        // any bar button; the zero ClassRefZero is the only argument it is given here.
        new MenuAction(null, (short) id, null).handlePacket(new ClassRefZero((short) 0));
    }

    private void confirm() throws Exception {
        // The button is found again by its label 确定, so the dialog has to be showing before find
        // can return it.
        waitFor("the confirmation", () -> find("确定") != null);
        tap(find("确定"));
    }

    /** The game entered with a role of the given level that the account already has. */
    private void enterAs(int level) throws Exception {
        // The account number grows with the count of accounts in sdk, so each call gets a fresh
        // one: with two accounts already there it is "1002". The level is set on role 1 after the
        // account is made.
        GameServer.Account account = accountWithRole(900, String.valueOf(1000 + sdk.accounts.size()), "老玩家", 1);
        account.roles.get(1).level = (short) level;
        account("veteran", "secret");
        launch();
        logIn("veteran", "secret");
        // Each server row shows zone, name, school and the role's level, so the level set above
        // has to appear: level 5 gives 1区 青龙 拳宗5级.
        waitFor("the server with the role", () -> server("1区 青龙 拳宗" + level + "级") != null);
        tap(server("1区 青龙 拳宗" + level + "级"));
        waitForGame();
    }

    private static Container server(String shown) {
        // A row matches by the simple class name ServerItem and by exact text. The method returns
        // null when no row matches, so waitFor can keep polling it.
        for (Container widget : widgets()) {
            if (widget.getClass().getSimpleName().equals("ServerItem") && shown.equals(shows(widget))) {
                return widget;
            }
        }
        return null;
    }

    @Test
    public void roleScreenShowsTheCompanyTheirEquipmentAndStats() throws Exception {
        enterGame();
        Container partner = roleTab(1);
        // Member 1's info line starts with the name and level 10.
        assertTrue(shows(field(partner, "infoLabel")).startsWith("萧远山  10级"));
        Container[] slots = field(partner, "slots");
        // The first equipment slot's background is an ItemSlot, and its item carries the spear 铁枪.
        assertEquals("铁枪", ((ItemSlot) slots[0].getBackground()).getItem().getItem().getLabel());
        tap(field(partner, "portrait"));
        waitFor("the stats", () -> field(RoleScreen2.previewInstance, "popup") != null);
        Container panel = field(field(RoleScreen2.previewInstance, "popup"), "itemPanel");
        Container[] values = field(panel, "valueLabels");
        // 外功攻击: 5 a level, and the spear's 10.
        waitFor("the stats' values", () -> "  60".equals(shows(values[2])));
        // The first pair is the level.
        assertEquals("等级", shows(((Container[]) field(panel, "nameLabels"))[0]));
        assertEquals("  10", shows(values[0]));
        assertEquals("绝技:    天魁诀", shows(field(panel, "extraLabel")));
        // Names and values at their widths, on screen in the popup's body.
        nextFrame();
        // Widths are read from clip bounds only after a frame, so they hold laid-out sizes: 64 for
        // the name column and 58 for the value column.
        assertEquals(64, ((Container[]) field(panel, "nameLabels"))[2].getClipBounds().width());
        assertEquals(58, values[2].getClipBounds().width());
    }

    @Test
    public void trainingShowsThePointsItGave() throws Exception {
        enterGame();
        // The lead member's func29Button opens training.
        tap(field(roleTab(0), "func29Button"));
        waitFor("the training screen", () -> UpgradeScreen.instance.isAttached());
        tap(field(UpgradeScreen.instance, "resetButton"));
        int[] points = field(UpgradeScreen.instance, "attrPoints");
        Container[] labels = field(UpgradeScreen.instance, "pointLabels");
        // The points and label 0's text are waited for together, so both come from the same reply
        // before the assertions run.
        waitFor("the points and their labels", () -> points[0] > 0 && points[1] > 0 && points[2] > 0
                && shows(labels[0]).endsWith("+" + points[0]));
        // The label must match the bonus now stored in the player record for the lead member, not
        // only the screen's own points array.
        short[] trained = PlayerState.INSTANCE.getPlayer().getEntries()[0].getDetail().getBonuses();
        assertEquals("臂力  +" + trained[0], shows(labels[0]));
        // getWidth is 50000 on entering, as the tavern test's 50000 - price also uses, so training
        // here takes it to 48000.
        assertEquals(48000, PlayerState.INSTANCE.getPlayer().getWidth());
    }

    @Test
    public void pillTakenRaisesItsAttribute() throws Exception {
        enterGame();
        tap(field(roleTab(0), "func30Button"));
        waitFor("the pill screen", () -> RoleScreen.instance.isAttached());
        TabView pages = field(RoleScreen.instance, "roleList");
        Container page = pages.getBody(0);
        Container[] buttons = field(page, "nameLabels");
        Container[] taken = field(page, "bonusLabels");
        // Pill page 0, first row: before any tap the counter reads 0 of 5.
        waitFor("the pills", () -> "(0/5)".equals(shows(taken[0])));
        tap(buttons[0]);
        // One wait covers both changes: the counter goes to 1 of 5 and the attribute label to +10.
        waitFor("the pill taken and its attribute", () -> "(1/5)".equals(shows(taken[0]))
                && "+10".equals(shows(((Container[]) field(page, "attrLabels"))[0])));
    }

    @Test
    public void partnerRecruitedFromTheTavern() throws Exception {
        enterGame();
        // Function 31 has no bar button, so it is opened as a link.
        openLinked(31);
        waitFor("the tavern", () -> RoleSelectPage.instance.isAttached());
        tap(field(RoleSelectPage.instance, "refreshButton"));
        waitFor("the list", () -> field(RoleSelectPage.instance, "detailPage") != null);
        List<?> cards = ((ComponentContainer) field(field(RoleSelectPage.instance, "detailPage"), "listView")).getChildren();
        // The refresh fills detailPage, whose listView holds the three role cards on offer.
        waitFor("the roles to take", () -> cards.size() == 3);
        Object card = cards.get(0);
        String name = shows(field(card, "nameLabel"));
        // The price is read from the card role's getHealth; taking the partner lowers the money by
        // exactly this, from 50000.
        int price = ((app.net.world.UnitStats) field(card, "role")).getHealth();
        tap(field(card, "actionButton"));
        // The card leaves the list, and the company's last entry becomes the new partner.
        waitFor("the partner taken", () -> cards.size() == 2 && !cards.contains(card));
        CharacterStats[] company = PlayerState.INSTANCE.getPlayer().getEntries();
        assertEquals(name, company[company.length - 1].getLabel());
        assertEquals(50000 - price, PlayerState.INSTANCE.getPlayer().getWidth());
    }

    @Test
    public void switchRoleRefreshesTheOffersForGold() throws Exception {
        enterGame();
        openLinked(13);
        Container[] offers = field(RoleSelectPage.instance, "slots");
        waitFor("the offers", () -> field(offers[0], "role") != null);
        // serial identifies each offer's role, so a new value shows the offers were replaced.
        int before = serial(offers[0]);
        tap(field(RoleSelectPage.instance, "statusLabel"));
        waitFor("new offers", () -> serial(offers[0]) != before);
        // Gold drops from 1000 to 990: the refresh costs 10.
        assertEquals(990, PlayerState.INSTANCE.getPlayer().getHeight());
    }

    private static int serial(Container offer) {
        // Reads the serial field of the role that the offer widget holds.
        return field(field(offer, "role"), "serial");
    }

    @Test
    public void passingOnRaisesTheTarget() throws Exception {
        enterGame();
        tap(field(roleTab(1), "func33Button"));
        waitFor("the forge window", () -> ForgeWindow.instance.isAttached());
        Container[] left = field(field(ForgeWindow.instance, "leftSlotPanel"), "slots");
        // 30 is member 1's first attribute, as shown in the forge window's left panel.
        waitFor("the partner's attributes", () -> "30".equals(shows(left[0])));
        tap(find("选择目标"));
        waitFor("the targets", () -> find("林婉儿") != null);
        // The name label's parent row is the tappable target, not the label itself.
        tap(find("林婉儿").getParent());
        // The preview shows the target's level after passing on (→5) before it is confirmed.
        waitFor("the preview", () -> shows(field(field(ForgeWindow.instance, "rightSlotPanel"), "infoLabel")).contains("→5"));
        tap(find("确定传承"));
        waitFor("the window closed", () -> !ForgeWindow.instance.isAttached());
        // roleTab reopens the role screen after the forge window has closed; 林婉儿 is now at level
        // 5, as the preview said.
        assertTrue(shows(field(roleTab(2), "infoLabel")).startsWith("林婉儿  5级"));
    }

    @Test
    public void strengtheningRaisesTheTier() throws Exception {
        enterAs(5);
        // The role's sword, equipped from the bag.
        openMenu(2);
        // The bag has to show 4 of its 24 places used before a cell is picked.
        waitFor("the bag", () -> ShopPanel.INSTANCE.isAttached() && find("我的背包(4/24)") != null);
        tap((Container) ((ComponentContainer) field(ShopPanel.INSTANCE, "gridPanel")).getChildren().get(1));
        tap(find("装备"));
        waitFor("the sword on the role",
                () -> PlayerState.INSTANCE.getPlayer().getEntries()[0].getSubItems()[0].getItem() != null);
        // Both screens are closed through their iconView, the same close that the formation tests
        // wait on, before the forge is opened.
        tap(field(RoleScreen2.previewInstance, "iconView"));
        tap(field(ShopPanel.INSTANCE, "iconView"));
        openMenu(3);
        waitFor("the forge", () -> app.forge.ForgeWindow.instance.isAttached());
        Container page = ((TabView) field(app.forge.ForgeWindow.instance, "tabs")).getBody(0);
        TabView lists = field(page, "materialList");
        // The company has three members, so there is one tab of equipment for each.
        waitFor("the company's equipment", () -> lists.getTabCount() == 3);
        tap(((Container[]) field(lists.getBody(0), "slots"))[0]);
        waitFor("the sword chosen", () -> "凡铁1级".equals(shows(field(page, "statLabel"))));
        tap(field(page, "forgeButton"));
        waitFor("the sword strengthened", () -> "凡铁2级".equals(shows(field(page, "statLabel"))));
        // Strengthening from 凡铁1级 to 凡铁2级 cost 180: 50000 - 180 = 49820.
        assertEquals("拥有：  49820铜钱", shows(field(page, "goldLabel")));
    }

    @Test
    public void forgeStageRaised() throws Exception {
        enterGame();
        openMenu(3);
        waitFor("the forge", () -> app.forge.ForgeWindow.instance.isAttached());
        TabView tabs = field(app.forge.ForgeWindow.instance, "tabs");
        // Tab 1 of the forge holds stage raising, listed by member.
        tap(tabs.getHead(1));
        TabView members = field(tabs.getBody(1), "slotList");
        waitFor("the company", () -> members.getTabCount() == 3);
        tap(members.getHead(1));
        tap(((Container[]) field(members.getBody(1), "slots"))[0]);
        Container chosen = field(tabs.getBody(1), "slotPanel");
        waitFor("the spear chosen", () -> shows(field(chosen, "nameLabel")).contains("铁枪"));
        tap(field(chosen, "button"));
        // The first stage (凡品) opens with 命中+5.
        Container[] rows = field(chosen, "rows");
        waitFor("the stage raised", () -> shows(rows[0]).startsWith("命中+5"));
        // Raising the stage cost 1000: 50000 to 49000.
        assertEquals(49000, PlayerState.INSTANCE.getPlayer().getWidth());
    }

    @Test
    public void strengtheningPastTheRoleLevelIsRefused() throws Exception {
        // enterGame returns the lead role's name, which the first tab head shows.
        String name = enterGame();
        openMenu(3);
        waitFor("the forge", () -> app.forge.ForgeWindow.instance.isAttached());
        Container page = ((TabView) field(app.forge.ForgeWindow.instance, "tabs")).getBody(0);
        TabView lists = field(page, "materialList");
        waitFor("the company's equipment", () -> lists.getTabCount() == 3);
        // Each tab head names its member over the tab's picture.
        assertEquals(name, shows(lists.getHead(0)));
        tap(lists.getHead(1));
        tap(((Container[]) field(lists.getBody(1), "slots"))[0]);
        // The role from enterGame is below level 2, so picking member 1's item shows the refusal
        // and disables the button. strengtheningRaisesTheTier enters at level 5 instead.
        waitFor("the refusal", () -> "需要角色等级达到2级".equals(shows(field(page, "statusLabel"))));
        assertFalse(((Container) field(page, "forgeButton")).isEnabled());
    }

    @Test
    public void treasureBowlGivesMoneyForGold() throws Exception {
        enterGame();
        openMenu(10);
        waitFor("the treasure bowl", () -> ForgeScreen.instance.isAttached());
        Container title = field(ForgeScreen.instance, "titleView");
        waitFor("ten uses", () -> shows(title).contains("10"));
        tap(find("开始"));
        // One of the ten uses is spent.
        waitFor("one used", () -> shows(title).contains("9"));
        assertEquals(52000, PlayerState.INSTANCE.getPlayer().getWidth());
        // A single use gives 2000 money for 10 gold: 50000 to 52000, and 1000 to 990.
        assertEquals(990, PlayerState.INSTANCE.getPlayer().getHeight());
    }

    @Test
    public void skillLearnedOneRankMore() throws Exception {
        enterGame();
        openMenu(5);
        waitFor("the skills", () -> app.skill.SkillPanel.instance.isAttached());
        ComponentContainer list = field(app.skill.SkillPanel.instance, "skillList");
        // Four skill rows; row 0's action button raises that skill by one rank.
        waitFor("the rows", () -> list.getChildren().size() == 4);
        Container row = (Container) list.getChildren().get(0);
        tap(field(row, "actionButton"));
        waitFor("the skill's rank", () -> "基本剑法 (2级)".equals(shows(field(row, "nameLabel"))));
        // The title only has to contain 400 after the rank is raised.
        assertTrue(shows(field(app.skill.SkillPanel.instance, "titleView")).contains("400"));
    }

    @Test
    public void artsLearnedAndUpgraded() throws Exception {
        enterGame();
        openMenu(98);
        waitFor("the arts", () -> app.skill2.SkillPanel.instance.isAttached());
        TabView tabs = field(app.skill2.SkillPanel.instance, "rows");
        ComponentContainer own = field(tabs.getBody(0), "rowList");
        // Tab 0 lists the role's two arts; the first is learned through its upgrade button.
        waitFor("the role's arts", () -> own.getChildren().size() == 2);
        Container first = (Container) own.getChildren().get(0);
        tap(field(first, "upgradeButton"));
        waitFor("the art learned", () -> ((Container) field(first, "alreadyLearnedLabel")).isEnabled());
        tap(tabs.getHead(1));
        ComponentContainer partner = field(tabs.getBody(1), "rowList");
        waitFor("the partner's arts", () -> partner.getChildren().size() == 2);
        tap(field(partner.getChildren().get(1), "upgradeRightButton"));
        waitFor("the next art", () -> partner.getChildren().size() == 3);
        // Upgrading the partner's second art adds a third row, which is the art's next tier.
        assertEquals("回风式·萧远山·二重", shows(field(partner.getChildren().get(2), "artsOneLabel")));
    }

    @Test
    public void formationChangedAndCommitted() throws Exception {
        enterGame();
        openMenu(4);
        waitFor("the formations", () -> DeployScreen.instance.isAttached());
        TabView formations = field(DeployScreen.instance, "slotGrid");
        waitFor("two formations", () -> formations.getTabCount() == 2);
        // Choosing the second formation enables the save button, which is awaited before it is
        // tapped.
        tap(formations.getHead(1));
        Container save = field(DeployScreen.instance, "confirmButton");
        waitFor("the save button", () -> save.isEnabled());
        tap(save);
        tap(field(DeployScreen.instance, "iconView"));
        waitFor("the formations saved", () -> !DeployScreen.instance.isAttached());
        openMenu(4);
        waitFor("the formations again", () -> DeployScreen.instance.isAttached());
        // formations is the TabView read before the screen closed, so this check relies on
        // DeployScreen.instance keeping the same widget when it reopens.
        assertEquals(1, formations.getSelectedIndex());
        // The player record's mark follows the saved choice: index 1.
        assertEquals(1, PlayerState.INSTANCE.getPlayer().getMark());
    }

    @Test
    public void partnerPlacedAndTheFormationSaved() throws Exception {
        enterGame();
        openMenu(4);
        waitFor("the formations", () -> DeployScreen.instance.isAttached());
        TabView formations = field(DeployScreen.instance, "slotGrid");
        waitFor("two formations", () -> formations.getTabCount() == 2);
        Container reserve = ((Container[]) field(formations.getBody(0), "leftSlots"))[0];
        Container cell = ((Container[]) field(formations.getBody(0), "rightSlots"))[0];
        // The second partner, in reserve, dragged onto the first formation's empty first cell.
        assertEquals(2, unit(reserve));
        drag(reserve, cell);
        // A cell with no unit reads -1, so the reserve becoming -1 shows the unit moved rather
        // than being copied.
        waitFor("the partner placed", () -> unit(cell) == 2 && unit(reserve) == -1);
        tap(field(DeployScreen.instance, "iconView"));
        // Closing through iconView saves the formation, and the server's own copy then has unit 2
        // in the first cell of formation 0.
        waitFor("the formation saved", () -> kept()[0][0] == 2);
        assertEquals(2, PlayerState.INSTANCE.getPlayer().getGroups()[0][0]);
    }

    /** The unit a formation cell shows (its UnitSlot's index). */
    private static int unit(Container cell) {
        // unitIndex is a Byte field, cast and unboxed to int.
        return (Byte) field(cell.getBackground(), "unitIndex");
    }

    /** The formations the stand-in keeps for the role. */
    private byte[][] kept() {
        // It looks up the feature by simple class name and takes the groups of the first hero in
        // its map, so it relies on the role under test being that hero. It returns null if there
        // is no RoleFeature.
        for (Object feature : (List<?>) field(server, "features")) {
            if (feature.getClass().getSimpleName().equals("RoleFeature")) {
                return field(((Map<?, ?>) field(feature, "heroes")).values().iterator().next(), "groups");
            }
        }
        return null;
    }

    /** A drag from the centre of one widget to the centre of another, in moves a frame apart. */
    private void drag(Container from, Container to) throws Exception {
        // One frame first, so both clip bounds hold laid-out positions.
        nextFrame();
        Rect a = new Rect(from.getClipBounds()), b = new Rect(to.getClipBounds());
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 9; i++) {
            // Ten events: i = 0 is the down at the start, 1 to 8 are moves, and 9 is the up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 9 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // step stops at 8, so the up lands where the last move did. Going from x 100 to x 180,
            // the moves fall at 110, 120 and so on up to 180, and the up is at 180.
            int step = Math.min(i, 8);
            // Every event shares the same down time and comes 20 ms after the one before, so the
            // whole series reads as one gesture.
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action,
                    a.centerX() + (b.centerX() - a.centerX()) * step / 8, a.centerY() + (b.centerY() - a.centerY()) * step / 8, 0);
            GestureInput.getInstance().onTouch(surface(), event);
            // Each event is handed back after use, since obtain draws from a shared pool.
            event.recycle();
            nextFrame();
        }
    }

    @Test
    public void fatesFusedIntoOne() throws Exception {
        enterGame();
        List<?> cells = fateCells();
        tap(find("一键合成"));
        // 一键合成 empties cells 0 and 1 and leaves one fate of level 6 in cell 2.
        waitFor("the fates fused into the third", () -> fate(cells.get(0)) == null && fate(cells.get(1)) == null
                && fate(cells.get(2)).getLayout().getLevel() == 6);
    }

    @Test
    public void fatesDraggedOntoTheRoleAndOntoAnotherFate() throws Exception {
        enterGame();
        List<?> cells = fateCells();
        Container[] slots = field(((TabView) field(FateView.instance, "tabView")).getBody(0), "slots");
        waitFor("the role's slots", () -> slots[0].getBackground() != null);
        // The role's first slot starts empty.
        assertNull(fate(slots[0]));
        drag((Container) cells.get(0), slots[0]);
        waitFor("the fate on the role", () -> fate(slots[0]) != null && fate(cells.get(0)) == null);
        // A move shuts the drops until the screen opens again.
        tap(field(FateView.instance, "iconView"));
        openMenu(6);
        waitFor("the fates again", () -> FateView.instance.isAttached());
        drag((Container) cells.get(1), (Container) cells.get(2));
        confirm();
        // 文昌 (quality 3, 200) is the stronger and takes 天钺's 60 + 100, as the confirmation tells.
        waitFor("the fates fused", () -> fate(cells.get(1)) == null && fate(cells.get(2)) != null
                && fate(cells.get(2)).getLayout().getDuration() == 360);
        assertEquals("文昌", fate(cells.get(2)).getLabel());
    }

    /** Opens the fate view and gives its grid's cells once the role's three fates are in them. */
    private List<?> fateCells() throws Exception {
        openMenu(6);
        waitFor("the fates", () -> FateView.instance.isAttached());
        List<?> cells = ((ComponentContainer) field(FateView.instance, "grid")).getChildren();
        // The three fates fill cells 0 to 2, so waiting for cell 2 covers all of them.
        waitFor("three fates", () -> fate(cells.get(2)) != null);
        return cells;
    }

    /** The fate item a cell of the fate screens shows. */
    private static app.model.Item fate(Object cell) {
        // The cell background's fate field is an Envelope; null means an empty cell.
        Envelope fate = field(((Container) cell).getBackground(), "fate");
        return fate == null ? null : fate.getItem();
    }

    @Test
    public void fateHuntHuntsPicksUpBuysSummonsAndExchanges() throws Exception {
        enterGame();
        openMenu(6);
        waitFor("the fates", () -> FateView.instance.isAttached());
        tap(find("猎命"));
        FateHuntScreen hunt = FateHuntScreen.INSTANCE;
        waitFor("the hunt", () -> hunt.isAttached() && field(hunt, "fateData") != null);
        Container[] field = field(hunt, "slots");
        Container[] masters = field(hunt, "levelSlots");
        // Tapping the first master hunts one fate into field slot 0.
        tap(masters[0]);
        waitFor("a fate hunted", () -> fate(field[0]) != null);
        tap(find("一键拾取"));
        waitFor("the fate picked up", () -> fate(field[0]) == null);
        tap(find("一键猎命"));
        waitFor("fates hunted", () -> fate(field[0]) != null && fate(field[1]) != null);
        tap(find("召唤命师"));
        confirm();
        // unlocked is a Boolean field of the fourth master's background, unboxed for the wait.
        waitFor("the fourth master", () -> (Boolean) field(masters[3].getBackground(), "unlocked"));
        tap(find("兑换"));
        ComponentContainer offers = field(FateExchangeScreen.INSTANCE, "listPanel");
        waitFor("the fates to exchange", () -> FateExchangeScreen.INSTANCE.isAttached() && offers.getChildren().size() > 0);
        tap(((ComponentContainer) offers.getChildren().get(0)).getComponent(1));
        confirm();
        // The exchange is finished when getTrailer reads 250.
        waitFor("the fragments spent", () -> PlayerState.INSTANCE.getPlayer().getTrailer() == 250);
    }

    @Test
    public void orchardFieldOpened() throws Exception {
        enterGame();
        openMenu(17);
        waitFor("the orchard", () -> FieldScreen.instance.isAttached() && field(FieldScreen.instance, "mapData") != null);
        // fieldTiles holds each field's tap point as an x and a y.
        int[][] tiles = field(FieldScreen.instance, "fieldTiles");
        // Field 3 is not opened yet: opening it takes 500 of the role's 1000 gold.
        tap(tiles[3][0], tiles[3][1]);
        confirm();
        app.meta.Container fields = field(FieldScreen.instance, "mapData");
        // Mode 1 is what field 3 shows once opened; the harvest below returns field 2 to the same
        // value.
        waitFor("the field opened", () -> fields.getProperties()[3].getMode() == 1);
        // 1000 - 500 = 500 left, as the gold label shows.
        waitFor("the gold spent", () -> "500".equals(shows(field(FieldScreen.instance, "goldLabel"))));
    }

    @Test
    public void orchardCropPlantedAndHarvested() throws Exception {
        enterGame();
        openMenu(17);
        waitFor("the orchard", () -> FieldScreen.instance.isAttached() && field(FieldScreen.instance, "mapData") != null);
        int[][] tiles = field(FieldScreen.instance, "fieldTiles");
        app.meta.Container fields = field(FieldScreen.instance, "mapData");
        // Field 2 is open: planting there takes a partner to train.
        tap(tiles[2][0], tiles[2][1]);
        waitFor("the crops", () -> find("收获100铜钱") != null);
        // 人参, chosen by its tab, grows to 600 copper.
        tap(find("人参"));
        // Choosing 人参 changes the harvest the dialog offers from 100 to 600 copper.
        waitFor("人参 chosen", () -> find("收获600铜钱") != null);
        tap(find("选择弟子"));
        waitFor("the partners", () -> partner("萧远山") != null);
        tap(partner("萧远山"));
        waitFor("the partner chosen", () -> find("培养弟子：萧远山") != null);
        // The pane's 种植 button (the dialog's title reads 种植 too).
        TabView crops = field(GrowDialog.INSTANCE, "slotList");
        // The 种植 button is the dismissLabel of whichever crop tab is selected.
        tap(field(crops.getBody(crops.getSelectedIndex()), "dismissLabel"));
        waitFor("the crop growing",
                () -> fields.getProperties()[2].getMode() == 4 && !GrowDialog.INSTANCE.isAttached());
        // A growing crop tapped ripens at once, a gold each ten minutes left of its hour.
        nextFrame();
        tap(tiles[2][0], tiles[2][1]);
        waitFor("the crop ripe", () -> fields.getProperties()[2].getMode() == 2);
        tap(tiles[2][0], tiles[2][1]);
        waitFor("the crop harvested", () -> fields.getProperties()[2].getMode() == 1);
        // The harvest adds 600: 50000 + 600 = 50600.
        waitFor("its money", () -> PlayerState.INSTANCE.getPlayer().getWidth() == 50600);
        // Ripening at once right after planting cost 6 gold, one for each ten minutes of the full
        // hour: 1000 - 6 = 994.
        assertEquals(994, PlayerState.INSTANCE.getPlayer().getHeight());
        // Reopened, the dialog shows the first crop's tab (灵芝), and 种植 plants that crop.
        tap(tiles[2][0], tiles[2][1]);
        // Reopened, the dialog goes back to tab 0 rather than the 人参 chosen before.
        waitFor("the first crop's tab", () -> GrowDialog.INSTANCE.isAttached() && crops.getSelectedIndex() == 0);
        tap(field(crops.getBody(0), "dismissLabel"));
        waitFor("灵芝 growing", () -> fields.getProperties()[2].getMode() == 4);
        assertEquals("灵芝", fields.getProperties()[2].getTitle());
    }

    /** The row of the orchard's partner list that names the partner. */
    private static Container partner(String name) {
        // A match is a visible widget whose text starts with the name and two spaces.
        // String.valueOf turns a null text into "null", so such rows simply do not match.
        return widgets().stream().filter(w -> visible(w) && String.valueOf(shows(w)).startsWith(name + "  "))
                .findFirst().orElse(null);
    }

    @Test
    public void meridiansBoughtAndExchanged() throws Exception {
        // This test does not use enterGame: it stops at the server list and makes the role itself
        // after setting the payment.
        toServerList("player");
        // The test's own call: the billing confirmed the 1000 gold of VIP 4, which opens 冲穴 and 兑换.
        RewardFeature.of(server).setPaid(server.accounts.keySet().iterator().next(), 1000);
        createRole(0);
        openMenu(97);
        waitFor("the meridians", () -> MeridianMenu.instance.isAttached());
        Container level = field(MeridianMenu.instance, "levelLabel");
        waitFor("the meridians' state", () -> !shows(level).isEmpty());
        tap(find("冲穴"));
        confirm();
        // Buying energy through 冲穴 costs 20: 1000 to 980.
        waitFor("the energy bought", () -> PlayerState.INSTANCE.getPlayer().getHeight() == 980);
        tap(find("兑换"));
        confirm();
        Container[] values = field(MeridianMenu.instance, "valueLabels");
        waitFor("a point opened", () -> "10".equals(shows(values[0])));
        // The exchange takes 400 more (980 to 580) and opens the first point, whose value reads
        // 10.
        assertEquals(580, PlayerState.INSTANCE.getPlayer().getHeight());
        // Neither step may have shown the message for too little gold.
        assertNull(find("您的元宝不足，无法完成此操作"));
    }
}
