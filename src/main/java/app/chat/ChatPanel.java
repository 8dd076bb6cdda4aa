/*
 * The full chat screen. It holds the send mode (1, 2 or 4), the whisper target, and five bubble
 * lists: allMessages keeps up to 150 messages and each of the four kind lists keeps 50. The input
 * row and tabs are built lazily, guarded by built, either on the first onStart or when the first
 * message arrives, so messages can come in before the screen is ever shown. Incoming messages go
 * to allMessages plus the list for their kind. Text is sent by ChatInputSendListener and item
 * links by sendPlayerMessage, both as message 20481.
 */
package app.chat;

import android.graphics.Bitmap;

import app.bitmap.BitmapLoader;
import app.info.Attributes;
import app.model.Envelope;
import app.model.Item;
import app.net.transport.NetMessage;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui.draw.ToggleImage;
import app.ui2.Dialogs;
import app.ui2.TabView;
import app.ui2.TextIcon;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import com.game.ui.BattleScreen;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;

public final class ChatPanel extends BattleScreen
{
	static final boolean assertionsDisabled = ! ChatPanel.class.desiredAssertionStatus();
	public static final ChatPanel instance = new ChatPanel();
	/**
	 * Package-private so ChatModeSwitchListener can read the selected tab index.
	 */
	TabView channelTabs = null;
	TextInputView inputField = null;
	private TextLabel messageLabel = null;
	/**
	 * All five lists stay null until the UI is built.
	 */
	private ChatBubbleList localMessages = null, guildMessages = null, whisperMessages = null, systemMessages = null, allMessages = null;
	/**
	 * Only modes 1, 2 and 4 are handled by setChatMode and both mode listeners.
	 */
	byte chatMode = 1;
	/**
	 * Zero means no whisper target. The send paths and the mode cycle check it before using mode
	 * 4.
	 */
	int targetId;
	private String targetName;
	private boolean built;

	private final PacketHandler inputListener = new ChatModeCycleListener(this);

	private final PacketHandler sendListener = new ChatInputSendListener(this);

	private ChatPanel()
	{
		super(2);
		setArranger(LayoutStrategies.fillLastVertical);
		setPadding(650, 420);
		enableRefresh();
		canDetach();
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
	}

