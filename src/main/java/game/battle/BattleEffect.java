/*
 * Plays one battle action from a MessageBody on a unit: a floating hit-point number (type 0), a
 * stamina-style value update (type 1), an icon animation (type 2) or a buff change (type 3). Once
 * activate() is called, advance() is called once per tick. It uses the step counter to apply the
 * change on the first tick, animate for a fixed number of ticks, and then set finished. draw()
 * renders only types 0 and 2, using riseY, icon, width, align and anchorX, which advance() sets.
 * The static queueActions turns a bit mask of outcome flags into a series of icon effects queued
 * on a unit.
 */
package game.battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import app.animation.AnimationPlayer;
import app.bitmap.BitmapLoader;
import app.codec2.MessageBody;
import com.dralafen.NumberRenderer;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class BattleEffect {
   /**
    * Shared icon strip for the number popup. It is loaded together with digitsBitmap on the first
    * type-0 draw and kept for every later effect.
    */
   private static Bitmap iconBitmap;
   private static Bitmap digitsBitmap;
   private AnimationPlayer icon;
   private boolean finished;
   private boolean active;
   /**
    * Upward offset of the number popup in pixels. It grows from 0 to 45 over steps 1 to 7 of
    * advance().
    */
   private byte riseY;
   /**
    * Tick counter for advance(). Every branch compares it against fixed step numbers to decide
    * when to apply, pause or finish.
    */
   private byte step;
   private MessageBody action;
   /**
    * Screen x captured on the first draw, with -1 meaning not yet captured. The popup therefore
    * stays where it appeared even if the unit moves afterwards.
    */
   private short anchorX = -1;
   /**
    * Pixel width of the icon's first frame. Type-2 draws use it to push the icon clear of the
    * target's edge.
    */
   private int width;
   /**
    * Placement code for the icon, from 0 to 4, chosen with the animation in advance() and read in
    * draw().
    */
   private byte align;

   public BattleEffect(MessageBody action) {
      this.action = action;
   }

   // Each set flag bit queues one status popup on the unit.
   public static void queueActions(short flags, BattleUnitView unit, int index) {
      // Every check here is independent, so one mask can queue several popups in this fixed order.
      // Each popup is a new MessageBody whose timestamp uses the same codes as advance()'s icon
      // switch, with the unit's type as channel and index as offset. startNextEffect is called
      // after every add.
      if((flags & 1) != 0) {
         MessageBody shakeAction = new MessageBody();
         shakeAction.resetType();
         shakeAction.setTimestamp(1);
         shakeAction.setChannel(unit.getType());
         shakeAction.setOffset(index);
         unit.addEffect(new BattleEffect(shakeAction));
         unit.startNextEffect();
         // Besides its popup, bit 1 also shakes the whole scene for one frame.
         BattleScene.getInstance().triggerShake();
      }

      if((flags & 16) != 0) {
         MessageBody blinkAction = new MessageBody();
         blinkAction.resetType();
         blinkAction.setTimestamp(3);
         blinkAction.setChannel(unit.getType());
         blinkAction.setOffset(index);
         unit.addEffect(new BattleEffect(blinkAction));
         unit.startNextEffect();
      }

      if((flags & 8) != 0) {
         MessageBody dieAction = new MessageBody();
         dieAction.resetType();
         dieAction.setTimestamp(5);
         dieAction.setChannel(unit.getType());
         dieAction.setOffset(index);
         unit.addEffect(new BattleEffect(dieAction));
         unit.startNextEffect();
         // Bit 8 also starts the unit's retreat right after queueing its popup.
         unit.startRetreat();
      }

      if((flags & 32) != 0) {
         // Bit 32 queues no popup. It only starts the unit's advance movement.
         unit.startAdvance();
      }

      if((flags & 64) != 0) {
         MessageBody critAction = new MessageBody();
         critAction.resetType();
         critAction.setTimestamp(6);
         critAction.setChannel(unit.getType());
         critAction.setOffset(index);
         unit.addEffect(new BattleEffect(critAction));
         unit.startNextEffect();
      }

      if((flags & 128) != 0) {
         MessageBody hpRegenAction = new MessageBody();
         hpRegenAction.resetType();
         hpRegenAction.setTimestamp(7);
         hpRegenAction.setChannel(unit.getType());
         hpRegenAction.setOffset(index);
         unit.addEffect(new BattleEffect(hpRegenAction));
         unit.startNextEffect();
      }

      if((flags & 256) != 0) {
         MessageBody spRegenAction = new MessageBody();
         spRegenAction.resetType();
         spRegenAction.setTimestamp(8);
         spRegenAction.setChannel(unit.getType());
         spRegenAction.setOffset(index);
         unit.addEffect(new BattleEffect(spRegenAction));
         unit.startNextEffect();
      }

      if((flags & 512) != 0) {
         MessageBody dodgeAction = new MessageBody();
         dodgeAction.resetType();
         dodgeAction.setTimestamp(9);
         dodgeAction.setChannel(unit.getType());
         dodgeAction.setOffset(index);
         unit.addEffect(new BattleEffect(dodgeAction));
         unit.startNextEffect();
      }

      if((flags & 1024) != 0) {
         MessageBody parryAction = new MessageBody();
         parryAction.resetType();
         parryAction.setTimestamp(10);
         parryAction.setChannel(unit.getType());
         parryAction.setOffset(index);
         unit.addEffect(new BattleEffect(parryAction));
         unit.startNextEffect();
      }

      if((flags & 2048) != 0) {
         MessageBody healAction = new MessageBody();
         healAction.resetType();
         healAction.setTimestamp(11);
         healAction.setChannel(unit.getType());
         healAction.setOffset(index);
         unit.addEffect(new BattleEffect(healAction));
         unit.startNextEffect();
      }

      if((flags & 4096) != 0) {
         MessageBody criticalAction = new MessageBody();
         criticalAction.resetType();
         criticalAction.setTimestamp(9);
         criticalAction.setChannel(unit.getType());
         criticalAction.setOffset(index);
         unit.addEffect(new BattleEffect(criticalAction));
         unit.startNextEffect();
      }

   }

   /**
    * Draws only while active. For type 0 the number floats upward by riseY; for type 2 the icon
    * is placed beside or over the target by align and side.
    */
   public final void draw(Canvas canvas, int baseX, int baseY, int targetWidth, int bodyHeight, byte side) {
      if(this.active) {
         // Only the first draw call sets the anchor. Later calls ignore baseX for the horizontal
         // position.
         if(this.anchorX < 0) {
            this.anchorX = (short)baseX;
         }

         switch(this.action.getType()) {
         case 0:
            short posX = this.anchorX;
            // riseY is subtracted because screen y grows downward, so the number climbs as
            // advance() raises riseY.
            baseY -= this.riseY;
            // Both bitmaps load on first use, and the null check on digitsBitmap alone guards
            // both.
            if(digitsBitmap == null) {
               iconBitmap = BitmapLoader.getUiImage(13);
               digitsBitmap = BitmapLoader.getUiImage(6);
            }

            int value = this.action.getTimestamp();
            Rect iconDest;
            int x;
            Rect iconSrc;
            // The sign selects both the digit-strip offset passed to drawNumber and which 26x27
            // cell of the icon strip is used. A positive value uses the cell at x 26–52 and a
            // non-positive value uses the one at x 0–26.
            if(value > 0) {
               x = NumberRenderer.drawNumber(canvas, digitsBitmap, 0, posX, baseY, value, HorizontalAlign.Center, VerticalAlign.Top);
               // The x returned by drawNumber places the 26-pixel icon so it ends 2 pixels before
               // that point, 2 pixels below the number's top.
               iconDest = new Rect(x - 28, baseY + 2, x - 2, baseY + 29);
               iconSrc = new Rect(26, 0, 52, 27);
               canvas.drawBitmap(iconBitmap, iconSrc, iconDest, BattleScene.paint);
            } else {
               x = NumberRenderer.drawNumber(canvas, digitsBitmap, 31, posX, baseY, value, HorizontalAlign.Center, VerticalAlign.Top);
               iconDest = new Rect(x - 28, baseY + 2, x - 2, baseY + 29);
               iconSrc = new Rect(0, 0, 26, 27);
               canvas.drawBitmap(iconBitmap, iconSrc, iconDest, BattleScene.paint);
            }
         case 1:
         default:
            break;
         case 2:
            if(this.icon != null) {
               // Type-2 icons also use the anchor captured on the first draw, not the current
               // baseX.
               baseX = this.anchorX;
               // Icons are anchored 20 pixels plus the body height below the given y, then
               // raised by a third or two thirds of that height.
               baseY += bodyHeight + 20;
               int posX1;
               int posY1;
               // Align 0 and 1 put the icon beyond the unit on its facing side and align 2 and 3
               // on the other side; the side mirrors the choice. Align 4 centres it.
               switch(this.align) {
               case 0:
                  if(side == 0) {
                     // For example, with baseX 300, targetWidth 80, width 40 and bodyHeight 90 at
                     // baseY 100, align 0 on side 0 gives x = 300 + 40 + 20 = 360 and y = 100 + 90
                     // + 20 − 60 = 150.
                     posX1 = baseX + targetWidth / 2 + this.width / 2;
                     posY1 = baseY - bodyHeight * 2 / 3;
                  } else {
                     posX1 = baseX - targetWidth / 2 - this.width / 2;
                     posY1 = baseY - bodyHeight * 2 / 3;
                  }
                  break;
               case 1:
                  if(side == 0) {
                     posX1 = baseX + targetWidth / 2 + this.width / 2;
                     posY1 = baseY - bodyHeight / 3;
                  } else {
                     posX1 = baseX - targetWidth / 2 - this.width / 2;
                     posY1 = baseY - bodyHeight / 3;
                  }
                  break;
               case 2:
                  if(side == 0) {
                     posX1 = baseX - targetWidth / 2 - this.width / 2;
                     posY1 = baseY - bodyHeight * 2 / 3;
                  } else {
                     posX1 = baseX + targetWidth / 2 + this.width / 2;
                     posY1 = baseY - bodyHeight * 2 / 3;
                  }
                  break;
               case 3:
                  if(side == 0) {
                     posX1 = baseX - targetWidth / 2 - this.width / 2;
                     posY1 = baseY - bodyHeight / 3;
                  } else {
                     posX1 = baseX + targetWidth / 2 + this.width / 2;
                     posY1 = baseY - bodyHeight / 3;
                  }
                  break;
               case 4:
                  // Centred alignment uses the anchor x and the one-third height only. The side is
                  // ignored.
                  posX1 = baseX;
                  posY1 = baseY - bodyHeight / 3;
                  break;
               // Unknown align codes draw at the anchor and the shifted baseY with no further
               // offset.
               default:
                  posX1 = baseX;
                  posY1 = baseY;
               }

               this.icon.draw(canvas, posX1, posY1);
            }
         }
      }

   }

   public final boolean isFinished() {
      return this.finished;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final void activate() {
      this.active = true;
   }

   /**
    * Runs one tick of the effect. It returns true once per effect at a fixed step: step 10 for
    * numbers, step 4 for icons, and the finishing step 1 for types 1 and 3. Every other call
    * returns false, and it always returns false while the effect is inactive.
    */
   public final boolean advance() {
      if(!this.active) {
         return false;
      } else {
         BattleUnitView target;
         int newHp;
         if(this.action.getType() == 0) {
            target = BattleScene.getInstance().field.findUnit(this.action.getChannel());
            if(this.step == 0) {
               // A positive timestamp lowers the score and a negative one raises it, clamped to
               // 0..total. For example, score 50 minus 20 gives 30, and score 50 minus −30 gives
               // 80, which is capped to a total of 60.
               newHp = target.getUnit().getScore() - this.action.getTimestamp();
               if(newHp <= 0) {
                  newHp = 0;
               } else if(newHp > target.getUnit().getTotal()) {
                  newHp = target.getUnit().getTotal();
               }

               target.getUnit().setScore(newHp);
               target.refreshHpBar();
               if(this.action.getSize() > 0) {
                  // Bit 4096 marks a buff removal; the low 12 bits hold the buff id.
                  if((this.action.getSize() & 4096) != 0) {
                     target.removeBuff(this.action.getSize() & 4095);
                  } else {
                     target.addBuff(this.action.getSize() & 4095, this.action.getFlag(), true);
                  }
               }
            } else if(this.step < 3) {
               // Rise schedule: steps 1–2 add 12, steps 3–4 add 6 and steps 5–7 add 3, ending at
               // 45 pixels. Steps 8, 9 and 11–14 only count.
               this.riseY = (byte)(this.riseY + 12);
            } else if(this.step < 5) {
               this.riseY = (byte)(this.riseY + 6);
            } else if(this.step < 8) {
               this.riseY = (byte)(this.riseY + 3);
            } else if(this.step == 10) {
               ++this.step;
               return true;
            }

            // At step 15 the popup ends. A unit whose score reached 0 is then hidden.
            if(this.step == 15) {
               this.active = false;
               this.finished = true;
               if(target.getUnit().getScore() <= 0) {
                  target.hide();
               }
            }

            ++this.step;
         } else if(this.action.getType() == 2) {
            if(this.step == 0) {
               // The timestamp code picks the animation and placement. Code 2 keeps the current
               // align, which is 0 for a new effect. Codes 1–11 match the timestamps that
               // queueActions and SkillPlayer write.
               switch(this.action.getTimestamp()) {
               case 1:
                  this.icon = new AnimationPlayer(19);
                  this.align = 0;
                  break;
               case 2:
                  this.icon = new AnimationPlayer(20);
                  break;
               case 3:
                  this.icon = new AnimationPlayer(21);
                  this.align = 1;
                  break;
               case 4:
                  this.icon = new AnimationPlayer(23);
                  this.align = 1;
                  break;
               case 5:
                  this.icon = new AnimationPlayer(28);
                  this.align = 4;
                  break;
               case 6:
                  this.icon = new AnimationPlayer(27);
                  this.align = 1;
                  break;
               case 7:
                  this.icon = new AnimationPlayer(26);
                  this.align = 0;
                  break;
               case 8:
                  this.icon = new AnimationPlayer(22);
                  this.align = 2;
                  break;
               case 9:
                  this.icon = new AnimationPlayer(25);
                  this.align = 2;
                  break;
               case 10:
                  this.icon = new AnimationPlayer(24);
                  this.align = 0;
                  break;
               case 11:
                  this.icon = new AnimationPlayer(29);
                  this.align = 0;
                  break;
               default:
                  break;
               }

               // Starting playback before refreshBounds lets the width below come from the first
               // frame's bounds.
               this.icon.play(0, 64);
               this.icon.refreshBounds();
               // frameBounds holds left, top, right and bottom, so index 2 minus index 0 is the
               // frame width. abs covers mirrored frames where right is below left.
               this.width = Math.abs(this.icon.frameBounds[2] - this.icon.frameBounds[0]);
            } else {
               // At step 4 the tick returns true without advancing the frame.
               if(this.step == 4) {
                  ++this.step;
                  return true;
               }

               if(this.icon != null) {
                  this.icon.advanceFrame();
               }

               // Step 10 is the latest end. An icon whose animation reports flag bit 32 earlier is
               // released and ends sooner.
               if(this.step == 10) {
                  this.active = false;
                  this.finished = true;
               } else {
                  boolean iconEnded;
                  if((this.icon.flags & 32) != 0) {
                     iconEnded = true;
                  } else {
                     iconEnded = false;
                  }

                  if(iconEnded) {
                     this.icon.release();
                     this.icon = null;
                     this.active = false;
                     this.finished = true;
                  }
               }
            }

            ++this.step;
         } else if(this.action.getType() == 1) {
            if(this.step == 0) {
               target = BattleScene.getInstance().field.findUnit(this.action.getChannel());
               // The timestamp is stored as the unit's weight in a short, and the SP bar is
               // redrawn from it.
               target.getUnit().setWeight((short)this.action.getTimestamp());
               target.refreshSpBar();
               // A weight above 99, for example 100, turns the shield on. Any value up to 99 turns
               // it off.
               if(target.getUnit().getWeight() > 99) {
                  target.setShield(true);
               } else {
                  target.setShield(false);
               }
            } else if(this.step == 1) {
               this.active = false;
               this.finished = true;
               return true;
            }

            ++this.step;
         } else if(this.action.getType() == 3) {
            if(this.step == 0) {
               target = BattleScene.getInstance().field.findUnit(this.action.getChannel());
               if((this.action.getSize() & 4096) != 0) {
                  target.removeBuff(this.action.getSize() & 4095);
               } else {
                  // Same bit layout as the type-0 buff change. The third argument is true only
                  // when the timestamp is 0, whereas type 0 always passes true.
                  target.addBuff(this.action.getSize() & 4095, this.action.getFlag(), this.action.getTimestamp() == 0);
               }
            } else if(this.step == 1) {
               this.active = false;
               this.finished = true;
               return true;
            }

            ++this.step;
         }

         return false;
      }
   }
}
