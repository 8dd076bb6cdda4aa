/*
 * Moves and draws a map character that may be the player (kind bit 1), a chasing monster (kind bit
 * 2) or a boss (kind bit 4). moveToward turns a screen click into direction bits through setAction
 * and stores a world target. Each update call steps toward that target with computeStep, and
 * finishMove acts once the direction bits are clear: it returns to idle and, for the player, opens
 * whatever was selected. For monsters in state 0, update also picks wander points on a cooldown
 * and, when the player comes close, starts a battle by sending a message and recording this
 * monster as the player's partner.
 */
package app.actor;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.dialog.npc.ActionMenu;
import app.dialog.npc.NpcDialog;
import app.dialog.npc.PlayerStatusPanel;
import app.game.handlers.RankDialog;
import app.map.Viewport;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.profile.EntryDetails;
import app.brinolor.DialogBar;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen2;
import game.scene.SceneManager;
import game.ui.mission.AcceptMissionListener;
import game.ui.mission.MissionDetailPanel;

import java.util.Random;

import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

public final class Monster extends Actor {

    /**
     * One marker animation shared by all instances, created by the first constructor call and
     * drawn at the player's target point.
     */
    private static AnimationPlayer sharedPlayer;
    /**
     * Seeded from the clock; supplies wander and boss roam points.
     */
    public static Random random = new Random(System.currentTimeMillis());

    /**
     * 0 faces left, with the sprite mirrored by setAction; 1 faces right.
     */
    byte facing;
    /**
     * Box width and anchor offset used by update to convert between the anchor point (x, y) and
     * the box corner before stepping, and back after.
     */
    public static byte width = 14;
    public static byte anchorY = 14;

    // 0, 1, 2
    // idle, in a battle, attacking
    private byte state;

    /**
     * Set on the player to the monster that started a battle with it.
     */
    public Monster partner;

    // For movement
    private short cooldown;
    private byte level;

    /**
     * -100 in both means no target; moveToward keeps a target only when its world x is above -100.
     */
    int targetX = -100;
    int targetY = -100;

    /**
     * Pixels moved per update on each axis, recomputed by computeStep from the distance left.
     */
    private byte stepX;
    private byte stepY;
    /**
     * True after a moveToward that found a direction and false after one that did not; gates the
     * target marker.
     */
    boolean hasTarget;

    /**
     * Direction bits: 1 left, 2 right, 4 up, 8 down; any non-zero value means moving.
     */
    byte actionFlags;
    /**
     * Source of kind bits, label, spawn position and animation id; also written into the battle
     * message.
     */
    CharacterStats info;

    /**
     * Spawn point; wander points are chosen around it, and its y is copied onto the player when a
     * battle starts.
     */
    public int homeX;
    public int homeY;

    /**
     * With null info, only the shared marker is created.
     */
    public Monster(CharacterStats entry) {
        info = entry;
        if (info != null) {
            sprite = new AnimationPlayer(info.getPower());
            x = info.getAtk();
            y = info.getDef();

            homeX = x;
            homeY = y;

            sprite.play(0, 0);
            sprite.setMirrored(facing != 0);
            sprite.refreshBounds();
            // Height is the vertical extent of the idle frame's bounds and is used for hit tests
            // and label placement.
            height = Math.abs(sprite.frameBounds[3] - sprite.frameBounds[1]);

            // The idle AI lowers this counter by 100 per update, so 3000 delays the first wander
            // or roam by 30 updates.
            cooldown = 3000;

        }

        if (sharedPlayer == null) {
            sharedPlayer = new AnimationPlayer(202);
            sharedPlayer.play(0, 0);
        }
    }

    /**
     * Gives the axis with more distance left an 8 px step and the other a proportional one; e.g.
     * 40 px across and 80 down gives stepX 4, stepY 8. A minor step that rounds to 0 becomes 1 if
     * that axis still has more than 7 px to go; e.g. 10 across and 200 down gives stepX 1.
     */
    private void computeStep() {

        int deltaX = Math.abs(x - targetX);
        int deltaY = Math.abs(y - targetY);

        // Distances are compared in 8 px bands, and equal bands take the x branch.
        if ((deltaX / 8) < (deltaY / 8)) {
            stepY = 8;
            stepX = (byte) ((stepY * deltaX) / deltaY);
            if (deltaX > 7 && stepX <= 0)
                stepX = 1;
        }
        else {
            stepX = 8;
            stepY = (byte) (stepX * deltaY / deltaX);
            if (deltaY > 7 && stepY <= 0)
                stepY = 1;
        }
    }

