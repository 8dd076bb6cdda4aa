/*
 * Routes response packets by the opcode of their message. Opcodes 8224, 12291, 12295 and 24577 are
 * forwarded unchanged to the engine scene. Other known opcodes are parsed into data objects and
 * applied to sprites, the NPC dialog, the battle screen or the reward panel. Unknown opcodes are
 * ignored. GameScreen and PlaceHandler pass their outgoing requests through here, and every packet
 * is marked sent at the end.
 */
package app.actor;

import app.bundle2.ItemData;
import app.data.OptionalFieldRecord;
import app.data.RecordBatch;
import app.dialog.npc.NpcDialog;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.codec2.OptionalSections;
import app.skill.ui.MapLoadingScreen;
import app.skill.ui.RewardPanel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen2;

final class PacketDispatcher implements PacketHandler {
	final GameScreen owner;

	PacketDispatcher(GameScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {

		ResponsePacket responsePacket = (ResponsePacket) packet;
		ItemData itemData;
		RecordBatch recordBatch;
		ItemActor unit;
		app.codec2.Packet battleUpdate;
		switch (responsePacket.message.getOpcode()) {
		case 8224:
		case 12291:
		case 12295:
		case 24577:
			GameEngine.getInstance().getScene().send(responsePacket.message);
			break;
		case 12296:
			// Unit updates are ignored while the map loading screen is attached or the session
			// kind is anything other than 0 or 3.
			if (MapLoadingScreen.INSTANCE.isAttached() || (GameScreen.sessionData.getKind() != 0
					&& GameScreen.sessionData.getKind() != 3)) {
				break;
			}

			itemData = new ItemData();
			responsePacket.message.parseBody(itemData);
			OptionalFieldRecord[] list = itemData.getExtras();

			owner.onUnitsResponse(list);
			break;
		case 12297:

			recordBatch = new RecordBatch();
			responsePacket.message.parseBody(recordBatch);
			short id = recordBatch.getRevision();
			
			unit = owner.findUnit(id);
			// If no unit matches the revision id, the update is skipped and the dialog is not
			// refreshed.
			if (unit != null) {
				unit.applyUpdate(recordBatch);
			}

			// The open dialog is rebound only when it shows a unit with the same data code as the
			// updated one.
			if (NpcDialog.instance.isAttached() && unit != null && NpcDialog.instance.getData().getData().getCode() == unit.getData()
					.getCode()) {
				NpcDialog.instance.bindData(unit);
				NpcDialog.instance.refreshOptions();
				NpcDialog.instance.refreshTags();
				NpcDialog.instance.adjustHeight();
			}
			break;
		case 24578:
			battleUpdate = new app.codec2.Packet();
			responsePacket.message.parseBody(battleUpdate);
			BattleScreen2.handlePacket(battleUpdate);
			break;
		case 24580:
			OptionalSections reward = new OptionalSections();

			responsePacket.message.parseBody(reward);
			RewardPanel.instance.setData(reward);
		// Case 24580 continues into default, which only breaks.
		default:
			break;
		}

		packet.markSent();
	}
}
