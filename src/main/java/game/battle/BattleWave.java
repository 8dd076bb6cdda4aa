/*
 * Runs one wave of a battle. The constructor builds and places a BattleUnitView for each group in
 * the wave record. update first waits out a delay, then plays the record's items one after another
 * through a SkillPlayer while ticking every unit. update returns true when the last item's player
 * reaches state 6, after which dispose releases every unit.
 */
package game.battle;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;
import app.codec2.CompoundRecord;

public final class BattleWave
{
    private CompoundRecord data;
    private BattleUnitView[] units;
    boolean active;
    boolean finished;
    byte index;
    private SkillPlayer stage;
    private short delay;
    private AnimationPlayer effect;
    private boolean effectActive;
    private int effectY;
    private int effectX;
    
    public BattleWave(final CompoundRecord data) {
        this.active = false;
        this.finished = false;
        this.data = data;
        this.index = 0;
        this.buildBars();
        this.active = true;
        // Each update takes 50 off this value, so the first stage starts on the 21st update after
        // construction.
        this.delay = 1000;
    }
    
    private void buildBars() {
        this.units = new BattleUnitView[this.data.getGroups().length];
        for (int i = 0; i < this.units.length; ++i) {
            (this.units[i] = new BattleUnitView(this.data.getGroups()[i])).initFromUnit();
        }
    }
    
    private void startStage() {
        (this.stage = new SkillPlayer(this.data.getItems()[this.index])).start();
        this.stage.reset();//重置
        this.stage.prepare();
    }
    
    /**
     * Matches on the unit's kind and returns the first view that has it, or null.
     */
    public final BattleUnitView findUnit(final byte b) {
        for (int i = 0; i < this.units.length; ++i) {
            if (b == this.units[i].getType()) {
                return this.units[i];
            }
        }
        return null;
    }
    
    public final void dispose() {
        this.data = null;
        for (int i = 0; i < this.units.length; ++i) {
            this.units[i].release();
        }
        this.units = null;
        this.stage = null;
        this.active = false;
        this.index = 0;
        this.finished = true;
        if (this.effect != null) {
            this.effect.release();
        }
        this.effect = null;
    }
    
    public final void draw(final Canvas canvas, final int n, final int n2) {
        if (this.units != null) {
            for (int i = 0; i < this.units.length; ++i) {
                this.units[i].draw(canvas, n, n2);
            }
            // This second pass runs after all bodies are drawn, so effects from any unit appear
            // above every body.
            for (int i = 0; i < this.units.length; ++i) {
                this.units[i].drawEffects(canvas, n, n2);
                this.units[i].drawBuffEffect(canvas, n, n2);
            }
            if (this.effectActive && this.effect != null) {
                this.effect.draw(canvas, this.effectX - n, this.effectY - n2);
                this.effect.advanceFrame();
                if ((this.effect.flags & 0x20) != 0x0) {
                    this.effectActive = false;
                }
            }
        }
    }
    
    public final boolean update() {
        boolean b = false;
        if (this.delay > 0) {
            this.delay -= 50;
            if (this.delay < 0) {
                this.delay = 0;
            }
        }
        else if (this.delay == 0) {
            this.startStage();
            // Setting -1 marks the delay as spent, so later updates take the stage branch.
            this.delay = -1;
        }
        else {//当前波还没有进行完
            if (this.stage != null) {
                this.stage.update();
            }
            boolean b2 = false;
            // Moves to the next item once the current player reports state 6; on the last item,
            // state 6 ends the wave instead.
            if (this.index < this.data.getItems().length - 1) {
                if (this.stage.getState() == 6) {
                    ++this.index;
                    this.stage = null;
                    this.startStage();
                }
            }
            else if (this.stage.getState() == 6) {
                b2 = true;
            }
            if (b2) {
                b = true;
                // Returning here skips the unit updates on the final tick.
                return b;
            }
        }
        // Units are also ticked during the delay and on the tick that starts the first stage.
        for (int i = 0; i < this.units.length; ++i) {
            this.units[i].update();
        }
        return b;
    }
}
