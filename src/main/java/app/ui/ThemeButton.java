package app.ui;

import app.ui2.TextLabel;
import ui.layout2.HorizontalAlign;

/**
 * Touchable, centred text label painted by ButtonDrawable. The available flag only selects the
 * greyed-out image in ButtonDrawable; setAvailable does not turn off touch handling.
 */
public final class ThemeButton extends TextLabel
{	
	boolean available = true;
	
	
	public ThemeButton()
	{
		// With no arguments, the text is "theme_btn".
		this("theme_btn");
	}
	
	public ThemeButton(String txt)
	{
		// Defaults: text colour -1 and text size 16.
		this(txt, -1, 16);
	}
	public ThemeButton(String txt, int textColor, int txtsize)
	{
		setForeground(new ButtonDrawable());
		
		setInsetXY(6, 4);		
		setFixedSize();
		
		setTextColor(textColor);
		setText(txt);
		setTextSize(txtsize);
		setHorizontalAlign(HorizontalAlign.Center);
		setTouchable(true);
	}

	public void setAvailable(boolean e)
	{
		available = e;
	}
	
	public boolean isAvailable()
	{
		return available;
	}
}
