/*
 * Element that plays the animation built with id 155, centred in its container. The constructor
 * starts playback, prepare() advances one frame and draw() renders at the centre of the
 * container's bounds.
 */
package app.ui.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.animation.AnimationPlayer;
import ui.layout2.Element2;
import app.ui.widget.Container;

public final class SpinnerView extends Element2
{

	public SpinnerView()
	{
		spinner = null;
		spinner = new AnimationPlayer(155);
		spinner.play(0, 0);
	}

	@Override
	public final void prepare()
	{
		spinner.advanceFrame();
	}

	@Override
	public final void draw(Canvas canvas, Container container)
	{
		Rect rect = container.getBounds();
		spinner.draw(canvas, rect.centerX(), rect.centerY());
	}

	public AnimationPlayer spinner;
}
