/*
 * Draws the mini map overlay on each frame from shared state. loadBitmaps fills names from the
 * player's attachments, and draw re-reads those attachments for positions, so the two arrays match
 * by index. The target ring and the sprite use fields that MiniMap and the board set.
 * setDirection's code picks the sprite's sequence and its mirroring.
 */
package com.game.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.animation.AnimationPlayer;
import app.bitmap.BitmapLoader;
import app.data.IndexTable;
import app.player.PlayerState;
import app.ui.widget.Container;
import ui.layout2.Element2;

/**
 * What the mini map draws over its picture: the name image of each opened map at its place, a
 * ring on the target and the player's sprite on the current map, walking towards the target.
 */
final class SelectorPanel extends Element2
{

	SelectorPanel(MiniMap minimap)
	{
		owner = minimap;
		// -100 in targetX means no target; draw skips the ring while it stays -100.
		targetX = -100;
		targetY = -100;
		markPaint.setStyle(Paint.Style.STROKE);
		markPaint.setStrokeWidth(3);
		markPaint.setColor(0xFFFFFF00);
		loadBitmaps();
	}

	// one name image per opened map, in the order of the player's entries
	final void loadBitmaps()
	{
		// Sized at load time. If the attachments grow later, draw stops at names.length, and the
		// extra maps show no name until loadBitmaps runs again.
		IndexTable entries[] = PlayerState.INSTANCE.getPlayer().getAttachments();
		names = new Bitmap[entries.length];
		for (int j = 0; j < entries.length; j++)
		{
			names[j] = BitmapLoader.getMapName(entries[j].getVersion());
		}
	}

	/**
	 * Takes the board's direction codes: 1 left, 2 right, 4 up, 8 down and their sums; 0 stands
	 * still.
	 */
	final void setDirection(byte b)
	{
		direction = b;
	}

	@Override
	public final void draw(Canvas canvas, Container container)
	{
		Rect rect = container.getContentBounds();
		IndexTable entries[] = PlayerState.INSTANCE.getPlayer().getAttachments();
		for (int j = 0; j < entries.length && j < names.length; j++)
		{
			if (names[j] != null)
			{
				short pos[] = entries[j].getSecondary();
				// Centres the name on pos[0], with pos[1] as its top. Example: a 60-pixel-wide
				// image at pos[0] = 200 starts 170 pixels from the content's left edge.
				canvas.drawBitmap(names[j], rect.left + pos[0] - names[j].getWidth() / 2, rect.top + pos[1], null);
			}
		}
		// Only x is tested, so any y passes once x is not -100.
		if (targetX != -100)
		{
			// Radius 20, in the yellow 3-pixel stroke set up in the constructor.
			canvas.drawCircle(rect.left + targetX, rect.top + targetY, 20, markPaint);
		}
		AnimationPlayer sprite = owner.mapSprite;
		// -1 means the current map has no entry, so there is no place to draw the player
		if (sprite != null && selectedIndex >= 0)
		{
			// walks while a direction is set and faces it as the board does: mirrored for left
			int sequence = direction == 0 ? 0 : 1;
			// play is called only when the sequence changes, so a direction that holds steady does
			// not restart the animation each frame.
			if (sprite.sequence != sequence)
			{
				sprite.play(sequence, 0);
			}
			// Only the left and right bits change the facing; pure up (4) or down (8) keeps the
			// last one. Example: 9, left plus down, has bit 1 set, so the sprite is mirrored.
			if ((direction & 3) != 0)
			{
				sprite.setMirrored((direction & 1) != 0);
			}
			sprite.draw(canvas, rect.left + owner.playerX, rect.top + owner.playerY);
			// Advanced after drawing, one frame per draw call.
			sprite.advanceFrame();
		}
	}

	final MiniMap owner;
	int targetX;
	int targetY;
	/**
	 * Set from outside this class; draw only checks it for being negative.
	 */
	byte selectedIndex;
	private byte direction;
	private Bitmap names[];
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
