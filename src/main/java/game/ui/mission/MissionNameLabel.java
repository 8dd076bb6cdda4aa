/*
 * Draws one mission's title as a list row element, using one paint color for kind 2 missions and
 * another for all other kinds.
 */
package game.ui.mission;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.profile.EntryDetails;
import ui.layout2.Element2;
import app.ui.widget.Container;

final class MissionNameLabel extends Element2
{
	EntryDetails mission;
	final Paint textPaint;

	MissionNameLabel(EntryDetails mission)
	{
		this(mission, (byte) 0);
	}

	private MissionNameLabel(EntryDetails mission, byte flag)
	{
		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.mission = mission;
		updateText();

		this.textPaint.setTextSize(20);

		updateText();

	}

	private void updateText() {
		if (this.mission.getKind() == 2)
			this.textPaint.setColor(-16711936);
		else {
			this.textPaint.setColor(-1);
		}
		String str = this.mission.getTitle();
		Rect textRect = new Rect();
		this.textPaint.getTextBounds(str, 0, str.length(), textRect);
		// The element's size is the measured text bounds plus 2 pixels of width and 4 of height.
		this.width = (textRect.width() + 2);
		this.height = (textRect.height() + 4);
	}

	@Override
	public final void draw(Canvas canvas, Container parent)
	{
		Rect bounds = parent.getContentBounds();

		// Nothing is drawn while the parent has an empty content area.
		if (!bounds.isEmpty())
		{
			int x = 0, y = 0;
			switch (horizontalAlign)
			{
				case Left:
					x = bounds.left;
					break;

				case Center:
					x = ((bounds.left + bounds.right - width) >> 1);
					break;

				case Right:
					x = bounds.right - width;
					break;
			}

			switch (verticalAlign)
			{
				case Top:
					y = bounds.top + height;
					break;

				case Center:
					// y is the text baseline. For example, top 10, bottom 50 and height 20 give
					// (10 + 50 + 20) >> 1 = 40, which becomes 38 after the 2-pixel lift below.
					y = ((bounds.top + bounds.bottom + height) >> 1);
					break;

				case Bottom:
					y = bounds.bottom;
					break;
			}
			String text = this.mission.getTitle();
			y -= 2;
			canvas.drawText(text, x, y, this.textPaint);
		}
	}
}
