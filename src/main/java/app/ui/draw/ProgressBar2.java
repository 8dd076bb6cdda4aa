/*
 * Progress bar element. It paints a rounded dark backing over the container's bounds, then draws
 * the fill drawable clipped to the fraction progress/max of the width. The drawable must be set
 * before the first draw. Each prepare() call also notifies the optional callback.
 */
package app.ui.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import ui.layout2.Element2;
import app.ui.widget.Container;

public class ProgressBar2 extends Element2
{

	public ProgressBar2()
	{
		progress = 0;
		callback = null;
		drawable = null;
		// max starts at 1 so the division in draw has a non-zero divisor; it must stay non-zero
		// unless progress equals it.
		max = 1;
		if (paint == null)
		{
			// The paint is static and shared by every bar. It is anti-aliased, and the
			// colour is black at about 70% alpha.
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xb3000000);
			paint.setStyle(Paint.Style.FILL);
		}
	}

	@Override
	public final void prepare()
	{
		super.prepare();
		if (callback != null)
			callback.onChanged();
	}

	public final void setMax(int i)
	{
		max = i;
	}

	@Override
	public final void draw(Canvas canvas, Container container)
	{
        assert drawable != null;
		Rect rect = container.getBounds();
		drawable.setBounds(rect);
		RectF rectf = new RectF(rect);
		int l = rect.bottom - rect.top;
		// The corner radius is half the height, giving round ends; a 40-pixel-tall bar uses radius
		// 20.
		canvas.drawRoundRect(rectf, l / 2, l / 2, paint);
		// When progress equals max, the clip is skipped and the whole drawable is drawn.
		if (max == progress)
			drawable.draw(canvas);
		else
		{
			// save and restore keep the clip from affecting later drawing on this canvas.
			canvas.save();
			// Computed in long so that width times progress cannot overflow int. Width 200,
			// progress 3 and max 4 give 150, so the clip ends 150 pixels right of the left edge.
			long l1 = ((long) rect.width() * (long) progress) / (long) max;
			RectF rectf1 = new RectF();
			rectf1.left = rect.left;
			rectf1.top = rect.top;
			rectf1.right = l1 + (long) rect.left;
			rectf1.bottom = rect.bottom;
			canvas.clipRect(rectf1);
			drawable.draw(canvas);
			canvas.restore();
		}
	}

	public final void setDrawable(Drawable drawable1)
	{
		drawable = drawable1;
	}

	public final void setCallback(ProgressCallback progresscallback)
	{
		callback = progresscallback;
	}

	public final int getProgress()
	{
		return progress;
	}

	public final void setProgress(int i)
	{
		progress = i;
	}

	private int progress;
	private ProgressCallback callback;
	private Drawable drawable;
	private int max;
	private static Paint paint = null;

}
