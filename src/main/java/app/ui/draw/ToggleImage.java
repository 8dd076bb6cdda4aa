package app.ui.draw;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import ui.layout2.Element2;
import app.ui.widget.Container;

import com.game.app.GameEngine;

/**
 * Two-state image that shows the second drawable while the container reports touched.
 */
public final class ToggleImage extends Element2
{

	public ToggleImage(int normalRes, int pressedRes)
	{
		normalDrawable = null;
		pressedDrawable = null;
		normalDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(normalRes);
		pressedDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(pressedRes);
		// Width uses the minimum width but height uses the intrinsic height, which can differ for
		// some drawables.
		width = normalDrawable.getMinimumWidth();
		height = normalDrawable.getIntrinsicHeight();
	}

	@Override
	public final void draw(Canvas canvas, Container container)
	{
		// The state is keyed on isTouched(), not on isPressed() as in ImageView2.
		if (container.isTouched())
		{
			pressedDrawable.setBounds(container.getBounds());
			pressedDrawable.draw(canvas);
		} else
		{
			normalDrawable.setBounds(container.getBounds());
			normalDrawable.draw(canvas);
		}
	}

	private Drawable normalDrawable;
	private Drawable pressedDrawable;

}
