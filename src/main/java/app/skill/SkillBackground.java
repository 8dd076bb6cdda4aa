/*
 * Shared row background for the skill list, drawing UI image 11 stretched over each container's
 * bounds. SkillPanel calls load() on attach and unload() on detach. draw() needs a loaded bitmap,
 * so rows should draw only while the panel is attached.
 */
package app.skill;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.bitmap.BitmapLoader;
import ui.layout2.Element2;
import app.ui.widget.Container;

final class SkillBackground extends Element2
{

	private SkillBackground(byte ignored)
	{
		bitmap = null;
	}

	SkillBackground()
	{
		this((byte) 0);
	}

	@Override
	public final void draw(Canvas canvas, Container container)
	{
		canvas.drawBitmap(bitmap, null, container.getBounds(), null);
	}

	final void load()
	{
		// The null check means repeated load() calls fetch the image only once.
		if (bitmap == null)
		{
			bitmap = BitmapLoader.getUiImage(11);
		}
	}

	final void unload()
	{
		// The field is cleared after release, so a later load() fetches the image
		// again.
		if (bitmap != null)
		{
			BitmapLoader.releaseUiImage(11);
			bitmap = null;
		}
	}

	private Bitmap bitmap;
}
