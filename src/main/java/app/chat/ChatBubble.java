/*
 * Shows one chat message as a focusable line. The formatted tag text lives in a TextLayout that
 * serves as the container's background, and a click opens the player menu through
 * ChatBubbleClickListener. updateMessage rewrites that same layout so ChatBubbleList can recycle
 * bubbles without building new ones.
 */
package app.chat;

import app.info.Attributes;
import app.player.ChatFormatter;
import app.text.TextLayout;
import app.ui.widget.Container;
import ui.layout.CellLayoutParams;
import ui.shape.SolidElement;
import ui.layout2.Element2;

final class ChatBubble extends Container
{
	static final boolean assertionsDisabled = ! ChatPanel.class.desiredAssertionStatus();
	/**
	 * The message shown now; ChatBubbleClickListener reads it to decide whether to open the player
	 * menu. A null message shows as empty text.
	 */
	Attributes message;

	public ChatBubble(Attributes message)
	{
		setForeground(new SolidElement(0, 0x66FFFFFF));
		setFixedHeight();
		makeFocusable();
		// Formatting runs before getTag is read, so the label gets the formatted text and not the
		// raw tag.
		ChatFormatter.formatChatMessage(message);
		String displayText = message == null ? "" : message.getTag();
		this.message = message;
		TextLayout textLabel = new TextLayout(displayText, -1, 18);
		// Calls the parent directly, so the TextLayout check in the override below is skipped
		// here.
		super.setBackground(textLabel);
		setClickListener(new ChatBubbleClickListener(this));
	}

	final void updateMessage(Attributes message)
	{
		// This cast relies on the background always being a TextLayout, which the setBackground
		// override asserts when assertions are on.
		TextLayout textLabel = (TextLayout)getBackground();
		ChatFormatter.formatChatMessage(message);
		this.message = message;
		// Layout is redone only when the text change reports so and the params fixed width or height is
		// set.
		boolean relayout = textLabel.setText(message == null ? "" : message.getTag());
		if (relayout)
		{
			CellLayoutParams layoutParams = getParams();
			boolean newInvalidLayout = layoutParams.fixedWidth || layoutParams.fixedHeight;
			if (newInvalidLayout)
				invalidateLayout();
		}
	}

	@Override
	public final void setBackground(Element2 background)
	{
		if( ! assertionsDisabled && (background == null || ! (background instanceof TextLayout)))
			throw new AssertionError();
		else
			super.setBackground(background);
	}

	/**
	 * The current width is pushed into the text layout before the height is measured, because the
	 * height of wrapped text depends on that width.
	 */
	@Override
	public final int getHeight()
	{
		((TextLayout)getBackground()).setWidth(getWidth());
		return super.getHeight();
	}
}
