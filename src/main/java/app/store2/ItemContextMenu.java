/*
 * Lazily created singleton popup for a store cell, opened by StoreItemMenuHandler with the cell's
 * container. dispatchArrange reads the envelope from the cell's ItemSlot. It rebuilds the
 * description and the drop and take-out buttons when the envelope or its item has changed. It then
 * shows itself through TooltipManager, aligned by the cell's screen quadrant, or hides the tooltip
 * when the cell is empty.
 */
package app.store2;

import android.graphics.Rect;

import app.layer.LayerManager;
import app.model.Envelope;
import app.model.Item;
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
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * Popup showing details and actions available to a stored item
 */
final class ItemContextMenu extends ComponentContainer {
	
	private static ItemContextMenu instance = null;
	/**
	 * The last envelope and item the children were built for. Both start null, so the first call
	 * always builds.
	 */
	private Envelope current = null;
	private Item currentItem = null;
	
	
	private ItemContextMenu() {
		this.setBackground(ImageView2.create(R.drawable.theme_tip));
		this.setPaddingLeft(200);
		this.setInsetAll(5);
		this.setLayoutListener(Arrangers.CENTER_COLUMN);
	}
	
  /**
   * Returns an instance of this object. Creates new instance if it doesn't exist.
   */
  public static ItemContextMenu getInstance() {
    if (ItemContextMenu.instance == null) {
      ItemContextMenu.instance = new ItemContextMenu();
    }
    return ItemContextMenu.instance;
  }
	
	final void dispatchArrange(Container parent) {
		ItemSlot slot = (ItemSlot) parent.getBackground();
		Envelope span = slot.getItem();
		
		// Children are rebuilt only when the envelope or its item changes. The same envelope and item
		// just repositions the menu.
		if (this.current != span || this.currentItem != span.getItem()) {
			
			this.current = span;
			this.removeAllChildren();
			Item item = span.getItem();
			this.currentItem = item;
			if (item != null) {
				RichTextLabel header = new RichTextLabel(ItemDescriptions.describeItem(item), 0xFFFFFFFF, 18);
				header.setPaddingLeft(190);
				header.setFixedHeight();
				this.appendComponent(header);
				
				ItemGroup menu = new ItemGroup();
				menu.fillWidth();
				menu.setPaddingTop(50);
				menu.setLayoutListener(Arrangers.FLOW);
				
				ThemeButton dropButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_drop));
				dropButton.setInsetXY(2, 5);
				// Drop gets source 2, the value the store cell handlers also pass to the unlock
				// prompt; ItemMenu passes 1.
				dropButton.setClickListener(new DropItemAction(span, (byte) 2));
				menu.dispatchArrange(dropButton);
				
				ThemeButton takeOutButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_takeout));
				takeOutButton.setInsetXY(8, 5);
				takeOutButton.setClickListener(new ItemSplitAction(span));
				menu.dispatchArrange(takeOutButton);
				
				this.appendComponent(menu);
				// The top padding is the built header's height plus 50, so it is read only after
				// the header exists.
				this.setPaddingTop(header.getHeight() + 50);
			}
		}
		// An empty envelope has left no children, and the tooltip is closed.
		if (this.current.getItem() == null) {
			TooltipManager.getInstance().detach3();
			return;
		}

		Rect r = parent.getBounds();
		int x = r.centerX();
		int y = r.centerY();
		
		Rect rs = LayerManager.getInstance().getBounds();
		// The side is chosen by comparing the cell center with the layer center. With a layer
		// center of (640, 360) and a cell center of (900, 200), the call passes Right and Top.
		TooltipManager.getInstance().showAligned(this, x, y, 
				x > rs.centerX() ? HorizontalAlign.Right : HorizontalAlign.Left, 
				y > rs.centerY() ? VerticalAlign.Bottom : VerticalAlign.Top
				);
	}
}
