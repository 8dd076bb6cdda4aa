/*
 * Shows a centred singleton panel with counter figures and a claim button. Clicking the button
 * sends a request through VigourClaimAction and turns off the button's primary mode. The reply,
 * bound under the id built from 8200, reaches BuyVigourAction, which calls onFrame to redraw from
 * SwitchState.shared.counters and re-arm the button. onFrame also creates the bubble once and
 * stores the limit that BuyVigourAction shows as the gained amount.
 */
package app.ui.notice;

import app.dialog.npc.BubblePanel;
import app.item.CounterRecord;
import app.item.SwitchState;
import app.menu.MenuTable;
import app.net.listener.PacketHandler;
import app.refs.ClassRefZero;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * 游戏内部VigourBuyPanel类定义
 * 
 */
public final class VigourBuyPanel extends BattleScreen {

	// static field
	public static VigourBuyPanel instance = new VigourBuyPanel();

	// field
	private RichTextLabel descLabel;
	/**
	 * Package-visible so that the actions can read and toggle its primary mode.
	 */
	StyledShape buyButton;

	private PacketHandler claimAction = new VigourClaimAction(this);
	private PacketHandler buyAction = new BuyVigourAction(this);

	/**
	 * Null until the first onFrame, which creates it once over the buy button.
	 */
	BubblePanel vigourInfo;
	/**
	 * Set to the counter's limit on each onFrame.
	 */
	int vigourAmount;
	
	// constructor
	private VigourBuyPanel() {
		// Base title; onFrame appends the counter's mode between two resource strings.
		setTitle(MenuTable.menuNames[18]);
		setWeightAndPriority(45, 45);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

		ItemGroup container1 = new ItemGroup();
		container1.setWeightAndPriority(96, 96);
		container1.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		container1.setLayoutListener(Arrangers.CENTER_COLUMN);
		dispatchArrange(container1);

		// The layout is a column of a header, a description at 45% height and a centred row
		// holding the button.
		RichTextLabel label1 = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_1_text),0xFF00D2FF,20);
		label1.fillWidth();
		label1.setFixedHeight();
		container1.dispatchArrange(label1);

		descLabel = new RichTextLabel();
		descLabel.fillWidth();
		descLabel.setHeightPercent(45);
		descLabel.setTextColor(-1);
		descLabel.setMargin(0, 5, 0, 0);
		descLabel.setTextSize(20);
		container1.dispatchArrange(descLabel);

		ItemGroup container2 = new ItemGroup();
		container2.setWeightAndPriority(100, 15);
		container2.setLayoutListener(Arrangers.CENTER_ROW);
		container1.dispatchArrange(container2);

		buyButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_shop_8_text));
		buyButton.setPadding(100, 36);
		buyButton.setVerticalAlign(VerticalAlign.Center);
		// Clicks go to VigourClaimAction, which sends only while the button is in primary mode.
		buyButton.setClickListener(claimAction);
		container2.dispatchArrange(buyButton);

		// Registers the reply handler under the id built from 8200.
		bind(ClassRefZero.idFor((short) 8200), buyAction);
	}

	// method
	@Override
	public final void onFrame() {
		CounterRecord counter = SwitchState.shared.counters;
		setTitle(MenuTable.menuNames[18] + GameEngine
			.getInstance().getResourceString(R.string.wxol_func_buy_vigour_3_text)
				+ (int) counter.getMode() + GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_4_text));
		// Level and limit are wrapped in a highlight colour, and each is followed by a switch back
		// before the next text.
		StringBuffer text = new StringBuffer()
				.append(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_5_text))
				.append("@{#ffffff00}").append(counter.getLevel())
				.append("@{#ffffffff}").append(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_6_text))
				.append("@{#ffffff00}").append(counter.getLimit())
				.append("@{#ffffffff}").append(GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_7_text));
		descLabel.setRichText(text.toString());
		// Re-arms the button after VigourClaimAction turned it off.
		buyButton.setPrimaryMode(true);
		// Guarded so that repeated frames do not add more bubbles.
		if (vigourInfo == null){
			vigourInfo = BubblePanel.create();
			vigourInfo.setBounds(buyButton.getContentBounds());
			dispatchArrange(vigourInfo);
		}
		// Read by BuyVigourAction right after it calls this method.
		vigourAmount = counter.getLimit();
	}

}
