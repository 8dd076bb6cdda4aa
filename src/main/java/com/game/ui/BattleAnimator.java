/*
 * Runs the frame-by-frame transitions of the BattleDialog that owns it by reading and writing that
 * dialog's timer, bar width and opening/closing flags. When closing is set by
 * BattleDialog.setBattle, a black bar widens from the centre, the battle scene is entered midway,
 * and the labels appear at the end. When opening is set by BattleDialog.reset, the whole area is
 * filled while the timer runs down. At the midpoint the previous screen or map state is restored
 * according to BattleDialog.phase, and the dialog detaches at zero. prepare() advances the state
 * once per frame, and draw() paints whichever effect is active.
 */
package com.game.ui;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.actor.GameScreen;
import game.battle.BattleScene;
import app.map.Viewport;
import app.boss.BossPanel;
import app.talvatro.TalvatroScreen;
import app.guild.match.GuildMatchScreen;
import app.master.MasterScreen;
import app.ui.notice.SmallNoticePanel;
import game.ui.options.MusicPlayer;
import game.scene.SpriteManager;
import app.skill.ui.MapLoadingScreen;
import app.skill.ui.RewardPanel;
import app.codec2.Packet;
import app.bundle2.ItemData;
import ui.layout2.Element2;
import app.net.transport.NetMessage;
import app.ui.widget.Container;

/**
 * Background element of BattleDialog; it keeps no timing state of its own, only the reference to
 * its owner.
 */
final class BattleAnimator extends Element2 {

    final BattleDialog owner;

    BattleAnimator(BattleDialog battleDialog) {
        this(battleDialog, (byte) 0);
    }

    private BattleAnimator(BattleDialog battleDialog, byte unused) {
        this.owner = battleDialog;
    }

