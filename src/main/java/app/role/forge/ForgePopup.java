/*
 * A single shared popup, shown through TooltipManager beside a clicked slot, that describes the
 * slot's item and offers four action buttons. onItemSelected stores the slot's Envelope in
 * selected, fills the rich-text description, enables or disables the action row, and decides
 * whether the compose button gets a listener. The click listeners read selected and selectedItem
 * back from this instance. Layout is built once in the private constructor and reused for every
 * selection.
 */
package app.role.forge;

import android.graphics.Paint;
import android.graphics.Rect;

import app.model.Envelope;
import app.model.Item;
import app.player.PlayerState;
import app.net.listener.PacketHandler;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.tooltip.TooltipManager;
import app.ui.widget.Container;
import app.ui.widget.ComponentContainer;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import ui.layout.Arrangers;
import com.dralafen.ItemDescriptions;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public class ForgePopup
	extends ComponentContainer
{
	/**
	 * Created on the first getInstance call and kept for the rest of the run.
	 */
	private static ForgePopup instance = null;
	private ItemGroup actionPanel = null;
	private RichTextLabel infoLabel = null;
	private ThemeButton forgeButton = null;
	private ThemeButton cancelButton = null;
	private ThemeButton composeButton = null;
	private ThemeButton addButton = null;
	private Item ingredients = null;
	Envelope selected = null;
	/**
	 * Holds the player item found equivalent to the selected item; ForgeClickListener passes it to
	 * ComposePanel.
	 */
	Envelope selectedItem;

	private final PacketHandler forgeListener = new ForgeClickListener(this);
	private final PacketHandler composeListener = new ComposeClickListener(this);
	private final PacketHandler addListener = new AddClickListener(this);
	private final PacketHandler cancelListener = new CancelClickListener(this);
	
	public static ForgePopup getInstance()
	{
		if (instance == null)
		{
			instance = new ForgePopup();
		}
		return instance;
	}

	private ForgePopup()
	{
		setBackground(ImageView2.create(R.drawable.theme_tip));
		setInsetAll(5);
		setLayoutListener(Arrangers.CENTER_COLUMN);
		
		// Left padding is sized for eight glyphs at 18 px plus fixed space. For a glyph width of
		// 18.3, (int)(18.8) = 18, and 18 × 8 + 56 + 24 + 4 = 228.
		final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(18.0f);
		final float h_font = p.measureText("\u5b57");
		setPaddingLeft((int) (h_font + 0.5) * 8 + 56 + 24 + 4);
		
		this.infoLabel = new RichTextLabel("", 0xFFFFFFFF, 18);
		this.infoLabel.setPaddingLeft(190);
		this.infoLabel.setFixedHeight();
		appendComponent(this.infoLabel);
		
		this.actionPanel = new ItemGroup(Arrangers.FLOW);
		this.actionPanel.setPaddingTop(40);
		this.actionPanel.fillWidth();
		
		this.forgeButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_forge_24_text));
		this.forgeButton.setInsetXY(2, 5);
		// The button labelled forge uses ComposeClickListener, which opens the forge window.
		this.forgeButton.setClickListener(this.composeListener);
		this.actionPanel.dispatchArrange(this.forgeButton);
		
		this.addButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_27_text));
		this.addButton.setClickListener(this.addListener);
		this.addButton.setInsetXY(2, 5);
		this.actionPanel.dispatchArrange(this.addButton);
		
		this.cancelButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_28_text));
		this.cancelButton.setInsetXY(2, 5);
		this.cancelButton.setClickListener(this.cancelListener);
		this.actionPanel.dispatchArrange(this.cancelButton);
		
		this.composeButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_compose));
		this.composeButton.setInsetXY(2, 5);
		// No listener is set here; onItemSelected attaches forgeListener only when an equivalent
		// item exists.
		this.actionPanel.dispatchArrange(this.composeButton);
		
		appendComponent(this.actionPanel);
	}
	
	final void onItemSelected(final Container slot, final boolean showComposeActions)
	{
		// Precondition: the slot's background must be an ItemSlot, or this cast throws
		// ClassCastException.
		this.selected = ((ItemSlot)slot.getBackground()).getItem();
		final Item item = this.selected.getItem();
		
		// With an empty Envelope, the description, buttons and padding keep their previous state,
		// and only the tooltip is closed below.
		if (item != null)
		{
			// This level check runs only when Java assertions are enabled.
			assert (item.getLevel() == 2);
			this.infoLabel.setRichText(ItemDescriptions.describeItem(item));
			
			if (showComposeActions)
			{
				// The button is reset on every selection so an earlier selection's listener does
				// not carry over.
				this.composeButton.setEnabled(false);
				this.composeButton.setClickListener(null);
				
				if (item != null)
				{
					this.selectedItem = PlayerState.INSTANCE.findEquivalentItem(item);
					if (this.selectedItem != null)
					{
						this.composeButton.setEnabled(true);
						this.composeButton.setClickListener(this.forgeListener);
					}
				}
				
				this.actionPanel.setEnabled(true);
				// Top padding follows the description height, with 50 extra when the action row is
				// enabled and 10 when it is not. A 120-px description gives 170 or 130.
				setPaddingTop(this.infoLabel.getHeight() + 50);
			}
			else
			{
				this.actionPanel.setEnabled(false);
				setPaddingTop(this.infoLabel.getHeight() + 10);
			}
		}
		
		// An empty slot closes any open tooltip; otherwise the popup is centred on the slot's
		// content bounds.
		if (this.selected.getItem() == null)
		{
			TooltipManager.getInstance().detach3();
		}
		else
		{
			final Rect bounds = slot.getContentBounds();
			TooltipManager.getInstance().showNear(this, bounds.centerX(), bounds.centerY());
		}
	}
	
}
