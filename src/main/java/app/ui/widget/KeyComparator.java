/*
 * Orders Integer keys ascending by subtracting them; ActionBinder sorts its handler map with it.
 */
package app.ui.widget;

import java.util.Comparator;

final class KeyComparator implements Comparator {
	@Override
	public final int compare(final Object lhs, final Object rhs) {
		return ((Integer) lhs) - ((Integer) rhs);
	}

}
