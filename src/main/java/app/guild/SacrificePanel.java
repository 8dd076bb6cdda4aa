/*
 * Guild sacrifice screen, built once as a shared BattleScreen. It shows a portrait with tier and
 * progress values, a list of up to five recent sacrifices beside it, and three SacrificeDialog
 * slots below. onFrame drives it: it updates the title and slot buttons from SwitchState, then, if
 * sacrificeData is null, asks the server for it with opcode 12588. The 12589 and 12590 replies
 * reach SacrificeResultListener, which fills sacrificeData and calls onFrame again. onDetached
 * drops the data, so each opening starts with a fresh request.
 */
package app.guild;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

import app.ui.overlay.RoundRectBox;
import app.codec.ChunkData;
import app.data.CharacterStats;
import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.net.packet.error.ResponsePacket;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.shape.SolidElement;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import app.ui.widget.Container;
import ui.layout.Arrangers;
import app.bitmap.BitmapLoader;
import app.player.PlayerState;

public final class SacrificePanel extends BattleScreen
{
	/**
	 * Parallel tables indexed 0 to 2, one entry per sacrifice kind and per slot; the payload byte
	 * of each listed sacrifice indexes sacrificeNames.
	 */
	public static final String[] sacrificeNames = 
	{
		GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_1_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_2_text),
		GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_3_text),
	};
	
	/**
	 * Ids 74 and 75 are the same switch ids onFrame checks before enabling slots 1 and 2.
	 */
	public static final short[] sacrificeItemIds = new short[] { 77, 74, 75 };
	public static final byte[] sacrificeCounts = new byte[] { 10, 30, 100 };
	public static final int[] sacrificeValues = new int[] { 10, 100, 800 };
	public static final short[][] sacrificeRanges = { { 0, 5000 }, { 1, 20 }, { 1, 100 } };
	public static SacrificePanel instance = new SacrificePanel();
	
	private SacrificeDialog[] slots = new SacrificeDialog[3];
	/**
	 * Row containers for the sacrifice list; onFrame fills at most the first five.
	 */
	private ItemGroup[] itemRows = new ItemGroup[8];
	
	private TextLabel countLabel;
	private TextLabel ratioLabel;
	private Container portrait;
	private PacketHandler resultListener = new SacrificeResultListener(this);
	private ItemGroup itemList;
	/**
	 * Null until a 12589 reply arrives, and null again after detach. Package-private so
	 * SacrificeResultListener can replace and update it.
	 */
	ChunkData sacrificeData;
	
	private SacrificePanel()
	{
		setWeightAndPriority(80,80);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_4_text));
		ItemGroup outerGroup = new ItemGroup();
		outerGroup.setWeightAndPriority(99, 100);
		outerGroup.setBackground(new SolidElement(-16777216));
		outerGroup.setHorizontalAlign(HorizontalAlign.Center);
		outerGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
		dispatchArrange(outerGroup);
		ItemGroup contentArea = new ItemGroup();
		contentArea.setWeightAndPriority(100, 55);
		contentArea.setMargin(0, 5, 0, 0);
		contentArea.setLayoutListener(Arrangers.ROW);
		outerGroup.dispatchArrange(contentArea);
		ItemGroup portraitGroup = new ItemGroup();
		portraitGroup.setWeightAndPriority(45, 100);
		portraitGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
		portraitGroup.setBackground(new RoundRectBox(0, -10663892));
		contentArea.dispatchArrange(portraitGroup);
		portrait = new Container();
		portrait.setPadding(106, 157);
		portrait.setHorizontalAlign(HorizontalAlign.Center);
		portraitGroup.dispatchArrange(portrait);
		ItemGroup infoArea = new ItemGroup();
		infoArea.setWeightAndPriority(100, 20);
		infoArea.setLayoutListener(Arrangers.ROW);
		portraitGroup.dispatchArrange(infoArea);
		TextLabel tierTitle = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_5_text), -1, 18);
		tierTitle.setMargin(10, 0, 0, 0);
		tierTitle.setFixedSize();
		infoArea.dispatchArrange(tierTitle);
		countLabel = new TextLabel();
		countLabel.setTextColor(-1592794);
		countLabel.setTextSize(18);
		countLabel.setMargin(5, 0, 0, 0);
		countLabel.setWidthPercent(25);
		countLabel.setFixedSize();
		infoArea.dispatchArrange(countLabel);
		TextLabel ratioTitle = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_6_text), -1, 18);
		ratioTitle.setFixedSize();
		ratioTitle.setMargin(5, 0, 0, 0);
		infoArea.dispatchArrange(ratioTitle);
		ratioLabel = new TextLabel();
		ratioLabel.setTextColor(-1592794);
		ratioLabel.setTextSize(18);
		ratioLabel.setMargin(5, 0, 0, 0);
		ratioLabel.setWidthPercent(50);
		ratioLabel.setFixedSize();
		infoArea.dispatchArrange(ratioLabel);
		itemList = new ItemGroup();
		itemList.setWeightAndPriority(53, 100);
		itemList.setMargin(15, 0, 0, 0);
		itemList.setBackground(new RoundRectBox(0, -10663892));
		itemList.setLayoutListener(Arrangers.CENTER_COLUMN);
		contentArea.dispatchArrange(itemList);
		for (int i = 0; i < itemRows.length; i++)
		{
			itemRows[i] = new ItemGroup();
			itemRows[i].setWeightAndPriority(100, 20);
			itemRows[i].setMargin(0, 5, 0, 0);
			itemRows[i].setLayoutListener(Arrangers.ROW);
			itemList.dispatchArrange(itemRows[i]);
		}
		ItemGroup buttonArea = new ItemGroup();
		buttonArea.setWeightAndPriority(100, 40);
		buttonArea.setMargin(0, 30, 0, 0);
		buttonArea.setLayoutListener(Arrangers.CENTER_ROW);
		outerGroup.dispatchArrange(buttonArea);
		// Slot i is built with its own index, so slots 0, 1 and 2 line up with the tables above;
		// every slot after the first gets a left gap.
		for (byte i = 0; i < 3; i = (byte)(i + 1))
		{
			slots[i] = new SacrificeDialog(this, i);
			if (i > 0)
			{
				slots[i].setMargin(15, 0, 0, 0);
			}
			buttonArea.dispatchArrange(slots[i]);
		}
		// Both reply opcodes go to one listener, which tells them apart by opcode.
		bind(ResponsePacket.opcodeFor((short)12589), resultListener);
		bind(ResponsePacket.opcodeFor((short)12590), resultListener);
	}
	
	@Override
	public final void onAttached()
	{
		// UI image 154 is loaded only while the panel is attached and is released in onDetached.
		BitmapElement avatarBitmap = new BitmapElement(BitmapLoader.getUiImage(154));
		portrait.setBackground(avatarBitmap);
		super.onAttached();
	}
	
	@Override
	public final void onDetached()
	{
		// Clearing sacrificeData makes the first onFrame after reopening request fresh data
		// instead of showing the last list.
		super.onDetached();
		portrait.setBackground((Element2) null);
		BitmapLoader.releaseUiImage(154);
		sacrificeData = null;
	}
	
	@Override
	public final void onFrame()
	{
		// The title shows the current counter mode between two resource texts, so mode 3 gives
		// text + "3" + text.
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_7_text) + (int) SwitchState.shared.counters.getMode() + GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_4_text));
		// A mode of zero or below disables all three slots. Above zero, slot 0 is always enabled,
		// and slots 1 and 2 follow switches 74 and 75.
		if (SwitchState.shared.counters.getMode() > 0)
		{
			slots[0].button.setEnabled(true);
			if (SwitchState.shared.isSwitchOn((short)74))
			{
				slots[1].button.setEnabled(true);
			}
			else
			{
				slots[1].button.setEnabled(false);
			}
			if (SwitchState.shared.isSwitchOn((short)75))
			{
				slots[2].button.setEnabled(true);
			}
			else
			{
				slots[2].button.setEnabled(false);
			}
		}
		else
		{
			slots[0].button.setEnabled(false);
			slots[1].button.setEnabled(false);
			slots[2].button.setEnabled(false);
		}
		if (sacrificeData != null)
		{
			countLabel.setText((int) sacrificeData.getTier() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
			ratioLabel.setText(sacrificeData.getSize() + "/" + sacrificeData.getCount());
			CharacterStats[] members = sacrificeData.getChunks();
			
			// All eight rows are emptied on each call, and the visible ones are rebuilt from
			// sacrificeData, so labels never pile up.
			for (int i = 0; i < itemRows.length; i++)
			{
				itemRows[i].removeAllChildren();
			}
			if (members != null)
			{
				// Shows at most five entries even if more are stored. The list is newest first,
				// because SacrificeResultListener puts new entries at the front.
				for (int i = 0; i < members.length && i < 5; i++)
				{
					TextLabel inviteTitle = new TextLabel(" " + sacrificeData.getChunks()[i].getLabel(), -145783, 18);
					inviteTitle.setUnderlined(true);
					inviteTitle.setFixedSize();
					// The player's own entries get no click action; any other name opens a
					// TargetedSacrificeAction aimed at that entry.
					if (sacrificeData.getChunks()[i].getType() != PlayerState.INSTANCE.getPlayer().getTypeCode())
					{
						TargetedSacrificeAction listener = new TargetedSacrificeAction(this, inviteTitle);
						listener.setTarget(sacrificeData.getChunks()[i]);
						inviteTitle.setClickListener(listener);
					}
					itemRows[i].dispatchArrange(inviteTitle);
					StringBuilder builder = new StringBuilder();
					builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_10_text));
					// Colour markup chosen by the sacrifice type
					builder.append("@{#");
					// Each coloured run is written as @{#, then the colour chosen by the payload,
					// a bar, the text and a closing brace; for example, payload 1 gives the second
					// colour and sacrificeNames[1].
					switch (sacrificeData.getPayload()[i])
					{
						case 0:
						{
							builder.append("FFFFFFFF|");
							break;
						}		
						case 1:
						{
							builder.append("FF00ccFF|");
							break;
						}
						case 2:
						{
							builder.append("FFFFFF00|");
							break;
						}
					}
					builder.append(sacrificeNames[sacrificeData.getPayload()[i]]);
					builder.append('}');
					builder.append(']');
					builder.append(',');
					builder.append(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_5_text) + "+");
					// The second run uses the same colour for the entry's index value, followed by
					// the trailing resource text.
					builder.append("@{#");
					switch (sacrificeData.getPayload()[i])
					{
						case 0:
						{
							builder.append("FFFFFFFF|");
							break;
						}
						case 1:
						{
							builder.append("FF00ccFF|");
							break;
						}
						case 2:
						{
							builder.append("FFFFFF00|");
							break;
						}
					}
					builder.append(sacrificeData.getIndexes()[i]).append('}').append(GameEngine.getInstance().getResourceString(R.string.wxol_guild_sacrifice_6_text));
					ColoredTextLabel valueLabel = new ColoredTextLabel(builder.toString(), -1, 18);
					valueLabel.setMargin(0, 6, 0, 0);
					valueLabel.setFixedSize();
					itemRows[i].dispatchArrange(valueLabel);
				}
			}
		}
		else
		{
			// With no data yet, the 12588 request is sent again on each onFrame call until a 12589
			// reply sets sacrificeData.
			ActionManager.addAction((short)12588, (short)12589);
			NetMessage message = NetMessage.createOutgoing((short)12588);
			GameEngine.getInstance().getScene().send(message);
		}
	}
}
