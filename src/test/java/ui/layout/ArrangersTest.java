/*
 * Checks each arranger by exact bounds. box hands w and h to setPadding, and the expectations read
 * them as the child's width and height. arrange puts the children in a fresh 200 x 100 ItemGroup
 * in argument order and draws it, and assertAt compares the resulting bounds.
 */
package ui.layout;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import app.ui.widget.Container;
import app.ui2.ItemGroup;
import org.junit.Test;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/** Each arranger places the children of a 200 x 100 group as its name and comments say. */
public class ArrangersTest {

	private static Container box(int w, int h) {
		Container c = new Container();
		c.setPadding(w, h);
		return c;
	}

	private static Container box(int w, int h, HorizontalAlign ha, VerticalAlign va) {
		Container c = box(w, h);
		c.setAlignment(ha, va);
		return c;
	}

	/** Lays the children out in a 200 x 100 group the way a draw does. */
	private static void arrange(Arranger arranger, Container... children) {
		ItemGroup group = new ItemGroup(arranger);
		group.setBounds(0, 0, 200, 100);
		for (Container c : children) {
			// Dispatch order is the placement order that the expected bounds assume.
			group.dispatchArrange(c);
		}
		group.draw(null);
	}

	private static void assertAt(Container c, int l, int t, int r, int b) {
		// Rect equality covers all four edges, so a child that is off on any side fails.
		assertEquals(new Rect(l, t, r, b), c.getBounds());
	}

	@Test
	public void flowsWrapAtTheEdge() {
		// left to right, the next row below the tallest child
		Container a = box(80, 30), b = box(80, 40), c = box(80, 30);
		arrange(Arrangers.FLOW, a, b, c);
		assertAt(a, 0, 0, 80, 30);
		assertAt(b, 80, 0, 160, 40);
		// c cannot follow b (160 + 80 > 200), so it starts a row at 40, which is the taller b's
		// bottom.
		assertAt(c, 0, 40, 80, 70);

		// right to left, then a new row at the right edge
		a = box(80, 30); b = box(80, 30); c = box(80, 30);
		arrange(Arrangers.RIGHT_FLOW, a, b, c);
		assertAt(a, 120, 0, 200, 30);
		assertAt(b, 40, 0, 120, 30);
		// c would start at 40 - 80 < 0, so it wraps to the right edge one row down.
		assertAt(c, 120, 30, 200, 60);

		// top to bottom from the right edge, then a new column to the left
		a = box(50, 50); b = box(50, 50); c = box(50, 50);
		arrange(Arrangers.COLUMN_FLOW, a, b, c);
		assertAt(a, 150, 0, 200, 50);
		assertAt(b, 150, 50, 200, 100);
		// c would start at 100, past the height, so it opens a column 50 to the left.
		assertAt(c, 100, 0, 150, 50);
	}

	@Test
	public void rowsNeverWrap() {
		Container a = box(50, 20), b = box(50, 20, HorizontalAlign.Left, VerticalAlign.Center);
		Container c = box(150, 20, HorizontalAlign.Left, VerticalAlign.Bottom);
		c.setMargin(0, 0, 0, 5);
		arrange(Arrangers.ROW, a, b, c);
		assertAt(a, 0, 0, 50, 20);
		// b is centred in the height: (100 - 20) / 2 = 40.
		assertAt(b, 50, 40, 100, 60);
		// c sits at the bottom less its 5 margin: 100 - 5 - 20 = 75. Its right edge, 250,
		// overflows instead of wrapping.
		assertAt(c, 100, 75, 250, 95);

		// right to left, overflowing past the left edge
		a = box(80, 30); b = box(80, 30); c = box(80, 30);
		arrange(Arrangers.RIGHT_TO_LEFT, a, b, c);
		assertAt(b, 40, 0, 120, 30);
		// c lands at 40 - 80 = -40 rather than wrapping.
		assertAt(c, -40, 0, 40, 30);

		// the last child stretches to the right edge
		a = box(50, 20); b = box(30, 20);
		b.setMargin(0, 0, 10, 0);
		arrange(Arrangers.FILL_ROW, a, b);
		assertAt(a, 0, 0, 50, 20);
		// b stretches to 200 less its 10 right margin.
		assertAt(b, 50, 0, 190, 20);

		// the whole row is centred
		a = box(40, 20); b = box(40, 20);
		arrange(Arrangers.CENTER_ROW, a, b);
		// The 80-wide row starts at (200 - 80) / 2 = 60.
		assertAt(a, 60, 0, 100, 20);
		assertAt(b, 100, 0, 140, 20);
	}

