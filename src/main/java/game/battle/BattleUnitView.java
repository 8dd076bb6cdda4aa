/*
 * Draws and animates one battle unit on its side of the field. initFromUnit places it in a slot
 * chosen by its kind and sizes its HP and SP bars from the unit record. update advances its
 * animations, hop, sway and queued effects by one tick. draw, drawEffects and drawBuffEffect paint
 * it relative to a camera offset. initFromUnit must run before update or draw, and release, which
 * drops the sprites and the unit, must come last.
 */
package game.battle;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.animation.AnimationPlayer;
import app.codec2.MessageHeader;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import game.scene.SpriteManager;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

import java.util.ArrayList;

public final class BattleUnitView {
	/**
	 * Ticks since startMove, compared against moveDuration to split the hop into a rising half and
	 * a falling half.
	 */
	private byte moveElapsed;
	private boolean arrived;
	/**
	 * Bar size in pixels; halfBarWidth centres the 60 px bars on posX.
	 */
	private final byte barHeight = 6;
	private final byte barWidth = 60;
	private final byte halfBarWidth = 30;
	/**
	 * Pixel widths of the filled part of each bar, set in initFromUnit and the refresh methods.
	 */
	private byte hpValue;
	private byte spValue;
	/**
	 * 0 draws SP as a back bar with a fill; 1 means weight is above 100 and draws a full fill with
	 * a second layer for the excess.
	 */
	private byte spMode;
	private MessageHeader unit;
	private int posX;
	private int posY;
	private AnimationPlayer bodySprite;
	private AnimationPlayer shieldSprite;
	private boolean shieldOn;
	private int bodyWidth;
	private int bodyHeight;
	private byte side;
	private boolean retreating;
	/**
	 * Slot position saved by initFromUnit; startAdvance and startRetreat snap back here before
	 * swaying.
	 */
	private int homeX;
	private int homeY;
	private boolean advancing;
	private byte moveStep;
	private AnimationPlayer hitEffect;
	private boolean hitEffectActive;
	private AnimationPlayer buffEffect;
	private boolean buffEffectActive;
	private boolean paused;
	/**
	 * Holds up to ten effects; effectCount is the next slot addEffect writes.
	 */
	private BattleEffect[] effects;
	private int effectCount;
	private ArrayList buffs;
	private boolean moving;
	private int moveDx;
	private int moveDy;
	private int targetX;
	private int targetY;
	private byte moveDuration;
	/**
	 * 0 shows the unit; hide sets 1, which stops draw and drawBuffEffect but not drawEffects.
	 */
	private byte displayMode;
	/**
	 * These drawables are shared by every instance, so draw sets their bounds right before each
	 * use.
	 */
	private static Drawable hpBack;
	private static Drawable hpFore;
	private static Drawable spBack;
	private static Drawable spFore;
	private static Drawable spLast;
	
