/*
 * Checks two sizing rules under Robolectric: where a GridLayout puts its children, with and
 * without square cells, and how a ColoredTextLabel's height follows its line count. Children are
 * handed to the grid one at a time with dispatchArrange, and their bounds are read after a draw
 * call, so each check follows a draw.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import app.ui.widget.Container;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sizes that the game asks of the grid and of coloured labels. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSizingTest {

	@Test
	public void squareCellsTakeTheColumnWidthAsHeight() {
		GridLayout grid = new GridLayout(2, 3);
		grid.setBounds(0, 0, 300, 400);
		Container a = new Container(), b = new Container(), c = new Container(), d = new Container();
		grid.dispatchArrange(a);
		grid.dispatchArrange(b);
		grid.dispatchArrange(c);
		grid.dispatchArrange(d);
		// The 300 px width gives 100 px columns, three to a row, so the fourth child d starts the
		// second row at x 0, y 200.
		grid.draw(null);
		// two rows share the 400 px height
		assertEquals(new Rect(0, 200, 100, 400), d.getBounds());

		// Square cells make each row as tall as a column is wide, 100 px: c, third in row one,
		// spans x 200 to 300, and d moves up to y 100 to 200.
		grid.setSquareCells();
		grid.draw(null);
		assertEquals(new Rect(200, 0, 300, 100), c.getBounds());
		assertEquals(new Rect(0, 100, 100, 200), d.getBounds());
	}

	@Test
	public void fixedHeightLabelsAreAsTallAsTheirLines() {
		ColoredTextLabel label = new ColoredTextLabel("@{#00ff00|name}", 0xFFFFFFFF, 20);
		int line = label.getHeight();
		assertTrue(line > 0);
		// Three lines triple the single-line height measured first; a 24 px line, for instance,
		// gives 72.
		label.setLines(3);
		assertEquals(3 * line, label.getHeight());
		// an explicit height still wins
		label.setPaddingTop(50);
		assertEquals(50, label.getHeight());
	}
}
