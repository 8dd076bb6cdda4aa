/*
 * Plays one skill record as a tick-driven state machine across the caster, its targets and an
 * optional counter-attacker, all found through BattleScene's field. Call prepare() to attach
 * animations, start() to enable it, then update() each tick until getState() reports the final
 * state. Pre-effects run first. The caster then either walks to the first target or animates in
 * place, and waits for hit effects. Next, each target is given flag-driven popups, every unit is
 * reset once its effects finish, and the optional counter-attack and primary action run before the
 * done state.
 */
package game.battle;

import app.animation.AnimationPlayer;
import app.codec2.ExtendedRecord;
import app.codec2.MessageBody;

public final class SkillPlayer {
   private ExtendedRecord skill;
   /**
    * 0 pre-effects, 1 caster walking, 2 caster animating, 3 target reactions, 4 counter-attacker
    * walking, 5 counter-attacker animating, 6 done.
    */
   private byte state;
   /**
    * Position recorded when movement or animation begins. Units are put back here once their part
    * ends.
    */
   private int startX;
   private int startY;
   private boolean ready;
   private boolean effectsQueued;
   private boolean targetsHit;
   private boolean done;
   private boolean ended;

   public SkillPlayer(ExtendedRecord skill) {
      this.skill = skill;
   }

   /**
    * Uses the same three conditions as prepare(), which installs these animations, so prepare()
    * must have run for them to exist.
    */
   private void applyStatusEffects() {
      BattleUnitView caster = BattleScene.getInstance().field.findUnit(this.skill.getType());
      if(this.skill.getOffset() > 0) {
         caster.activateHitEffect();
      }

      if(this.skill.getMin() > 0) {
         caster.activateBuffEffect();
      }

      if(this.skill.getLevel() > 0 && this.skill.getLow() != null) {
         for(int i = 0; i < this.skill.getLow().length; ++i) {
            BattleUnitView target = BattleScene.getInstance().field.findUnit(this.skill.getLow()[i]);
            target.activateHitEffect();
         }
      }

   }

   public final byte getState() {
      return this.state;
   }

   public final void reset() {
      this.state = 0;
   }

   /**
    * update() does nothing until this is called.
    */
   public final void start() {
      this.ready = true;
   }

