/*
 * Runs when a map card's icon is clicked and stores the map code as the screen's selected map.
 * When the profile's isHidden is true, it uses the player's empty entry count to enter the map at
 * once, ask for confirmation or refuse. Every path then clears the selected row, resets
 * AcceptMissionListener and marks the packet sent.
 */
package app.skill.ui;

import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

import app.bundle2.PlayerProfile;
import app.data.OptionalFieldRecord;
import app.item.LabelRecord;
import app.item.SwitchState;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.notice.SmallNoticePanel;
import app.ui.widget.Container;
import game.ui.mission.AcceptMissionListener;

final class MapOpenAction extends BasePacketHandler {
    final MapListPanel screen;

    public MapOpenAction(MapListPanel panel, Container container) {
        super(container);
        screen = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The context must be a MapItemPanel; its info is read at click time.
        PlayerProfile profile = ((MapItemPanel) context).info;
        screen.selectedMapId = profile.getCode();
        if (profile.isHidden()) {
            OptionalFieldRecord record = PlayerState.INSTANCE.getPlayer();
            // With a positive weight, the empty count picks the path: 0 shows a message and closes
            // the screen, 1 to 3 raises a confirm dialog, and 4 or more enters at once. A count of
            // 2, for example, builds the dialog whose confirm button runs MapConfirmAction.
            if (record.getWeight() > 0) {
                int count = record.countEmptyItemsByIndex();
                if (count == 0) {
                    MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_2_text));
                    screen.detach3();
                } else if (count < 4) {
                    // The dialog is stored on the screen so that MapConfirmAction can close it;
                    // the first button gets no listener.
                    screen.confirmDialog = MessageDialog.createTextDialog(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_3_text));
                    screen.confirmDialog.addButton(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7), null); 
                    screen.confirmDialog.addButton(GameEngine.getInstance().getResourceString(R.string.wxol_sure), new MapConfirmAction(this)); 
                    screen.confirmDialog.attach();
                } else {
                    MapListPanel.enterSelectedMap(screen);
                }
            } else if (SwitchState.shared.isSwitchOn((short) 19)) {
                LabelRecord notice = new LabelRecord();
                notice.setName(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_19_text)); 
                notice.setTitle("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_map_list_4_text)); 
                notice.setSize((short) 19);
                SmallNoticePanel.instance.show(notice, MapListPanel.INSTANCE);
                SmallNoticePanel.instance.refreshNotice();
                SmallNoticePanel.instance.attach();
            }
        }
        MapListPanel.clearSelectedRow(screen);
        AcceptMissionListener.enabled = false;
        AcceptMissionListener.sequence = 0;
        packet.markSent();
    }
}
