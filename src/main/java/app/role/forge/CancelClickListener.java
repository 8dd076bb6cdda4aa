/*
 * Click handler that sends a request about the popup's selected slot for the role selected in
 * RoleScreen2.previewInstance, then empties that slot locally. It writes a log line and sends
 * nothing when the slot has no item or countEmptyItems reports zero.
 */
package app.role.forge;

import android.util.Log;

import app.data.CharacterStats;
import app.model.Item;
import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui.tooltip.TooltipManager;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class CancelClickListener
implements PacketHandler
{
	final ForgePopup popup;

	CancelClickListener(final ForgePopup popup)
	{
		this.popup = popup;
	}

	@Override
	public final void handlePacket(final Packet packet)
	{
		// The tooltip closes before any check, so it closes even when the request is refused.
		TooltipManager.getInstance().detach3();

		// The checks run in this order: an empty slot is reported before a zero free-space count.
		if (this.popup.selected.getItem() == null)
		{
			Log.e(this.getClass().getName(),GameEngine.getInstance().getResourceString(R.string.wxol_role_role_29_text));
		}
		else if (PlayerState.INSTANCE.getPlayer().countEmptyItems() == 0)
		{
			Log.e(this.getClass().getName(),  GameEngine.getInstance().getResourceString(R.string.wxol_role_role_30_text));
		}
		
		else
		{
			final CharacterStats role = RoleScreen2.previewInstance.getSelectedRole();
			final Settings response = new Settings();
			response.setOpacity((byte)3);
			response.setWidth(role.getType());
			response.setShade(this.popup.selected.getSlotIndex());
			response.markPresent(31);
			
			final NetMessage message = NetMessage.createOutgoing((short)8211);
			message.writeBody(response);
			GameEngine.getInstance().getScene().send(message);
			// The slot is cleared right after sending, without waiting for any server reply.
			this.popup.selected.setItem((Item) null);
		}
	}
	
}
