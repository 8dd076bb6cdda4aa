/*
 * Builds the guild activity summary: a column with a reward line, a progress bar with a label on
 * it, a count line and a heading, followed by a flowing grid of one tile per activity id. Each
 * tile is an icon container over a name label, and every tile starts disabled. refresh reads guild
 * info from GuildViewPanel.instance to fill the texts and the bar. It then enables each tile whose
 * switch is on in SwitchState.shared and rewrites the name of id 77 with the current level.
 * GuildActivityListPanel sizes and orders its entries from the same activityIds array.
 */
package app.guild;

import app.codec.Profile;
import app.item.SwitchState;
import app.menu.MenuAction;
import app.menu.MenuTable;
import app.ui.draw.ImageView2;
import app.ui.draw.ProgressBar2;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;

public final class GuildActivityPanel
extends ItemGroup {
    /**
     * Order matters: this panel and GuildActivityListPanel both index their arrays by position in
     * this array. The ids are 1-based menu ids, so each must be at least 1 to read menuNames[id -
     * 1].
     */
    public static final short[] activityIds = new short[]{77, 78, 82, 80, 81, 79};
    private ItemGroup content;
    private ItemGroup listPanel;
    private RichTextLabel rewardText;
    private ProgressBar2 progressBar;
    private TextLabel progressLabel;
    private RichTextLabel countText;
    /**
     * itemViews[i] is the tile for activityIds[i]; the length is fixed at six by the array above.
     */
    private ItemGroup[] itemViews = new ItemGroup[activityIds.length];

    public GuildActivityPanel() {
        this.setWeightAndPriority(100, 90);
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.content = new ItemGroup();
        this.content.setWeightAndPriority(90, 35);
        this.content.setHorizontalAlign(HorizontalAlign.Center);
        this.content.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(this.content);
        this.listPanel = new ItemGroup();
        this.listPanel.setWeightAndPriority(90, 60);
        this.listPanel.setMargin(0, 10, 0, 0);
        this.listPanel.setHorizontalAlign(HorizontalAlign.Center);
        this.listPanel.setLayoutListener(Arrangers.FLOW);
        this.dispatchArrange(this.listPanel);
        this.rewardText = new RichTextLabel();
        this.rewardText.fillWidth();
        this.rewardText.setFixedHeight();
        this.rewardText.setTextSize(24);
        this.content.dispatchArrange(this.rewardText);
        ItemGroup itemGroup = new ItemGroup();
        itemGroup.fillWidth();
        itemGroup.setPaddingTop(30);
        itemGroup.setMargin(0, 5, 0, 0);
        this.progressBar = new ProgressBar2();
        // This max of 100 holds only until refresh replaces it with the guild info height.
        this.progressBar.setMax(100);
        this.progressBar.setDrawable(GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.ui_progress_inside_xml));
        itemGroup.setBackground(this.progressBar);
        // The bar is drawn as the group's background and the frame image as its foreground, with
        // the label added as a child over both.
        itemGroup.setForeground(ImageView2.create(R.drawable.ui_progress_xml));
        this.content.dispatchArrange(itemGroup);
        this.progressLabel = new TextLabel();
        this.progressLabel.fillBoth();
        this.progressLabel.setTextColor(-1);
        this.progressLabel.setTextSize(16);
        this.progressLabel.setTextStyle(HorizontalAlign.Center);
        itemGroup.dispatchArrange(this.progressLabel);
        this.countText = new RichTextLabel();
        this.countText.fillWidth();
        this.countText.setFixedHeight();
        this.countText.setTextSize(18);
        this.content.dispatchArrange(this.countText);
        TextLabel textLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_activity_1_text), -6462164, 20);
        textLabel.setMargin(0, 30, 0, 0);
        textLabel.setFixedSize();
        this.content.dispatchArrange(textLabel);
        short s = 0;
        while (s < this.itemViews.length) {
            this.itemViews[s] = new ItemGroup();
            this.itemViews[s].setWeightAndPriority(20, 50);
            this.itemViews[s].setLayoutListener(Arrangers.CENTER_COLUMN);
            Container container = new Container();
            container.setPadding(56, 56);
            container.setHorizontalAlign(HorizontalAlign.Center);
            this.itemViews[s].dispatchArrange(container);
            // Child order is relied on: the icon container is child 0 and this name label child 1,
            // which refresh reads back with getChildren().get(1).
            TextLabel textLabel2 = new TextLabel(MenuTable.menuNames[GuildActivityPanel.activityIds[s] - 1]);
            textLabel2.setTextSize(18);
            textLabel2.setTextColor(-6462164);
            textLabel2.fillWidth();
            textLabel2.setFixedHeight();
            textLabel2.setTextStyle(HorizontalAlign.Center);
            this.itemViews[s].dispatchArrange(textLabel2);
            // Only ids 77, 78 and 79 get an icon here; tiles for 80, 81 and 82 keep an empty
            // container.
            switch (activityIds[s]) {
                case 77: {
                    container.setBackground(MenuTable.getMenuIcon((short)77));
                    break;
                }
                case 78: {
                    container.setBackground(MenuTable.getMenuIcon((short)78));
                    break;
                }
                case 79: {
                    container.setBackground(MenuTable.getMenuIcon((short)79));
                }
            }
            this.itemViews[s].setBackground((Element2)null);
            // The third MenuAction argument is null here, whereas the list entries pass the list
            // panel.
            this.itemViews[s].setClickListener(new MenuAction(this.itemViews[s], GuildActivityPanel.activityIds[s], null));
            this.itemViews[s].setMargin(25, 15, 0, 0);
            this.listPanel.dispatchArrange(this.itemViews[s]);
            // Disabled until refresh finds this tile's switch on.
            this.itemViews[s].setEnabled(false);
            ++s;
        }
    }

    /**
     * Needs GuildViewPanel.instance.getGuildInfo() to return a profile. When the switch for id 77
     * is on, it also needs SwitchState.shared.attributes to be set, since the level is read from
     * it.
     */
    public final void refresh() {
        Profile profile = GuildViewPanel.instance.getGuildInfo();
        // Width is shown as the current amount and height as the target; for example, width 40 and
        // height 100 give prefix + "40/100".
        this.progressLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_activity_2_text) + profile.getWidth() + "/" + profile.getHeight());
        // The literal @{#ffffff00} goes to setRichText ahead of the category number, so the number
        // is styled by RichTextLabel's own markup.
        this.rewardText.setRichText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_activity_3_text) + "@{#ffffff00}" + (int)profile.getCategory() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
        // Max comes from height and progress from width, so width 40 with height 100 fills the bar
        // to 40 percent.
        this.progressBar.setMax(profile.getHeight());
        this.progressBar.setProgress(profile.getWidth());
        StringBuffer stringBuffer = new StringBuffer();
        // Shows what remains and the next category: with height 100, width 40 and category 2, it
        // appends 60 and then 3 between the resource strings.
        stringBuffer.append(GameEngine.getInstance().getResourceString(R.string.wxol_guild_activity_4_text)).append(profile.getHeight() - profile.getWidth()).append(GameEngine.getInstance().getResourceString(R.string.wxol_guild_activity_5_text)).append(profile.getCategory() + 1).append(GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
        this.countText.setRichText(stringBuffer.toString());
        short s = 0;
        while (s < activityIds.length) {
            if (SwitchState.shared.isSwitchOn(activityIds[s])) {
                this.itemViews[s].setEnabled(true);
                switch (activityIds[s]) {
                    case 77: {
                        // Index 1 is the name label added second in the constructor; changing the
                        // tile's child order breaks this cast.
                        TextLabel textLabel = (TextLabel)this.itemViews[s].getChildren().get(1);
                        // A positive level gives name + "(" + level + suffix, for example "(2"
                        // plus the suffix. A level of 0 or less gives the name with a different
                        // suffix.
                        if (SwitchState.shared.attributes.getLevel() > 0) {
                            textLabel.setText(MenuTable.menuNames[GuildActivityPanel.activityIds[s] - 1] + "(" + (int)SwitchState.shared.attributes.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_func_buy_vigour_4_text));
                            break;
                        }
                        textLabel.setText(MenuTable.menuNames[GuildActivityPanel.activityIds[s] - 1] + GameEngine.getInstance().getResourceString(R.string.wxol_guild_activity_6_text));
                    }
                }
            } else {
                this.itemViews[s].setEnabled(false);
            }
            ++s;
        }
    }
}
