/*
 * Container that places its children in a grid, filling each row left to right before moving down.
 * Cell size is the content bounds divided by the column and row counts, or square once
 * setSquareCells is called, and each child is inset by its own margins.
 */
package app.ui2;

import android.graphics.Rect;

import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

public final class GridLayout extends ComponentContainer {

	int columns, rows;
	private boolean squareCells = false;

	public GridLayout(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}

	public final void setSquareCells() {
		squareCells = true;
		requestLayout();
	}

	public final void dispatchArrange(final Container playerCard) {
		appendComponent(playerCard);
	}

	@Override
	protected final void onLayout() {
		final Container[] children = getDrawChildren();
		final Rect layoutRect = getContentBounds();
		float cellWidth = layoutRect.width() / (float) columns;
		// Square cells take their height from the cell width, so the row count no longer affects
		// cell size.
		float cellHeight = squareCells ? cellWidth
				: layoutRect.height() / (float) rows;
		int x, y, column = 0, row = 0;
		Rect margin;
		for (Container element : children) {
			margin = element.getParams().margin;
			// Edges are rounded from the float cell position, so neighbouring cells meet: with
			// width 100 and 7 columns, column 3 starts at 43 and ends at 57, where column 4
			// starts.
			x = (int) (layoutRect.left + column * cellWidth + 0.5);
			y = (int) (layoutRect.top + row * cellHeight + 0.5);
			element.setBounds(
					x + margin.left,
					y + margin.top,
					(int) (x + cellWidth + 0.5) - margin.right,
					(int) (y + cellHeight + 0.5) - margin.bottom);
			// Nothing caps row at rows, so children beyond rows times columns are placed further
			// down.
			if (++column >= columns) {
				column = 0;
				++row;
			}
		}

	}

}
