/*
 * A shared popup of five buttons for the player whose chat bubble was clicked.
 * ChatBubbleClickListener sets selectedPlayer and the top padding before showing it. The button
 * listeners then read selectedPlayer: its level as the target id, its note as the whisper name,
 * and its stamp for look-item.
 */
package app.chat;

import app.info.Attributes;
import app.net.listener.PacketHandler;
import app.ui.ThemeButton;
import app.ui.widget.ComponentContainer;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;

final class PlayerMenuPanel extends ComponentContainer
{
	static final PlayerMenuPanel instance = new PlayerMenuPanel();
	/**
	 * Kept as a field so ChatBubbleClickListener can enable it only when the message has a
	 * positive stamp.
	 */
	ThemeButton lookItemButton = null;
	/**
	 * Compared by identity in ChatBubbleClickListener to skip re-sizing. It is always set before
	 * the menu is shown.
	 */
	Attributes selectedPlayer = null;
	private final PacketHandler addFriendListener = new AddFriendListener(this);
	/**
	 * A BlacklistListener, which opens RoleScreen2, wired to the look-role button below.
	 */
	private final PacketHandler lookRoleListener = new BlacklistListener(this);
	private final PacketHandler lookItemListener = new LookItemListener(this);
	private final PacketHandler sendMessageListener = new SendMessageListener(this);

	private PlayerMenuPanel()
	{
		setLayoutListener(Arrangers.CENTER_COLUMN);
		setPaddingLeft(120);

		ThemeButton lookRoleButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_look_role), -1, 18);
		lookRoleButton.setPaddingTop(32);
		lookRoleButton.setClickListener(lookRoleListener);
		appendComponent(lookRoleButton);

		ThemeButton sendMessageButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_send_msg), -1, 18);
		sendMessageButton.setPaddingTop(32);
		sendMessageButton.setClickListener(sendMessageListener);
		appendComponent(sendMessageButton);

		// 添加好友
		ThemeButton addFriendButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_add_friend), -1, 18);
		addFriendButton.setPaddingTop(32);
		addFriendButton.setClickListener(addFriendListener);
		appendComponent(addFriendButton);

		ThemeButton blacklistButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_add_blacklist), -1, 18);
		blacklistButton.setPaddingTop(32);
		appendComponent(blacklistButton);

		lookItemButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_look_item), -1, 18);
		lookItemButton.setPaddingTop(32);
		lookItemButton.setClickListener(lookItemListener);
		appendComponent(lookItemButton);
	}
}