    /**
     * Does nothing while any direction bit is set, so update can call it every tick; once movement
     * ends it returns to idle, clears the target and runs the player's pending selection.
     */
    private void finishMove() {
        if (actionFlags == 0) {

            // stop
            if (sprite != null)
                sprite.play(0, 0);

            targetX = -100;
            targetY = -100;
            // An idle chasing monster rearms the 3000 wander delay on arrival, so its next wander
            // waits 30 ticks.
            if ((info.getKind() & 2) != 0 && state == 0) {
                cooldown = 3000;
            }

            stepY = 0;
            stepX = 0;

            // Executes actions in the current position
            if (this == GameScreen.getInstance().getPlayer()) {

                // Open the item info
                if (GameScreen.getInstance().getSelectedItemId() > 0) {
                    // A selected item takes precedence over a selected companion.
                    ItemActor item = GameScreen.getInstance()
                            .findUnit(GameScreen.getInstance().getSelectedItemId());
                    if (item != null) {

                        boolean ok = false;
                        // If a mission sequence is armed and the item carries that entry, its
                        // detail panel opens; otherwise the NPC dialog shows the item.
                        if (AcceptMissionListener.enabled && AcceptMissionListener.sequence > 0) {
                            EntryDetails md = item.findItem(AcceptMissionListener.sequence);
                            if (md != null) {

                                if (MissionDetailPanel.instance.isAttached())
                                    MissionDetailPanel.instance.detach3();

                                MissionDetailPanel.instance.dispatchArrange(md);
                                MissionDetailPanel.instance.attach();
                                ok = true;
                            }
                        }

                        if (!ok) {
                            NpcDialog.instance.setData(item);
                            NpcDialog.instance.attach();
                        }

                        // Clearing the selection and the mission state makes the dialog open only
                        // once per arrival.
                        GameScreen.getInstance().setSelectedItemId((short) 0);
                        AcceptMissionListener.enabled = false;
                        AcceptMissionListener.sequence = 0;
                    }
                }
                // Open the action menu
                else if (GameScreen.getInstance().selectedCompanionId > 0) {
                    // Opens the action menu for the selected companion, then clears the selection.
                    Companion c = GameScreen.getInstance().findCompanion(GameScreen.getInstance().selectedCompanionId);
                    if (c != null) {

                        ActionMenu.instance.setData(c);
                        ActionMenu.instance.refresh();

                        GameScreen.getInstance().selectedCompanionId = 0;
                    }
                }
            }
        }
    }

    /**
     * Only turns the monster to face right and clears mirroring; the playing sequence is left as
     * it is.
     */
    public final void stopAnimation() {
        facing = 1;
        if (sprite != null) {
            sprite.setMirrored(facing != 0);
        }
    }

    public final void setLevel(byte b) {
        this.level = b;

    }

    public final void setHomeX(int x) {
        this.homeX = x;
    }

