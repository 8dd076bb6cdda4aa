/*
 * Lays out a notes view: a header row of two titles weighted 80 and 20, so they split the width
 * 80:20, above an empty body container. The header is added first and the body last, and the panel
 * uses the fillLastVertical layout. Nothing in this class adds content to the body.
 */
package app.guild;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;

public final class GuildNotesPanel extends ItemGroup {
    private static final String[] headerTitles = {GameEngine.getInstance().getResourceString(R.string.wxol_guild_member_notes), GameEngine.getInstance().getResourceString(R.string.wxol_time)};
    private static final byte[] headerWidths = {80, 20};
    private ItemGroup headerRow;
    private MainScreen body;

    public GuildNotesPanel() {
        this.setWeightAndPriority(100, 90);
        this.setLayoutListener(LayoutStrategies.fillLastVertical);
        headerRow = new ItemGroup();
        headerRow.fillWidth();
        headerRow.setPaddingTop(26);
        headerRow.setLayoutListener(Arrangers.ROW);
        this.dispatchArrange(headerRow);

        for (int i = 0; i < headerTitles.length; ++i) {
            TextLabel label = new TextLabel(headerTitles[i]);
            label.setWeightAndPriority(headerWidths[i], 100);
            label.setTextColor(-1);
            label.setTextSize(18);
            label.setTextStyle(HorizontalAlign.Center);
            headerRow.dispatchArrange(label);
        }

        // Horizontal movement is disabled, and the body is added after the header row.
        body = new MainScreen();
        body.fillWidth();
        body.disableHorizontal();
        this.dispatchArrange(body);
    }
}
