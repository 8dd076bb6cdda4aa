package app.ui2;

import app.net.listener.PacketHandler;
import app.ui.widget.Container;
import ui.layout.Arrangers;

public final class MainScreen extends ScrollPanel {

	private final PacketHandler focusHandler = new MainScreenListener(this);
	PacketHandler currentPage = null;
	int currentIndex = -1;

	public MainScreen() {
		setLayoutListener(Arrangers.CENTER_COLUMN);
		// Set the focus listener after makeFocusRoot, so that call does not fire it.
		makeFocusRoot();
		setFocusListener(focusHandler);
	}

	/**
	 * This removes the page at index and returns it.
	 */
	public final Container removePage(int index) { return removeComponentAt(index); }

	public final int getCurrentIndex() { return currentIndex; }

	/**
	 * Replaces every page with the given one.
	 */
	public final void setContent(Container content) {
		removeAllChildren();
		dispatch(content);
	}

}
