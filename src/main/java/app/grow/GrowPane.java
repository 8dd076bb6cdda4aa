/*
 * Builds one crop tab for GrowDialog. It has a row of five slot boxes drawn by SlotDrawer, a
 * header with two buttons and two values, and a bottom bar with a plant column and an info column.
 * Each button gets its own click listener, which sends a numbered message or opens a dialog.
 * refresh stores the current descriptor and Properties, fills the labels, and resolves the target
 * player entry. SlotDrawer and UpgradeClickListener then read that stored state.
 */
package app.grow;

import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.meta.Descriptor;
import app.meta.Properties;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.bitmap.BitmapLoader;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.overlay.RoundRectBox;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.game.app.GameEngine;

public final class GrowPane extends ItemGroup{
	
	/**
	 * Shared by all panes and created on first construction, so every tab draws the same
	 * background element.
	 */
	static Element2 skin = null;
	
	Descriptor convoy = null;
	Properties growInfo = null;
	ItemGroup panel = null;
	ThemeButton selectLabel = null;
	ThemeButton growLabel = null;
	ColoredTextLabel growValue = null;
	ThemeButton rateLabel = null;
	ColoredTextLabel rateValue = null;
	ColoredTextLabel nameText = null;
	ColoredTextLabel bonusText = null;
	ThemeButton upgradeLabel = null;
	ThemeButton dismissLabel = null;
	ColoredTextLabel levelText = null;
	Container cropIcon = null;
	TextLabel statusText = null;
	
	/**
	 * Null until refresh runs; while null SlotDrawer draws nothing in any slot.
	 */
	Descriptor currentInfo = null;
	
	/**
	 * Entry matched by the descriptor's weight in refresh. While it is null, UpgradeClickListener
	 * shows a message instead of sending.
	 */
	CharacterStats targetFarm = null;

	/**
	 * Each listener keeps this pane as owner. Four of them send a fixed message id and record it
	 * with ActionManager.
	 */
	private final PacketHandler growListener = new GrowClickListener(this);
	private final PacketHandler upgradeListener = new UpgradeClickListener(this);
	private final PacketHandler convoyListener = new ConvoyClickListener(this);
	private final PacketHandler helpListener = new HelpClickListener(this);
	private final PacketHandler closeListener = new CloseClickListener(this);

