/*
 * Builds the item composition screen once, as the static instance. The screen is a centred column
 * holding the target item's name and description, a fixed prompt line, six ComposeSlot cells and
 * two buttons labelled from texts. Callers set selectedItem, and optionally a target Item, through
 * the setters. onFrame then copies the selected item's effect materials into the slots, shows
 * have/need counts and wires the buttons to the start, auto, tip or hint handlers. The constructor
 * binds listeners for message numbers 8217, 8343 and 8344, which reset and detach, warn and
 * detach, or toast.
 */
package app.store2;

import app.bundle2.ItemHeader;
import app.model.Envelope;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.refs.ClassRefOne;
import app.ui.overlay.ItemSlot;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import app.item.SwitchState;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/// 道具合成界面
public final class ComposePanel extends BattleScreen {

	private ComposePanel() {
		// The listener fields are already set at this point, because field initialisers run before
		// the constructor body.
		bind(ClassRefOne.idFor((short) 8217), resetListener);
		bind(ClassRefOne.idFor((short) 8343), warnListener);
		bind(ClassRefOne.idFor((short) 8344), messageListener);
		// 设置标题
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_compose_3_text));
		setWeightAndPriority(31, 70);
		setPosition(ScreenLevel.top);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

		ItemGroup shape = new ItemGroup();
		// 填充长宽
		shape.fillBoth();
		// 嵌套方式：垂直水平居中打底
		shape.setLayoutListener(Arrangers.CENTER_COLUMN);
		dispatchArrange(shape);

		// 上半部分标题
		ItemGroup topGroup = new ItemGroup();
		// 固定高度
		topGroup.setWeightAndPriority(98, 37);
		topGroup.setHorizontalAlign(HorizontalAlign.Center);
		topGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
		shape.dispatchArrange(topGroup);

		// 合成后第一个道具名称标题
		levelLabel = new TextLabel();
		levelLabel.setFixedSize();
		levelLabel.setTextSize(24);
		topGroup.dispatchArrange(levelLabel);

		// 合成后道具的描述
		infoText = new RichTextLabel();
		infoText.setTextColor(0xffffffff);
		infoText.setTextSize(18);
		infoText.fillWidth();
		infoText.setFixedHeight();
		topGroup.dispatchArrange(infoText);

		// 筹谋成功的必要条件文本
		TextLabel weaponLabel = new TextLabel(" " + GameEngine.getInstance().getResourceString(R.string.wxol_compose_4_text), 0xffffffff, 18);
		weaponLabel.fillWidth();
		weaponLabel.setFixedHeight();
		shape.dispatchArrange(weaponLabel);

		ItemGroup v = new ItemGroup();
		v.setPadding(210, 124);
		v.setHorizontalAlign(HorizontalAlign.Center);
		v.setLayoutListener(Arrangers.FLOW);
		shape.dispatchArrange(v);
		// 合成道具
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new ComposeSlot(this);
			slots[i].makeFocusable();
			v.dispatchArrange(slots[i]);
		}
		v.makeFocusRoot();

		ItemGroup h = new ItemGroup();
		h.setWidthPercent(98);
		h.setPaddingTop(20 * 2);
		h.setVerticalAlign(VerticalAlign.Bottom);
		h.setHorizontalAlign(HorizontalAlign.Center);
		h.setLayoutListener(Arrangers.CENTER_ROW);
		dispatchArrange(h);

		// Two buttons, labelled from texts, share a centred row aligned to the bottom.
		for (int i = 0; i < 2; i++) {
			buttons[i] = new StyledShape(texts[i]);
			buttons[i].setPadding(100, 35);
			buttons[i].setVerticalAlign(VerticalAlign.Bottom);
			if (i > 0)
				buttons[i].setMargin(15, 0, 0, 5);
			else
				buttons[i].setMargin(0, 0, 0, 5);
			h.dispatchArrange(buttons[i]);
		}
	}

	/**
	 * This must stay above instance. Static fields initialise in textual order, and the
	 * constructor that instance runs reads texts.
	 */
	public static final String[] texts = {
			GameEngine.getInstance().getResourceString(R.string.wxol_compose_1_text),
			GameEngine.getInstance().getResourceString(R.string.wxol_compose_2_text) };

	/**
	 * Stores the Item that the start and auto actions write into message 8343. While it is null,
	 * ComposeAutoAction instead uses the player's item in selectedItem's slot.
	 */
	public final void setComposeTarget(Item item) {
		selectedSlot = item;
	}

	public final void setSelectedItem(Envelope selectedItem) {
		this.selectedItem = selectedItem;
	}

	@Override
	public final void onDetached() {
		super.onDetached();
		selectedSlot = null;
		selectedItem = null;
	}

	@Override
	public final void onFrame() {
		// Nothing refreshes until setSelectedItem gives a value; ComposeResetAction and onDetached
		// clear it again.
		if (selectedItem != null) {
			boolean needUp = true;
			// The colour comes from Item.colorValues indexed by kind, so kind must be a valid
			// index into that array.
			levelLabel.setTextColor(Item.colorValues[selectedItem.getItem().getKind()]);
			levelLabel.setText(selectedItem.getItem().getLabel());
			infoText.setRichText(selectedItem.getItem().getEffects().getLabel());
			// All six slots are blanked first, so cells past the material count stay empty.
			for (int i = 0; i < slots.length; i++) {
				slots[i].setBackground((Element2) null);
				slots[i].countLabel.setText("");
			}
			Item[] items = selectedItem.getItem().getEffects().getItems();
			ItemHeader[] requirements = selectedItem.getItem().getEffects().getSubRecords();
			byte[] need = selectedItem.getItem().getEffects().getBlob();
			// items, requirements and need are indexed together, and items may hold at most six
			// entries. Example: speeds 3 and 1 with needs 2 and 2 show 3/2 in green and 1/2 in
			// white.
			for (int k = 0; k < items.length; k++) {
				slots[k].item = items[k];
				slots[k].requiredCount = need[k];
				slots[k].requirement = requirements[k];
				ComposeSlot slot = slots[k];
				if (slot.item != null) {
					Envelope temp = new Envelope();
					temp.setItem(slot.item);
					ItemSlot component = new ItemSlot(temp);
					component.hideCount();
					slot.setBackground(component);
					// A new ItemTipDialog is built for the slot on every frame while an item is
					// selected. It serves as both the press and the click listener.
					ItemTipDialog info = new ItemTipDialog(slot.panel, slot);
					info.item = slot.item;
					info.info = slot.requirement;
					slot.setPressListener(info);
					slot.setClickListener(info);

					if (slot.requiredCount <= slot.item.getSpeed()) {
						slot.countLabel.setTextColor(0xff00ff00);
					} else {
						slot.countLabel.setTextColor(0xffffffff);
					}
					slot.countLabel.setText((int) slot.item.getSpeed() + "/"
							+ (int) slot.requiredCount);
				} else {
					slot.setPressListener((PacketHandler) null);
					slot.setBackground((Element2) null);
					slot.countLabel.setText("");
				}
				// Empty material slots never block needUp. Only a present item with too few clears
				// it.
				if (slots[k].item != null && slots[k].item.getSpeed() < slots[k].requiredCount) {
					needUp = false;
				}
			}

			// When every need is met, only the start button is active. Otherwise the first button
			// is enabled, and the second shows the hint tooltip.
			if (needUp) {
				// 向上合成
				buttons[0].setEnabled(false);
				buttons[1].setPrimaryMode(true);
				buttons[1].setEnabled(true);
				buttons[1].setClickListener(startListener);
			} else {
				buttons[0].setEnabled(true);
				// Switch 70 decides whether the first button runs ComposeAutoAction or only shows
				// ComposeTipDialog.
				if (SwitchState.shared.isSwitchOn((short) 70)) {
					buttons[0].setPrimaryMode(true);
					buttons[0].setClickListener(autoListener);
				} else {
					buttons[0].setPrimaryMode(false);
					buttons[0].setClickListener(new ComposeTipDialog(this, buttons[0]));
				}
				buttons[1].setPrimaryMode(false);
				buttons[1].setEnabled(true);
				buttons[1].setClickListener(new ComposeHintDialog(this, buttons[1]));
			}
		}
	}

	public static ComposePanel instance = new ComposePanel();

	private TextLabel levelLabel;
	private RichTextLabel infoText;
	private ComposeSlot[] slots = new ComposeSlot[6];

	/**
	 * onDetached clears both of these, while ComposeResetAction clears only selectedItem.
	 */
	Item selectedSlot;
	Envelope selectedItem;

	private StyledShape[] buttons = new StyledShape[2];

	private PacketHandler resetListener = new ComposeResetAction(this);
	private PacketHandler warnListener = new ComposeWarnAction(this);
	private PacketHandler messageListener = new ComposeMessageAction(this);
	private PacketHandler startListener = new ComposeStartAction(this);

	private PacketHandler autoListener = new ComposeAutoAction(this);
}
