/*
 * Builds the forge screen: a tab list with one tab per entry from getEntries(), gold and currency
 * labels at the bottom, and a detail panel for the chosen item. refresh() syncs tabs, slot items
 * and labels with PlayerState. ForgeSelectListener feeds tab selection into the detail panel, and
 * two bound message ids route to the confirm and close listeners. Those listeners read slotList,
 * the labels and slotPanel directly, which is why the fields are package-private.
 */
package app.forge;

import app.data.CharacterStats;
import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.text.TextElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import app.bitmap.BitmapLoader;
import app.refs.ClassRefOne;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class ForgePanel extends ItemGroup
{
    /**
     * Four quality names, resolved through GameEngine when the class loads. ForgeSlotPanel uses
     * them for its choice menu items and, indexed by row number, for rows whose tag is negative.
     */
    static final String qualityNames[] = {GameEngine.getInstance().getResourceString(R.string.wxol_forge_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_forge_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_forge_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_forge_4_text)};
	/**
	 * Four tier names, shown as a toast by ForgeHintListener and indexed by the choice menu's
	 * first selected index.
	 */
	static final String tierNames[] = {GameEngine.getInstance().getResourceString(R.string.wxol_forge_5_text), GameEngine.getInstance().getResourceString(R.string.wxol_forge_6_text), GameEngine.getInstance().getResourceString(R.string.wxol_forge_7_text), GameEngine.getInstance().getResourceString(R.string.wxol_forge_8_text)};

	private PacketHandler selectListener;
	private PacketHandler confirmListener;
	TabView slotList;
	TextLabel goldLabel;
	TextLabel zlsLabel;
	ForgeSlotPanel slotPanel;

	ForgePanel()
	{
		selectListener = new ForgeConfirmListener(this);
		confirmListener = new ForgeCloseListener(this);
		fillBoth();
		slotList = new TabView();
		slotList.setPosition((byte) 0);
		slotList.setWidthPercent(99);
		slotList.fillHeight();
		slotList.setBackground(new TabViewPainter(-10067624));
		slotList.setTabSize(36);
		slotList.setSelectionListener(new ForgeSelectListener(this));
		dispatchArrange(slotList);
		// Starts with only the prefix; refresh() and the confirm handler append the amount and the
		// unit text.
		goldLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_forge_9_text), -256, 20);
		goldLabel.setFixedSize();
		goldLabel.setVerticalAlign(VerticalAlign.Bottom);
		goldLabel.setMargin(10, 0, 0, 10);
		dispatchArrange(goldLabel);
		zlsLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_zls_text) + ":", -16720385, 20);
		zlsLabel.setFixedSize();
		zlsLabel.setVerticalAlign(VerticalAlign.Bottom);
		// The fourth margin is the gold label's height plus 10, while the gold label uses 10. With
		// both labels bottom-aligned, this one sits a label height higher, above the gold label.
		zlsLabel.setMargin(10, 0, 0, goldLabel.getHeight() + 10);
		dispatchArrange(zlsLabel);
		slotPanel = new ForgeSlotPanel(this);
		// The detail panel stays disabled until refresh() has filled the tabs.
		slotPanel.setEnabled(false);
		dispatchArrange(slotPanel);
		// The handler that refreshes the labels and the focused slot goes to id 8339; the one that
		// removes the default action goes to 8340.
		bind(ClassRefOne.idFor((short) 8339), selectListener);
		bind(ClassRefOne.idFor((short) 8340), confirmListener);
	}

	/**
	 * Grows the tab list to match getEntries() and fills each matching tab's header and six slots
	 * from its entry. It then looks up the selected item again, so the detail panel reflects the
	 * new data.
	 */
	final void refresh()
	{
		CharacterStats[] stats = PlayerState.INSTANCE.getPlayer().getEntries();
		// Tabs are only ever added. With 2 tabs and 3 entries one tab is added; with 3 tabs and 2
		// entries none is added, and the third header is disabled below.
		while (slotList.getTabCount() < stats.length)
			slotList.addTab(new Container(), new ForgeSlotGrid(this));
		for (int k = 0; k < slotList.getTabCount(); k++)
		{
			Container head = slotList.getHead(k);
			Container body = slotList.getBody(k);
			if (k < stats.length)
			{
                TextElement label = new TextElement(stats[k].getLabel());
				label.setVerticalAlign(VerticalAlign.Center);
				label.setHorizontalAlign(HorizontalAlign.Center);
				label.setColor(-1);
				label.setTextSize(20);
				head.setForeground(label);
                BitmapElement background = new BitmapElement(BitmapLoader.getUiImage(172), BitmapLoader.getUiImage(169));
				background.setTileMode((byte) 0);
				head.setBackground(background);
				head.setPaddingLeft(100);
				ForgeSlotGrid tab = (ForgeSlotGrid) body;
				tab.recipe = stats[k];
				Envelope[] items = tab.recipe.getSubItems();
				// Exactly six slots are filled, so getSubItems() must return at least six
				// elements.
				for (int i = 0; i < 6; i++)
					tab.slots[i].setItem(items[i]);

			} else
			{
				// Only the head is disabled; the body's recipe and slot items are left as they
				// were.
				head.setEnabled(false);
			}
		}

		slotPanel.setEnabled(true);
		// selected is set by ForgeSlotPanel.setItem. It is looked up again by slot index in the
		// selected tab, so the panel shows that tab's current entry for the same slot.
		if (slotPanel.selected != null)
		{
			byte type = slotPanel.selected.getSlotIndex();
			ForgeSlotGrid selectedGrid = (ForgeSlotGrid) slotList.getBody(slotList.getSelectedIndex());
            Envelope item = selectedGrid.recipe.findSubItem(type);
			slotPanel.setItem(item);
		}
		goldLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_forge_9_text) + PlayerState.INSTANCE.getPlayer().getWidth() + GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text));
		zlsLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_zls_text) + ":" + PlayerState.INSTANCE.getCurrencyByKind((byte) 9).getAmount() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_11_text));
	}
}
