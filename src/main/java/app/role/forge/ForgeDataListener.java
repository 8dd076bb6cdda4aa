/*
 * Handles opcode-8327 stat replies for ForgeWindow in two phases. The shared stage field decides
 * which phase runs. At stage 0 the reply is stored as the selected role's stats and fills the left
 * panel, then stage moves to 1. Later replies are stored as target stats. They fill the right
 * panel with the target's values and a green bonus for each raised stat. The shared selected flag
 * picks the rule for the bonus: the larger of the two roles' values, or the larger of the target's
 * value and half the selected role's value.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.data.ValueSet;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import com.valnorex.cmge.R;

final class ForgeDataListener implements app.net.listener.PacketHandler {
    final ForgeWindow window;

    ForgeDataListener(ForgeWindow window) {
        this.window = window;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // Every packet routed here must be a ResponsePacket, or this cast throws
        // ClassCastException.
        NetMessage message = ((ResponsePacket) packet).message;
        switch (message.getOpcode()) {
            case 8327:
                ValueSet items = new ValueSet();
                message.parseBody(items);
                // Only ForgeWindow.onDetached sets stage back to 0, so the first reply after a
                // reopen is always read as the selected role.
                if (this.window.stage == 0) {
                    this.window.selectedStats = items;
                    // Holds three title totals that line up with the stat pairs: index 0 with
                    // values 0–1, index 1 with values 2–3, index 2 with values 4–5.
                    short[] currentTitleValue = this.window.selectedRole.getDetail().computeFullTotals();
                    this.window.leftSlotPanel.slots[0].setText(this.window.selectedStats.getValues()[0] + "");
                    this.window.leftSlotPanel.slots[1].setText(this.window.selectedStats.getValues()[1] + "");
                    this.window.leftSlotPanel.slots[2].setText(currentTitleValue[0] + "");
                    // Each group of four slots shows two stat values, the title value and their
                    // sum. For example, values 100 and 20 with title 5 show 125 in slot 3.
                    this.window.leftSlotPanel.slots[3].setText((this.window.selectedStats.getValues()[0] + this.window.selectedStats.getValues()[1] + currentTitleValue[0]) + "");
                    this.window.leftSlotPanel.slots[4].setText(this.window.selectedStats.getValues()[2] + "");
                    this.window.leftSlotPanel.slots[5].setText(this.window.selectedStats.getValues()[3] + "");
                    this.window.leftSlotPanel.slots[6].setText(currentTitleValue[1] + "");
                    this.window.leftSlotPanel.slots[7].setText((this.window.selectedStats.getValues()[2] + this.window.selectedStats.getValues()[3] + currentTitleValue[1]) + "");
                    this.window.leftSlotPanel.slots[8].setText(this.window.selectedStats.getValues()[4] + "");
                    this.window.leftSlotPanel.slots[9].setText(this.window.selectedStats.getValues()[5] + "");
                    this.window.leftSlotPanel.slots[10].setText(currentTitleValue[2] + "");
                    this.window.leftSlotPanel.slots[11].setText((this.window.selectedStats.getValues()[4] + this.window.selectedStats.getValues()[5] + currentTitleValue[2]) + "");
                    // Confirm is only armed here if a target was already picked before the
                    // selected role's data arrived.
                    if (this.window.targetRole != null) {
                        this.window.confirmButton.setPrimaryMode(true);
                    } else {
                        this.window.confirmButton.setPrimaryMode(false);
                    }
                    this.window.stage = 1;
                    break;
                }
                // Every reply after the first is treated as target data; targetRole and
                // selectedStats must be set or this throws.
                this.window.targetStats = items;
                short[] targetTitleValue = this.window.targetRole.getDetail().computeFullTotals();
                int targetLevel;
                int maxBase;
                int maxArena;
                int maxWealth;
                short maxLumina;
                short maxGuild;
                short maxSect;
                // When selected is true the full comparison is used. When it is false, the
                // selected role's side is halved and rounded up, as (x+1)/2.
                if (this.window.selected) {
                    // The level shown for the target is the larger of the target's level and the
                    // selected role's level minus 10. For example, levels 60 and 45 give 50.
                    targetLevel = (this.window.selectedRole.getLevel() - 10) > (this.window.targetRole.getLevel()) ? this.window.selectedRole.getLevel() - 10 : (this.window.targetRole.getLevel());
                    maxBase = this.window.selectedStats.getValues()[1] > this.window.targetStats.getValues()[1] ? this.window.selectedStats.getValues()[1] : this.window.targetStats.getValues()[1];
                    maxArena = this.window.selectedStats.getValues()[3] > this.window.targetStats.getValues()[3] ? this.window.selectedStats.getValues()[3] : this.window.targetStats.getValues()[3];
                    maxWealth = this.window.selectedStats.getValues()[5] > this.window.targetStats.getValues()[5] ? this.window.selectedStats.getValues()[5] : this.window.targetStats.getValues()[5];
                    short[] currentTitleValues = this.window.selectedRole.getDetail().computeFullTotals();
                    maxLumina = currentTitleValues[0] > targetTitleValue[0] ? currentTitleValues[0] : targetTitleValue[0];
                    maxGuild = currentTitleValues[1] > targetTitleValue[1] ? currentTitleValues[1] : targetTitleValue[1];
                    maxSect = currentTitleValues[2] > targetTitleValue[2] ? currentTitleValues[2] : targetTitleValue[2];
                } else {
                    // Halved rule: with levels 60 and 45, (60+1)/2 = 30 is below 45, so 45 is kept
                    // and the level arrow shows no gain.
                    targetLevel = (((this.window.selectedRole.getLevel() + 1) / 2) > (this.window.targetRole.getLevel()) ? ((this.window.selectedRole.getLevel() + 1) / 2) : (this.window.targetRole.getLevel()));
                    // Worked case: selected value 41 gives (41+1)/2 = 21. A target value of 15
                    // becomes 21, and slot 1 then shows 15 with a +6 bonus.
                    maxBase = ((this.window.selectedStats.getValues()[1] + 1) / 2) > (this.window.targetStats.getValues()[1]) ? ((this.window.selectedStats.getValues()[1] + 1) / 2) : (this.window.targetStats.getValues()[1]);
                    maxArena = ((this.window.selectedStats.getValues()[3] + 1) / 2) > (this.window.targetStats.getValues()[3]) ? ((this.window.selectedStats.getValues()[3] + 1) / 2) : (this.window.targetStats.getValues()[3]);
                    maxWealth = ((this.window.selectedStats.getValues()[5] + 1) / 2) > (this.window.targetStats.getValues()[5]) ? ((this.window.selectedStats.getValues()[5] + 1) / 2) : (this.window.targetStats.getValues()[5]);
                    // The halved rule also switches the title comparison from full totals to half
                    // totals. The target always uses its full totals.
                    short[] currentTitleValues = this.window.selectedRole.getDetail().computeHalfTotals();
                    maxLumina = currentTitleValues[0] > targetTitleValue[0] ? currentTitleValues[0] : targetTitleValue[0];
                    maxGuild = currentTitleValues[1] > targetTitleValue[1] ? currentTitleValues[1] : targetTitleValue[1];
                    maxSect = currentTitleValues[2] > targetTitleValue[2] ? currentTitleValues[2] : targetTitleValue[2];
                }
                String name = this.window.targetRole.getLabel();
                short level = this.window.targetRole.getLevel();
                StringBuilder append = new StringBuilder()
                        .append(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text))
                        .append("  ");
                String sectName = CharacterStats.sectNameFromMask(this.window.targetRole.getMode());
                // The label runs name, level, a green arrow to targetLevel followed by a resource
                // text, then the sect name decoded from the target's mode mask.
                this.window.rightSlotPanel.infoLabel.setText(name + "  " + level + "@{#00ff00|→" + targetLevel + append.toString() + "}" + sectName);
                this.window.rightSlotPanel.slots[0].setText(this.window.targetStats.getValues()[0] + "");
                // Each bonus is the maximum minus the target's own value, so it is never negative.
                // It is 0 when the target already leads.
                this.window.rightSlotPanel.slots[1].setText(this.window.targetStats.getValues()[1] + "@{#00ff00|+" + (maxBase - this.window.targetStats.getValues()[1]) + "}");
                this.window.rightSlotPanel.slots[2].setText(targetTitleValue[0] + "@{#00ff00|+" + (maxLumina - targetTitleValue[0]) + "}");
                // Each sum slot (3, 7, 11) adds the target's unchanged first value to the two
                // raised values, not to its original ones.
                this.window.rightSlotPanel.slots[3].setText((this.window.targetStats.getValues()[0] + maxBase + maxLumina) + "");
                this.window.rightSlotPanel.slots[4].setText(this.window.targetStats.getValues()[2] + "");
                this.window.rightSlotPanel.slots[5].setText(this.window.targetStats.getValues()[3] + "@{#00ff00|+" + (maxArena - this.window.targetStats.getValues()[3]) + "}");
                this.window.rightSlotPanel.slots[6].setText(targetTitleValue[1] + "@{#00ff00|+" + (maxGuild - targetTitleValue[1]) + "}");
                this.window.rightSlotPanel.slots[7].setText((this.window.targetStats.getValues()[2] + maxArena + maxGuild) + "");
                this.window.rightSlotPanel.slots[8].setText(this.window.targetStats.getValues()[4] + "");
                this.window.rightSlotPanel.slots[9].setText(this.window.targetStats.getValues()[5] + "@{#00ff00|+" + (maxWealth - this.window.targetStats.getValues()[5]) + "}");
                this.window.rightSlotPanel.slots[10].setText(targetTitleValue[2] + "@{#00ff00|+" + (maxSect - targetTitleValue[2]) + "}");
                this.window.rightSlotPanel.slots[11].setText((this.window.targetStats.getValues()[4] + maxWealth + maxSect) + "");
                // Confirm is enabled whenever target data arrives, without checking targetRole
                // again.
                this.window.confirmButton.setPrimaryMode(true);
                break;
            default:
                break;
        }
        // Replies with any other opcode are ignored, but they are still marked sent.
        packet.markSent();
    }
}
