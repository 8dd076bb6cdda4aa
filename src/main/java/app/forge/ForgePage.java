/*
 * Builds the forge tab. It holds a tab strip with one ForgeMaterialList per player entry, and a
 * panel showing the selected item's icon, name, level text, attribute lines and a cost or
 * requirement line, plus the forge button and a failure label. Row clicks and tab switches set
 * selectedItem and call refreshSelection, which rebuilds the panel and decides whether the button
 * may be used. A ForgeResultHandler bound in the constructor refreshes the gold, the list and the
 * selection when the forge reply arrives. refreshMaterials resyncs the tabs with the player's
 * entries and drops any selection.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.dialog.npc.BubblePanel;
import app.item.LabelRecord;
import app.item.SwitchState;
import app.model.CostTable;
import app.model.Envelope;
import app.model.Item;
import app.model.StatRecord;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.refs.ClassRefOne;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.notice.SmallNoticePanel;
import app.ui.overlay.ItemSlot;
import ui.shape.BitmapElement;
import ui.text.TextElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import com.dralafen.ItemDescriptions;
import com.game.app.GameEngine;

public final class ForgePage extends ItemGroup {
	private PacketHandler forgeHandler;
	TabView materialList;
	TextLabel goldLabel;
	private Container resultSlot;
	private TextLabel nameLabel;
	private TextLabel statLabel;
	private ItemGroup statsPanel;
	private TextLabel statusLabel;
	StyledShape forgeButton;
	private TextLabel failLabel;
	/**
	 * The item whose details are shown; null means nothing is selected. ForgeMaterialClickHandler,
	 * ForgeSelectHandler and ForgeResultHandler write it, and refreshSelection must follow each
	 * write.
	 */
	Item selectedItem;
	BubblePanel messageBox;

	ForgePage() {
		super();
		// Created first so the handler exists when bind registers it at the end of the
		// constructor.
		this.forgeHandler = new ForgeResultHandler(this);
		this.requestLayout();
		(this.materialList = new TabView()).setPosition((byte) 0);
		this.materialList.setWidthPercent(99);
		this.materialList.fillBoth();
		this.materialList.setBackground(new TabViewPainter(
				-10067624));
		this.materialList.setTabSize(36);
		this.materialList
				.setSelectionListener(new ForgeSelectHandler(
						this));
		this.dispatchArrange(this.materialList);
		final ItemGroup itemGroup = new ItemGroup();
		itemGroup.setWeightAndPriority(25, 89);
		itemGroup.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		itemGroup.setMargin(0, 0, 15, 0);
		itemGroup.setLayoutListener(Arrangers.VERTICAL_STACK);
		itemGroup.setBackground(ImageView2
				.create(R.drawable.npcdialog_skin));
		this.dispatchArrange(itemGroup);
		(this.goldLabel = new TextLabel(GameEngine.getInstance()
				.getResourceString(R.string.wxol_forge_9_text)
				+ PlayerState.INSTANCE.getPlayer().getWidth(), -256, 18))
				.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
		// The first gold text is the resource string followed directly by player.getWidth();
		// refreshMaterials and ForgeResultHandler later rewrite it with a two-space gap and the
		// money unit.
		this.goldLabel.setMargin(15, 15, 0, 0);

		this.dispatchArrange(this.goldLabel);
		(this.resultSlot = new Container()).setPadding(54, 54);
		this.resultSlot.setMargin(0, 10, 0, 0);
		this.resultSlot.setHorizontalAlign(HorizontalAlign.Center);
		this.resultSlot.setBackground(ImageView2
				.create(R.drawable.item_grid));
		itemGroup.dispatchArrange(this.resultSlot);
		(this.nameLabel = new TextLabel()).setFixedSize();
		this.nameLabel.setHorizontalAlign(HorizontalAlign.Center);
		this.nameLabel.setTextSize(20);
		itemGroup.dispatchArrange(this.nameLabel);
		(this.statLabel = new TextLabel()).setFixedSize();
		this.statLabel.setTextColor(-12386560);
		this.statLabel.setTextSize(18);
		this.statLabel.setMargin(10, 3, 0, 0);
		this.statLabel.setHorizontalAlign(HorizontalAlign.Center);
		itemGroup.dispatchArrange(this.statLabel);
		(this.statsPanel = new ItemGroup()).setMargin(10, 3, 0, 0);
		this.statsPanel.setFixedSize();
		this.statsPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
		itemGroup.dispatchArrange(this.statsPanel);
		(this.statusLabel = new TextLabel()).setMargin(10, 5, 0, 0);
		this.statusLabel.setFixedSize();
		itemGroup.dispatchArrange(this.statusLabel);
		final ItemGroup itemGroup2 = new ItemGroup();
		itemGroup2.setFixedSize();
		itemGroup.dispatchArrange(itemGroup2);
		(this.forgeButton = new StyledShape(GameEngine.getInstance()
				.getResourceString(R.string.wxol_forge_24_text))).setPadding(100,
				32);
		this.forgeButton.setVerticalAlign(VerticalAlign.Bottom);
		this.forgeButton.setHorizontalAlign(HorizontalAlign.Center);
		this.forgeButton.setMargin(0, 0, 0, 15);
		itemGroup2.dispatchArrange(this.forgeButton);
		(this.failLabel = new TextLabel(GameEngine.getInstance()
				.getResourceString(R.string.wxol_forge_25_text), -65536, 20))
				.setVerticalAlign(VerticalAlign.Bottom);
		this.failLabel.setHorizontalAlign(HorizontalAlign.Center);
		this.failLabel.setFixedSize();
		this.failLabel.setMargin(0, 0, 0, 15);
		itemGroup2.dispatchArrange(this.failLabel);
		// The failure label starts disabled; refreshSelection enables it only when the cost is
		// positive and above the player's gold.
		this.failLabel.setEnabled(false);
		// Registers forgeHandler for the message id ClassRefOne derives from 8229, so the forge
		// reply reaches ForgeResultHandler.
		this.bind(
				ClassRefOne.idFor((short) 8229),
				this.forgeHandler);
		// The bubble panel is added last; ForgeResultHandler positions it on the forge button and
		// posts messages to it.
		this.messageBox = BubblePanel.create();
		this.dispatchArrange(this.messageBox);
	}

	public final void refreshMaterials() {
		// player.getWidth() serves as the gold amount, the same value refreshSelection compares
		// with the cost.
		OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
		this.goldLabel.setText(new StringBuilder(String.valueOf(GameEngine
				.getInstance().getResourceString(R.string.wxol_forge_9_text)))
				.append("  ").append(player.getWidth()).append(
						GameEngine.getInstance().getResourceString(
								R.string.wxol_game_money_text)).toString());
		final CharacterStats[] entries = player.getEntries();
		// Tabs are only added, never removed: with 3 entries and 5 tabs, the last 2 heads are
		// disabled and their bodies keep the old group.
		while (this.materialList.getTabCount() < entries.length) {
			this.materialList.addTab(new Container(),
					new ForgeMaterialList(this));
		}
		for (int i = 0; i < this.materialList.getTabCount(); ++i) {
			final Container head = this.materialList.getHead(i);
			final Container body = this.materialList.getBody(i);
			if (i < entries.length) {
				final TextElement content = new TextElement(entries[i]
						.getLabel());
				content.setVerticalAlign(VerticalAlign.Center);
				content.setHorizontalAlign(HorizontalAlign.Center);
				content.setColor(-1);
				content.setTextSize(20);
				head.setBackground(content);
				// The head foreground uses the same two UI images and tile mode as ForgeWindow's
				// tab heads.
				final BitmapElement background = new BitmapElement(BitmapLoader
						.getUiImage(172), BitmapLoader.getUiImage(169));
				background.setTileMode((byte) 0);
				head.setForeground(background);
				head.setPaddingLeft(100);
				((ForgeMaterialList) body).setGroup(entries[i]);
			} else {
				head.setEnabled(false);
			}
		}
		// The selection is dropped after every refill; a caller that wants to keep it must set
		// selectedItem again afterwards.
		if (this.selectedItem != null) {
			this.selectedItem = null;
			this.refreshSelection();
		}
	}

	/**
	 * The status code is 0 when affordable (or cost not positive), 1 when gold is short, 2 when
	 * the player level is too low, and 3 when the tier is 149 or higher. cost holds the cost shown
	 * for codes 0 and 1.
	 */
	public final void refreshSelection() {
		int cost = 0;
		if (this.selectedItem != null) {
			// Old attribute lines are removed before new ones are added, so repeated refreshes
			// don't stack them.
			this.statsPanel.removeAllChildren();
			final StatRecord timing = this.selectedItem.getTiming();
			// The item is wrapped in a fresh Envelope because ItemSlot is built from an envelope.
			final Envelope container = new Envelope();
			container.setItem(this.selectedItem);
			this.resultSlot.setBackground(new ItemSlot(container));
			this.nameLabel.setText(this.selectedItem.getLabel());
			this.nameLabel.setTextColor(Item.colorValues[this.selectedItem
					.getKind()]);
			this.statLabel.setText(ItemDescriptions.levelText(timing));
			final byte[] codes = timing.getCodes();
			final int[] indexes = timing.getIndexes();
			// Top padding grows by 25 per attribute line: three attributes give 75.
			this.statsPanel.setPaddingTop(codes.length * 25);
			// codes and indexes are read in parallel, so indexes must be at least as long as
			// codes; each line is the attribute name, a plus sign and the value.
			for (int i = 0; i < codes.length; ++i) {
				final TextLabel textLabel = new TextLabel(
						String.valueOf(ItemDescriptions.attributeNames[codes[i]]) + "+" + indexes[i], -1, 18);
				textLabel.setFixedSize();
				this.statsPanel.dispatchArrange(textLabel);
			}
			final int unsigned = timing.getTierUnsigned();
			final OptionalFieldRecord player = PlayerState.INSTANCE
					.getPlayer();
			// The level requirement is checked against the first entry's level only.
			final short level = player.getEntries()[0].getLevel();
			// The old listener is cleared first, so only the affordable branch leaves a listener
			// on the button. With a cost of zero or less the status is 0, but the button has no
			// listener and keeps its previous enabled state.
			this.forgeButton.setClickListener(null);
			int status;
			if (unsigned < 149) {
				// Forging needs a level above the tier: tier 20 needs level 21, so a level of 20
				// gives status 2 and the status line shows 21.
				if (unsigned + 1 > level) {
					status = 2;
					this.forgeButton.setEnabled(false);
					this.failLabel.setEnabled(false);
					this.forgeButton.setPrimaryMode(false);
					this.forgeButton.setClickListener(null);
				} else {
					final int computeCost = CostTable
							.computeCost(this.selectedItem);
					cost = computeCost;
					if (computeCost > 0) {
						// Gold equal to the cost is enough.
						if (player.getWidth() >= computeCost) {
							status = 0;
							this.forgeButton.setEnabled(true);
							this.forgeButton.setPrimaryMode(true);
							this.failLabel.setEnabled(false);
							// A new ForgeButton wraps the shape and carries the current item; it
							// becomes the click listener.
							final ForgeButton forgeButton = new ForgeButton(
									this.forgeButton);
							forgeButton.setItem(this.selectedItem);
							this.forgeButton
									.setClickListener(forgeButton);
						} else {
							status = 1;
							this.forgeButton.setEnabled(false);
							this.failLabel.setEnabled(true);
							this.forgeButton.setPrimaryMode(false);
							this.forgeButton
									.setClickListener(null);
							// Only when switch 10 is on, a notice built from resource strings with
							// inline colour markup is shown over ForgeWindow.instance.
							if (SwitchState.shared.isSwitchOn((short) 10)) {
								final LabelRecord item = new LabelRecord();
								item.setName(GameEngine.getInstance()
										.getResourceString(
												R.string.wxol_forge_27_text));
								item
										.setTitle(new StringBuilder("@{#FFFFFFFF}")
												.append(
														GameEngine
																.getInstance()
																.getResourceString(
																		R.string.wxol_forge_25_text))
												.append(
														",")
												.append(
														GameEngine
																.getInstance()
																.getResourceString(
																		R.string.wxol_forge_28_text))
												.append(
														"@{#FFFFFF00}")
												.append(
														GameEngine
																.getInstance()
																.getResourceString(
																		R.string.wxol_forge_27_text))
												.append(
														"@{#FFFFFFFF}")
												.append(
														GameEngine
																.getInstance()
																.getResourceString(
																		R.string.wxol_forge_29_text))
												.toString());
								item.setSize((short) 10);
								SmallNoticePanel.instance.show(item,
										ForgeWindow.instance);
								SmallNoticePanel.instance.refreshNotice();
								SmallNoticePanel.instance.attach();
							}
						}
					} else {
						status = 0;
					}
				}
			} else {
				status = 3;
				this.forgeButton.setEnabled(false);
				this.failLabel.setEnabled(false);
				this.forgeButton.setPrimaryMode(false);
				this.forgeButton.setClickListener(null);
			}
			// Codes 0 and 1 both show the cost line; they differ only in colour.
			if (status < 2) {
				final StringBuffer sb = new StringBuffer();
				sb.append(
						new StringBuilder(
								String
										.valueOf(GameEngine
												.getInstance()
												.getResourceString(
														R.string.wxol_forge_30_text)))
								.append("  ").toString());
				// Costs above 10000 are shown in units of 10000 with the remainder dropped: 25000
				// shows as 2, while 10000 itself is shown in full.
				if (cost > 10000) {
					sb.append(cost / 10000);
					sb.append(GameEngine.getInstance().getResourceString(
							R.string.wxol_10000_text));
				} else {
					sb.append(cost);
				}
				sb
						.append(GameEngine.getInstance().getResourceString(
								R.string.wxol_game_money_text));
				this.statusLabel.setText(sb.toString());
				this.statusLabel.setTextColor((status == 0) ? -48640 : -65536);
			} else if (status == 2) {
				this.statusLabel
						.setText(GameEngine.getInstance().getResourceString(
								R.string.wxol_forge_31_text)
								+ (unsigned + 1)
								+ GameEngine.getInstance().getResourceString(
										R.string.wxol_forge_12_text));
				// Codes 2 and 3 use the same colour as code 1.
				this.statusLabel.setTextColor(-65536);
			} else if (status == 3) {
				this.statusLabel
						.setText(GameEngine.getInstance().getResourceString(
								R.string.wxol_forge_32_text));
				this.statusLabel.setTextColor(-65536);
			}
		} else {
			// With nothing selected the panel is blanked and the button disabled; its click
			// listener is not touched here.
			this.nameLabel.setText("");
			this.statLabel.setText("");
			this.statsPanel.removeAllChildren();
			this.resultSlot.setBackground((Element2) null);
			this.forgeButton.setEnabled(false);
			this.failLabel.setEnabled(false);
			this.forgeButton.setPrimaryMode(false);
			this.statusLabel.setText("");
		}
	}
}
