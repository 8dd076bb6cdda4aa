/*
 * Single screen that shows one GuildActivityEntry per id of GuildActivityPanel.activityIds in a
 * vertically scrollable list, built in that array's order so that entries[i] belongs to
 * activityIds[i]. onFrame drives all updates from SwitchState.shared. While its attributes are
 * null, each call registers the 12585/12586 pair with ActionManager and sends another request.
 * Once they are set, it walks the ids, refreshes the status text and button of each row whose
 * switch is on, and enables that row. Rows whose switch is off are disabled.
 */
package app.guild;

import app.item.SwitchState;
import app.net.transport.NetMessage;
import app.ui2.MainScreen;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class GuildActivityListPanel
extends BattleScreen {
    /**
     * Created eagerly when the class is loaded; the private constructor allows no other instance.
     */
    public static GuildActivityListPanel instance = new GuildActivityListPanel();
    private GuildActivityEntry[] entries;
    private MainScreen list;

    private GuildActivityListPanel() {
        // Sized from activityIds so that position s in both arrays refers to the same activity.
        this.entries = new GuildActivityEntry[GuildActivityPanel.activityIds.length];
        this.setWeightAndPriority(60, 70);
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_1_text));
        this.list = new MainScreen();
        this.list.setWeightAndPriority(98, 96);
        this.list.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.list.setVerticalScrollable(true);
        this.dispatchArrange(this.list);
        short s = 0;
        while (s < this.entries.length) {
            this.entries[s] = new GuildActivityEntry(this, GuildActivityPanel.activityIds[s]);
            this.list.dispatchArrange(this.entries[s]);
            ++s;
        }
    }

    @Override
    public final void onFrame() {
        GuildActivityEntry guildActivityEntry;
        short s;
        if (SwitchState.shared.attributes == null) {
            // no guild data yet: request it from the server
            ActionManager.addAction((short)12585, (short)12586);
            // Request code 12585 is sent with no body written, after the matching response code is
            // registered above.
            NetMessage netMessage = NetMessage.createOutgoing((short)12585);
            GameEngine.getInstance().getScene().send(netMessage);
        } else {
            s = 0;
            while (s < GuildActivityPanel.activityIds.length) {
                if (SwitchState.shared.isSwitchOn(GuildActivityPanel.activityIds[s])) {
                    // Safe to index entries by s because the constructor filled entries in
                    // activityIds order.
                    guildActivityEntry = this.entries[s];
                    switch (guildActivityEntry.actId) {
                        case 77: {
                            // Joins a prefix string, the level as an int and a suffix; for
                            // example, level 3 gives prefix + "3" + suffix.
                            guildActivityEntry.statusText.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_9_text) + (int)SwitchState.shared.attributes.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
                            // When the rank is zero, the action button is replaced by the hint
                            // text. Otherwise the button is shown again.
                            boolean noRank = SwitchState.shared.attributes.getLevel() == 0;
                            guildActivityEntry.actionButton.setEnabled(!noRank);
                            guildActivityEntry.hintText.setEnabled(noRank);
                            break;
                        }
                        case 78: {
                            // The button label follows attributes.isEnabled(). When it is false,
                            // the label goes back to the same string the entry constructor used.
                            if (SwitchState.shared.attributes.isEnabled()) {
                                guildActivityEntry.actionButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_10_text));
                                break;
                            }
                            guildActivityEntry.actionButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_5_text));
                            break;
                        }
                        case 79: {
                            // Ids 79, 80, 81 and 82 all show the same status string.
                            guildActivityEntry.statusText.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_11_text));
                            break;
                        }
                        case 80: {
                            guildActivityEntry.statusText.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_11_text));
                            break;
                        }
                        case 81: {
                            guildActivityEntry.statusText.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_11_text));
                            break;
                        }
                        case 82: {
                            guildActivityEntry.statusText.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_11_text));
                        }
                    }
                    // A disabled row keeps whatever texts it last had; enabling it again shows
                    // them until this loop rewrites them.
                    this.entries[s].setEnabled(true);
                } else {
                    this.entries[s].setEnabled(false);
                }
                ++s;
            }
        }
    }
}
