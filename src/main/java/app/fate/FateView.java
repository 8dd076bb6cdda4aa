/*
 * A single screen for managing fates. onStart builds a tab view with a side panel per character
 * and a 4-by-4 grid of bonus fate containers with two buttons below it. Every frame, onFrame syncs
 * the tabs first and then the grid from PlayerState. Grid containers accept drops through
 * ExchangeFateHandler, and side-panel slot cells open FateInfoPanel on click. onAttached turns
 * fusion drops back on, and getSelectedFate returns the entry of the selected tab.
 */
package app.fate;

import app.ui.ThemeButton;
import app.data.CharacterStats;
import app.model.Envelope;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.ui.draw.ImageView2;
import app.ui.overlay.AnimationWidget;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TabView;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import java.util.List;
import ui.layout.Arrangers;
import app.ui2.GridLayout;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui2.TabViewPainter;
import app.bitmap.BitmapLoader;

public final  class FateView extends BattleScreen {
	 /**
	  * Created when the class loads; the constructor only sets layout and title, and the children
	  * are built in onStart.
	  */
	 public static final FateView instance = new FateView();
	    /**
	     * One background element shared by every grid container, rebuilt on each onStart.
	     */
	    static Element2 cellBackground = null;
	    TabView tabView = null;
	    GridLayout grid = null;
	    ThemeButton leftButton = null;
	    ThemeButton rightButton = null;
	    private FateView() {
	    	 this.setArranger(Arrangers.FILL_ROW);
	         this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
	         this.setWeightAndPriority(90, 85);
	         this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_fate_view_1_text));
	    }
	    
	    @Override
	    protected final void onStart() {
	        FateView.cellBackground = new BitmapElement(BitmapLoader.getUiImage(134), BitmapLoader.getUiImage(135), (byte)0);
	        this.tabView = new TabView((byte)2);
	        this.tabView.setBackground(new TabViewPainter());
	        this.tabView.setTabSize(100);
	        this.tabView.setWeightAndPriority(55, 100);
	        // Dispatched before the right pane, so it comes first in the screen's row arrangement.
	        this.dispatchArrange(this.tabView);
	        ItemGroup rightPane = new ItemGroup(LayoutStrategies.fillLastVertical);
	        rightPane.makeFocusRoot();
	        rightPane.setInsetAll(10);
	        rightPane.fillHeight();
	        rightPane.setBackground(ImageView2.create(R.drawable.skin_fate_pane));
	        rightPane.setInsetAll(10);
	        this.grid = new GridLayout(4, 4);
	        this.grid.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
	        this.grid.setPadding(280, 280);
	        // Sixteen containers fill the 4-by-4 grid. Each container's background is then
	        // replaced by a FateCell, which the handlers read back through getBackground.
	        for (int i = 0; i < 16; ++i) {
	            Container container = new Container(FateView.cellBackground, null);
	            container.makeFocusable();
	            container.setInsetAll(2);
	            container.setMarginAll(5);
	            container.setClickListener(new FateSlotInfoListener(container));
	            container.setBackground(new FateCell(null, (byte)4));
	            // Drop type 2 binds an ExchangeFateHandler per container, so dragging one grid
	            // cell onto another starts the fusion flow.
	            container.bindDrop((short)2, new ExchangeFateHandler(container));
	            container.setMoveListener(new FateSlotClickListener(container));
	            this.grid.dispatchArrange(container);
	        }
	        rightPane.dispatchArrange(this.grid);
	        ItemGroup buttonRow = new ItemGroup();
	        buttonRow.setHorizontalAlign(HorizontalAlign.Center);
	        buttonRow.setPaddingLeft(280);
	        this.leftButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_fate_view_2_text), -1, 20);
	        this.leftButton.setInsetXY(10, 6);
	        this.leftButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
	        this.leftButton.setClickListener(new FateMainListener(this));
	        buttonRow.dispatchArrange(this.leftButton);
	        this.rightButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_fate_view_3_text), -1, 20);
	        this.rightButton.setInsetXY(10, 6);
	        this.rightButton.setClickListener(new FateStartListener(this));
	        this.rightButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
	        buttonRow.dispatchArrange(this.rightButton);
	        rightPane.dispatchArrange(buttonRow);
	        this.dispatchArrange(rightPane);
	        this.bind(ClassRefZero.idFor((short)12299), new FateRefreshListener(this));
	        this.bind(ClassRefZero.idFor((short)12298), new FateResetListener(this));
	    }
	    
	    @Override
	    protected final void onAttached() {
	        // Re-enables drops that the last fusion request disabled, before the superclass attach
	        // runs.
	        ExchangeFateHandler.setEnabled(true);
	        super.onAttached();
	    }
	    
	    final void refreshSlots() {
	    	CharacterStats[] slots = PlayerState.INSTANCE.getPlayer().getEntries();
	        // Tabs are only ever added, never removed. Tabs beyond the current entry count are
	        // disabled in the loop below.
	        while (this.tabView.getTabCount() < slots.length) {
	            this.tabView.addTab(new TextLabel("", -1, 20), new FateSidePanel());
	        }
	        for (int i = 0; i < this.tabView.getTabCount(); ++i) {
	            TextLabel label = (TextLabel)this.tabView.getHead(i);
	            Container container = this.tabView.getBody(i);
	            if (i < slots.length) {
	                label.setFixedHeight();
	                label.setTextStyle(HorizontalAlign.Center);
	                label.setEnabled(true);
	                label.setInsetXY(5, 6);
	                label.setText(slots[i].getLabel());
	                FateSidePanel sidePanel = (FateSidePanel)container;
	                CharacterStats hero = slots[i];
	                sidePanel.header.setBackground(new AnimationWidget(hero.getPower()));
	                Envelope[] fates = hero.getExtraItems();
	                // The balance shown is the player's trailer value cast to int.
	                sidePanel.balanceLabel.setText(new StringBuilder().append("").append((int) PlayerState.INSTANCE.getPlayer().getTrailer()).toString());
	                // Each side panel has eight slots, and the extra items array must hold at
	                // least eight envelopes or the indexing throws.
	                for (int n = 0; n < 8; ++n) {
	                    Element2 element2 = sidePanel.slots[n].getBackground();
	                    Envelope fate = fates[n];
	                    // On the first pass a cell with slot 5 and a click handler is created.
	                    // Later passes only call setFate, which keeps the old envelope when given
	                    // null.
	                    if (element2 == null) {
	                        sidePanel.slots[n].setBackground(new FateCell(fate, (byte)5));
	                        sidePanel.slots[n].setClickListener(new FateCellClickHandler(sidePanel.slots[n]));
	                    } else {
	                        ((FateCell)element2).setFate(fate);
	                    }
	                }
	                // Skips the disable step, which applies only to tabs past the entry count.
	                continue;
	            }
	            label.setEnabled(false);
	        }
	        // Moves the selection back into range after entries shrink. With zero entries this
	        // passes -1.
	        if (this.tabView.getSelectedIndex() >= slots.length) {
	            this.tabView.selectTab(slots.length - 1);
	        }
	    }
	    
	    @Override
	    public final void onFrame() {
	        // Both refreshes run on every frame, tabs before grid.
	        this.refreshSlots();
	        this.refreshCells();
	    }
	    
	    final void refreshCells() {
	        int index = 0;
	        Envelope[] fates = PlayerState.INSTANCE.getPlayer().getBonusItems();
	        List children = this.grid.getChildren();
	        while (index < children.size()) {
	            Container container = (Container) children.get(index);
	            if (index < fates.length) {
	                ((FateCell)container.getBackground()).setFate(fates[index]);
	                container.setEnabled(true);
	            } else {
	                container.setEnabled(false);
	            }
	            // The byte cast never wraps here, because the grid has 16 children.
	            index = (byte)(index + 1);
	        }
	    }
	    public final CharacterStats getSelectedFate() {
	        // Returns null until onStart has built the tab view.
	        return (this.tabView == null) ? null : PlayerState.INSTANCE.getPlayer().getEntries()[this.tabView.getSelectedIndex()];
	    }
}