	static {
		// Loaded once when the class is first used, so GameEngine must already hold a context by
		// then.
		BattleUnitView.hpBack = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.hp_bar_back);
		BattleUnitView.hpFore = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.hp_bar_fore);
		BattleUnitView.spBack = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.sp_bar_back);
		BattleUnitView.spFore = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.sp_bar_fore);
		BattleUnitView.spLast = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.sp_bar_last);
	}
	
	/**
	 * Linear search by id; returns the first match, or null if there is none.
	 */
	private BuffIcon findBuff(final int n) {
		for (int size = this.buffs.size(), i = 0; i < size; ++i) {
			final BuffIcon buffIcon = (BuffIcon)this.buffs.get(i);
			if (buffIcon != null && buffIcon.getId() == n) {
				return buffIcon;
			}
		}
		return null;
	}
	
	public final byte getSide() {
		return this.side;
	}
	
	public final void setPosX(final int posX) {
		this.posX = posX;
	}
	
	public final void setPosY(final int posY) {
		this.posY = posY;
	}
	
	/**
	 * Ids of zero or below and ids already in the list are ignored, so each id appears at most
	 * once.
	 */
	public final void addBuff(final int n, final byte b, final boolean b2) {
		if (n > 0 && this.findBuff(n) == null) {
			final BuffIcon buffIcon = new BuffIcon(n, b, b2);
			buffIcon.setActive(true);
			this.buffs.add(buffIcon);
		}
	}
	
	/**
	 * Each tick adds moveDx and moveDy; with the four-tick duration, a unit at (100, 200) with
	 * steps (20, 0) reaches (180, 200).
	 */
	public final void startMove(final int moveDx, final int moveDy, final int targetX, final int targetY) {
		this.moveDx = moveDx;
		this.moveDy = moveDy;
		this.targetX = targetX;
		this.targetY = targetY;
		this.moveDuration = 4;
		this.moveElapsed = 0;
		this.moving = true;
	}
	
	public final void drawBuffEffect(final Canvas canvas, int n, final int n2) {
		// Both drawing offsets subtract the camera position, turning world coordinates into screen
		// coordinates.
		n = this.posX - n;
		final int n3 = this.posY - n2;
		if (this.displayMode == 0 && this.buffEffectActive && this.buffEffect != null) {
			// The buff effect is drawn 40 px right of the unit for side 0 and 80 px left for side
			// 1, both 20 px up.
			if (this.side == 0) {
				this.buffEffect.draw(canvas, n + 40, n3 - 20);
			}
			else {
				this.buffEffect.draw(canvas, n - 80, n3 - 20);
			}
		}
	}
	
	public final void setShield(final boolean shieldOn) {
		this.shieldOn = shieldOn;
		// The shield sprite is created on first enable and kept when the shield is turned off, so
		// draw and update test shieldOn as well as null.
		if (this.shieldOn && this.shieldSprite == null) {
			(this.shieldSprite = new AnimationPlayer(254)).play(0, 0);
		}
	}
	
	public final void setBuffEffect(final AnimationPlayer buffEffect) {
		this.buffEffect = buffEffect;
	}
	
	public final void addEffect(final BattleEffect battleEffect) {
		// After ten additions, writing restarts at slot 0, so the eleventh effect replaces the
		// first.
		if (this.effectCount >= 10) {
			this.effectCount = 0;
		}
		this.effects[this.effectCount] = battleEffect;
		++this.effectCount;
	}
	
	public final byte getType() {
		// The unit's kind doubles as its slot id; BattleWave.findUnit looks views up by it.
		return this.unit.getKind();
	}
	
	public final void draw(final Canvas canvas, int n, int n2) {
		n = this.posX - n;
		n2 = this.posY - n2;
		if (this.displayMode == 0) {
			// The shield is drawn before the body so the body sits on top of it.
			if (this.shieldOn && this.shieldSprite != null) {
				this.shieldSprite.draw(canvas, n, n2);
			}
			if (this.bodySprite != null) {
				this.bodySprite.draw(canvas, n, n2);
			}
			// Bar rectangles use the camera-shifted n/n2, so the bars line up with the sprite.
			// The SP bar is 60 px wide and 6 px tall, sitting just above the body.
			final Rect rect = new Rect(n - halfBarWidth, n2 - this.bodyHeight - barHeight, n + halfBarWidth, n2 - this.bodyHeight);
			if (this.spMode == 0) {
				BattleUnitView.spBack.setBounds(rect);
				BattleUnitView.spBack.draw(canvas);
				if (this.spValue > 0) {
					// The fill is spValue pixels wide from the bar's left edge; with spValue 30 it
					// covers the left half.
					rect.right = n - halfBarWidth + this.spValue;
					BattleUnitView.spFore.setBounds(rect);
					BattleUnitView.spFore.draw(canvas);
				}
			}
			else {
				// In mode 1 the whole bar shows spFore, and spLast is laid over it for the part
				// above 100.
				BattleUnitView.spFore.setBounds(rect);
				BattleUnitView.spFore.draw(canvas);
				if (this.spValue > 0) {
					rect.right = n - halfBarWidth + this.spValue;
					BattleUnitView.spLast.setBounds(rect);
					BattleUnitView.spLast.draw(canvas);
				}
			}
			rect.right = n + halfBarWidth;
			// The HP bar moves up 7 px and stays 6 px tall, leaving 1 px between it and the SP
			// bar: with n2 200 and bodyHeight 50, SP spans 144 to 150 and HP spans 137 to 143.
			rect.top -= 7;
			rect.bottom = rect.top + barHeight;
			BattleUnitView.hpBack.setBounds(rect);
			BattleUnitView.hpBack.draw(canvas);
			if (this.hpValue > 0) {
				rect.right = n - halfBarWidth + this.hpValue;
				BattleUnitView.hpFore.setBounds(rect);
				BattleUnitView.hpFore.draw(canvas);
			}
			// The name is centred and bottom-aligned 20 px above the body top, which puts it 7 px
			// above the HP bar; the two colour ints are opaque black and opaque white in Android
			// ARGB form.
			TextPainter.drawOutlined(canvas, this.unit.getLabel(), n, n2 - this.bodyHeight - 20, HorizontalAlign.Center, VerticalAlign.Bottom, -16777216, -1, 18);
			// Icons are drawn from last added to first, so the earliest buff ends up on top.
			for (int i = this.buffs.size() - 1; i >= 0; --i) {
				BuffIcon buffIcon=(BuffIcon)buffs.get(i);
				if (buffIcon != null) {
					buffIcon.draw(canvas, n, n2, this.bodyHeight);
				}
			}
			// The hit effect is drawn last so it covers the body, the bars and the icons.
			if (this.hitEffectActive && this.hitEffect != null) {
				this.hitEffect.draw(canvas, n, n2);
			}
		}
	}
	
	public final void setHitEffect(final AnimationPlayer hitEffect) {
		this.hitEffect = hitEffect;
	}
	
	public final void setPaused(final boolean paused) {
		this.paused = paused;
	}
	
	public final MessageHeader getUnit() {
		return this.unit;
	}
	
	public final void drawEffects(final Canvas canvas, int n, int n2) {
		n = this.posX - n;
		n2 = this.posY - n2;
		// Effects are not gated by displayMode, so they still show after hide; each unfinished one
		// is given the point 20 px above the body top, the body size and the side.
		for (int i = 0; i < this.effects.length; ++i) {
			if (this.effects[i] != null) {
				if (!this.effects[i].isFinished()) {
					this.effects[i].draw(canvas, n, n2 - this.bodyHeight - 20, this.bodyWidth, this.bodyHeight, this.side);
				}
			}
		}
	}
	
	public final void removeBuff(final int n) {
		if (n > 0) {
			final BuffIcon buff = this.findBuff(n);
			if (buff != null) {
				buff.setActive(false);
				this.buffs.remove(buff);
			}
		}
	}
	
	public final void activateBuffEffect() {
		this.buffEffectActive = true;
	}
	
	public final void activateHitEffect() {
		this.hitEffectActive = true;
	}
	
	public BattleUnitView(final MessageHeader unit) {
		this.effects = new BattleEffect[10];
		this.buffs = new ArrayList();
		this.unit = unit;
	}
	
	/**
	 * For left kinds 0 to 9, kind / 3 runs from 0 to 3, so leftSlots needs at least four entries.
	 */
	public final void initFromUnit() 
	{
		final int kind = this.unit.getKind();
		// Kinds 0 to 9 are the left side and 10 and up the right; within a side, kind/3 picks the
		// column and kind%3 picks the row. For example, kind 13 gives rightSlots[1] and
		// rowSlots[0].
		if (kind < 10) 
		{
			this.posX = BattleScene.leftSlots[kind / 3];
			this.posY = BattleScene.rowSlots[kind % 3];
			this.side = 0;
		}
		else
		{
			this.posX = BattleScene.rightSlots[(kind - 10) / 3];//略解:代表right是0开始
			this.posY = BattleScene.rowSlots[(kind - 10) % 3];
			this.side = 1;	
		}
		
		this.homeX = this.posX;
		this.homeY = this.posY;
		// The body animation comes from the unit code and is mirrored for side 1.
		this.bodySprite = new AnimationPlayer(this.unit.getCode());
		this.bodySprite.play(2, 0);
		this.bodySprite.setMirrored(this.side != 0);
		this.bodySprite.refreshBounds();
		// Body size comes from the current frame's bounds, read after refreshBounds. frameBounds
		// holds left, top, right, bottom.
		this.bodyHeight = Math.abs(this.bodySprite.frameBounds[3] - this.bodySprite.frameBounds[1]);
		this.bodyWidth = Math.abs(this.bodySprite.frameBounds[2] - this.bodySprite.frameBounds[0]);
		// The HP fill is 60 times score over total: a score of 45 out of 90 gives 30 px.
		this.hpValue = (byte)(barWidth * (this.unit.getScore() / (double)this.unit.getTotal()));
		if (this.unit.getWeight() > 100) {
			this.spMode = 1;
			// Weight 150 gives mode 1 and (150 - 100) * 60 / 100 = 30 px; weight 80 gives mode 0
			// and 48 px.
			this.spValue = (byte)((this.unit.getWeight() - 100) * barWidth / 100);
		}
		else {
			this.spMode = 0;
			this.spValue = (byte)(this.unit.getWeight() * barWidth / 100);
		}
		// The shield turns on from weight 100, one point below the switch to SP mode 1, so weight
		// 100 shows a full mode-0 bar together with a shield.
		if (this.unit.getWeight() > 99) {
			this.setShield(true);
		}
		else {
			this.setShield(false);
		}
	}
	
	public final void update() {
		if (this.bodySprite != null) {
			if (this.shieldOn && this.shieldSprite != null) {
				this.shieldSprite.advanceFrame();
			}
			this.bodySprite.advanceFrame();
			// The loop walks backward so that removing an expired icon does not shift any icon
			// still to be visited.
			for (int i = this.buffs.size() - 1; i >=0; --i) {
				final BuffIcon buff = (BuffIcon)this.buffs.get(i);
				buff.update(); 				
				if (buff.expired) {//如果过期删除buff
					this.buffs.remove(i);
				}
			}
			if (this.moving) {
					boolean b;
				if (this.moveElapsed < this.moveDuration) {
					this.posX += this.moveDx;
					this.posY += this.moveDy;
					// The first half of the ticks lifts the unit 7 px each and the second half
					// drops it 7 px each, so the arc cancels out: with duration 4, ticks 0 and 1
					// go up and ticks 2 and 3 go down.
					if (this.moveElapsed < this.moveDuration >> 1) {
						this.posY -= 7;
					}
					else {
						this.posY += 7;
					}
					++this.moveElapsed;
					// Arrival is checked after each step; if the steps miss the target, the tick
					// after the last step snaps to it.
					b = (this.posX == this.targetX && this.posY == this.targetY);
				}
				else {
					this.posX = this.targetX;
					this.posY = this.targetY;
					b = true;
				}
				if (b) {
					this.moving = false;
					// arrived stays true until reset, so isMoveDone keeps reporting it.
					this.arrived = true;
				}
			}
			if (this.hitEffectActive && this.hitEffect != null) {
				this.hitEffect.advanceFrame();
				// Once bit 0x20 of the player's flags is set, the hit effect is released and
				// dropped, so it is not drawn again.
				if ((this.hitEffect.flags & 0x20) != 0x0) {
					this.hitEffectActive = false;
					this.hitEffect.release();
					this.hitEffect = null;
				}
			}
			if (this.buffEffectActive && this.buffEffect != null) {
				this.buffEffect.advanceFrame();
				if ((this.buffEffect.flags & 0x20) != 0x0) {
					this.releaseBuffEffect(buffEffect);	
					}
				}			
		// Sway runs after the hop, so both can shift posX in the same tick.
		updateSway();
			// Effects run in slot order; when an effect's advance returns true, the next slot is
			// activated and advanced at once, and the loop then reaches that slot again in this
			// same pass.
			if (this.effectCount > 0) {
				for (int j = 0; j < this.effects.length; ++j) {
					if (this.effects[j] != null) {
						if (!this.effects[j].isFinished()) {
							if (this.effects[j].advance()) {
								if (j < this.effects.length - 1 && this.effects[j + 1] != null) {
									this.effects[j + 1].activate();
									this.effects[j + 1].advance();
								}
							}
						}
					}
				}
			}
		}
	}
	
	public final void hide() {
		this.displayMode = 1;
	}
	
	/**
	 * Activates only the first stored effect that is neither finished nor active, one per call.
	 */
	public final void startNextEffect() {
		if (this.effectCount > 0) {
			for (int i = 0; i < this.effects.length; ++i) {
				// Empty slots are skipped.
				if (this.effects[i] != null && !this.effects[i].isFinished()) {
					if (!this.effects[i].isActive()) {
						this.effects[i].activate();
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Returns false while any stored effect is unfinished; otherwise it empties every slot, resets
	 * effectCount and returns true, as it also does when no effects are stored.
	 */
	public final boolean finishEffects() {
		boolean b = false;
		for (int i = 0; i < this.effects.length; ++i) {
			if (this.effects[i] != null) {
				if (!this.effects[i].isFinished()) {
					return b;
				}
			}
		}
		b = true;
		this.effectCount = 0;
		for (int j = 0; j < this.effects.length; ++j) {
			this.effects[j] = null;
		}
		return b;
	}
	
	public final boolean checkBodyEnd() {
		// When bit 0x20 is set, the body restarts with the same play(2, 0) call used in
		// initFromUnit, and true is returned for that tick.
		final boolean b = (this.bodySprite.flags & 0x20) != 0x0;
		if (b) {
			this.bodySprite.play(2, 0);
		}
		return b;
	}
	
	public final boolean checkHitEffectDone() 
	{
		// No hit effect counts as done; otherwise the effect is done once bit 0x20 is set, and it
		// is released at that point.
		boolean b = true;
		if (this.hitEffect != null) {
			b = ((this.hitEffect.flags & 0x20) != 0x0);
			if (b) {
				this.hitEffect.release();
				this.hitEffect = null;
				this.hitEffectActive = false;
			}
		}
		return b;
	}
	
	/**
	 * Clears the move and pause flags only; position, sway and effects are left as they are.
	 */
	public final void reset() {
		this.paused = false;
		this.moving = false;
		this.arrived = false;
	}
	
	public final void refreshHpBar() {
		// Same formula as initFromUnit; call it after the unit's score or total changes.
		this.hpValue = (byte)(barWidth * (this.unit.getScore() / (double)this.unit.getTotal()));
	}
	
	/**
	 * Same rule as initFromUnit, but the shield is not recomputed here.
	 */
	public final void refreshSpBar() {
		if (this.unit.getWeight() > 100) {
			this.spMode = 1;
			this.spValue = (byte)((this.unit.getWeight() - 100) * barWidth / 100);
		}
		else {
			this.spMode = 0;
			this.spValue = (byte)(this.unit.getWeight() * barWidth / 100);
		}
	}
	
	/**
	 * Starting from home drops any offset left over from an earlier sway or hop.
	 */
	public final void startAdvance() {
		this.advancing = true;
		this.moveStep = 0;
		this.posX = this.homeX;
		this.posY = this.homeY;
	}
	
	public final void startRetreat() {
		this.retreating = true;
		this.moveStep = 0;
		this.posX = this.homeX;
		this.posY = this.homeY;
	}
	
	public final int getPosX() {
		return this.posX;
	}
	
	public final int getPosY() {
		return this.posY;
	}
	
	public final boolean isPaused() {
		return this.paused;
	}
	
	public final AnimationPlayer getBodySprite() {
		return this.bodySprite;
	}
	
	public final boolean isMoveDone() {
		return this.arrived;
	}
	
	public final void release() {
		if (this.shieldSprite != null) {
			this.shieldSprite.release();
		}
		// The body sprite is released only when SpriteManager.instance.containsActorType reports
		// false for the unit code; either way the references are cleared.
		if(!SpriteManager.instance.containsActorType((int) this.unit.getCode()))
		{
		this.bodySprite.release();
		}
		this.shieldSprite = null;
		this.bodySprite = null;
		this.unit = null;
	}
	/**
	 * Frees the buff effect and clears both its reference and its active flag, so drawBuffEffect
	 * and update skip it afterwards.
	 */
	private void releaseBuffEffect(AnimationPlayer buffEffect)
	{
		
		buffEffect.release();
		this.buffEffect = null;
		this.buffEffectActive = false;
		
	}
	// sideways sway: a short one while advancing, a longer one while retreating
	private void updateSway()
	{
		// Advancing takes three ticks: tick 1 moves 5 px (left for kinds below 10, right
		// otherwise), tick 2 holds, and tick 3 moves 5 px the other way and ends it, for a net
		// shift of zero.
		if (this.advancing)
		{
			byte kind=this.unit.getKind();
			++this.moveStep;
			if (this.moveStep == 1) {
				if (kind < 10) {
					this.posX -= 5;
				}
				else {
					this.posX += 5;
				}
			}
			else if (this.moveStep == 3) {
				if (kind < 10) {
					this.posX += 5;
				}
				else {
					this.posX -= 5;
				}
				this.moveStep = 0;
				this.advancing = false;
			}
		}
		else if (this.retreating)
		{
			byte kind=this.unit.getKind();
			++this.moveStep;
			// Retreating takes seven ticks: ticks 1 to 3 move 10 px each one way, ticks 4 to 6
			// move 10 px each back, and tick 7 ends it with posX where it began.
			if (this.moveStep < 4) {
				if (kind < 10) {
					this.posX -= 10;
				}
				else {
					this.posX += 10;
				}
			}
			else if (this.moveStep < 7) {
				if (kind < 10) {
					this.posX += 10;
				}
				else {
					this.posX -= 10;
				}
			}
			else if (this.moveStep == 7) {
				this.moveStep = 0;
				this.retreating = false;
			}
		}
		
	}
}
