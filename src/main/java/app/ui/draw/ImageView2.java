/*
 * Draws one of two Android drawables stretched to a container's bounds, using the pressed one
 * while the container reports isPressed(). create(res) uses the same resource for both states. The
 * element's width and height come from the normal drawable's minimum width and intrinsic height.
 */
package app.ui.draw;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import ui.layout2.Element2;
import app.ui.widget.Container;

import com.game.app.GameEngine;

public final class ImageView2 extends Element2
{

	private ImageView2(int normalRes, int pressedRes)
	{
		normalDrawable = null;
		pressedDrawable = null;
		// Both drawables are resolved through the game's Android context when the element is
		// built.
		normalDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(normalRes);
		pressedDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(pressedRes);
		width = normalDrawable.getMinimumWidth();
		height = normalDrawable.getIntrinsicHeight();
	}

	public static ImageView2 create(int res)
	{
		return new ImageView2(res, res);
	}

    public static ImageView2 create(int normalRes, int pressedRes) {
        return new ImageView2(normalRes, pressedRes);
    }

	@Override
	public final void draw(Canvas canvas, Container container)
	{
		if (container.isPressed())
		{
			// Bounds are set on every draw, so the drawable follows the container when it moves or
			// resizes.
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
