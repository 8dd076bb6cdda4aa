/*
 * Runs map travel, dungeon battles, the arena, daily missions, team dungeons, the boss, the
 * battlefield, convoys, vigour, the world map and battle-unit effects from the game screen. Most
 * tests enter the game, reach a feature through its menu or the missions list, and wait on widgets
 * and stage state. Shared steps are waitForStage, openMapList, fightThrough and confirm; missions
 * scrolls with drag, which feeds motion events straight to the gesture input. Some tests change
 * the server's state before the flow reads it: the role's money and experience, or the arena
 * ladder under the server's lock. The last test builds battle units directly after launch, without
 * entering the game.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;

import app.actor.GameScreen;
import app.actor.Monster;
import app.boss.BossPanel;
import app.codec2.MessageBody;
import app.codec2.MessageHeader;
import app.convoy.ConvoyHelperPanel;
import app.convoy.ConvoySelectPanel;
import app.convoy.ConvoyView;
import app.dialog.npc.PlayerPanel;
import app.game.handlers.ArenaDialog;
import app.game.handlers.RankDialog;
import app.map.Viewport;
import app.master.MasterScreen;
import app.player.PlayerState;
import app.settings2.OptionDialog;
import app.skill.ui.BattleRewardPanel;
import app.skill.ui.MapListPanel;
import app.skill.ui.MapLoadingScreen;
import app.skill.ui.RewardPanel;
import app.skill.ui.SkillPanel;
import app.store.Record;
import app.talvatro.TalvatroScreen;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.TreeItem;
import com.game.app.GestureInput;
import com.game.ui.BattleDialog;
import com.game.ui.MiniMap;
import game.battle.BattleEffect;
import game.battle.BattleUnitView;
import game.scene.SceneManager;
import game.scene.SpriteManager;
import game.ui.mission2.MissionPanel;

/**
 * The map, the battles and the activities, each run from the game screen as a player
 * reaches it, against the game server's stand-in.
 */
public class WorldJobsTest extends GameTestBase {

    /** Waits until the stage of that kind (0 a town, 1 a dungeon, 3 the boss) has loaded. */
    void waitForStage(int kind) throws Exception {
        // A stage counts as loaded only when its kind matches, the loading screen has gone and the
        // player exists.
        waitFor("stage kind " + kind, () -> SceneManager.instance.getCurrentStage().getKind() == kind
                && !MapLoadingScreen.INSTANCE.isAttached() && GameScreen.getInstance().getPlayer() != null);
        settle();
    }

    /** Walks into the zone at the town's right edge, which opens the map list. */
    void openMapList() throws Exception {
        settle();
        tap(740, 330);
        // The list counts as open only once its first dungeon, 青竹林, is listed.
        waitFor("the map list", () -> MapListPanel.INSTANCE.isAttached() && find("青竹林") != null);
    }

    /** Waits for a battle and its reward, then leaves it through the reward's 确定. */
    void fightThrough() throws Exception {
        waitFor("the battle", () -> BattleDialog.instance.isAttached());
        // The reward comes while the battle dialog is still attached; its 确定 is what ends the
        // battle.
        waitFor("the battle's reward", () -> BattleRewardPanel.INSTANCE.isAttached());
        tap(find("确定"));
        waitFor("the battle's end", () -> !BattleDialog.instance.isAttached());
    }

    /** Taps 确定 on the prompt (OptionDialog) that an action puts up first. */
    void confirm() throws Exception {
        waitFor("the prompt", () -> OptionDialog.instance.isAttached());
        tap(find("确定"));
    }

