/*
 * A scrolling column of chat bubbles capped at capacity. Until the cap is reached each message
 * gets a new bubble; after that the oldest bubble is taken out, rewritten and appended again.
 * Every new message scrolls the list to the bottom.
 */
package app.chat;

import app.info.Attributes;
import app.ui.draw.ImageView2;
import app.ui2.ScrollPanel;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;

final class ChatBubbleList extends ScrollPanel
{
	/**
	 * Shared by all lists; it is loaded once, when the first list is constructed.
	 */
	static Element2 bubbleSkin = null;
	int capacity;

	ChatBubbleList(int capacity)
	{
		setLayoutListener(Arrangers.CENTER_COLUMN);
		setInsetAll(3);
		makeFocusRoot();
		this.capacity = capacity;
		if(bubbleSkin == null)
			bubbleSkin = ImageView2.create(R.drawable.chat_chanel_pane_skin);
		setForeground(bubbleSkin);
	}

	final void clearBubbles()
	{
		removeAllChildren();
	}

	final void dispatchArrange(Attributes attrs)
	{
		ChatBubble bubble;
		if (getChildren().size() < capacity)
		{
			bubble = new ChatBubble(attrs);
			bubble.setFixedHeight();
			bubble.fillWidth();
		}
		else
		{
			// 已满时复用最早的一条
			bubble = (ChatBubble)removeComponentAt(0);
			bubble.updateMessage(attrs);
		}
		dispatchArrange(bubble);
		scrollToBottom();
	}
}
