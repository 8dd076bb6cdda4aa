/*
 * Paints a ThemeButton with one of three drawables loaded from resources. The element's size comes
 * from the normal drawable. The state is chosen by checking availability first, then touch: a
 * disabled button shows the invalid image even while touched.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;

public final class ButtonDrawable extends Element2
{
	private Drawable normalDrawable;
	private Drawable pressedDrawable;
	private Drawable invalidDrawable;
	
	public ButtonDrawable()
	{
		super();
		normalDrawable = null;
		pressedDrawable = null;
		invalidDrawable = null;
		
		normalDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.btn1_normal);
		pressedDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.btn1_pressed);
		invalidDrawable = GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.btn1_invalid);
		
		width = normalDrawable.getMinimumWidth();
		height = normalDrawable.getIntrinsicHeight();		
	}
	@Override
	public void draw(Canvas c, Container g)
	{
		// The cast means this painter can only be attached to a ThemeButton; any other container
		// throws ClassCastException.
		ThemeButton obj = ((ThemeButton)g);
		if(!(obj).available)
		{
			invalidDrawable.setBounds(g.getBounds());
			invalidDrawable.draw(c);
		}
		else if(obj.isTouched())
		{
			pressedDrawable.setBounds(g.getBounds());
			pressedDrawable.draw(c);
		}
		else
		{
			normalDrawable.setBounds(g.getBounds());
			normalDrawable.draw(c);
		}
	}
}
