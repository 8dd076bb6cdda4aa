/*
 * A lazily created popup that shows an item's icon and description. requestProfile sends message
 * 16401 with the item time unless that item is already shown, and displays a waiting text
 * meanwhile. The reply on 16402 goes through ProfileRequestListener into setPlayer, which fills in
 * the icon and text and resizes both the panel and the tooltip. currentPlayer therefore works as a
 * one-entry cache keyed by item time.
 */
package app.chat;

import app.bitmap.BitmapLoader;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import com.dralafen.ItemDescriptions;
import app.ui.draw.ImageView2;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

final class PlayerProfilePanel extends ComponentContainer
{
	private static PlayerProfilePanel instance;
	private Item currentPlayer;
	private RichTextLabel nameLabel;
	private Container portrait;
	private final PacketHandler profileListener = new ProfileRequestListener(this);

	private PlayerProfilePanel()
	{
		setLayoutListener(LayoutStrategies.fillLastVertical);
		setForeground(ImageView2.create(R.drawable.theme_tip));
		setInsetAll(5);
		setPaddingLeft(190);
		portrait = new Container();
		portrait.setFixedSize();
		appendComponent(portrait);
		nameLabel = new RichTextLabel("", -1, 18);
		nameLabel.fillWidth();
		appendComponent(nameLabel);
		setLayoutListener(Arrangers.CENTER_COLUMN);
		// Replies with code 16402 are routed to ProfileRequestListener, which parses them and
		// calls setPlayer.
		bind((short) 16402, profileListener);
	}

	/**
	 * Created on the first call, which also binds the reply listener.
	 */
	public static PlayerProfilePanel getInstance()
	{
		if (instance == null)
			instance = new PlayerProfilePanel();
		return instance;
	}

	final void requestProfile(long playerId, HorizontalAlign hAlign, VerticalAlign vAlign)
	{
		// 未缓存该玩家时向服务器请求
		if (currentPlayer == null || currentPlayer.getTime() != playerId)
		{
			NetMessage message = NetMessage.createOutgoing((short) 16401);
			Item item = new Item();
			item.setTime(playerId);
			item.markPresent(1);
			message.writeBody(item);
			GameEngine.getInstance().getScene().send(message);
			// Clearing first removes the old icon and text, and lets the reply's new Item pass
			// setPlayer's identity check.
			setPlayer(null);
			nameLabel.setRichText((new StringBuilder()).append(GameEngine.getInstance().getResourceString(R.string.wxol_wait)).append("...").toString());
			setPaddingTop(190);
		}
		TooltipManager.getInstance().showAligned(this, 400, 200, hAlign, vAlign);
	}

	final void setPlayer(Item item)
	{
		// The same Item object passed twice changes nothing. Each reply parses into a new Item, so
		// a reply always applies.
		if (currentPlayer != item)
		{
			currentPlayer = item;
			if (currentPlayer == null)
			{
				portrait.setBackground((Element2) null);
				nameLabel.setRichText("");
			}
			else
			{
				portrait.setBackground(new BitmapElement(BitmapLoader.getItemIcon(item.getWeight())));
				nameLabel.setRichText(ItemDescriptions.describeItem(item));
				// The height follows the description: a label 80 high gives 130. The tooltip
				// height is then updated to match the panel's new size.
				setPaddingTop(nameLabel.getHeight() + 50);
				TooltipManager.getInstance().setContentHeight(getHeight());
			}
		}
	}
}