    /**
     * dstx and dsty are screen coordinates, and each axis has a 10 px dead zone around this
     * monster's screen position. Right adds 2, left 1, down 8 and up 4; e.g. a click 50 px right
     * and 30 px above gives 2 + 4 = 6. A non-zero code starts a walk toward the click, and zero
     * stops and runs finishMove.
     */
    public final void moveToward(int dstx, int dsty) {

        int p_x = x - Viewport.INSTANCE.getOffsetX();
        int p_y = y - Viewport.INSTANCE.getOffsetY();

        int d = 0;
        if (dstx > p_x + 10)// Sang phai
        {
            d = 2;

            if (dsty > p_y + 10) {
                d = 10;
            }
            else if (dsty < p_y - 10) {
                d = 6;
            }
        }
        else if (dstx < p_x - 10)// Sang trai
        {

            d = 1;

            if (dsty > p_y + 10) {
                d = 9;
            }
            else if (dsty < p_y - 10) {
                d = 5;
            }
        }
        else {
            if (dsty > p_y + 10) {
                d = 8;
            }
            else if (dsty < p_y - 10) {
                d = 4;
            }
        }

        setAction((byte) d);

        if (d > 0) {
            // Adding the viewport offset stores the target in world coordinates, which update
            // compares against x and y.
            dstx += Viewport.INSTANCE.getOffsetX();
            dsty += Viewport.INSTANCE.getOffsetY();

            this.targetX = dstx;
            this.targetY = dsty;

            // A world target x at or below -100 counts as no target, and the movement is
            // cancelled.
            if (targetX > -100) {
                computeStep();
            }
            else
                setAction((byte) 0);
            hasTarget = true;
            // Any new move cancels an armed mission request.
            AcceptMissionListener.enabled = false; // reset
            AcceptMissionListener.sequence = 0;

            // new click
            if (this == GameScreen.getInstance().getPlayer()) {
                // For the player, a new click hides an open status panel and closes the dialog
                // bar.
                if (BattleScreen2.instance.containsComponent(PlayerStatusPanel.instance)) {
                    if (PlayerStatusPanel.instance.isEnabled())
                        BattleScreen2.setStatusPanelVisible(false);
                }

                if (DialogBar.instance.isAttached())
                    DialogBar.instance.detach3();

            }
        }
        else {

            // The click was within 10 px on both axes, and setAction(0) has just cleared the bits,
            // so finishMove runs the arrival actions at once.
            hasTarget = false;
            finishMove();
        }

        // end moveToward
    }

    @Override
    public final void draw(Canvas g, int tx, int ty) {
        // State 1 (in a battle) hides the monster entirely.
        boolean allowDraw = state != 1;
        if (allowDraw) {
            int vx = x - tx;
            int vy = y - ty;

            if ((info.getKind() & 1) != 0) {

                // Draw targetPoint animation
                if (targetX > 0 && targetY > 0 && this == GameScreen.getInstance().getPlayer() && hasTarget) {
                    // The shared marker advances during draw, once per draw of the player.
                    sharedPlayer.draw(g, targetX - tx, targetY - ty);
                    sharedPlayer.advanceFrame();
                }

            }

            // Draw animation
            if (sprite != null)
                sprite.draw(g, vx, vy);

            // Draw name
            if (info.getLabel() != null) {
                OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();

                int labelY = vy - (height + 5);
                // Red by default; kind bit 1 draws green, with the PlayerState record's label in
                // brackets above when its length is positive.
                int labelColor = 0xFFff0000;
                // Neu la nguoi choi
                if ((info.getKind() & 1) != 0) {
                    labelColor = 0xff12ff00;
                    if (player.getLength() > 0) {
                        TextPainter.drawOutlined(g, "[" + player.getLabel() + "]", vx, labelY, HorizontalAlign.Center,
                                VerticalAlign.Bottom, 0xff000000, 0xfffe80fd, 18);
                        labelY -= 20;
                    }
                }

                TextPainter.drawOutlined(g, info.getLabel(), vx, labelY, HorizontalAlign.Center, VerticalAlign.Bottom,
                        0xff000000, labelColor, 18);
                // Labels stack upward, 20 px per extra line and 23 px before the rank line.
                labelY -= 23;

                // Xep hang
                if ((info.getKind() & 1) != 0) {
                    // Counts 1 to 10 index rankTitles 0 to 9; other counts show no title.
                    if (player.getCount() > 0 && player.getCount() < 11) {

                        TextPainter.drawOutlined(g, RankDialog.rankTitles[player.getCount() - 1], vx, labelY,
                                HorizontalAlign.Center, VerticalAlign.Bottom, 0xff032a72, 0xff03f7ff, 18);

                    }
                }
            }

            if (this == GameScreen.getInstance().getPlayer())
                GameScreen.getInstance().drawFloatingTexts(g, vx);

        }

    }

    public final byte getFacing() {
        return facing;
    }

