/*
 * Keeps a fixed pool of SCROLL_HISTORY RichTextLabels in a bottom-aligned, clipped group. Labels
 * are created once in the constructor. Each new message takes one label out with removeThirdItem,
 * rewrites its text and dispatches it back, so the labels rotate and none are allocated. The touch
 * listener hands control to ChatPanel.
 */
package app.chat;

import app.info.Attributes;
import app.net.listener.PacketHandler;
import app.player.ChatFormatter;
import app.ui.draw.ImageView2;
import app.ui.widget.ComponentContainer;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import com.valnorex.cmge.R;
import ui.layout.Layouts;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

// 最新的三条聊天信息
// 单击后 切换至聊天窗口

public final class ChatHistoryPanel extends ComponentContainer
{
	/**
	 * Eager singleton: the labels are built when the class is loaded.
	 */
	public static final ChatHistoryPanel instance = new ChatHistoryPanel();

	static final int SCROLL_HISTORY = 3;	// 这条信息只显示3行的高度

	private ItemGroup messageList = null;

	private final PacketHandler closeListener = new ChatCloseListener(this);

	private ChatHistoryPanel()
	{
		setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);

		setPadding(386, 70);
		setMarginAll(2);
		setInsetAll(2);

		messageList = new ItemGroup(LayoutStrategies.edgeStack);
		messageList.fillBoth();
		messageList.enableClip();
		messageList.setInset(0,0,0,2);
		// message bubbles...
		for (int i=0; i<SCROLL_HISTORY; i++)
		{
			// Labels start empty, so the panel shows blank lines until enough messages have
			// arrived.
			RichTextLabel list = new RichTextLabel("", -1, 18);
			list.setVerticalAlign(VerticalAlign.Bottom);
			list.fillWidth();
			messageList.dispatchArrange(list);
		}
		appendComponent(messageList);

		setLayoutListener(Layouts.DEFAULT);
		setForeground(ImageView2.create(R.drawable.chat_simple_view_skin));
		setTouchListener(closeListener);
	}

	// 清空聊天记录
	public final void clearHistory()
	{
		// Pushing a null message SCROLL_HISTORY times blanks every label, since each call takes
		// the third label and dispatches it.
		for (int i=0; i<SCROLL_HISTORY; i++)
		{
			dispatchArrange((Attributes)null);
		}
	}

	public final void dispatchArrange(Attributes message)
	{
		// The group always holds SCROLL_HISTORY labels because each removal here is matched by the
		// dispatch at the end of this method.
		RichTextLabel bar = (RichTextLabel)messageList.removeThirdItem();
		// Formatting comes before getTag so the label shows formatted text. A null message yields
		// an empty line, which clearHistory relies on.
		ChatFormatter.formatChatMessage(message);
		bar.setRichText(message == null ? "" : message.getTag());
		messageList.dispatch(bar);
	}
}
