package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ToggleAction implements PacketHandler
{
	final CheckBox owner;

	ToggleAction(CheckBox owner){
		this.owner=owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Flips the state first, so the branch below tests the new value: checkListener runs on
		// becoming checked, uncheckListener on becoming unchecked.
		this.owner.setChecked(!this.owner.checked);
		if(this.owner.checked) {
			if(this.owner.checkListener != null) {
				this.owner.checkListener.handlePacket(packet);
			}
		} else if(this.owner.uncheckListener != null) {
			this.owner.uncheckListener.handlePacket(packet);
		}

	}
}
