/*
 * Dispatches every reply that RoleSelectPage binds to it, choosing by opcode. It parses the
 * message body into a MapSection, TileGrid or UnitStats and writes the result into the page's
 * shared fields. Opcodes 8330 and 8332, and 8342 when it carries a grid, repaint every slot,
 * refresh the countdown and status text, and rearm or install the RoleOnceTrigger foreground.
 * Opcode 8334 appends a history line and updates one slot's tier, while 8336 and 8338 forward to
 * the page's detail grid. Any other opcode matches no case and is only marked as handled.
 */
package app.ui.role;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.net.world.MapSection;
import app.net.world.TileGrid;
import app.net.world.UnitStats;
import app.ui.tooltip.TooltipManager;
import app.ui2.RichTextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import ui.shape.BitmapElement;

final class RoleSelectEventHandler implements PacketHandler {
	final RoleSelectPage owner;

	RoleSelectEventHandler(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		// Assumes a ResponsePacket; the page binds this handler only under
		// ResponsePacket.opcodeFor keys.
		final NetMessage message = ((ResponsePacket) packet).message;
		switch (message.getOpcode()) {
			case 8330: {
				final MapSection packet2 = new MapSection();
				message.parseBody(packet2);
				final int index = packet2.getIndex();
				// The section's index becomes the countdown duration.
				this.owner.refreshCountdown.setDuration(index);
				this.owner.statusLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_10_text)
						+ (int) packet2.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_role_11_text));
				final TileGrid grid = packet2.getGrid();
				// Row 0 of the grid supplies one UnitStats per slot. Its length must not exceed
				// slots.length, which is 4, or the slot lookup throws
				// ArrayIndexOutOfBoundsException.
				for (int i = 0; i < grid.getCells()[0].length; ++i) {
					final RoleStatsPanel frame = this.owner.slots[i];
					final UnitStats stats = grid.getCells()[0][i];
					// Storing the record on the panel lets a later 8334 reply find this slot by
					// serial.
					frame.role = stats;
					// Tier 2 gives the slot frame UI image 181 and enables it. Any other tier
					// clears the background and disables the frame.
					if (stats.getTier() == 2) {
						frame.frameImage.setBackground(new BitmapElement(BitmapLoader.getUiImage(181)));
						frame.frameImage.setEnabled(true);
					} else {
						frame.frameImage.setBackground((Element2) null);
						frame.frameImage.setEnabled(false);
					}
					frame.titleLabel.setText(stats.getTitle());
					frame.subtitleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_48_text) + ":"
							+ CharacterStats.sectNameFromMask((int) stats.getRank()));
					frame.skillLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_49_text) + ":"
							+ stats.getNote());
					// Stat label 0 shows speed. Labels 1 to 3 show slot values 0 to 2 truncated to
					// int, so getSlots needs at least three entries.
					frame.statLabels[0].setText(RoleSelectPage.menuLabels[0] + stats.getSpeed());
					frame.statLabels[1].setText(RoleSelectPage.menuLabels[1] + (int) stats.getSlots()[0]);
					frame.statLabels[2].setText(RoleSelectPage.menuLabels[2] + (int) stats.getSlots()[1]);
					frame.statLabels[3].setText(RoleSelectPage.menuLabels[3] + (int) stats.getSlots()[2]);
					frame.portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(stats.getPortraitId())));
				}
				// The foreground is expected to be a RoleOnceTrigger. An existing one has its
				// triggered flag reset to false; otherwise a new one is installed on the first
				// reply.
				final Element2 underlay = RoleSelectPage.instance.getForeground();
				if (underlay != null) {
					((RoleOnceTrigger) underlay).triggered = false;
				} else {
					this.owner.setForeground(new RoleOnceTrigger(this.owner));
				}
				break;
			}
			case 8332: {
				// Same refresh as 8330, applied to the second reply opcode.
				final MapSection packet3 = new MapSection();
				message.parseBody(packet3);
				final int index2 = packet3.getIndex();
				this.owner.refreshCountdown.setDuration(index2);
				this.owner.statusLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_10_text)
						+ (int) packet3.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_role_11_text));
				final TileGrid grid2 = packet3.getGrid();
				for (int j = 0; j < grid2.getCells()[0].length; ++j) {
					final RoleStatsPanel frame2 = this.owner.slots[j];
					final UnitStats stats2 = grid2.getCells()[0][j];
					frame2.role = stats2;
					if (stats2.getTier() == 2) {
						frame2.frameImage.setBackground(new BitmapElement(BitmapLoader.getUiImage(181)));
						frame2.frameImage.setEnabled(true);
					} else {
						frame2.frameImage.setBackground((Element2) null);
						frame2.frameImage.setEnabled(false);
					}
					frame2.titleLabel.setText(stats2.getTitle());
					frame2.subtitleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_48_text) + ":"
							+ CharacterStats.sectNameFromMask((int) stats2.getRank()));
					frame2.skillLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_49_text) + ":"
							+ stats2.getNote());
					frame2.statLabels[0].setText(RoleSelectPage.menuLabels[0] + stats2.getSpeed());
					frame2.statLabels[1].setText(RoleSelectPage.menuLabels[1] + (int) stats2.getSlots()[0]);
					frame2.statLabels[2].setText(RoleSelectPage.menuLabels[2] + (int) stats2.getSlots()[1]);
					frame2.statLabels[3].setText(RoleSelectPage.menuLabels[3] + (int) stats2.getSlots()[2]);
					frame2.portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(stats2.getPortraitId())));
				}
				final Element2 underlay2 = RoleSelectPage.instance.getForeground();
				if (underlay2 != null) {
					((RoleOnceTrigger) underlay2).triggered = false;
				} else {
					this.owner.setForeground(new RoleOnceTrigger(this.owner));
				}
				break;
			}
			case 8334: {
				final MapSection packet4 = new MapSection();
				message.parseBody(packet4);
				final String s = packet4.getLabels()[0];
				final RichTextLabel label = new RichTextLabel(s, -1, 18);
				label.fillWidth();
				label.setFixedHeight();
				// the history list keeps at most ten entries
				final int size = this.owner.historyList.getChildren().size();
				// Trimming happens only at an exact count of 10. The child at index 9, the last
				// one, is removed before the new label is added, so the list stays at ten.
				if (size == 10) {
					this.owner.historyList.removePage(size - 1);
				}
				this.owner.historyList.dispatch(label);
				// The first cell of row 0 carries the changed record. It is matched to a slot by
				// serial, and only its tier is copied.
				final UnitStats first = packet4.getGrid().getCells()[0][0];
				for (int k = 0; k < this.owner.slots.length; ++k) {
					final UnitStats role = this.owner.slots[k].role;
					// Slots whose role is still null are skipped. The loop stops at the first
					// matching serial, so a later slot with the same serial is left unchanged.
					if (role != null && role.getSerial() == first.getSerial()) {
						role.setTier(first.getTier());
						if (role.getTier() == 2) {
							this.owner.slots[k].frameImage.setEnabled(true);
							this.owner.slots[k].frameImage.setBackground(new BitmapElement(BitmapLoader.getUiImage(181)));
						} else {
							this.owner.slots[k].frameImage.setEnabled(false);
							this.owner.slots[k].frameImage.setBackground((Element2) null);
						}
						break;
					}
				}
				// Any attached tooltip is detached after the update; both branches then leave the
				// switch.
				if (TooltipManager.getInstance().isAttached()) {
					TooltipManager.getInstance().detach3();
					break;
				}
				break;
			}
			case 8336: {
				final TileGrid grid3 = new TileGrid();
				message.parseBody(grid3);
				// detailPage is only created by RoleSelectDetailListener, so this reply relies on
				// the grid having been opened at least once.
				this.owner.detailPage.loadRoles(grid3);
				break;
			}
			case 8338: {
				final UnitStats stats3 = new UnitStats();
				message.parseBody(stats3);
				// Same dependency on detailPage. The parsed record goes to deselectRole, and any
				// attached tooltip is then detached.
				this.owner.detailPage.deselectRole(stats3);
				if (TooltipManager.getInstance().isAttached()) {
					TooltipManager.getInstance().detach3();
					break;
				}
				break;
			}
			case 8342: {
				final MapSection packet5 = new MapSection();
				message.parseBody(packet5);
				// When a grid is present, this case repeats the full slot refresh used by 8330 and
				// 8332.
				if (packet5.hasGrid()) {
					final int index3 = packet5.getIndex();
					this.owner.refreshCountdown.setDuration(index3);
					this.owner.statusLabel
							.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_10_text)
									+ (int) packet5.getLevel()
									+ GameEngine.getInstance().getResourceString(R.string.wxol_role_11_text));
					final TileGrid grid4 = packet5.getGrid();
					for (int l = 0; l < grid4.getCells()[0].length; ++l) {
						final RoleStatsPanel frame3 = this.owner.slots[l];
						final UnitStats stats4 = grid4.getCells()[0][l];
						frame3.role = stats4;
						if (stats4.getTier() == 2) {
							frame3.frameImage.setBackground(new BitmapElement(BitmapLoader.getUiImage(181)));
							frame3.frameImage.setEnabled(true);
						} else {
							frame3.frameImage.setBackground((Element2) null);
							frame3.frameImage.setEnabled(false);
						}
						frame3.titleLabel.setText(stats4.getTitle());
						frame3.subtitleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_48_text) + ":"
								+ CharacterStats.sectNameFromMask((int) stats4.getRank()));
						frame3.skillLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_49_text) + ":"
								+ stats4.getNote());
						frame3.statLabels[0].setText(RoleSelectPage.menuLabels[0] + stats4.getSpeed());
						frame3.statLabels[1].setText(RoleSelectPage.menuLabels[1] + (int) stats4.getSlots()[0]);
						frame3.statLabels[2].setText(RoleSelectPage.menuLabels[2] + (int) stats4.getSlots()[1]);
						frame3.statLabels[3].setText(RoleSelectPage.menuLabels[3] + (int) stats4.getSlots()[2]);
						frame3.portrait.setBackground(new BitmapElement(BitmapLoader.getTitleImage(stats4.getPortraitId())));
					}
					// If a trigger already exists, break leaves the switch once its flag is reset;
					// otherwise a new trigger is installed.
					final Element2 underlay3 = RoleSelectPage.instance.getForeground();
					if (underlay3 != null) {
						((RoleOnceTrigger) underlay3).triggered = false;
						break;
					}
					this.owner.setForeground(new RoleOnceTrigger(this.owner));
					break;
				} else {
					// Without a grid, only the countdown is reset and the trigger's flag is
					// cleared. This branch requires the foreground to already be a
					// RoleOnceTrigger.
					final int index4 = packet5.getIndex();
					this.owner.refreshCountdown.setDuration(index4);
					((RoleOnceTrigger) RoleSelectPage.instance.getForeground()).triggered = false;
					break;
				}
			}
		}
		// Runs for every opcode, including ones that no case matches.
		packet.markSent();
	}
}
