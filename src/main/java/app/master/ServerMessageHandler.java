/*
 * Dispatches the screen's server replies by opcode, parsing each body into a wire object and
 * updating the shared MasterScreen fields and panels. 8345 fills the entry list and level labels.
 * 8347 switches to the tab view and starts the timer. 8350 and 8351 fill or update the member
 * slots, and 8354 applies row changes to the open tab. 8358 and 8361 return to the default right
 * content, 8362 updates the level limits, and 8363 replays one queued battle. Every case then
 * reaches the closing markSent.
 */
package app.master;

import com.game.app.GameEngine;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.timer.EventTimer;
import app.ui.overlay.RoundRectBox;
import app.wire.Attribute;
import app.wire.Catalog;
import app.wire.ChannelConfig;
import app.wire.EntryIndex;
import app.wire.ItemInfo;
import app.wire.ItemWrapper;

import java.util.List;

final class ServerMessageHandler implements PacketHandler {
	final MasterScreen screen;

	ServerMessageHandler(MasterScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void handlePacket(Packet packet) {
		// The body is read through a ResponsePacket cast, so any packet routed here must be one.
		NetMessage message = ((ResponsePacket)packet).message;
		int size;
		switch (message.getOpcode()) {
			case 8345:
				screen.battleInfo = new ChannelConfig();
				message.parseBody(screen.battleInfo);
				Attribute[] attributes = screen.battleInfo.getSlots();
				screen.listPanel.removeAllChildren();
				
				// A null slot array leaves the list empty and leaves selectedInfo as it was.
				if (attributes != null) {
					for (int i = 0; i < attributes.length; i++) {
						DetailPanel detailPanel = new DetailPanel(screen);
						detailPanel.setInfo(attributes[i]);
						screen.listPanel.dispatch(detailPanel);
						// The first slot becomes the default selection. It gets the highlight, its
						// first tag becomes the title, and its info drives later requests.
						if (i == 0) {
							screen.selectedItem = detailPanel;
							screen.selectedItem.setBackground(new RoundRectBox());
							screen.titleLabel.setRichText(detailPanel.info.getTags()[0]);
							screen.selectedInfo = detailPanel.info;
						}
					}
				}
				
				screen.rowLabels[0].setText(MasterScreen.rowNames[0] + screen.battleInfo.getMinLevel());
				screen.rowLabels[1].setText(MasterScreen.rowNames[1] + screen.battleInfo.getMaxLevel());
				break;

			case 8347:
				screen.listInfo = new Catalog();
				message.parseBody(screen.listInfo);
				screen.busy = false;
				screen.mainPanel.setEnabled(false);
				screen.contentPanel.setEnabled(true);
				// Level is a bit mask of the tabs the selected entry offers. For example, 5
				// (binary 101) enables tabs 0 and 2 and leaves tab 1 disabled. selectedInfo must
				// already be set by 8345.
				byte level = screen.selectedInfo.getLevel();
				
				for (int i = 0; i < MasterScreen.tabNames.length; i++) {
					// Every tab is disabled and emptied first, so bits missing from this level
					// stay off and no old rows remain.
					screen.tabLabels[i].setEnabled(false);
					screen.tabLists[i].removeAllChildren();
				}
				
				if ((level & 1) != 0) {
					screen.tabLabels[0].setEnabled(true);
				}
				
				if ((level & 2) != 0) {
					screen.tabLabels[1].setEnabled(true);
				}
				
				if ((level & 4) != 0) {
					screen.tabLabels[2].setEnabled(true);
				}
				
				// tabIndex is restored before rows are added because the rows go to whichever tab
				// getSelectedIndex reports.
				screen.tabBar.selectTab(screen.tabIndex);
				screen.slotPanel.setEnabled(false);
				screen.rightContent.setEnabled(true);
				screen.footerPanel.setEnabled(true);
				ItemInfo[] listItems = screen.listInfo.getItems();
				if (listItems != null) {
					for (int i = 0; i < listItems.length; i++) {
						ProgressPanel progressPanel = new ProgressPanel(screen, listItems[i]);
						screen.tabLists[screen.tabBar.getSelectedIndex()].dispatch(progressPanel);
					}
				}
				
				// The timer is created only once and lives until reset or onDetached cancels it.
				// Its callback is SlotSelectListener, which sends 8353 for the open tab.
				if (screen.task == null) {
					screen.task = new EventTimer(3000, screen.slotListener, true);
					screen.task.schedule();
				}
				break;

			case 8350:
				screen.roomState = new ItemInfo();
				message.parseBody(screen.roomState);
				screen.rightContent.setEnabled(false);
				screen.slotPanel.setEnabled(true);
				screen.footerPanel.setEnabled(false);
				screen.confirmBar.clearChecks();
				CharacterStats[] parts = screen.roomState.getParts();
				
				// Each part fills the slot with the same index, and the rest stay disabled. For
				// example, two parts show slots 0 and 1 and hide slot 2.
				for (int i = 0; i < screen.slotItems.length; i++) {
					screen.slotItems[i].setEnabled(false);
				}
				
				if (parts != null) {
					for (int i = 0; i < parts.length; i++) {
						screen.slotItems[i].setEnabled(true);
						screen.slotItems[i].setMember(parts[i]);
					}
				}
				
				// Position 1 enables both buttons and the confirm bar, and puts a CancelListener
				// on the left button. Any other position, including -1, disables them.
				if (screen.getMyPosition() == 1) {
					GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_30_text));
					screen.leftButton.setEnabled(true);
					screen.rightButton.setEnabled(true);
					screen.leftButton.setClickListener(new CancelListener(screen));
					screen.confirmBar.setEnabled(true);
					screen.confirmBar.clearChecks();
				} else {
					GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_31_text));
					screen.leftButton.setEnabled(false);
					screen.confirmBar.setEnabled(false);
					screen.confirmBar.clearChecks();
					screen.rightButton.setEnabled(false);
				}
				break;

			case 8351:
				// A partial update: only the fields present change. roomState must already exist
				// from 8350, and the slots are rebuilt only when parts are sent.
				ItemInfo updateInfo = new ItemInfo();
				message.parseBody(updateInfo);
				if (updateInfo.hasCategory()) {
					screen.roomState.setCategory(updateInfo.getCategory());
				}
				
				if (updateInfo.hasParts()) {
					for (int i = 0; i < screen.slotItems.length; i++) {
						screen.slotItems[i].setEnabled(false);
					}
					
					CharacterStats[] updateParts = updateInfo.getParts();
					if (updateParts != null) {
						for (int i = 0; i < updateParts.length; i++) {
							screen.slotItems[i].setEnabled(true);
							screen.slotItems[i].setMember(updateParts[i]);
						}
					}
				}
				break;

			case 8354:
				EntryIndex index = new EntryIndex();
				message.parseBody(index);
				ItemWrapper[] entries = index.getEntries();
				int selected = screen.tabBar.getSelectedIndex();
				if (entries != null) {
					for (int i = 0; i < entries.length; i++) {
						ItemInfo entry = entries[i].getInfo();
						// only entries of the selected master whose level bit matches the open tab
						if (entry.getRank() == screen.selectedInfo.getCode() && (entry.getTier() == 1 && selected == 0 || entry.getTier() == 2 && selected == 1 || entry.getTier() == 4 && selected == 2)) {
							// Kind 0 updates matching rows in place, kind 1 appends a row, and
							// kind 2 removes rows with the same serial; any other kind is ignored.
							switch (entries[i].getKind()) {
								case 0:
									List children = screen.tabLists[selected].getChildren();
									size = children.size();
									
									for (int j = 0; j < size; j++) {
										// The cast requires every child of a tab list to be a
										// ProgressPanel, which holds because only this handler
										// adds them.
										ProgressPanel panel = (ProgressPanel) children.get(j);
										if (panel.data.getSerial() == entry.getSerial()) {
											panel.setProgress(entry);
										}
									}
									break;

								case 1:
									screen.tabLists[selected].dispatch(new ProgressPanel(screen, entry));
									break;

								case 2:
									List currentChildren = screen.tabLists[selected].getChildren();
									
									// Walking from the end keeps the indexes still to be visited
									// valid if a removal shortens the list.
									for (int j = currentChildren.size() - 1; j >= 0; j--) {
										ProgressPanel panel = (ProgressPanel) currentChildren.get(j);
										if (panel.data.getSerial() == entry.getSerial()) {
											screen.tabLists[selected].removeChild(panel);
										}
									}
							}
						}
					}
				}
				break;

			case 8358:
				// 8358 and 8361 end the same way as DismissListener: a toast, roomState dropped,
				// and the default right content shown again.
				GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_32_text));
				screen.roomState = null;
				screen.slotPanel.setEnabled(false);
				screen.rightContent.setEnabled(true);
				screen.footerPanel.setEnabled(true);
				break;

			case 8361:
				GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_33_text));
				screen.roomState = null;
				screen.slotPanel.setEnabled(false);
				screen.rightContent.setEnabled(true);
				screen.footerPanel.setEnabled(true);
				break;

			case 8362:
				ChannelConfig configInfo = new ChannelConfig();
				message.parseBody(configInfo);
				// Each limit changes only when it is present, and battleInfo must already exist
				// from 8345.
				if (configInfo.hasMinLevel()) {
					screen.battleInfo.setMinLevel(configInfo.getMinLevel());
					screen.rowLabels[0].setText(MasterScreen.rowNames[0] + screen.battleInfo.getMinLevel());
				}
				
				if (configInfo.hasMaxLevel()) {
					screen.battleInfo.setMaxLevel(configInfo.getMaxLevel());
					screen.rowLabels[1].setText(MasterScreen.rowNames[1] + screen.battleInfo.getMaxLevel());
				}
				break;

			case 8363:
				// With three queued, battleCount becomes 3 and the subtitle shows index 1. The
				// head is forwarded and removed, and battleIndex becomes 2. An empty queue only
				// sets battleCount to 0.
				size = MasterScreen.pendingBattles.size();
				MasterScreen.battleCount = (byte) size;
				if (size > 0) {
					MasterScreen.battleIndex = 1;
					app.codec2.Packet battleData = (app.codec2.Packet) MasterScreen.pendingBattles.get(0);
					BattleDialog.instance.setIcon(514);
					BattleDialog.instance.setSubtitle(GameEngine.getInstance().getResourceString(R.string.wxol_battle_1_text) + MasterScreen.battleCount + GameEngine.getInstance().getResourceString(R.string.wxol_battle_2_text) + MasterScreen.battleIndex + GameEngine.getInstance().getResourceString(R.string.wxol_battle_3_text));
					BattleScreen2.forwardPacket(battleData);
					MasterScreen.pendingBattles.remove(0);
					MasterScreen.battleIndex++;
				}
		}

		packet.markSent();
	}
}
