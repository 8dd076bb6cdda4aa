/*
 * Wraps a Monster built from the owner record's first entry and draws it with up to three stacked
 * labels: the owner label in brackets, the monster label and a rank title. attachPlayer and
 * detachPlayer recreate or drop the inner Monster's sprite, and update forwards to the inner
 * Monster.
 */
package app.actor;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;
import app.data.OptionalFieldRecord;
import app.game.handlers.RankDialog;

import java.util.Random;

import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

public final class Companion extends Actor {

	private OptionalFieldRecord owner;
	private Monster actor;

	public Companion(OptionalFieldRecord owner) {

		this.owner = owner;

		actor = new Monster(this.owner.getEntries()[0]);
		// Starts on a random frame from 0 to count minus 2; nextInt needs a positive bound, so the
		// sprite must have more than one frame.
		int randomFrame = new Random(System.currentTimeMillis()).nextInt(
				actor.sprite.getFrameCount() - 1);
		actor.sprite.frame = randomFrame;

	}

	public final Monster getActor() {
		return actor;
	}

	@Override
	public final void draw(Canvas g, int tx, int ty) {

		// Copying the inner Monster's position and height lets the inherited hitTest match where
		// the companion is drawn.
		x = actor.x;
		y = actor.y;
		height = actor.height;

		// The position is synced even when GameScreen.enabled is off and nothing is drawn.
		if (GameScreen.enabled) {
			int viewX = actor.x - tx;
			int viewY = actor.y - ty;
			if (actor.sprite != null)
				actor.sprite.draw(g, viewX, viewY);

			// Draw name
			if (actor.info.getLabel() != null) {
				int labelY = viewY - (actor.height + 5);

				// Doi ten
				if (owner.getLabel() != null && owner.getLabel().length() > 0) {
					TextPainter.drawOutlined(g, "[" + owner.getLabel() + "]", viewX, labelY, HorizontalAlign.Center,
							VerticalAlign.Bottom, 0xff000000, 0xffffffff, 18);
					labelY -= 20;
				}

				TextPainter.drawOutlined(g, actor.info.getLabel(), viewX, labelY, HorizontalAlign.Center,
						VerticalAlign.Bottom, 0xff000000, 0xffffffff, 18);
				labelY -= 20;

				// Xep hang
				if (owner.getCount() > 0 && owner.getCount() < 11) {

					TextPainter.drawOutlined(g, RankDialog.rankTitles[owner.getCount() - 1], viewX, labelY,
							HorizontalAlign.Center, VerticalAlign.Bottom, 0xff000000, 0xffffffff, 18);

				}
			}
		}

	}

	public final OptionalFieldRecord getOwner() {
		return owner;
	}

	public final void attachPlayer() {
		// Rebuilds only when no sprite is attached, playing walk sequence 1 if the monster has
		// direction bits and idle 0 otherwise, then reapplies mirroring from facing.
		if (actor.sprite == null) {
			actor.sprite = new AnimationPlayer(owner.getEntries()[0].getPower());
			if (actor.actionFlags == 0)
				actor.sprite.play(0, 0);
			else
				actor.sprite.play(1, 0);

			actor.sprite.setMirrored(actor.facing != 0);

		}
	}

	public final void detachPlayer() {
		actor.sprite.release();
		actor.sprite = null;
	}

	@Override
	public final void update() {
		if (actor != null)
			actor.update();

	}

}
