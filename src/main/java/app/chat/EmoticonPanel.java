/*
 * A singleton popup of 30 emoticon cells in a 5 by 6 grid. The grid is built on the first showAt
 * call and reused afterwards. Each call shows the panel through the tooltip manager at the given
 * point.
 */
package app.chat;

import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.ComponentContainer;
import app.ui2.GridLayout;
import com.valnorex.cmge.R;
import ui.layout.Layouts;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class EmoticonPanel extends ComponentContainer
{
	static final EmoticonPanel instance = new EmoticonPanel();
	private GridLayout grid = null;

	private EmoticonPanel()
	{
		setForeground(ImageView2.create(R.drawable.theme_tip));
		setPadding(300, 250);
		setInsetAll(5);
		setLayoutListener(Layouts.DEFAULT);
	}

	public final void showAt(int x, int y)
	{
		if (grid == null)
		{
			grid = new GridLayout(5,6);
			grid.fillBoth();
			grid.makeFocusRoot();
			// The loop index is both the image index in EmoticonCell and the id that
			// EmoticonClickListener appends to the input, from 0 to 29.
			for (byte i=0; i<30; i++)
			{
				EmoticonCell cell = new EmoticonCell(i);
				grid.dispatchArrange(cell);
				cell.setClickListener(new EmoticonClickListener(i));
			}
			appendComponent(grid);
		}
		TooltipManager.getInstance().showAligned(this, x, y, HorizontalAlign.Right, VerticalAlign.Bottom);
	}
}