    /** A drag on the surface from (x, fromY) to (x, toY), in small moves. */
    void drag(int x, int fromY, int toY) throws Exception {
        // The game's surface is taken as the first child of the content view.
        View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 9; i++) {
            // Ten events: DOWN at i 0, MOVE for i 1 to 8, and UP at i 9.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 9 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Events are 20 ms apart from the down time. min(i, 8) / 8 puts the UP at toY, like
            // the last move. From 380 to 180, i 4 gives 380 + (-200) * 4 / 8 = 280, and i 8 and 9
            // give 180.
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action, x,
                    fromY + (toY - fromY) * Math.min(i, 8) / 8, 0);
            GestureInput.getInstance().onTouch(surface, event);
            // Each event obtained is recycled once the gesture input has handled it.
            event.recycle();
        }
        settle();
    }

    /** Opens the daily missions (15) and scrolls to the row of that title; returns the row. */
    Container missions(String title) throws Exception {
        openMenu(15);
        waitFor("the daily missions", () -> MissionPanel.instance.isAttached() && mission(title) != null);
        settle();
        Container go = field(mission(title), "actionButton");
        // At most six drags, each moving the content up by 200, until the row's button is drawn
        // with its bottom at 420 or above.
        for (int i = 0; i < 6 && (go.getClipBounds().isEmpty() || go.getClipBounds().bottom > 420); i++) {
            drag(400, 380, 180);
        }
        // The row is looked up again after the drags rather than reusing the first lookup.
        return mission(title);
    }

    /** Taps 前往 on the daily mission of that title. */
    void goToMission(String title) throws Exception {
        tap(field(missions(title), "actionButton"));
    }

    /** The daily missions' row of that title. */
    static Container mission(String title) {
        for (Container widget : widgets()) {
            // The row class is matched by simple name and its titleLabel by exact text.
            if (widget.getClass().getSimpleName().equals("MissionItem")
                    && title.equals(shows(field(widget, "titleLabel")))) {
                return widget;
            }
        }
        return null;
    }

    /** The player's name as the game shows it. */
    static String me() {
        return PlayerState.INSTANCE.getPlayer().getEntries()[0].getLabel();
    }

    /** Whether a tree item titled name stands under the level rows of a battlefield side. */
    static boolean listed(TreeItem[] rows, String name) {
        return entry(rows, name) != null;
    }

    /** The entry of that name in the battlefield's level rows, or null. */
    static TreeItem entry(TreeItem[] rows, String name) {
        for (TreeItem row : rows) {
            // Only the direct children of each level row are searched, one level down.
            for (Object child : row.getChildren()) {
                if (child instanceof TreeItem && name.equals(((TreeItem) child).getTitle())) {
                    return (TreeItem) child;
                }
            }
        }
        return null;
    }

    /** The player's own convoy on the road, or null. */
    static Record mine(ConvoyView view) {
        for (Object convoy : (List<?>) field(view, "convoys")) {
            Record data = field(convoy, "data");
            // The convoy whose record's getSize equals the player's getTypeCode is taken as the
            // player's own.
            if (data.getSize() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
                return data;
            }
        }
        return null;
    }

    @Test
    public void aTapMovesThePlayerIntoTheZoneWhoseListEntersADungeonThatTheQuitButtonLeaves() throws Exception {
        enterGame();
        Monster board = GameScreen.getInstance().getPlayer();
        // The x before the walk; the walk to the map list's zone must carry the player over 400
        // further right.
        int x = board.getX();
        openMapList();
        assertTrue("the player walked to the tap", board.getX() > x + 400);
        assertNull("the second dungeon is still closed", find("黑风寨"));
        tap(find("青竹林"));
        waitForStage(1);
        assertEquals("青竹林", SceneManager.instance.getCurrentStage().getLabel());
        tap(find("退出战斗"));
        waitForStage(0);
        assertEquals("新手村", SceneManager.instance.getCurrentStage().getLabel());
    }

    @Test
    public void aDungeonsMonsterFoughtEndsWithItsRewardsAndTheClearedDungeonCanBeSwept() throws Exception {
        enterGame();
        // Role 1 of the first account in the server's state gets 1000 money before the game reads
        // it.
        server.accounts.values().iterator().next().roles.get(1).money = 1000;
        openMapList();
        tap(find("青竹林"));
        waitForStage(1);
        tap(400, 300);
        waitFor("the battle", () -> BattleDialog.instance.isAttached());
        waitFor("the battle's reward", () -> BattleRewardPanel.INSTANCE.isAttached());
        assertEquals("战斗胜利", shows(field(BattleRewardPanel.INSTANCE, "titleLabel")));
        assertNotNull("the experience won", find("经验+25"));
        tap(find("确定"));
        waitFor("the dungeon's clearing reward", () -> RewardPanel.instance.isAttached() && find("100") != null);
        // The battle's 35 copper and the clearing's 100 are on the HUD with the clearing.
        assertEquals("1135", shows(field(PlayerPanel.instance, "gameMoneyButton")));
        tap(find("确定"));
        waitForStage(0);
        openMapList();
        waitFor("the cleared dungeon's sweep", () -> find("扫荡") != null);
        tap(find("扫荡"));
        waitFor("the sweep panel", () -> SkillPanel.instance.isAttached());
        tap(field(SkillPanel.instance, "inputField"));
        // Two runs typed here give two pages in pageView.
        type("2");
        tap(find("开始扫荡"));
        waitFor("two runs swept", () -> ((ComponentContainer) field(SkillPanel.instance, "pageView"))
                .getChildren().size() == 2);
        // 185 of 200 vigour left once the entry and both sweeps have been paid for.
        waitFor("the vigour spent", () -> find("体力:185/200") != null);
    }

    @Test
    public void aWonBattlesExperienceRaisesTheHudPastTheNeedToTheNextLevel() throws Exception {
        enterGame();
        // 90 of level 1's need of 100 already: the battle's 25 pass it, to level 2 with 15 of its 200.
        server.accounts.values().iterator().next().roles.get(1).experience = 90;
        openMapList();
        tap(find("青竹林"));
        waitForStage(1);
        tap(400, 300);
        fightThrough();
        // 15 of level 2's need of 200 is 7.5%.
        waitFor("the next level", () -> "经验:7.5%".equals(shows(field(PlayerPanel.instance, "expLabel"))));
        assertEquals("2", shows(field(PlayerPanel.instance, "levelBadge")));
        assertEquals(550, PlayerState.INSTANCE.getPlayer().getDepth());
    }

    @Test
    public void theArenaShowsTheTopTenAndAChallengeWonTakesTheRivalsPlace() throws Exception {
        enterGame();
        openMenu(12);
        waitFor("the arena", () -> ArenaDialog.instance.isAttached() && find("紫霞仙子") != null);
        // The role starts in 9th place.
        waitFor("the role's place", () -> find("我的排名：9") != null);
        tap(field(ArenaDialog.instance, "bannerImage"));
        waitFor("the top ten", () -> RankDialog.instance.isAttached() && find("铁面判官") != null);
        tap(RankDialog.instance.getIconView());
        waitFor("the arena again", () -> !RankDialog.instance.isAttached());
        // Row 0 of the arena is the nearest rival; its first child starts the challenge.
        Container nearest = ((Container[]) field(ArenaDialog.instance, "rows"))[0];
        tap((Container) ((ComponentContainer) nearest).getChildren().get(0));
        fightThrough();
        // 8th is worth 1300: the reward line shows it with the place, after the place itself.
        waitFor("the place's reward", () -> "@{#FFFFFFFF} 排名奖励：@{#fffeaa64}第8名：铜钱@{#FFFFFF00}1300 @{#fffeaa64}"
                .equals(shows(field(ArenaDialog.instance, "logText"))));
        assertNotNull(find("我的排名：8"));
        // The won challenge is the one record in the list.
        assertEquals(1, ((ComponentContainer) field(ArenaDialog.instance, "recordList")).getChildren().size());
        // Second now, below the rival of the nearest row, the role wins first place: no rival is
        // above it, and no row keeps an earlier one.
        for (Object feature : (List<?>) field(server, "features")) {
            if (feature instanceof standin.game.WorldFeature) {
                // The ladder of realm key 1 in the feature's realms map.
                List<Integer> ladder = field(((java.util.Map<?, ?>) field(feature, "realms")).get(1), "ladder");
                // The reorder runs under the server's lock, so code that locks the same object
                // never sees it half done.
                synchronized (server) {
                    // Index 7 holds the role, now 8th. Removing it moves the 7th to index 6, which
                    // add(0) then puts first, and the role goes in second.
                    Integer role = ladder.remove(7);
                    ladder.add(0, ladder.remove(6));
                    ladder.add(1, role);
                }
            }
        }
        tap((Container) ((ComponentContainer) nearest).getChildren().get(0));
        fightThrough();
        ComponentContainer[] rows = field(ArenaDialog.instance, "rows");
        // First place has no one above it, so every row is empty.
        waitFor("no rival", () -> java.util.Arrays.stream(rows).noneMatch(ComponentContainer::hasChildren));
    }

    @Test
    public void theDailyMissionsListTheActivitiesAndGoToOne() throws Exception {
        enterGame();
        Container convoy = missions("运镖");
        // The 运镖 row's reward label is checked before its 前往 is tapped.
        assertEquals("奖励：铜钱+300", shows(field(convoy, "rewardLabel")));
        tap(field(convoy, "actionButton"));
        // Going to the mission closes the missions panel and opens the convoy view.
        waitFor("the convoy, where the mission leads", () -> ConvoyView.instance.isAttached()
                && !MissionPanel.instance.isAttached());
    }

    @Test
    public void aTeamIsCreatedInTheTeamDungeonsHallAndItsStartFightsTheDungeonsWaves() throws Exception {
        enterGame();
        goToMission("组队副本");
        waitFor("the team dungeons", () -> MasterScreen.instance.isAttached() && find("黑风寨（未开启）") != null);
        tap(find("加入队伍"));
        waitFor("the dungeon's hall", () -> find("点击空位可邀请好友加入") != null);
        // In the hall, tapping retryButton is what makes the team, led by the player.
        tap(field(MasterScreen.instance, "retryButton"));
        waitFor("the team, led by the player", () -> find("开始挑战") != null);
        tap(find("开始挑战"));
        // The team's two battles follow one another in the same battle dialog.
        for (int wave = 0; wave < 2; wave++) {
            waitFor("the wave's reward", () -> BattleRewardPanel.INSTANCE.isAttached());
            tap(find("确定"));
            waitFor("the reward closed", () -> !BattleRewardPanel.INSTANCE.isAttached());
        }
        waitFor("the battles' end", () -> !BattleDialog.instance.isAttached());
        // The list is back only when mainPanel is enabled again and no battle is left pending.
        waitFor("the dungeons listed again", () -> ((Container) field(MasterScreen.instance, "mainPanel")).isEnabled()
                && MasterScreen.pendingBattles.isEmpty());
    }

    @Test
    public void theDungeonBossIsEnteredInspiredAndFallsToAFightThatClearsIt() throws Exception {
        enterGame();
        // The mission title has two spaces before the level, while the boss panel below shows one.
        goToMission("黑风老妖  40级");
        waitForStage(3);
        BossPanel boss = BossPanel.INSTANCE;
        waitFor("the boss's panel", () -> boss.isAttached() && find("黑风老妖 40级") != null);
        // Its buttons' pictures are their only face; 自动参战's box tells its states apart.
        for (String button : new String[] {"actionButtonA", "actionButtonC", "fightButton"}) {
            assertEquals(67, this.<Container>field(boss, button).getForeground().getWidth());
        }
        Object box = field(field(boss, "bossActionButton"), "model");
        // The pixel at (16, 16) must differ between the checked and unchecked pictures.
        assertNotEquals(this.<Bitmap>field(box, "checkedBitmap").getPixel(16, 16), this.<Bitmap>field(box, "uncheckedBitmap").getPixel(16, 16));
        tap(field(boss, "actionButtonC"));
        // Tapping actionButtonC raises the inspiring bonus to 20%.
        waitFor("the inspiring", () -> find("鼓舞加成：20%") != null);
        // The boss wanders; the player walks at it until they meet.
        for (int i = 0; i < 20 && !BattleDialog.instance.isAttached(); i++) {
            for (Object actor : (List<?>) field(SpriteManager.instance, "sprites")) {
                // Each round, every monster whose info kind is 4 is tapped at its screen position,
                // for up to 20 rounds or until the battle dialog attaches.
                if (actor instanceof Monster && ((Monster) actor).getInfo().getKind() == 4) {
                    tap(((Monster) actor).getX() - Viewport.INSTANCE.getOffsetX(),
                            ((Monster) actor).getY() - Viewport.INSTANCE.getOffsetY());
                }
            }
            settle();
        }
        waitFor("the fight", () -> BattleDialog.instance.isAttached());
        // The battle title's background picture is 200 wide.
        assertEquals("the title", 200, this.<Container>field(BattleDialog.instance, "titleLabel").getBackground().getWidth());
        Object ranks = field(boss, "bossInfoPanel");
        // The first rank row must name the player with 100.0%, and the hp bar must be at 0.
        waitFor("the boss's life gone, all of it the player's", () -> (Integer) field(field(boss, "hpBar"), "progress") == 0
                && me().equals(shows(((Container[]) field(ranks, "nameLabels"))[0]))
                && "100.0%".equals(shows(((Container[]) field(ranks, "valueLabels"))[0])));
        // Once the boss falls, the player is sent back to a town stage.
        waitForStage(0);
    }

    @Test
    public void theBattlefieldListsItsSidesAndThePlayerDefendsThenAttacks() throws Exception {
        enterGame();
        goToMission("战场");
        // The local named field shares its name with the field helper; Java keeps methods and
        // variables apart, so both calls below work.
        TalvatroScreen field = TalvatroScreen.instance;
        waitFor("the battlefield", () -> field.isAttached() && field(field, "campState") != null);
        tap(find("防守"));
        // Joining a side goes through the confirm prompt first.
        confirm();
        waitFor("the player among the defenders", () -> listed(field(field, "defenseRows"), me()));
        // The entry, added after the screen opened, lies whole inside its level's row, which grows with it.
        TreeItem mine = entry(field(field, "defenseRows"), me());
        // The entry's bottom must lie within its parent's content bounds, and its bounds must be
        // as tall as the item itself, so it is not clipped.
        waitFor("the player's entry inside its row", () -> mine.getBounds().bottom <= mine.getParent().getContentBounds().bottom
                && mine.getBounds().height() == mine.getHeight());
        tap(find("进攻"));
        confirm();
        fightThrough();
        waitFor("the player among the attackers", () -> listed(field(field, "attackRows"), me())
                && !listed(field(field, "defenseRows"), me()) && find("占领进度：20%") != null);
        // Only one message is logged for the side change and attack.
        assertEquals(1, ((ComponentContainer) field(field, "messageList")).getChildren().size());
    }

    @Test
    public void aConvoyOnTheRoadIsInterceptedInABattle() throws Exception {
        enterGame();
        goToMission("运镖");
        ConvoyView view = ConvoyView.instance;
        // All three convoys must be on the road before the first is tapped.
        waitFor("the convoys on the road", () -> view.isAttached() && ((List<?>) field(view, "convoys")).size() == 3);
        settle();
        Object convoy = ((List<?>) field(view, "convoys")).get(0);
        // The convoy's centre: offset plus half its width across, lane plus half its height down.
        tap((Integer) field(convoy, "offset") + (Integer) field(convoy, "width") / 2,
                (Integer) field(convoy, "lane") + (Integer) field(convoy, "height") / 2);
        waitFor("the convoy's card", () -> find("拦截") != null);
        tap(find("拦截"));
        fightThrough();
        // The intercept count drops, showing 3次 left.
        waitFor("one intercept spent", () -> find("3次") != null);
    }

    @Test
    public void aConvoyRunGetsAHelperStartsArrivesAndTheRoyalOneIsCalled() throws Exception {
        enterGame();
        goToMission("运镖");
        ConvoyView view = ConvoyView.instance;
        ConvoySelectPanel select = ConvoySelectPanel.instance;
        waitFor("the convoy", () -> view.isAttached() && find("去运镖") != null);
        tap(find("去运镖"));
        waitFor("the run's choice", () -> select.isAttached());
        tap(field(select, "replyButton"));
        waitFor("the helpers", () -> ConvoyHelperPanel.instance.isAttached() && find("铁面判官") != null);
        // The first helper panel in widget order is asked; the loop stops there.
        for (Container widget : widgets()) {
            if (widget.getClass().getSimpleName().equals("HelperItemPanel")) {
                tap(field(widget, "button"));
                break;
            }
        }
        waitFor("the helper's answer", () -> !ConvoyHelperPanel.instance.isAttached()
                && "铁面判官".equals(shows(field(select, "sizeLabel"))) && find("关闭") != null);
        tap(find("关闭"));
        tap(find("开始"));
        confirm();
        // Starting the run uses one count, down to 2次, and the player's own convoy appears on the
        // road.
        waitFor("the run on the road", () -> find("2次") != null && mine(view) != null);
        tap(select.getIconView());
        tap(find("立即到达"));
        // Once arrived, the player's convoy leaves the road and 去运镖 shows again.
        waitFor("the run arrived", () -> mine(view) == null && find("去运镖") != null);
        tap(find("去运镖"));
        waitFor("the run's choice", () -> select.isAttached());
        tap(find("召集护镖"));
        confirm();
        // The called convoy's record code is 4.
        waitFor("the royal convoy on the road", () -> mine(view) != null && mine(view).getCode() == 4);
        // A refresh after the royal one moves the highlight to the grade the reply names, and start is back.
        tap(find("刷新镖车"));
        Container[] slots = field(select, "slots");
        waitFor("the refreshed grade highlighted", () -> slots[1].getBackground() instanceof RoundRectBox);
        // The plain slot button loses its highlight, and start can be tapped again.
        assertNull(this.<Container>field(select, "slotButton").getBackground());
        assertTrue(this.<Container>field(select, "startButton").isEnabled());
    }

    @Test
    public void sittingBringsBackVigourAndWithFullVigourSaysSo() throws Exception {
        enterGame();
        openMapList();
        tap(find("青竹林"));
        waitForStage(1);
        // Entering the dungeon takes 5 of the 200 vigour.
        waitFor("the vigour spent", () -> find("体力:195/200") != null);
        openMenu(20);
        waitFor("the vigour back", () -> find("体力:200/200") != null);
        openMenu(20);
        // A second sit at full vigour gives the message instead of a change.
        waitFor("the message", () -> find("体力已满，无需打坐") != null);
    }

    @Test
    public void theWorldMapShowsThePlayersMapAndItsArrowClosesIt() throws Exception {
        enterGame();
        openMenu(96);
        MiniMap map = MiniMap.instance;
        waitFor("the world map", () -> map.isAttached());
        // The casts unbox to int and byte, so assertEquals compares numbers. Comparing boxed 0
        // with a Byte would use the Object overload and fail.
        assertEquals(240, (int) (Integer) field(map, "playerX"));
        assertEquals(0, (byte) (Byte) field(field(map, "panel"), "selectedIndex"));
        tap(field(map, "arrow"));
        waitFor("the map closed", () -> !map.isAttached());
    }

    @Test
    public void aUnitsShieldAndEachStatusPopupPlayThrough() throws Exception {
        // Only launch: the units here are built directly, with no game entered.
        launch();
        // A unit whose sp has reached 100 carries the shield.
        MessageHeader stats = new MessageHeader();
        stats.setWeight((short) 100);
        BattleUnitView unit = new BattleUnitView(stats);
        // initFromUnit reads the header's stats, so the shield sprite exists right after.
        unit.initFromUnit();
        assertNotNull(field(unit, "shieldSprite"));
        // Each popup's icon plays once and ends, so the effects after it can start.
        for (int kind = 1; kind <= 11; kind++) {
            MessageBody popup = new MessageBody();
            popup.resetType();
            popup.setTimestamp(kind);
            BattleEffect effect = new BattleEffect(popup);
            unit.addEffect(effect);
            unit.startNextEffect();
            // Twelve updates are the span each popup is given to end.
            for (int tick = 0; tick < 12; tick++) {
                unit.update();
            }
            assertTrue("popup " + kind, effect.isFinished());
        }
    }
}
