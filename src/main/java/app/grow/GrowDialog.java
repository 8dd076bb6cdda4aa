/*
 * Singleton window whose TabView holds one GrowPane per descriptor in a crop container. setData
 * only stores the container and slot index, so refresh does nothing until a container has been
 * supplied. refresh builds the tabs on its first successful run and then gives every pane its
 * descriptor plus the selected slot's Properties. visibleFlag follows attach and detach and gates
 * DialogClickListener.
 */
package app.grow;

import android.graphics.Bitmap;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.meta.Container;
import app.meta.Descriptor;
import app.meta.Properties;
import app.net.listener.PacketHandler;
import app.ui.ThemeWindow;
import app.ui2.ScreenLevel;
import app.ui2.TabView;
import app.ui2.TextIcon;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;

public final class GrowDialog extends ThemeWindow {
	public static final GrowDialog INSTANCE = new GrowDialog();

	private final PacketHandler tabSelectListener = new DialogClickListener(this);

	private TabView slotList = null;
	private int selectedSlot = 0;
	
	/**
	 * Read directly by DialogClickListener to map a selected tab back to its descriptor.
	 */
	Container cropData= null;
	
	/**
	 * Set once the tabs have been built; later refreshes reuse those tabs instead of adding more.
	 */
	boolean dataLoaded = false;
	boolean visibleFlag = false;

	private GrowDialog(){
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.setPadding(600, 420);
		this.setPosition(ScreenLevel.mid);
		this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_plant_prompt));
		
		TabView panel = new TabView((byte) 0);
		panel.fillBoth();
		panel.setSelectionListener(tabSelectListener);
		this.dispatchArrange(panel);
		
		this.slotList = panel;
	}
	
	/**
	 * Only stores the values; refresh applies them.
	 */
	final void setData(Container container, int index) {
		this.selectedSlot = index;
		this.cropData = container;
	}
	
	final void refresh() {
		
		// A negative slot, a missing descriptor or properties array, or a slot at or past the
		// properties length leaves the dialog unchanged.
		if ( ( this.cropData != null ) && ( this.selectedSlot >= 0 ) ) {
			Descriptor[] cropDesc = this.cropData.getDescriptors();
			if (cropDesc != null) {
				Properties[] cropProp = this.cropData.getProperties();
				if (cropProp != null && selectedSlot < cropProp.length) {
					Properties slotProp = cropProp[selectedSlot];
					if (slotProp != null) {
						GrowPane v;
						// Tabs are created only when none exist yet. A later container with a
						// different descriptor count keeps the original tabs.
						if(!this.dataLoaded && this.slotList.getTabCount() == 0 && !this.dataLoaded){
							Bitmap firstTabMain = BitmapLoader.getUiImage(171);
							Bitmap firstTabSub = BitmapLoader.getUiImage(168);
							Bitmap midTabMain = BitmapLoader.getUiImage(172);
							Bitmap midTabSub = BitmapLoader.getUiImage(169);
							Bitmap lastTabMain = BitmapLoader.getUiImage(173);
							Bitmap lastTabSub = BitmapLoader.getUiImage(170);

							for (int i = 0; i < cropDesc.length; i++) {
								Descriptor slotDesc = cropDesc[i];
								TextIcon icon;
								// i == 0 is tested first, so a single descriptor gets the
								// first-tab images. Example: three descriptors give first, middle
								// and last images to tabs 0, 1 and 2.
								if (i == 0) {
									icon = new TextIcon(slotDesc.getLabel(), firstTabMain, firstTabSub);
								} else if (i == cropDesc.length - 1) {
									icon = new TextIcon(slotDesc.getLabel(), lastTabMain, lastTabSub);
								} else {
									icon = new TextIcon(slotDesc.getLabel(), midTabMain, midTabSub);
								}

								this.slotList.addTab(icon, new GrowPane());
							}
							this.dataLoaded = true;
						}
						// Every pane receives the same slotProp; only the descriptor differs per
						// tab.
						for (int i = 0; i < this.slotList.getTabCount(); i++) {
							v = (GrowPane) this.slotList.getBody(i);
							v.refresh(cropDesc[i], slotProp);
						}
					}
				}
			}
		}
	}

	@Override
	protected final void onAttached(){
		// Returns to the first tab on each attach, but only after tabs have been built.
		if(this.dataLoaded){
			this.slotList.selectTab(0);
		}
		super.onAttached();
		// Set after super.onAttached, so selections fired during attachment are ignored by
		// DialogClickListener.
		this.visibleFlag = true;
	}
	
	@Override
	protected final void onDetached() {
		this.visibleFlag = false;
		super.onDetached();
	}
}
