/*
 * Themed panel that always sets the window background and content margin, then adds a title icon,
 * footer or close icon according to the flag bits.
 */
package app.ui;

import app.ui.draw.ImageView2;
import app.ui.draw.ToggleImage;
import app.ui2.LayoutPanel;
import com.valnorex.cmge.R;

public class ThemeWindow extends LayoutPanel
{
	public ThemeWindow()
	{
		// The default flags of 3 turn on both the title bar and the close button.
		this(3);
	}
	
	// windowflag bits: 1 = title bar, 2 = close button, 4 = extra style
	public ThemeWindow(int windowflag)
	{
		super(windowflag);
		setBackground(ImageView2.create(R.drawable.theme_window));
		setContentMargin();
		if((windowflag & 1) != 0)
		{
			setTitleColor();
			refreshTitle();
			setLeftIcon(ImageView2.create(R.drawable.theme_title));
		}
		
		if((windowflag & 4) != 0)
		{
			resetFooter();
		}
		
		if((windowflag & 2) != 0)
		{
			// The close icon uses a normal and a pressed image, with fixed padding and negative
			// margins.
			setIconImage(new ToggleImage(R.drawable.btn_close_normal, R.drawable.btn_close_press));
			getIconView().setPadding(48, 48);
			getIconView().setMargin(0, -10, -10, 0);
		}
	}
}