    public final void setState(byte b) {
        this.state = b;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final CharacterStats getInfo() {
        return info;
    }

    /**
     * Left is tested first, so a code with both horizontal bits faces left. Horizontal codes set
     * facing and mirroring, vertical codes only switch to walk sequence 1, and 0 plays idle
     * sequence 0 and clears the target.
     */
    public final void setAction(byte turnCode) {

        actionFlags = 0;
        if ((turnCode & 1) != 0)
        // left
        {
            if ((actionFlags & 2) != 0)
                actionFlags -= 2;

            facing = 0;
            if (sprite != null) {
                sprite.setMirrored(facing == 0);

                // The walk sequence is started only when it is not already playing, so repeated
                // calls keep the cycle running.
                if (sprite.sequence != 1)
                    sprite.play(1, 0);
            }

        }
        else if ((turnCode & 2) != 0)
        // right
        {
            if ((actionFlags & 1) != 0)
                actionFlags -= 1;

            facing = 1;
            if (sprite != null) {
                sprite.setMirrored(facing == 0);

                if (sprite.sequence != 1)
                    sprite.play(1, 0);
            }

        }
        else if ((turnCode & 4) != 0) {
            if ((actionFlags & 8) != 0)
                actionFlags -= 8;

            // up
            if (sprite != null && sprite.sequence != 1)
                sprite.play(1, 0);
        }
        else if ((turnCode & 8) != 0) {
            if ((actionFlags & 4) != 0)
                actionFlags -= 4;

            // down
            if (sprite != null && sprite.sequence != 1)
                sprite.play(1, 0);
        }

        else if (turnCode == 0) {
            actionFlags = 0;

            if (sprite != null)
                sprite.play(0, 0);

            ////// Reset target
            targetX = -100;
            targetY = -100;
        }

        // The bits end up equal to turnCode, so 0 leaves the monster stopped.
        actionFlags |= turnCode;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final byte getLevel() {
        return level;
    }

    public final byte getState() {
        return state;
    }

    /**
     * Ends any walk: with the target at -100, setAction(0) always runs, clearing the direction
     * bits and playing idle.
     */
    public final void resetTarget() {
        targetX = -100;
        targetY = -100;
        if (targetX > -100)
            computeStep();
        else
            setAction((byte) 0);

    }

    @Override
    public final int getX() {
        return x;
    }

    @Override
    public final int getY() {
        return y;
    }

    public final boolean isMoving() {
        return actionFlags != 0;
    }

    /**
     * Each call advances the sprite, takes one step toward the target while direction bits are
     * set, then runs the idle AI in state 0.
     */
    @Override
    public final void update() {

        if (sprite != null) {
            sprite.advanceFrame();
        }

        if (actionFlags > 0) {
            // Steps are recomputed every tick from the distance left to the target.
            computeStep();

            // finish or colliding
            int bx = x - width / 2;
            // Steps are applied to the box corner (x - 7, y - 14) and converted back afterwards; a
            // zero step clears that axis's bit. E.g. from (100, 200) moving right and down toward
            // (140, 280), steps 4 and 8 give (104, 208).
            int by = y - anchorY;

            // the busy checks below keep their results unused
            if ((actionFlags & 1) != 0) {
                if (stepX > 0) {

                    bx -= stepX;
                    GameScreen.getInstance().isBusy();
                    GameScreen.getInstance().isBusy();
                }
                else
                    actionFlags -= 1;
            }
            else if ((actionFlags & 2) != 0) {
                if (stepX > 0) {
                    bx += stepX;
                    GameScreen.getInstance().isBusy();
                    GameScreen.getInstance().isBusy();
                }
                else
                    actionFlags -= 2;
            }

            if ((actionFlags & 4) != 0) {
                if (stepY > 0) {
                    by -= stepY;
                    GameScreen.getInstance().isBusy();
                    GameScreen.getInstance().isBusy();
                }
                else
                    actionFlags -= 4;
            }
            else if ((actionFlags & 8) != 0) {
                if (stepY > 0) {
                    by += stepY;
                    GameScreen.getInstance().isBusy();
                    GameScreen.getInstance().isBusy();
                }
                else
                    actionFlags -= 8;
            }

            x = bx + width / 2;
            y = by + anchorY;

            // Arrival means within 15 px on both axes (exclusive); it clears every bit so
            // finishMove below runs its arrival actions.
            if (x > targetX - 15 && x < targetX + 15 && y > targetY - 15 && y < targetY + 15) {
                actionFlags = 0;
            }

            // While the player walks within 50 px of the item shown in the NPC dialog, the dialog
            // is closed.
            if (this == GameScreen.getInstance().getPlayer() && NpcDialog.instance.isAttached()) {
                int p_x = NpcDialog.instance.getData().x;
                int p_y = NpcDialog.instance.getData().y;
                if (x > p_x - 50 && x < p_x + 50) {
                    if (y > p_y - 50 && y < p_y + 50)
                        NpcDialog.instance.detach3();
                }
            }

            // Acts only if the bits reached 0 on this tick.
            finishMove();

        }

        // Xu li tri tue
        if (state == 0)// dang ranh'
        {
            // A chasing monster walks toward the player every tick once the player's world x
            // passes homeX - 100, and starts a battle when the player's x is beyond its own x -
            // 30; otherwise it wanders near home.
            if ((info.getKind() & 2) != 0)// Npc quai'
            {
                // Player position in screen coordinates, as moveToward expects.
                int p_x = GameScreen.getInstance().getPlayer().x - Viewport.INSTANCE.getOffsetX();
                int p_y = GameScreen.getInstance().getPlayer().y - Viewport.INSTANCE.getOffsetY();// Lay vi tri nguoi`
                // choi
                if (GameScreen.getInstance().getPlayer().x > homeX - 100) {
                    // A zero cooldown lets the wander branch pick a new point on the first tick
                    // after the chase stops.
                    cooldown = 0;
                    // Trinh sat nguoi` choi
                    moveToward(p_x, p_y);
                    // Both sides are screen x, so this equals player x > this x - 30 in world
                    // terms.
                    if (p_x > x - Viewport.INSTANCE.getOffsetX() - 30)// Neu gan den nguoi` choi'

                    {
                        // Announce for battle
                        if (!BattleDialog.instance.isAttached()) {
                            // Leaving state 0 keeps the AI from triggering the battle again on
                            // later ticks.
                            state = 2;

                            // Stop the movement first
                            setAction((byte) 0);
                            // The monster and the player both stop before the battle begins.
                            GameScreen.getInstance().getPlayer().resetTarget();

                            // Remember certain information to restore
                            GameScreen.getInstance().getPlayer().partner = this;
                            // The player's home is saved on the GameScreen before its homeY takes
                            // this monster's homeY.
                            GameScreen.getInstance().savedHomeX = GameScreen.getInstance().getPlayer().homeX;
                            GameScreen.getInstance().savedHomeY = GameScreen.getInstance().getPlayer().homeY;
                            GameScreen.getInstance().getPlayer().homeY = homeY;

                            // show the dialog
                            BattleDialog.phase = 0;

                            // create sleep packet
                            ActionManager.addAction((short) 24577, (short) 24578);

                            // Send battle announcing
                            if (info.getKind() != 4)// auto hit
                                BattleDialog.effectPending = true;
                            else
                                // always hit
                                BattleDialog.effectPending = false;

                            // Battle message 24577 carries this monster's info with its flags
                            // reset and then set to 3.
                            NetMessage pk = NetMessage.createOutgoing((short) 24577);
                            info.resetFlags();
                            info.addFlags(3);
                            pk.writeBody(info);
                            GameEngine.getInstance().getScene().send(pk);

                        }
                    }

                }
                else// Qua xa, tro' ve
                {
                    // With no target, the cooldown counts down by 100 per tick, then the monster
                    // walks to a random point 0 to 99 px right of home and from 50 px above to 49
                    // px below it.
                    if (targetX == -100)// Khong co dich, tu tro` ve vi tri dat truoc
                    {
                        if (cooldown > 0)
                            cooldown -= 100;
                        else {
                            cooldown = 0;
                            // Quay ve vi tri ban dau
                            p_x = homeX - Viewport.INSTANCE.getOffsetX();
                            p_y = homeY - Viewport.INSTANCE.getOffsetY();

                            // E.g. home (300, 400) with draws 42 and 70 gives world target (342,
                            // 420); the offset subtracted here is added back in moveToward.
                            int dst_x = p_x + Math.abs(random.nextInt(100));// Sang phai

                            int dst_y = p_y + (Math.abs(random.nextInt(100)) - 50);// random len xuong

                            // Di chuyen toi
                            moveToward(dst_x, dst_y);
                        }
                    }
                    else// Dang co' dich
                    {
                        // With a target, a new point is picked only at cooldown 0. This branch
                        // never lowers cooldown from 1000, and finishMove sets 3000 on arrival.
                        if (cooldown == 0) {
                            cooldown = 1000;
                            // Quay ve vi tri ban dau
                            p_x = homeX - Viewport.INSTANCE.getOffsetX();
                            p_y = homeY - Viewport.INSTANCE.getOffsetY();

                            int dst_x = p_x + Math.abs(random.nextInt(100));

                            int dst_y = p_y + (Math.abs(random.nextInt(100)) - 50);

                            // Di chuyen toi
                            moveToward(dst_x, dst_y);
                        }
                    }

                }
            }
            else if ((info.getKind() & 4) != 0)// Boss
            {
                // A boss roams around its spawn each time its 7000 countdown runs out (70
                // decrements of 100), and on every tick starts a battle if the player is within 30
                // px horizontally and between 60 px above and 30 px below it.
                if (cooldown > 0)
                    cooldown -= 100;
                else {
                    cooldown = 7000;
                    // Khoi tao vi tri ban dau
                    int p_x = info.getAtk();
                    int p_y = info.getDef();

                    // The spread is a quarter of the space to the right of the spawn x, and the
                    // point runs from half a spread left of spawn to just under half right. E.g.
                    // scene width 1000 and spawn 600 give spread 100 and x from 550 to 649.
                    // nextInt needs a spread above 0, so the spawn x must be at least 4 px left of
                    // the right edge.
                    int dst_x = (SceneManager.instance.getScene().getWidth() - p_x) / 4;
                    // Tao vi tri ramdom xung quanh
                    dst_x = p_x - dst_x / 2 + Math.abs(random.nextInt(dst_x));// Sang phai

                    // y from 50 px above to 49 px below the spawn.
                    int dst_y = p_y - 50 + Math.abs(random.nextInt(100)); // random len xuong

                    // Di chuyen toi
                    dst_x = dst_x - Viewport.INSTANCE.getOffsetX();// re-compute
                    // Converted to screen coordinates because moveToward adds the offset back.
                    dst_y = dst_y - Viewport.INSTANCE.getOffsetY();

                    moveToward(dst_x, dst_y);
                }
                // Neu vo choi'
                int p_x = GameScreen.getInstance().getPlayer().x;
                int p_y = GameScreen.getInstance().getPlayer().y;

                if (p_x > x - 30 && p_x < x + 30) {
                    if (p_y > y - 60 && p_y < y + 30) {
                        if (!BattleDialog.instance.isAttached()) {
                            state = 2;

                            // Stop the movement first
                            setAction((byte) 0);
                            GameScreen.getInstance().getPlayer().resetTarget();

                            // Remember certain information to restore
                            GameScreen.getInstance().getPlayer().partner = this;
                            GameScreen.getInstance().getPlayer().setAction((byte) 0);
                            GameScreen.getInstance().savedHomeX = GameScreen.getInstance().getPlayer().homeX;
                            GameScreen.getInstance().savedHomeY = GameScreen.getInstance().getPlayer().homeY;
                            GameScreen.getInstance().getPlayer().homeY = homeY;

                            // show the dialog
                            BattleDialog.phase = 0;

                            // create action
                            ActionManager.addAction((short) 24577, (short) 24578);

                            // Boss battles always clear effectPending.
                            BattleDialog.effectPending = false;

                            NetMessage pk = NetMessage.createOutgoing((short) 24577);
                            info.resetFlags();
                            info.addFlags(3);
                            pk.writeBody(info);
                            GameEngine.getInstance().getScene().send(pk);
                        }
                    }
                }
            }
        }
    }
}
