/*
 * A panel that queues floating messages anchored to a rectangle. The BubbleRenderer set as its
 * background animates, draws and removes them, so the messages list is shared between the two.
 */
package app.dialog.npc;

import android.graphics.Rect;

import app.ui2.ItemGroup;

import java.util.ArrayList;

public final class BubblePanel extends ItemGroup {

	ArrayList messages = new ArrayList();
	Rect anchor;

	private BubblePanel() {
		setPadding(200, 30);
		setBackground(new BubbleRenderer(this));
	}

	public static BubblePanel create() {
		return new BubblePanel();
	}

	public final void setBounds(Rect bound) {
		this.anchor = bound;
		// The left margin is the anchor's centre minus 100; a bound with centerX 300 and top 50
		// gives a margin of (200, 50).
		setMargin(bound.centerX() - 100, bound.top, 0, 0);
	}

	/**
	 * setBounds must be called first, because each new message starts at anchor.top.
	 */
	public final void addMessage(String message) {
		messages.add(new BubbleMessage(this, message, anchor.top));
	}
}
