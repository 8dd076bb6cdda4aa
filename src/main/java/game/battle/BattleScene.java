/*
 * Runs one battle as a singleton overlay element. enter() stores the battle packet and may switch
 * to the battle's map, then starts phase 0. prepare() is called per tick and steps through the
 * phases: an intro countdown, the wave sequence running until it reports completion, then an
 * ending that either hands off to a dialog, waits briefly, or shows a reward panel. draw() renders
 * the current scene plus the wave sequence, applying a one-frame shake offset. The static
 * release() drops the instance, so the next getInstance() builds a fresh scene.
 */
package game.battle;

import android.graphics.Canvas;
import android.graphics.Paint;
import app.actor.GameScreen;
import app.bundle2.ItemData;
import app.codec2.Packet;
import app.map.Viewport;
import app.skill.ui.BattleRewardPanel;
import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.game.ui.BattleDialog;
import com.valnorex.cmge.R;
import game.scene.SceneManager;
import game.ui.options.MusicPlayer;
import ui.layout2.Element2;

public final class BattleScene extends Element2 {
   private static BattleScene instance;
   public static Paint paint;
   /**
    * Slot x positions for the two sides mirror around x 400, since each pair such as 287 and 513
    * sums to 800.
    */
   public static final short[] leftSlots = new short[]{287, 187, 87};
   public static final short[] rightSlots = new short[]{513, 613, 713};
   public static final short[] rowSlots = new short[]{277, 364, 453};
   public static final byte[] slotOrder = new byte[]{0, 1, 2, 3, 6, 4, 10, 11, 12, 13, 16, 14};
   private byte phase;
   /**
    * Countdown for phases 0 and 2 in milliseconds. −1 in phase 2 means no automatic exit.
    */
   private short timer;
   private Packet battleData;
   /**
    * Holds the battle's waves. BattleEffect and SkillPlayer look units up through it, so it must
    * exist while effects run.
    */
   WaveSequence field;
   /**
    * Scene view offsets recorded on enter, after any map switch.
    */
   public static int savedViewOffsetX;
   public static int savedViewOffsetY;
   /**
    * Set by triggerShake and cleared by the next draw, so each request shakes exactly one frame.
    */
   private boolean shake;
   /**
    * True when enter switched to a different map for this battle.
    */
   public static boolean changed;
   private int moveX;
   private int moveY;
   boolean showOverlay;

   static {
      // Shared by the whole battle package for bitmaps, text and the overlay rectangle.
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   }

   private BattleScene() {
      paint.setTextSize(16.0F);
   }

   /**
    * Sets the phase and runs its entry work. Phase 3 immediately rewrites the phase back to 0 and
    * clears the battle data.
    */
   private void setPhase(byte p) {
      this.phase = p;
      switch(this.phase) {
      case 0:
         // prepare() steps 200 ms per tick, so 2000 gives ten intro ticks, moving moveX from 380
         // to −620 and moveY from 40 to 540.
         this.timer = 2000;
         this.moveX = 380;
         this.moveY = 40;
         break;
      case 1:
         MusicPlayer.INSTANCE.setResource(R.drawable.battle);
         // The wave sequence is built from the packet's lists only at this point, so the field
         // stays null through the intro.
         this.field = new WaveSequence(this.battleData.getLists());
         this.field.startWave();
         break;
      case 2:
         // Stage kind 3 hands control to the battle dialog, passing the body's kind as its mode
         // when present, and releases the scene at once.
         if(SceneManager.instance.getCurrentStage().getKind() == 3) {
            if(this.battleData.getBody() != null) {
               BattleDialog.instance.mode = this.battleData.getBody().getKind();
            }
            BattleDialog.instance.reset();
            release();
         } else if(this.battleData.getBody() == null) {
            // With no reward body, the scene closes after 1000 ms, which is 20 ticks at 50 ms
            // each.
            this.timer = 1000;
         } else {
            // With a reward, the timer is −1, so neither countdown branch in prepare() fires and
            // the scene stays until released elsewhere.
            this.timer = -1;
            BattleRewardPanel.INSTANCE.showReward(this.battleData.getBody());
            BattleRewardPanel.INSTANCE.attach();
         }
         break;
      case 3:
         this.phase = 0;
         this.field = null;
         this.battleData = null;
      }

   }

