/*
 * Places a map object from a ProfileRecord and keeps its nested EntryDetails in a list whose kinds
 * decide an overhead effect animation. applyUpdate merges a RecordBatch into that list by editing,
 * inserting at the front or removing by code, then rebuilds the effect. update advances the sprite
 * and effect, and draw puts the title and the effect above the sprite.
 */
package app.actor;

import android.graphics.Canvas;

import app.animation.AnimationPlayer;
import app.data.ProfileRecord;
import app.data.RecordBatch;
import app.profile.EntryDetails;
import app.profile.EntryWrapper;
import game.ui.mission.MissionDetailPanel;

import java.util.ArrayList;

import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

public final class ItemActor extends Actor {

	private AnimationPlayer effectPlayer;
	private ArrayList items;
	private ProfileRecord data;

	public ItemActor(ProfileRecord item) {
		items = new ArrayList();
		this.data = item;

		if (this.data != null) {
			// The record count selects the animation, and size and level give the world x and y;
			// height is the vertical extent of the first idle frame's bounds.
			sprite = new AnimationPlayer(this.data.getCount());
			x = data.getSize();
			y = data.getLevel();
			sprite.play(0, 0);
			sprite.refreshBounds();
			height = Math.abs(sprite.frameBounds[3] - sprite.frameBounds[1]);

			if (this.data.hasNested()) {
				EntryDetails[] detail = this.data.getNested().getEntries();
				for (int i = 0; i < detail.length; i++)
					items.add(detail[i]);

			}

			// trigger effect
			rebuildEffect();
		}
	}

	/**
	 * Removes only the first entry whose code matches; returning right after the removal keeps the
	 * loop from reading past the shortened list.
	 */
	private void removeItem(EntryDetails item) {
		short value = item.getCode();

		int len = items.size();
		for (int i = 0; i < len; i++) {
			EntryDetails e = (EntryDetails) items.get(i);
			if (e.getCode() == value) {
				items.remove(i);
				return;
			}
		}

	}

	private boolean hasItemOfType(byte value) {
		int len = items.size();
		if (len > 0) {
			for (int i = 0; i < len; i++)
				if (((EntryDetails) items.get(i)).getKind() == value)
					return true;
		}
		return false;
	}

	private void rebuildEffect() {

		// Later checks override earlier ones, so kind 2 beats 0 and 0 beats 1; e.g. kinds {1, 2}
		// give id 152. With none of these kinds no effect is drawn.
		effectPlayer = null;
		int id = 0;
		if (hasItemOfType((byte) 1))
			id = 154;

		if (hasItemOfType((byte) 0))
			id = 153;

		if (hasItemOfType((byte) 2))
			id = 152;

		if (id > 0) {
			effectPlayer = new AnimationPlayer(id);
			effectPlayer.play(0, 0);
		}

	}

	public final EntryDetails findItem(short code) {

		int len = items.size();
		for (int i = 0; i < len; i++) {
			EntryDetails e = (EntryDetails) items.get(i);
			if (e.getCode() == code)
				return e;
		}

		return null;
	}

	public final ArrayList getItems() {

		return items;
	}

	@Override
	public final void draw(Canvas g, int tx, int ty) {

		int vx = x - tx;
		int vy = y - ty;

		// Draw animation
		if (sprite != null)
			sprite.draw(g, vx, vy);

		if (data.getTitle() != null) {
			TextPainter.drawOutlined(g, data.getTitle(), vx, vy - height - 5, HorizontalAlign.Center, VerticalAlign.Bottom,
					0xff000000, 0xffffff00, 18);
		}

		// Draw effect
		if (effectPlayer != null)
			effectPlayer.draw(g, vx, vy - (height + 25));

	}

	public final void applyUpdate(RecordBatch updated) {

		// Update indexes
		if (updated.hasCodes())
			data.setIndices(updated.getCodes());

		// Update slice data
		if (updated.hasEntries()) {
			EntryWrapper[] changed = updated.getEntries();
			for (int i = 0; i < changed.length; i++) {
				switch (changed[i].getType()) {
				case 0: {
					EntryDetails entry = changed[i].getDetail();
					EntryDetails mine = findItem(entry.getCode());
					if (entry.hasKind()) {
						mine.setKind(entry.getKind());
						// An entry that becomes kind 2 is taken out by code and put back at the
						// front of the list.
						if (mine.getKind() == 2) {
							removeItem(entry);
							items.add(0, mine);
						}
					}

					if (entry.hasValues())
						mine.setValues(entry.getValues());

					if (entry.hasLabel())
						mine.setLabel(entry.getLabel());
				}
					break;
				case 1:
					// New entries always go to the front of the list.
					EntryDetails item = changed[i].getDetail();
					items.add(0, changed[i].getDetail());

					Monster player = GameScreen.getInstance().getPlayer();
					// The player hit the tile
					if (player.x > x - 15 && player.x < x + 15 && player.y > y - 15 && player.y < y + 15) {

						if (item.getKind() == 0 && item.getGroup() == 0) {

							if (MissionDetailPanel.instance.isAttached())
								MissionDetailPanel.instance.detach3();

							MissionDetailPanel.instance.dispatchArrange(item);
							MissionDetailPanel.instance.attach();
						}
					}
					break;
				case 2:
					removeItem(changed[i].getDetail());
					break;
				}
			}

			// Notify the effect
			rebuildEffect();
		}
	}

	public final ProfileRecord getData() {
		return data;
	}

	@Override
	public final boolean hitTest(int tstx, int tsty, int sx, int sy) {

		// Same box as the base test, but the top edge stops at the sprite height with no extra 20
		// px margin.
		if (tstx > x - sx - 20 && tstx < x - sx + 20 && tsty > y - sy - height && tsty < y - sy + 10) {
			return true;
		}

		return false;
	}

	@Override
	public final void update() {

		// The effect only advances while a sprite exists.
		if (sprite != null) {
			sprite.advanceFrame();

			if (effectPlayer != null) {
				effectPlayer.advanceFrame();
			}
		}
	}
}
