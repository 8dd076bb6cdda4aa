/*
 * Lazily created singleton popup for a bag cell, opened by StoreOpenHandler. The constructor sizes
 * it once from a measured word. dispatchArrange rebuilds the header text and the row of buttons
 * whenever the envelope changes, choosing the buttons from the item's level value. It then places
 * the popup near the cell, pulled back so it stays 15 pixels inside the screen's right and bottom
 * edges. An empty cell resets the cached envelope and hides the tooltip.
 */
package app.store2;

import android.graphics.Paint;
import android.graphics.Rect;

import app.layer.LayerManager;
import app.model.Envelope;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import com.dralafen.ItemDescriptions;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * Popup showing details and actions available to an item
 */
final class ItemMenu extends ComponentContainer {
	
	private static ItemMenu instance = null;
	/**
	 * Created for the first level 0x04 item and reused after that. Its item field is repointed to
	 * each new envelope.
	 */
	private ComposeCraftAction composeHandler;
	private Envelope current = null;
	private RichTextLabel header = null;
	private ItemGroup menu = null;
	/**
	 * A fixed Use action for level 0x100 items, built once together with this menu.
	 */
	private final PacketHandler useHandler = new ComposeHideAction(this);
	
	
	private ItemMenu() {
		setBackground(ImageView2.create(R.drawable.theme_tip));
		setInsetAll(5);
		setLayoutListener(LayoutStrategies.fillLastVertical);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(18);
		// Eight times the measured word width, plus fixed spacing
		int width = ((int)(0.5 + paint.measureText(GameEngine.getInstance().getResourceString(R.string.wxol_word)))) * 8 + 56 + 24 + 4;
		// Suppose the word measures 20.4 px at text size 18. Rounding gives 20, so width is 20 * 8
		// + 56 + 24 + 4 = 244, and the header uses 10 less.
		setPaddingLeft(width);
		
		menu = new ItemGroup(Arrangers.ROW);
		menu.fillWidth();
		menu.setPaddingTop(40);
		menu.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		appendComponent(menu);

		// The header starts empty and gets its text in dispatchArrange.
		header = new RichTextLabel("", -1, 18);
		header.setPaddingLeft(width - 10);
		header.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
		appendComponent(header);
	}
	
	/**
	 * Creates a button with a given label text and action
	 */
	private static ThemeButton createMenuItem(String label, PacketHandler action) {
		// Every button shares text size 18, bottom alignment and the same insets; only the label
		// and the action differ.
		ThemeButton b = new ThemeButton(label, -1, 18);
		b.setVerticalAlign(VerticalAlign.Bottom);
		b.setInsetXY(2, 0);
		b.setInsetXY(7, 3);
		b.setClickListener(action);
		return b;
	}
	
  /**
   * Returns an instance of this object. Creates new instance if it doesn't exist.
   */
  public static ItemMenu getInstance() {
    if (ItemMenu.instance == null) {
      ItemMenu.instance = new ItemMenu();
    }
    return ItemMenu.instance;
  }
	
	final void dispatchArrange(Container parent) {
		ItemSlot slot = (ItemSlot) parent.getBackground();
		Envelope span = slot.getItem();
		
		// Only the envelope's identity decides a rebuild, unlike ItemContextMenu, which also
		// compares the item.
		if (current != span) {
			
			current = span;
			// Only the button row is cleared here. The header keeps its text until the next item
			// sets it.
			menu.removeAllChildren();
			Item item = span.getItem();
			if (item != null) {
				header.setRichText(ItemDescriptions.describeItem(item));
				
				// The level value picks the buttons. 0x01 gets sell, drop and store; 0x02 adds
				// equip; 0x04 adds compose. 0x10 gets store and use, and 0x20 store only. 0x100
				// gets sell, drop, store and the shared use action. Any other value shows the
				// header with no buttons.
				switch (item.getLevel()) {
				case 0x01:
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_sell), new ItemSellAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_drop), new DropItemAction(span, (byte) 1)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_putinstore), new ItemDepositAction(span)));
					break;
					
				case 0x02:
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_sell), new ItemSellAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_drop), new DropItemAction(span, (byte) 1)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_putinstore), new ItemDepositAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_ware_equip), new EquipItemAction(span)));
					break;
				
				case 0x04:
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_sell), new ItemSellAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_drop), new DropItemAction(span, (byte) 1)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_putinstore), new ItemDepositAction(span)));
					// The single composeHandler is retargeted rather than recreated.
					if (composeHandler == null) {
						composeHandler = new ComposeCraftAction(this);
					}
					composeHandler.item = span;
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_compose), composeHandler));
					break;
				
				case 0x10:
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_putinstore), new ItemDepositAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_use), new ItemUseAction(span)));
					break;
				
				case 0x20:
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_putinstore), new ItemDepositAction(span)));
					break;
					
				case 0x100:
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_sell), new ItemSellAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_drop), new DropItemAction(span, (byte) 1)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_putinstore), new ItemDepositAction(span)));
					menu.dispatchArrange(createMenuItem(GameEngine.getInstance().getResourceString(R.string.wxol_use), useHandler));
					break;
					
				default:
					break;
				}
				
				// The padding depends on the header's height after its new text is set.
				setPaddingTop(header.getHeight() + 50);
			}
		}
		if (current.getItem() == null) {
			// Clearing current makes the next call rebuild, even for the same envelope object.
			current = null;
			TooltipManager.getInstance().detach3();
			return;
		}
		
		Rect r = parent.getBounds();
		int x = r.centerX();
		int y = r.centerY();
		int h = getHeight();
		int w = getWidth();
		
		
		LayerManager.getInstance().getBounds();
		// Example: screen width 1280, x 1200 and w 200 give 1400 > 1280, so x becomes 1280 - 15 -
		// 200 = 1065. With x at 900 it stays. y is clamped the same way against the screen height.
		x = x + w > GameEngine.getInstance().getScreenWidth() ? GameEngine.getInstance().getScreenWidth() - 15 - w : x;
		y = y + h > GameEngine.getInstance().getScreenHeight() ? GameEngine.getInstance().getScreenHeight() - 15 - h : y;
		
		// Default tool_tip location aligned near (x, y)
		TooltipManager.getInstance().showNear(this, x, y);
	}
}