   /**
    * Advances at most one state transition per call, and does nothing once done is set in state 6.
    */
   public final void update() {
      if(this.ready && !this.done) {
         BattleUnitView caster = BattleScene.getInstance().field.findUnit(this.skill.getType());
         int flags;
         int dist;
         int dvx;
         switch(this.state) {
         case 0:
            if(this.skill.getLeft() != null) {
               // effectsQueued ensures the child effects are queued only once, while later ticks wait for
               // them.
               if(!this.effectsQueued) {
                  for(int i = 0; i < this.skill.getLeft().length; ++i) {
                     BattleEffect e = new BattleEffect(this.skill.getLeft()[i]);
                     caster.addEffect(e);
                  }

                  caster.startNextEffect();
                  this.effectsQueued = true;
               }

               // Movement or animation starts only after every queued pre-effect on the caster has
               // finished.
               if(caster.finishEffects()) {
                  boolean usesMovement = false;
                  if(this.skill.getOffsetX() > 0) {
                     flags = this.skill.getOffsetX();
                     // Bit 4 skips the animation, bit 2 makes the caster walk to the target.
                     if((flags & 4) != 0) {
                        this.state = 6;
                        return;
                     }

                     if((flags & 2) != 0) {
                        usesMovement = true;
                     }
                  }

                  if(usesMovement) {
                     this.state = 1;
                     // Only the first target decides where the caster walks.
                     byte targetIndex = this.skill.getLow()[0];
                     BattleUnitView target = BattleScene.getInstance().field.findUnit(targetIndex);
                     // The caster stops 60 pixels short on the target's near side. Indices below
                     // 10 add 60 and others subtract 60. For example, a target at x 513 with index
                     // 10 gives 453.
                     dist = target.getPosX();
                     if(targetIndex < 10) {
                        dist += 60;
                     } else {
                        dist -= 60;
                     }

                     // A quarter of the gap per step, using integer division. For example, from x
                     // 287 to 453 gives dvx = 166 / 4 = 41.
                     dvx = (dist - caster.getPosX()) / 4;
                     int dvy = (target.getPosY() - caster.getPosY()) / 4;
                     caster.startMove(dvx, dvy, dist, target.getPosY());
                     // Read after startMove is called, so this is the value restored in state 3.
                     this.startX = caster.getPosX();
                     this.startY = caster.getPosY();
                  } else {
                     this.state = 2;
                     // Playing body animation 3 while paused puts the caster into the wait that
                     // state 2 checks.
                     caster.getBodySprite().play(3, 64);
                     caster.setPaused(true);
                     this.applyStatusEffects();
                     this.startX = caster.getPosX();
                     this.startY = caster.getPosY();
                  }
               }
            } else {
               // Same branching as above, for skills with no pre-effects.
               boolean useMovement = false;
               short skillFlags = this.skill.getOffsetX();
               if(skillFlags > 0) {
                  if((skillFlags & 4) != 0) {
                     this.state = 6;
                     return;
                  }

                  if((skillFlags & 2) != 0) {
                     useMovement = true;
                  }
               }

               if(useMovement) {
                  this.state = 1;
                  byte targetIndex = this.skill.getLow()[0];
                  BattleUnitView target = BattleScene.getInstance().field.findUnit(targetIndex);
                  dist = target.getPosX();
                  if(targetIndex < 10) {
                     dist += 60;
                  } else {
                     dist -= 60;
                  }

                  dvx = (dist - caster.getPosX()) / 4;
                  int dvy = (target.getPosY() - caster.getPosY()) / 4;
                  caster.startMove(dvx, dvy, dist, target.getPosY());
                  this.startX = caster.getPosX();
                  this.startY = caster.getPosY();
               } else {
                  this.state = 2;
                  caster.getBodySprite().play(3, 64);
                  caster.setPaused(true);
                  this.applyStatusEffects();
                  this.startX = caster.getPosX();
                  this.startY = caster.getPosY();
               }
            }
            break;
         case 1:
            if(caster.isMoveDone()) {
               this.state = 2;
               caster.getBodySprite().play(3, 64);
               caster.setPaused(true);
               this.applyStatusEffects();
            }
            break;
         case 2:
            // Waits for the body animation, then for the caster's hit effect if the skill has one,
            // then for every target's hit effect, stopping at the first unfinished one.
            if(caster.isPaused() && caster.checkBodyEnd()) {
               boolean effectsDone;
               if(this.skill.getOffset() > 0) {
                  effectsDone = BattleScene.getInstance().field.findUnit(this.skill.getType()).checkHitEffectDone();
               } else {
                  effectsDone = true;
               }

               if(effectsDone && this.skill.getLevel() > 0 && this.skill.getLow() != null) {
                  for(int i = 0; i < this.skill.getLow().length; ++i) {
                     effectsDone = BattleScene.getInstance().field.findUnit(this.skill.getLow()[i]).checkHitEffectDone();
                     if(!effectsDone) {
                        break;
                     }
                  }
               }

               if(effectsDone) {
                  caster.setPaused(false);
                  this.state = 3;
                  // The caster receives popups from the same flag word whose bits 2 and 4 chose
                  // the movement, with max as each popup's offset.
                  BattleEffect.queueActions(this.skill.getOffsetX(), caster, this.skill.getMax());
                  if(this.skill.getRight() != null) {
                     for(int i = 0; i < this.skill.getRight().length; ++i) {
                        BattleEffect overlay = new BattleEffect(this.skill.getRight()[i]);
                        caster.addEffect(overlay);
                        caster.startNextEffect();
                     }
                  }
               }
            }
            break;
         case 3:
            // The first tick queues all reactions. Later ticks only wait for them.
            if(!this.targetsHit) {
               byte[] targets = this.skill.getLow();

               for(int target = 0; target < targets.length; ++target) {
                  BattleUnitView targetView = BattleScene.getInstance().field.findUnit(targets[target]);
                  // Each target gets popups from the matching entry in targetFlags, so targetFlags must be
                  // at least as long as the payload.
                  targetView.reset();
                  short[] targetFlags = this.skill.getOffsets();
                  if(targetFlags != null) {
                     BattleEffect.queueActions(targetFlags[target], targetView, this.skill.getMax());
                  }
               }

               if(this.skill.getHigh() != null) {
                  for(int i = 0; i < this.skill.getHigh().length; ++i) {
                     MessageBody fallback = this.skill.getHigh()[i];
                     BattleUnitView fallbackView = BattleScene.getInstance().field.findUnit(fallback.getChannel());
                     BattleEffect fallbackEffect = new BattleEffect(fallback);
                     fallbackView.addEffect(fallbackEffect);
                     fallbackView.startNextEffect();
                  }
               }

               this.targetsHit = true;
            } else {
               // The caster is put back and reset as soon as its own effects finish, even while
               // targets are still playing theirs.
               boolean allDone = caster.finishEffects();
               if(allDone) {
                  caster.setPosX(this.startX);
                  caster.setPosY(this.startY);
                  caster.reset();
                  byte[] targets = this.skill.getLow();

                  for(int target = 0; target < targets.length; ++target) {
                     BattleUnitView targetView = BattleScene.getInstance().field.findUnit(targets[target]);
                     if(!targetView.finishEffects()) {
                        allDone = false;
                        break;
                     }
                  }
               }

               if(allDone) {
                  // When enabled, the unit at priority counter-attacks. Otherwise the skill ends.
                  if(this.skill.getEnabled()) {
                     boolean counterWalks = false;
                     BattleUnitView mainTarget = BattleScene.getInstance().field.findUnit(this.skill.getPriority());
                     MessageBody counterAction = new MessageBody();
                     counterAction.resetType();
                     // Timestamp 4 selects the counter icon in BattleEffect's icon switch.
                     counterAction.setTimestamp(4);
                     counterAction.setChannel(this.skill.getPriority());
                     counterAction.setOffset(this.skill.getMax());
                     BattleEffect counterEffect = new BattleEffect(counterAction);
                     mainTarget.addEffect(counterEffect);
                     mainTarget.startNextEffect();
                     // Bit 2 of count makes the counter-attacker walk, just as bit 2 of the skill
                     // flags does for the caster.
                     if((this.skill.getCount() & 2) != 0) {
                        counterWalks = true;
                     }

                     if(counterWalks) {
                        this.state = 4;
                        // The walk goes to the unit named by the primary action's channel,
                        // stopping 60 pixels short using the same side rule as the caster's walk.
                        BattleUnitView casterPos = BattleScene.getInstance().field.findUnit(this.skill.getPrimary().getChannel());
                        dist = casterPos.getPosX();
                        if(this.skill.getPrimary().getChannel() < 10) {
                           dist += 60;
                        } else {
                           dist -= 60;
                        }

                        int dvx2 = (dist - mainTarget.getPosX()) / 4;
                        int dvy2 = (casterPos.getPosY() - mainTarget.getPosY()) / 4;
                        mainTarget.startMove(dvx2, dvy2, dist, casterPos.getPosY());
                        this.startX = mainTarget.getPosX();
                        this.startY = mainTarget.getPosY();
                     } else {
                        this.state = 5;
                        mainTarget.getBodySprite().play(3, 64);
                        mainTarget.setPaused(true);
                     }
                  } else {
                     this.state = 6;
                  }
               }
            }
            break;
         case 4:
            // Waits for the counter-attacker's walk to finish before its attack animation.
            BattleUnitView mover = BattleScene.getInstance().field.findUnit(this.skill.getPriority());
            if(mover.isMoveDone()) {
               this.state = 5;
               mover.getBodySprite().play(3, 64);
               mover.setPaused(true);
            }
            break;
         case 5:
            BattleUnitView counterUnit = BattleScene.getInstance().field.findUnit(this.skill.getPriority());
            // When the counter animation ends, the primary action is queued on its channel's unit,
            // and the counter-attacker returns to startX and startY.
            if(counterUnit.isPaused() && counterUnit.checkBodyEnd()) {
               counterUnit.setPaused(false);
               BattleUnitView headerUnit = BattleScene.getInstance().field.findUnit(this.skill.getPrimary().getChannel());
               BattleEffect headerEffect = new BattleEffect(this.skill.getPrimary());
               headerUnit.startAdvance();
               headerUnit.addEffect(headerEffect);
               headerUnit.startNextEffect();
               this.ended = true;
               counterUnit.setPosX(this.startX);
               counterUnit.setPosY(this.startY);
               counterUnit.reset();
            }

            // ended stays true, so this check repeats each tick until both units' effects are
            // finished.
            if(this.ended && caster.finishEffects() && counterUnit.finishEffects()) {
               this.state = 6;
            }
            break;
         case 6:
            // Reaching state 6 takes one more update() call to set done. After that, update()
            // ignores further calls.
            this.done = true;
         }
      }

   }

