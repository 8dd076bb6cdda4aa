/*
 * Builds one row of the guild activity list: an icon, a middle column holding the name, a status
 * line and a description, and a right column holding an action button with a hint label under it.
 * The constructor sets only the fixed texts for the given id. The row keeps references to the
 * status label, the button and the hint so that GuildActivityListPanel.onFrame can rewrite them
 * later. The id picks the icon, the click action and the name, which is read from
 * MenuTable.menuNames at position id - 1.
 */
package app.guild;

import app.menu.MenuAction;
import app.menu.MenuTable;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import app.ui.widget.Container;
import app.ui.overlay.RoundRectBox;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class GuildActivityEntry
extends ItemGroup {
    final GuildActivityListPanel owner;
    /**
     * Activity id given to the constructor, which onFrame switches on. Only ids 77 to 82 get their
     * own texts; any other id shows just its icon and name.
     */
    short actId;
    /**
     * Left empty here; for an enabled row, GuildActivityListPanel.onFrame fills it.
     */
    RichTextLabel statusText;
    StyledShape actionButton;
    /**
     * Starts disabled so that the button shows by default. For id 77, onFrame enables it in place
     * of the button when the attributes level is zero.
     */
    TextLabel hintText;

    GuildActivityEntry(GuildActivityListPanel guildActivityListPanel, short s) {
        super();
        this.owner = guildActivityListPanel;
        this.actId = s;
        this.setWeightAndPriority(100, 33);
        this.setMargin(0, 5, 0, 0);
        this.setBackground(new RoundRectBox(-16777216, -10663892));
        this.setLayoutListener(Arrangers.FILL_ROW);
        Container container = new Container();
        container.setPadding(54, 54);
        container.setMargin(10, 0, 0, 0);
        container.setVerticalAlign(VerticalAlign.Center);
        container.setBackground(MenuTable.getMenuIcon(s));
        this.dispatchArrange(container);
        ItemGroup itemGroup = new ItemGroup();
        itemGroup.setWeightAndPriority(60, 80);
        itemGroup.setMargin(5, 0, 0, 0);
        itemGroup.setVerticalAlign(VerticalAlign.Center);
        itemGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(itemGroup);
        // Names are indexed from 1, so id 77 reads menuNames[76]. An id of 0, or one past the
        // array length, throws ArrayIndexOutOfBoundsException.
        TextLabel textLabel = new TextLabel(MenuTable.menuNames[s - 1]);
        textLabel.setTextSize(20);
        textLabel.setTextColor(-551907);
        textLabel.setFixedSize();
        itemGroup.dispatchArrange(textLabel);
        this.statusText = new RichTextLabel();
        this.statusText.fillWidth();
        this.statusText.setFixedSize();
        this.statusText.setLineSpacing(-1);
        this.statusText.setTextSize(18);
        // Kept in a field because only this label changes after construction; the description
        // label below is set once in the switch.
        itemGroup.dispatchArrange(this.statusText);
        RichTextLabel richTextLabel = new RichTextLabel();
        richTextLabel.fillWidth();
        richTextLabel.setFixedSize();
        richTextLabel.setLineSpacing(-6462164);
        richTextLabel.setTextSize(18);
        itemGroup.dispatchArrange(richTextLabel);
        ItemGroup itemGroup2 = new ItemGroup();
        itemGroup2.fillHeight();
        this.dispatchArrange(itemGroup2);
        this.actionButton = new StyledShape();
        this.actionButton.setPadding(80, 30);
        this.actionButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        // The click goes through MenuAction with the same id and the list panel singleton.
        this.actionButton.setClickListener(new MenuAction(this.actionButton, s, GuildActivityListPanel.instance));
        itemGroup2.dispatchArrange(this.actionButton);
        this.hintText = new TextLabel();
        this.hintText.setTextSize(18);
        this.hintText.setTextColor(-7829368);
        this.hintText.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.hintText.setFixedSize();
        this.hintText.setEnabled(false);
        itemGroup2.dispatchArrange(this.hintText);
        // Only ids 77 and 78 label the button here, and only 77 gets a hint text. Ids 79 to 82 set
        // just the description, and 80 and 82 share the same description string.
        switch (s) {
            case 77: {
                richTextLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_2_text));
                this.actionButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_77_text));
                this.hintText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_3_text));
                break;
            }
            case 78: {
                richTextLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_4_text));
                this.actionButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_5_text));
                break;
            }
            case 79: {
                richTextLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_8_text));
                break;
            }
            case 80: {
                richTextLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_6_text));
                break;
            }
            case 81: {
                richTextLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_7_text));
                break;
            }
            case 82: {
                richTextLabel.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_6_text));
            }
        }
    }
}
