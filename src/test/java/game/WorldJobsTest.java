package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

import app.actor.GameScreen;
import app.game.handlers.ArenaDialog;
import app.game.handlers.RankDialog;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.actor.Monster;
import app.skill.ui.BattleRewardPanel;
import app.skill.ui.MapListPanel;
import app.skill.ui.MapLoadingScreen;
import app.skill.ui.RewardPanel;
import app.skill.ui.SkillPanel;
import com.game.ui.BattleDialog;
import game.scene.SceneManager;

/**
 * The map, the battles and the activities (issue 18), each run from the game screen as a player
 * reaches it, against the game server's stand-in.
 */
public class WorldJobsTest extends GameTestBase {

    /** Waits until the stage of that kind (0 a town, 1 a dungeon, 3 the boss) has loaded. */
    void waitForStage(int kind) throws Exception {
        waitFor("stage kind " + kind, () -> SceneManager.instance.getCurrentStage().getKind() == kind
                && !MapLoadingScreen.INSTANCE.isAttached() && GameScreen.getInstance().getBoard() != null);
        settle();
    }

    /** Waits for a battle and its reward, then leaves it through the reward's 确定. */
    void fightThrough() throws Exception {
        waitFor("the battle", () -> BattleDialog.instance.isAttached());
        waitFor("the battle's reward", () -> BattleRewardPanel.INSTANCE.isAttached());
        tap(find("确定"));
        waitFor("the battle's end", () -> !BattleDialog.instance.isAttached());
    }

    /** Walks into the zone at the town's right edge, which opens the map list. */
    void openMapList() throws Exception {
        tap(740, 330);
        waitFor("the map list", () -> MapListPanel.INSTANCE.isAttached() && find("青竹林") != null);
    }

    @Test
    public void aTapMovesThePlayerIntoTheZoneWhoseListEntersADungeonThatTheQuitButtonLeaves() throws Exception {
        enterGame();
        Monster board = GameScreen.getInstance().getBoard();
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
        tap(find("确定"));
        waitForStage(0);
        openMapList();
        tap(find("扫荡"));
        waitFor("the sweep panel", () -> SkillPanel.instance.isAttached());
        tap(field(SkillPanel.instance, "inputField"));
        type("2");
        tap(find("开始扫荡"));
        waitFor("two runs swept", () -> ((app.ui.widget.ComponentContainer) field(SkillPanel.instance, "pageView"))
                .getChildren().size() == 2);
        waitFor("the vigour spent", () -> find("体力:185/200") != null);
    }

    @Test
    public void theArenaShowsTheTopTenAndAChallengeWonTakesTheRivalsPlace() throws Exception {
        enterGame();
        openMenu(12);
        waitFor("the arena", () -> ArenaDialog.instance.isAttached() && find("紫霞仙子") != null);
        tap(field(ArenaDialog.instance, "bannerImage"));
        waitFor("the top ten", () -> RankDialog.instance.isAttached() && find("铁面判官") != null);
        tap(RankDialog.instance.getIconView());
        waitFor("the arena again", () -> !RankDialog.instance.isAttached());
        Container nearest = ((Container[]) field(ArenaDialog.instance, "rows"))[0];
        tap((Container) ((ComponentContainer) nearest).getChildren().get(0));
        fightThrough();
        waitFor("the place taken", () -> find("我的排名：8") != null);
        assertEquals(1, ((ComponentContainer) field(ArenaDialog.instance, "recordList")).getChildren().size());
    }

    /** A drag on the surface from (x, fromY) to (x, toY), in small moves. */
    void drag(int x, int fromY, int toY) throws Exception {
        android.view.View surface = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long down = android.os.SystemClock.uptimeMillis();
        int steps = 8;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i <= steps ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP;
            int y = fromY + (toY - fromY) * Math.min(i, steps) / steps;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + 20 * i, action, x, y, 0);
            com.game.app.GestureInput.getInstance().onTouch(surface, event);
            event.recycle();
        }
        settle();
    }

    /** Opens the daily missions (15) and taps 前往 on the mission of that title, scrolling to it. */
    void goToMission(String title) throws Exception {
        openMenu(15);
        waitFor("the daily missions", () -> game.ui.mission2.MissionPanel.instance.isAttached() && mission(title) != null);
        Container go = field(mission(title), "actionButton");
        for (int i = 0; i < 6 && (go.getClipBounds().isEmpty() || go.getClipBounds().bottom > 420); i++) {
            drag(400, 380, 180);
        }
        tap(go);
    }

    /** The daily missions' row of that title. */
    static Container mission(String title) {
        for (Container widget : widgets()) {
            if (widget.getClass().getSimpleName().equals("MissionItem") && title.equals(shows(field(widget, "titleLabel")))) {
                return widget;
            }
        }
        return null;
    }

    @Test
    public void scratchMissions() throws Exception {
        enterGame();
        goToMission("组队副本");
        waitFor("team", () -> app.master.MasterScreen.instance.isAttached());
        for (int i = 0; i < 5; i++) settle();
        for (Container c : widgets()) if (c.isEnabled()) System.out.println("W " + c.getClass().getName() + " " + c.getClipBounds() + " " + shows(c));
    }
}