   /**
    * Installs the animations that applyStatusEffects later activates. Offset sets the caster's hit
    * animation, min sets its buff animation, which starts at once, and level sets a hit animation
    * on each target.
    */
   public final void prepare() {
      BattleUnitView caster = BattleScene.getInstance().field.findUnit(this.skill.getType());
      AnimationPlayer effect;
      if(this.skill.getOffset() > 0) {
         effect = new AnimationPlayer(this.skill.getOffset());
         // Units on side 0 get mirrored animations, so both sides face the same way relative to
         // the action.
         effect.setMirrored(caster.getSide() == 0);
         caster.setHitEffect(effect);
      }

      if(this.skill.getMin() > 0) {
         effect = new AnimationPlayer(this.skill.getMin());
         effect.play(0, 64);
         caster.setBuffEffect(effect);
      }

      if(this.skill.getLevel() > 0 && this.skill.getLow() != null) {
         for(int i = 0; i < this.skill.getLow().length; ++i) {
            BattleUnitView unit = BattleScene.getInstance().field.findUnit(this.skill.getLow()[i]);
            AnimationPlayer hitEff = new AnimationPlayer(this.skill.getLevel());
            hitEff.setMirrored(unit.getSide() == 0);
            unit.setHitEffect(hitEff);
         }
      }

   }
}
