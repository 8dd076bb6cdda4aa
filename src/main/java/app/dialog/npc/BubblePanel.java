package app.dialog.npc;

import android.graphics.Rect;

import app.ui2.ItemGroup;

import java.util.ArrayList;

/**
 * Floating text bubbles anchored to a screen rectangle; BubbleRenderer animates them upward.
 */
public final class BubblePanel extends ItemGroup {

	ArrayList messages = new ArrayList();
	Rect bounds2;

	private BubblePanel() {
		setPadding(200, 30);
		setBackground(new BubbleRenderer(this));
	}

	public static BubblePanel create() {
		final BubblePanel result = new BubblePanel();
		return result;
	}

	/**
	 * The panel is 200 wide, so a left margin of centerX - 100 centres it on the rectangle.
	 */
	public final void setBounds(Rect bound) {
		this.bounds2 = bound;
		setMargin(bound.centerX() - 100, bound.top, 0, 0);
	}

	/**
	 * setBounds must be called first, because each new message starts at bounds2.top.
	 */
	public final void addMessage(String message) {
		messages.add(new BubbleMessage(this, message, bounds2.top));
	}
}