   public static BattleScene getInstance() {
      if(instance == null) {
         instance = new BattleScene();
      }

      return instance;
   }

   /**
    * Clears the fields before dropping the reference, so any code still holding the old instance
    * sees an empty battle.
    */
   public static void release() {
      if(instance != null) {
         instance.phase = 0;
         instance.field = null;
         instance.battleData = null;
      }

      instance = null;
   }

   @Override
   public final void prepare() {
      // One tick of the phase machine. Phase 0 counts the intro down, phase 1 waits for the field
      // to report completion, and phase 2 keeps advancing the field while its timer runs out.
      switch(this.phase) {
      case 0:
         if(this.timer > 0) {
            // The timer can land at or below zero. It is clamped to 0 before switching to phase 1.
            this.timer -= 200;
            this.moveX -= 100;
            this.moveY += 50;
            if(this.timer <= 0) {
               this.timer = 0;
               this.setPhase((byte)1);
            }
         }
         break;
      case 1:
         if(this.field != null && this.field.advance()) {
            this.setPhase((byte)2);
         }
         break;
      case 2:
         if(this.field != null && this.field.advance()) {
            this.setPhase((byte)2);
         }

         if(this.timer > 0) {
            this.timer -= 50;
            if(this.timer < 0) {
               this.timer = 0;
            }
         } else if(this.timer == 0) {
            this.phase = 0;
            this.field = null;
            this.battleData = null;
            release();
         }
      }

   }

   @Override
   public final void draw(Canvas canvas, Container container) {
      // Nothing is drawn during the intro phase or before enter().
      if(this.battleData != null && this.phase != 0) {
         int shakeY;
         int shakeX;
         canvas.save();
         if(this.shake) {
            this.shake = false;
            shakeY = 4;
            shakeX = 4;
         } else {
            shakeY = 0;
            shakeX = 0;
         }

         SceneManager.instance.render(canvas);
         if(this.showOverlay) {
            // The overlay covers the full screen using the shared paint and its current colour.
            canvas.drawRect(0.0F, 0.0F, GameEngine.getInstance().getScreenWidth(), GameEngine.getInstance().getScreenHeight(), paint);
         }

         canvas.restore();
         // The shake offsets apply only to the wave sequence. The scene behind is drawn without
         // them.
         if(this.battleData != null && this.field != null) {
            this.field.draw(canvas, shakeX, shakeY);
         }
      }

   }

   public final void enter(Packet packet) {
      this.battleData = packet;

      try {
         short mapId = this.battleData.getCode();
         // A positive map id different from the current stage's rank loads that map as a kind-2
         // stage and centres the viewport at the origin. A map id of 0 or the same rank keeps the
         // current map.
         if(mapId > 0 && mapId != SceneManager.instance.getCurrentStage().getRank()) {
            ItemData stage = new ItemData();
            stage.setWeight(mapId);
            stage.setKind((byte)2);
            SceneManager.state = 1;
            SceneManager.instance.enterStage(stage);
            Viewport.INSTANCE.centerOn(0, 0);
            changed = true;
         } else {
            changed = false;
         }

         savedViewOffsetX = SceneManager.getViewOffsetX();
         savedViewOffsetY = SceneManager.getViewOffsetY();
         GameScreen.getInstance().player.setLevel(GameScreen.getInstance().player.getLevel());
      } catch (Exception e) {
         // Setup failures are ignored; the battle still starts.
      }

      // The phase is reset even when setup threw, so the intro countdown always starts.
      this.setPhase((byte)0);
   }

   public final void triggerShake() {
      this.shake = true;
   }
}