	@Test
	public void verticalStacksGoDown() {
		Container a = box(50, 20), b = box(40, 20, HorizontalAlign.Center, VerticalAlign.Top);
		Container c = box(50, 20, HorizontalAlign.Right, VerticalAlign.Top);
		c.setMargin(0, 0, 5, 0);
		arrange(Arrangers.CENTER_COLUMN, a, b, c);
		assertAt(a, 0, 0, 50, 20);
		// Each child sits below the last. b centres at (200 - 40) / 2 = 80, and c goes to 200 - 5
		// - 50 = 145.
		assertAt(b, 80, 20, 120, 40);
		assertAt(c, 145, 40, 195, 60);

		// the last child stretches to the bottom edge
		a = box(50, 20); b = box(50, 20);
		b.setMargin(0, 0, 0, 5);
		arrange(Arrangers.VERTICAL_STACK, a, b);
		assertAt(a, 0, 0, 50, 20);
		// b stretches from a's bottom to 100 less its 5 bottom margin.
		assertAt(b, 0, 20, 50, 95);
	}

	@Test
	public void strategiesStackFromBothSides() {
		Container a = box(50, 20), b = box(50, 20, HorizontalAlign.Right, VerticalAlign.Top), c = box(50, 20);
		arrange(LayoutStrategies.leftRightStack, a, b, c);
		assertAt(a, 0, 0, 50, 20);
		assertAt(b, 150, 0, 200, 20);
		// c follows a from the left, so b's place at the right edge does not push it.
		assertAt(c, 50, 0, 100, 20);

		a = box(50, 20); b = box(50, 20, HorizontalAlign.Left, VerticalAlign.Bottom); c = box(50, 20);
		arrange(LayoutStrategies.edgeStack, a, b, c);
		assertAt(b, 0, 80, 50, 100);
		// Bottom-aligned b takes 80 to 100, while c stacks under a.
		assertAt(c, 0, 20, 50, 40);

		// the last child fills what the others left
		a = box(50, 20); b = box(50, 20, HorizontalAlign.Left, VerticalAlign.Bottom); c = box(50, 20);
		arrange(LayoutStrategies.fillLastVertical, a, b, c);
		// c fills the space between a's bottom at 20 and b's top at 80.
		assertAt(c, 0, 20, 50, 80);

		a = box(50, 20); b = box(50, 20, HorizontalAlign.Right, VerticalAlign.Top); c = box(50, 20);
		arrange(LayoutStrategies.fillLastHorizontal, a, b, c);
		// c fills the space between a's right edge at 50 and b's left edge at 150.
		assertAt(c, 50, 0, 150, 20);
	}

	@Test
	public void defaultPlacesEachChildByItsAlignment() {
		Container a = box(50, 20, HorizontalAlign.Center, VerticalAlign.Center);
		Container b = box(50, 20, HorizontalAlign.Right, VerticalAlign.Bottom);
		b.setMargin(0, 0, 10, 5);
		arrange(Layouts.DEFAULT, a, b);
		// a centres on both axes: (200 - 50) / 2 = 75 and (100 - 20) / 2 = 40.
		assertAt(a, 75, 40, 125, 60);
		// b keeps its margins from the corner: 200 - 10 - 50 = 140 and 100 - 5 - 20 = 75.
		assertAt(b, 140, 75, 190, 95);
	}
}
