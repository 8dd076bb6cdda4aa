/*
 * One floating text line: its text, its current vertical position, whether drawing has begun, and
 * its panel.
 */
package app.dialog.npc;

final class BubbleMessage {
	String text;
	int y;
	boolean shown;

	final BubblePanel owner;

	BubbleMessage(BubblePanel bubblePanel, String message, int y) {
		this.owner = bubblePanel;
		this.text = message;
		this.y = y;
	}

}
