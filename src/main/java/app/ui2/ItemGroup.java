/*
 * Holds rows and widgets, forwarding to ComponentContainer: dispatchArrange appends, dispatch
 * binds at index 0, and removeThirdItem removes index 2. The default arranger is Layouts.DEFAULT.
 */
package app.ui2;

import app.ui.widget.Container;
import app.ui.widget.ComponentContainer;
import ui.layout.Arranger;
import ui.layout.Layouts;

public class ItemGroup extends ComponentContainer {
	public ItemGroup() {
		this(Layouts.DEFAULT);
	}

	public ItemGroup(Arranger arranger) {
		this.setLayoutListener(arranger);
	}

	public final void dispatchArrange(Container container) {
		this.appendComponent(container);
	}

	public final void dispatch(Container container) {
		this.bind(0, container);
	}

	public final void removeItem(Container container) {
		this.removeComponent(container);
	}

	public final Container removeThirdItem() {
		return this.removeComponentAt(2);
	}
}
