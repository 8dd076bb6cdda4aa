/*
 * Singleton storage screen holding a 7 by 7 grid of cells. onStart builds the grid and the sort
 * button. Each cell gets StoreItemMenuHandler on tap, StoreTakeHandler on double tap and an empty
 * ItemSlot. onFrame copies the player's storage envelopes into the cells' ItemSlots and enables
 * one cell per envelope. It also shows the count of items over unlocked cells in the title.
 */
package app.store2;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import app.ui2.GridLayout;
import app.ui2.ItemGroup;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import java.util.List;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;

/**
 * Holds the public member {@link StoreWindow#instance}.
 *
 */
public final class StoreWindow extends BattleScreen {

  /**Singleton instance of the store window */
	public static final StoreWindow instance = new StoreWindow();

	/**
	 * Shared cell images, created on the first onStart and reused by every later grid.
	 */
	private Element2 icons = null;
	
	private GridLayout grid = null;
	private PacketHandler sortHandler = new StoreSortHandler(this);

	/**
	 * Private constructor for a singleton object.
	 */
	private StoreWindow() {
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.setPadding(325, 400);
		this.setArranger(LayoutStrategies.fillLastVertical);
	}
	
	@Override
	public final void onStart() {
		if (this.icons == null)
			this.icons = ImageView2.create(R.drawable.item_grid, R.drawable.item_grid_select);
		
		
		this.grid = new GridLayout(7, 7);
		this.grid.makeFocusRoot();
		this.grid.fillWidth();
		this.grid.setPadding(315, 315);
		this.grid.setBackground(new SolidElement(0xFF000000));
		
		for (int i = 0; i < 7 * 7; ++i) {
			Container slot = new Container(this.icons, null);
			slot.makeFocusable();
			slot.setInsetAll(5);
			slot.setClickListener(new StoreItemMenuHandler(slot));
			slot.setDoubleTapListener(new StoreTakeHandler(slot));
			slot.setBackground(new ItemSlot(null));
			// Cells start disabled; onFrame enables the ones that have an envelope.
			slot.setEnabled(false);
			
			this.grid.dispatchArrange(slot);
		}
		this.dispatchArrange(this.grid);
		
		ItemGroup cWrapper = new ItemGroup(Arrangers.CENTER_ROW);
		cWrapper.fillWidth();
		cWrapper.setVerticalAlign(VerticalAlign.Bottom);
		ThemeButton sorter = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_sort_store), -1, 18);
		sorter.setVerticalAlign(VerticalAlign.Center);
		sorter.setInsetXY(5, 0);
		sorter.setClickListener(this.sortHandler);
		cWrapper.dispatchArrange(sorter);
		
		this.dispatchArrange(cWrapper);
		this.addBefore(ShopPanel.INSTANCE);
		this.bind(ClassRefZero.idFor((short) 8199), this.frameListener);
	}
	
	@Override
	protected final void onFrame() {
		Envelope[] items = PlayerState.INSTANCE.getPlayer().getSlots();
		if (items == null) // Storage not loaded yet
			return;
		
		List slots = this.grid.getChildren();
		int cellCount = 0, itemCount = 0;
		// A byte counter covers the 49 cells; more than 127 children would overflow it.
		for (byte i = 0; i < slots.size(); ++i) {
			Container slot = (Container) slots.get(i);
			if (i < items.length) {
				ItemSlot v = (ItemSlot) slot.getBackground();
				// Each envelope within range must be non-null, since getTag is called on it next.
				v.setItem(items[i]);
				if (items[i].getTag() == (byte) 0) { // If grid is already unlocked
					++cellCount;
					itemCount += items[i].getItem() != null ? 1 : 0;
				}
				
				// Locked cells are enabled as well; their handlers send taps to the unlock prompt.
				slot.setEnabled(true);
			} else slot.setEnabled(false);
		}
		// Example: 30 envelopes, 20 of them unlocked and 12 of those holding items, give
		// "(12/20)", and cells 30 to 48 stay disabled.
		this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_my_store) + "(" + itemCount + "/" + cellCount + ")");
	}
}