	GrowPane(){
		this.setLayoutListener(LayoutStrategies.fillLastVertical);
		this.setInsetAll(3);
		makeFocusRoot();
		
		// 最外面Panel背景
		if(skin == null){
			skin = ImageView2.create(R.drawable.chat_chanel_pane_skin);
		}
		this.setForeground(skin);
		
		// 五个槽位，由SlotDrawer绘制
		panel = new ItemGroup(Arrangers.CENTER_ROW);
		panel.fillWidth();
		panel.setPaddingTop(128);
		panel.setVerticalAlign(VerticalAlign.Top);
		
		// The first four slots are plain Containers; the fifth is an ItemGroup so it can also hold
		// selectLabel.
		Container c = new Container();
		c.setPadding(100, 110);
		c.setInsetAll(5);
		c.setVerticalAlign(VerticalAlign.Center);
		// The index passed to SlotDrawer selects this box's slot, compared against the
		// descriptor's mode for the red border and used in the image offset.
		c.setForeground(new SlotDrawer(this, 0));
		panel.dispatchArrange(c);
		
		Container c1 = new Container();
		c1.setPadding(100, 110);
		c1.setInsetAll(5);
		c1.setVerticalAlign(VerticalAlign.Center);
		c1.setForeground(new SlotDrawer(this, 1));
		panel.dispatchArrange(c1);
		
		Container c2 = new Container();
		c2.setPadding(100, 110);
		c2.setInsetAll(5);
		c2.setVerticalAlign(VerticalAlign.Center);
		c2.setForeground(new SlotDrawer(this, 2));
		panel.dispatchArrange(c2);
		
		Container c3 = new Container();
		c3.setPadding(100, 110);
		c3.setInsetAll(5);
		c3.setVerticalAlign(VerticalAlign.Center);
		c3.setForeground(new SlotDrawer(this, 3));
		panel.dispatchArrange(c3);
		
		ItemGroup c4 = new ItemGroup();
		c4.setPadding(100, 110);
		c4.setInsetAll(5);
		c4.setVerticalAlign(VerticalAlign.Center);
		c4.setForeground(new SlotDrawer(this, 4));
		
		// Sits inside the fifth slot box and sends message 14606 through helpListener.
		selectLabel = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_15_text));
		selectLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		selectLabel.setClickListener(helpListener);
		c4.dispatchArrange(selectLabel);
		
		panel.dispatchArrange(c4);
		
		this.dispatchArrange(panel);

		// Header row: growLabel sends 14604 and rateLabel sends 14598, each followed by a value
		// label that refresh fills.
		ItemGroup headerRow = new ItemGroup(LayoutStrategies.leftRightStack);
		headerRow.setVerticalAlign(VerticalAlign.Top);
		headerRow.setPaddingTop(50);
		headerRow.setInsetXY(5, 0);
		headerRow.fillWidth();
		
		growLabel = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_1_text));
		growLabel.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		growLabel.setClickListener(convoyListener);
		headerRow.dispatchArrange(growLabel);

		growValue = new ColoredTextLabel("", -1, 18);
		growValue.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		growValue.setMarginXY(2, 0);
		headerRow.dispatchArrange(growValue);
		
		rateLabel = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_2_text));
		rateLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		rateLabel.setClickListener(growListener);
		headerRow.dispatchArrange(rateLabel);
		
		rateValue = new ColoredTextLabel("", -1, 18);
		rateValue.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		rateValue.setMarginXY(2, 0);
		headerRow.dispatchArrange(rateValue);
		
		dispatchArrange(headerRow);
		
		ItemGroup bottomBar = new ItemGroup(Arrangers.FILL_ROW);
		bottomBar.fillWidth();
		bottomBar.setVerticalAlign(VerticalAlign.Bottom);
		bottomBar.setInsetAll(5);
		bottomBar.setForeground(new RoundRectBox(0, 0xff977643));
		
		ItemGroup plantColumn = new ItemGroup(LayoutStrategies.edgeStack);
		plantColumn.fillHeight();
		plantColumn.setPaddingLeft(200);
		
		TextLabel lb = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_3_text),-1,16);
		lb.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		plantColumn.dispatchArrange(lb);
		
		// Opens ForgeDialog with the player's friends, or shows a message when there are none
		// besides the first entry.
		ThemeButton lc = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_4_text));
		lc.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		lc.setClickListener(new PlantClickListener(this));
		plantColumn.dispatchArrange(lc);
		
		// statusText and cropIcon stay empty until refresh sets them from targetFarm.
		statusText = new TextLabel("",-1,16);
		statusText.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		plantColumn.dispatchArrange(statusText);
		
		cropIcon = new Container();
		cropIcon.setPadding(52, 52);
		cropIcon.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		plantColumn.dispatchArrange(cropIcon);
		
		bottomBar.dispatchArrange(plantColumn);
		
		ItemGroup infoColumn = new ItemGroup(LayoutStrategies.edgeStack);
		infoColumn.fillHeight();
		infoColumn.setMarginXY(5,10);
		
		ItemGroup upgradeRow = new ItemGroup(LayoutStrategies.leftRightStack);
		upgradeRow.fillWidth();
		upgradeRow.setPaddingTop(60);
		
		// Sends 14608 through closeListener.
		upgradeLabel = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_5_text));
		upgradeLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		upgradeLabel.setClickListener(closeListener);
		upgradeRow.dispatchArrange(upgradeLabel);
		
		nameText = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_6_text),-1,16);
		nameText.setVerticalAlign(VerticalAlign.Center);
		upgradeRow.dispatchArrange(nameText);
		
		infoColumn.dispatchArrange(upgradeRow);
		
		bonusText = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_7_text),0xff00ff00,16);
		infoColumn.dispatchArrange(bonusText);
		
		ItemGroup dismissRow = new ItemGroup(LayoutStrategies.leftRightStack);
		dismissRow.fillWidth();
		dismissRow.setPaddingTop(40);
		
		// Goes through UpgradeClickListener, which checks level and targetFarm before sending
		// 14602.
		dismissLabel = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_8_text));
		dismissLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		dismissLabel.setClickListener(upgradeListener);
		dismissRow.dispatchArrange(dismissLabel);
		
		levelText = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_9_text),-1,16);
		levelText.setVerticalAlign(VerticalAlign.Center);
		dismissRow.dispatchArrange(levelText);
		
		infoColumn.dispatchArrange(dismissRow);
		
		bottomBar.dispatchArrange(infoColumn);
		
		dispatchArrange(bottomBar);	
	}
	
	/**
	 * Must run before SlotDrawer or UpgradeClickListener can use this pane's descriptor;
	 * GrowDialog.refresh calls it for every tab.
	 */
	final void refresh(Descriptor info,Properties body){
		currentInfo = info;
		growInfo = body;
		// Descriptor fields feed the header and level labels, and Properties fields feed the name
		// and bonus labels.
		rateValue.setText(info.getAlias());
		levelText.setText(info.getSummary());
		nameText.setText(body.getTitle());
		bonusText.setText(body.getName());
		// Level is cast to int and placed between two resource strings. Example: level 3 gives
		// prefix + "3" + suffix.
		growValue.setText(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_14_text)+(int)info.getLevel()+GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
		CharacterStats character = PlayerState.INSTANCE.getPlayer().findEntry(info.getWeight());
		targetFarm = character;
		// No matching entry clears the crop icon and shows a fixed status string instead of the
		// entry's label.
		if(targetFarm == null){
			statusText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_10_text));
			cropIcon.setForeground((Element2)null);
		} else {
			// The icon image comes from the matched entry's rank, and the status shows a prefix
			// plus its label.
			cropIcon.setForeground(new BitmapElement(BitmapLoader.getTitleImage(character.getRank())));
		
			statusText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_11_text)+character.getLabel());
		}
	}
}
