/*
 * Draws one animated emoticon centered in its cell. Animation time is measured from the cell's
 * first draw. While the cell is pressed, a translucent white fill covers its bounds under the
 * image.
 */
package app.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.image.GifDecoder;
import app.image.ImageTable;
import app.ui.widget.Container;

final class EmoticonCell extends Container
{
	GifDecoder frames = null;
	long startTime = 0L;

	EmoticonCell(byte emoticonIndex)
	{
		// Takes the decoder from ImageTable.images, so the index must be inside that table.
		frames = ImageTable.images[emoticonIndex];
		makeFocusable();
	}

	@Override
	protected final void drawLayers(Canvas canvas)
	{
		// 按下时的背景
		if (isPressed())
		{
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0x66FFFFFF);
			canvas.drawRect(getBounds(),paint);
		}
		long currentTime = System.currentTimeMillis();
		long elapsedTime = 0L;
		// The first draw records the start and draws time 0. Later draws pass the elapsed
		// milliseconds, so each cell animates from its own first appearance.
		if (startTime == 0L)
		{
			startTime = currentTime;
		}
		else
		{
			elapsedTime = currentTime - startTime;
		}

		Rect contentBounds = getContentBounds();

		// With content left 10, right 60 and frame width 20: (10+60-20)>>1 = 25, so the image
		// spans 25 to 45.
		int centerX = (contentBounds.left + contentBounds.right - frames.getWidth()) >> 1;
		int centerY = (contentBounds.top + contentBounds.bottom - frames.getHeight()) >> 1;

		frames.draw(canvas, centerX, centerY, elapsedTime);
	}
}
