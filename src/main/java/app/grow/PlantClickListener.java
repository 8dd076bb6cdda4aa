/*
 * Opens the friend picker from a GrowPane's plant button. The player's entries after the first are
 * copied into a friends array, ForgeDialog's list is grown to fit, and each row is filled or
 * disabled. The popup is then shown at the centre of the layer bounds. With one entry or none, a
 * message is shown instead.
 */
package app.grow;

import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;
import app.ui.tooltip.TooltipManager;
import app.ui2.ColoredTextLabel;
import app.ui2.Dialogs;
import com.game.app.GameEngine;

final class PlantClickListener implements PacketHandler{

	private GrowPane owner = null;
	
	PlantClickListener(GrowPane owner){
		this.owner = owner;
	}
	@Override
	public final void handlePacket(final Packet p){
		// Entry 0 is never offered as a friend, so a length of 1 means there is nobody to pick.
		if (PlayerState.INSTANCE.getPlayer().getEntries().length <= 1) {
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_nofriend_thistime));
		} else {
			ForgeDialog d = ForgeDialog.INSTANCE;
			ColoredTextLabel lb;
			CharacterStats[] srcFriends = PlayerState.INSTANCE.getPlayer().getEntries();
			// Example: 4 entries give friendCount 3, and entries 1 to 3 are copied to friends 0 to
			// 2.
			int friendCount = srcFriends.length - 1;
			CharacterStats[] friends = new CharacterStats[srcFriends.length - 1];
			if (friendCount > 0) {
				System.arraycopy(srcFriends, 1, friends, 0, friendCount);
			}

			// Rows are added but never removed, so the list keeps its largest size across
			// openings.
			while (d.friendList.getChildren().size() < friendCount) {
				lb = new ColoredTextLabel("", 0xffffffff, 20);
				lb.fillWidth();
				lb.setVerticalAlign(VerticalAlign.Center);
				lb.setInsetAll(3);
				lb.makeFocusable();
				lb.setBackground(new SolidElement(0x00000000, 0x66ffffff));
				d.friendList.dispatch(lb);
			}

			for (int i = 0; i < d.friendList.getChildren().size(); i++) {
				lb = (ColoredTextLabel) d.friendList.getComponent(i);
				// Leftover rows beyond friendCount are disabled rather than removed. Example: 5
				// rows with 3 friends disables rows 3 and 4.
				if (i >= friendCount) {
					lb.setEnabled(false);
				} else {
					lb.setEnabled(true);
					CharacterStats ch = friends[i];
					// The label is followed by inline markup showing the level cast to int plus a
					// resource suffix.
					lb.setText(ch.getLabel() + "  @{#FF00FF00|(" + (int) ch.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text) + ")}");
					// All rows share one handler, which maps row i back to entries[i + 1], the
					// same entry as friends[i].
					lb.setClickListener(d.friendClickListener);
				}
			}

			d = ForgeDialog.INSTANCE;
			GrowPane window = this.owner;
			TooltipManager.getInstance().showAligned(d, LayerManager.getInstance().getBounds().centerX(), 
				LayerManager.getInstance().getBounds().centerY(), HorizontalAlign.Center, VerticalAlign.Center);
		}
	}

}