	/**
	 * Builds the bottom row: the send button on the right, then a framed group holding the mode
	 * label, the emoticon button and the text field.
	 */
	private void buildInputArea()
	{
		ItemGroup inputArea = new ItemGroup(LayoutStrategies.fillLastHorizontal);
		inputArea.fillWidth();
		inputArea.setPaddingTop(36);
		inputArea.setMargin(0,2,0,5);
		inputArea.makeFocusRoot();
		inputArea.setVerticalAlign(VerticalAlign.Bottom);

		// 频道发言按钮
		ThemeButton sendButton = new ThemeButton(" "+GameEngine.getInstance().getResourceString(R.string.wxol_chat_1_txt)+" ", -1, 20);
		sendButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		sendButton.fillHeight();
		sendButton.makeFocusable();
		sendButton.setMarginXY(2,0);
		sendButton.setClickListener(sendListener);
		inputArea.dispatchArrange(sendButton);

		ItemGroup styledPanel = new ItemGroup(LayoutStrategies.fillLastHorizontal);
		styledPanel.fillHeight();
		styledPanel.setInsetXY(2,0);
		styledPanel.setForeground(ImageView2.create(R.drawable.text_input));

		// One ToggleImage instance serves as the foreground of both the mode label and the
		// emoticon button.
		ToggleImage toggleButton = new ToggleImage(R.drawable.btn2_normal, R.drawable.btn2_pressed);
		// 聊天模式按钮
		messageLabel = new TextLabel("", -1, 20);
		messageLabel.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		messageLabel.setInsetXY(5,0);
		messageLabel.setMarginXY(2,0);
		messageLabel.setForeground(toggleButton);
		messageLabel.setClickListener(inputListener);
		styledPanel.dispatchArrange(messageLabel);
		// 表情按钮
		TextLabel smileyButton = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_chat_2_txt), -1, 20);
		smileyButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		smileyButton.setInsetXY(5,0);
		smileyButton.setMarginXY(2,0);
		smileyButton.setForeground(toggleButton);
		smileyButton.setClickListener(new EmoticonPopupListener(smileyButton));
		styledPanel.dispatchArrange(smileyButton);
		inputField = new TextInputView(null, "", 20, true);
		inputField.fillHeight();
		styledPanel.dispatchArrange(inputField);

		inputArea.dispatchArrange(styledPanel);
		// The input row is added before the tabs, so under fillLastVertical the tabs are the last
		// child.
		dispatchArrange(inputArea);
	}

	/**
	 * The tab order fixes the indexes ChatModeSwitchListener reads: 0 allMessages, 1
	 * localMessages, 2 guildMessages, 3 whisperMessages, 4 systemMessages. Tab 3 maps to mode 4,
	 * the same kind that dispatchArrange routes to whisperMessages.
	 */
	private void buildChannelTabs()
	{
		channelTabs = new TabView((byte)0);
		channelTabs.setTabSize(36);
		channelTabs.fillWidth();
		// The first and last tabs have their own bitmap pairs; the three middle tabs share one
		// pair.
		Bitmap firstTabMain = BitmapLoader.getUiImage(171);
		Bitmap firstTabSub = BitmapLoader.getUiImage(168);
		Bitmap midTabMain = BitmapLoader.getUiImage(172);
		Bitmap midTabSub = BitmapLoader.getUiImage(169);
		Bitmap lastTabMain = BitmapLoader.getUiImage(173);
		Bitmap lastTabSub = BitmapLoader.getUiImage(170);
		// 全部
		allMessages = new ChatBubbleList(150);
		channelTabs.addTab(new TextIcon(GameEngine.getInstance().getResourceString(R.string.wxol_chat_3_txt), firstTabMain, firstTabSub), allMessages);
		localMessages = new ChatBubbleList(50);
		channelTabs.addTab(new TextIcon(GameEngine.getInstance().getResourceString(R.string.wxol_chat_4_txt), midTabMain, midTabSub), localMessages);
		guildMessages = new ChatBubbleList(50);
		channelTabs.addTab(new TextIcon(GameEngine.getInstance().getResourceString(R.string.wxol_chat_5_txt), midTabMain, midTabSub), guildMessages);
		whisperMessages = new ChatBubbleList(50);
		channelTabs.addTab(new TextIcon(GameEngine.getInstance().getResourceString(R.string.wxol_chat_6_txt), midTabMain, midTabSub), whisperMessages);
		systemMessages = new ChatBubbleList(50);
		channelTabs.addTab(new TextIcon(GameEngine.getInstance().getResourceString(R.string.wxol_chat_7_txt), lastTabMain, lastTabSub), systemMessages);
		channelTabs.setSelectionListener(new ChatModeSwitchListener(this));
		dispatchArrange(channelTabs);
	}

	@Override
	protected final void onStart()
	{
		// The UI is built only once, but every start resets the mode to 1. A stored whisper target
		// is kept but not selected.
		if ( ! built)
		{
			built = true;
			buildInputArea();
			buildChannelTabs();
		}
		setChatMode(1);
	}

	/**
	 * For input "hi" and id 7, the field becomes "hi@{$7}".
	 */
	public final void appendEmoticon(byte emoticonId)
	{
		StringBuilder append = new StringBuilder(inputField.getText());
		append.append('@').append('{').append('$').append(emoticonId).append('}');
		inputField.setText(append.toString());
	}

	/**
	 * Writes to messageLabel, so the input row must already be built. In mode 4 the label shows
	 * targetName between two resource strings.
	 */
	final void setChatMode(int mode)
	{
		chatMode = (byte)mode;
		switch (chatMode)
		{
			case 1:
				messageLabel.setTextColor(-152820);
				messageLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_chat_8_txt));
				break;
			case 2:
				messageLabel.setTextColor(-16712144);
				messageLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_chat_9_txt));
				break;
			case 4:
				messageLabel.setTextColor(-16711681);
				String currentMessage = GameEngine.getInstance().getResourceString(R.string.wxol_chat_10_txt) + targetName + GameEngine.getInstance().getResourceString(R.string.wxol_chat_11_txt);
				messageLabel.setText(currentMessage);
				break;
			default:
				if ( ! assertionsDisabled)
					throw new AssertionError();
				break;
		}
	}

	/**
	 * Only records the target. Unlike setWhisperTarget, it neither changes the mode nor shows the
	 * screen.
	 */
	final void setTarget(int id, String name)
	{
		targetName = name;
		targetId = id;
	}

	/**
	 * Every message lands in allMessages. Kinds 1, 2, 4 and 5 also go to their own list, and any
	 * other kind appears only in allMessages.
	 */
	public final void dispatchArrange(Attributes message)
	{
		if ( ! built)
		{
			built = true;
			buildInputArea();
			buildChannelTabs();
		}
		allMessages.dispatchArrange(message);
		switch (message.getKind())
		{
			case 1:
				localMessages.dispatchArrange(message);
				break;
			case 2:
				guildMessages.dispatchArrange(message);
				break;
			case 4:
				whisperMessages.dispatchArrange(message);
				break;
			case 5:
				systemMessages.dispatchArrange(message);
				break;
		}
	}

	/**
	 * Sends an item link. The record carries kind = current mode, and flag 64 marks the stamp,
	 * which holds the item's time. ChatBubbleClickListener checks that stamp to enable look-item,
	 * and LookItemListener passes it to PlayerProfilePanel as the item time to request. The same
	 * mode checks as text sending apply, but a missing whisper target shows wxol_chat_13 here.
	 */
	public final void sendPlayerMessage(Envelope envelope)
	{
		Item item = envelope.getItem();
		Attributes message = new Attributes();
		message.addFlags(1);
		message.setKind(chatMode);
		message.addFlags(64);
		message.setStamp(item.getTime());
		if (chatMode == 2 && PlayerState.INSTANCE.getPlayer().getLength() == 0)
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_chat_12_txt));
		else
		{
			if (chatMode == 4)
			{
				if (this.targetId == 0)
				{
					Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_chat_13_txt));
					return;
				}
				message.addFlags(4);
				message.setCount(this.targetId);
			}
			NetMessage request = NetMessage.createOutgoing((short) 20481);
			request.writeBody(message);
			GameEngine.getInstance().getScene().send(request);
		}
	}

	/**
	 * Unlike setTarget, this also attaches the screen and switches to whisper mode.
	 */
	public final void setWhisperTarget(int id, String name)
	{
		attach();
		targetName = name;
		targetId = id;
		setChatMode(4);
	}

	/**
	 * Does nothing before the UI is built. Otherwise it empties every list, forgets the whisper
	 * target and returns to mode 1.
	 */
	public final void reset()
	{
		if (built)
		{
			allMessages.clearBubbles();
			setChatMode(1);
			targetName = null;
			targetId = 0;
			localMessages.clearBubbles();
			guildMessages.clearBubbles();
			whisperMessages.clearBubbles();
			systemMessages.clearBubbles();
		}
	}
}