    /**
     * Each call lowers timer by 200 before testing it, so the equality checks fire only when the
     * starting value is a multiple of 200, as the 2000 and 3000 set by BattleDialog are. From
     * reset's 2000, the midpoint at 1000 comes on the fifth frame and the finish on the tenth.
     */
    @Override
    public final void prepare() {
        if (this.owner.opening) {
            // Timer counts down by 200 per frame; scene switches happen at the midpoint
            if (this.owner.timer > 0) {
                this.owner.timer = (short) (this.owner.timer - 200);
            }
            if (this.owner.timer == 1000) {
                switch (BattleDialog.phase) {
                    case (byte) 0:
                        // Phase 0 puts the player back on the map. With a partner of info kind 4,
                        // either markFirstReady is called (partner state 1 or mode other than 1),
                        // or the partner goes to state 0 and the player is placed and homed at its
                        // info's getAtk()/getDef(). With any other partner, mode 1 places the
                        // player a third of the screen width left of the partner; otherwise the
                        // partner is set to state 1 and the stage is advanced.
                        if (GameScreen.getInstance().player.partner != null) {
                            if (GameScreen.getInstance().player.partner.getInfo().getKind() == 4) {
                                if (GameScreen.getInstance().player.partner.getState() == 1 || this.owner.mode != (byte) 1) {
                                    SpriteManager.instance.markFirstReady();
                                } else {
                                    GameScreen.getInstance().player.partner.setState((byte) 0);
                                    GameScreen.getInstance().player.setX(GameScreen.getInstance().player.getInfo().getAtk());
                                    GameScreen.getInstance().player.setY(GameScreen.getInstance().player.getInfo().getDef());
                                    GameScreen.getInstance().player.setHomeX(GameScreen.getInstance().player.getInfo().getAtk());
                                    GameScreen.getInstance().player.homeY = GameScreen.getInstance().player.getInfo().getDef();
                                }
                            } else if (this.owner.mode == (byte) 1) {
                                GameScreen.getInstance().player.partner.setState((byte) 0);
                                GameScreen.getInstance().player.setX(GameScreen.getInstance().player.partner.getX() - (GameEngine.getInstance().getScreenWidth() / 3));
                                GameScreen.getInstance().player.partner.setY(GameScreen.getInstance().player.partner.getY());
                                GameScreen.getInstance().player.setHomeX(GameScreen.getInstance().player.homeX);
                            } else {
                                GameScreen.getInstance().player.partner.setState((byte) 1);
                                SpriteManager.advanceStage();
                            }
                        } else if (this.owner.mode == (byte) 1 && BossPanel.INSTANCE.isAttached()) {
                            GameScreen.getInstance().player.setX(GameScreen.getInstance().player.getInfo().getAtk());
                            GameScreen.getInstance().player.setY(GameScreen.getInstance().player.getInfo().getDef());
                            GameScreen.getInstance().player.setHomeX(GameScreen.getInstance().player.getInfo().getAtk());
                            GameScreen.getInstance().player.homeY = GameScreen.getInstance().player.getInfo().getDef();
                        }
                        // The partner link is dropped in every phase 0 case before the viewport is
                        // centred on the player's x and home y.
                        GameScreen.getInstance().player.partner = null;
                        Viewport.INSTANCE.clampCenterOn(GameScreen.getInstance().player.getX(), GameScreen.getInstance().player.homeY);
                        BattleScreen2.switchBattleMode();
                        BattleScreen2.instance.setEnabled(true);
                        break;
                    case (byte) 1:
                        // Phase 1 returns to BattleDialog.activeWidget. For the master screen,
                        // queued battles run one after another: while pendingBattles has entries,
                        // the first is forwarded under a subtitle built from battleCount and
                        // battleIndex, then removed.
                        if (BattleDialog.activeWidget != null) {
                            if (BattleDialog.activeWidget == MasterScreen.instance) {
                                if (MasterScreen.pendingBattles.size() > 0) {
                                    Packet battle = (Packet) MasterScreen.pendingBattles.get(0);
                                    BattleDialog.instance.setIcon(514);
                                    BattleDialog.instance.setSubtitle(GameEngine.getInstance().getResourceString(R.string.wxol_battle_1_text) + ((int) MasterScreen.battleCount) + GameEngine.getInstance().getResourceString(R.string.wxol_battle_2_text) + ((int) MasterScreen.battleIndex) + GameEngine.getInstance().getResourceString(R.string.wxol_battle_3_text));
                                    BattleScreen2.forwardPacket(battle);
                                    MasterScreen.pendingBattles.remove(0);
                                    MasterScreen.battleIndex++;
                                    // Clearing opening and returning here skips the detach at
                                    // zero, the saved-view restore and super.prepare() for this
                                    // frame, so the dialog stays attached for the forwarded
                                    // battle.
                                    this.owner.opening = false;
                                    return;
                                }
                                // Once the queue is empty, both counters return to zero and the
                                // master screen is reset before the widget is re-enabled below.
                                MasterScreen.battleIndex = 0;
                                MasterScreen.battleCount = 0;
                                BattleScreen2.switchBattleMode();
                                BattleScreen2.instance.setEnabled(true);
                                MasterScreen.instance.reset();
                            }
                            BattleDialog.activeWidget.setEnabled(true);
                            // The Talvatro screen is detached only while its session flag is set,
                            // and the flag is cleared, so this happens once per session.
                            if (BattleDialog.activeWidget == TalvatroScreen.instance) {
                                if (TalvatroScreen.sessionActive) {
                                    TalvatroScreen.instance.detach3();
                                    TalvatroScreen.sessionActive = false;
                                    break;
                                }
                            } else if (BattleDialog.activeWidget == GuildMatchScreen.instance) {
                                BattleScreen2.switchBattleMode();
                                BattleScreen2.instance.setEnabled(true);
                                break;
                            }
                        }
                        break;
                }
                // After the phase handling, a changed battle scene puts the viewport back at the
                // offsets it saved.
                if (BattleScene.changed) {
                    Viewport.INSTANCE.clampCenterOn(BattleScene.savedViewOffsetX, BattleScene.savedViewOffsetY);
                }
            } else if (this.owner.timer <= 0) {
                GameScreen.state = 0;
                MusicPlayer.INSTANCE.setResource(R.drawable.scene);
                switch (BattleDialog.phase) {
                    case (byte) 0:
                        // A clearing reward that came with the battle is shown once the battle
                        // has faded out.
                        if (RewardPanel.pending) {
                            RewardPanel.instance.attach();
                            RewardPanel.pending = false;
                        }
                        // battle is read here, before it is cleared further down. For a kind 1
                        // battle while the boss panel allows attacks, this sends a 12304 message
                        // carrying the session data after clearFlags() and addFlagBit(), and shows
                        // the map-loading screen from zero progress. canAttack is then cleared so
                        // this happens once.
                        if (this.owner.battle.getKind() == 1 && BossPanel.INSTANCE.canAttack) {
                            ItemData sessionData = GameScreen.sessionData;
                            NetMessage out = NetMessage.createOutgoing((short) 12304);
                            sessionData.clearFlags();
                            sessionData.addFlagBit();
                            out.writeBody(sessionData);
                            GameEngine.getInstance().getScene().send(out);
                            MapLoadingScreen.INSTANCE.resetProgress();
                            MapLoadingScreen.INSTANCE.updateProgress(0, 0, 0);
                            MapLoadingScreen.INSTANCE.attach();
                            BossPanel.INSTANCE.canAttack = false;
                            break;
                        }
                }
                // Notices are loaded only in mode 1; in other modes effectPending stays set.
                if (BattleDialog.effectPending && this.owner.mode == (byte) 1) {
                    SmallNoticePanel.instance.loadNotices();
                    BattleDialog.effectPending = false;
                }
                BattleDialog.instance.detach3();
                this.owner.battle = null;
                this.owner.opening = false;
            }
        } else if (this.owner.closing) {
            if (this.owner.timer > 0) {
                this.owner.timer = (short) (this.owner.timer - 200);
                this.owner.barWidth += 100;
            }
            // Reached on the fifth frame: the map screen and the active widget are disabled before
            // the battle scene is entered with the stored packet.
            if (this.owner.timer == 2000) {
                BattleScreen2.clearOverlays();
                BattleScreen2.instance.setEnabled(false);
                if (BattleDialog.activeWidget != null && BattleDialog.activeWidget.isAttached()) {
                    BattleDialog.activeWidget.setEnabled(false);
                }
                BattleScene.getInstance().enter(this.owner.battle);
                // The battle scene becomes the dialog's foreground, which draws and steps it under
                // the bar; reset() takes it away again.
                BattleDialog.instance.setForeground(BattleScene.getInstance());
            } else if (this.owner.timer <= 0) {
                // At zero, the title and subtitle are enabled, and the side panels only when both
                // combatants were known.
                this.owner.closing = false;
                this.owner.titleLabel.setEnabled(true);
                this.owner.subtitleLabel.setEnabled(true);
                if (this.owner.hasTargets) {
                    this.owner.leftPanel.setEnabled(true);
                    this.owner.rightPanel.setEnabled(true);
                }
            }
        }
        // The base prepare runs after the transition step, except when the master-screen branch
        // returns early.
        super.prepare();
    }

    @Override
    public final void draw(Canvas canvas, Container container) {
        Rect bounds = container.getContentBounds();
        if (this.owner.opening) {
            canvas.drawRect(bounds, BattleDialog.fillPaint);
        } else if (this.owner.closing) {
            int barLeft = bounds.centerX() - (this.owner.barWidth / 2);
            int barRight = bounds.centerX() + (this.owner.barWidth / 2);
            canvas.drawRect((float) barLeft, (float) bounds.top, (float) barRight, (float) bounds.bottom, BattleDialog.fillPaint);
        }
    }
}
