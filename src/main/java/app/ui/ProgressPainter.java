/*
 * Draws a progress bar for ProgressView in three layers. First comes the inner fill, clipped to
 * the filled fraction of the content width, then the frame drawable over the whole content, then
 * an optional "progress / max" label centred in the bar. It reads progress, max and showLabel
 * straight from its owner on every draw.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import app.ui.widget.Container;
import ui.layout2.Element2;

final class ProgressPainter extends Element2
{
	final ProgressView owner;
	Drawable progressDrawable = null;	
	Drawable insideDrawable = null;
	
	ProgressPainter(ProgressView v)
	{
		owner = v;
	}

	@Override
	public void draw(Canvas c, Container g)
	{		
		Rect contentBounds = g.getContentBounds();

		Rect textSize = new Rect(contentBounds);
		if(insideDrawable != null)
		{
			// Example: content width 200, progress 30 and max 100 give a fraction of 0.3 and a
			// fill of 60 pixels.
			double persent = ((double)owner.progress / owner.max);
			int insidemax = (int)(contentBounds.width() * persent);
			if(insidemax > 0)
			{
				// clip the inner drawable to the filled part of the bar
				Rect old = c.getClipBounds();
				textSize.right = contentBounds.left + insidemax;
				c.clipRect(textSize, Region.Op.INTERSECT);
				
				insideDrawable.setBounds(contentBounds);
				insideDrawable.draw(c);
				// Restores the clip saved before the fill, so the frame and label are not clipped.
				c.clipRect(old, Region.Op.REPLACE);
			}
		}
		
		if(progressDrawable != null)
		{
			progressDrawable.setBounds(contentBounds);
			progressDrawable.draw(c);
		}
		
		if(owner.showLabel)
		{
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setColor(0xffffffff);
			mPaint.setTextSize(18);		
			
			String progressString = owner.progress + " / " + owner.max;
			mPaint.getTextBounds(progressString, 0, progressString.length(), textSize);
			// The shift binds looser than the additions, so the whole sum is halved. Example: left
			// 0, right 200 and text width 40 give x = 80. The y value adds the text height to
			// centre the baseline.
			int cenPointx = contentBounds.left + contentBounds.right - textSize.right + textSize.left >> 1;
			int cenPointy = contentBounds.top + contentBounds.bottom + textSize.bottom - textSize.top >> 1;
			c.drawText(progressString, cenPointx, cenPointy, mPaint);
		}
	}
}
