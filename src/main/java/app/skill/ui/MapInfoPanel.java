/*
 * Builds a centred detail card for one map and sizes it to its text. The constructor stacks five
 * labels in a column: a title, a fixed heading, rich content, a second fixed heading and a rich
 * note. bindInfo fills them from a PlayerProfile and sets the card height from the labels'
 * measured heights. When the profile has no note, it hides the second heading and the note.
 */
package app.skill.ui;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.bundle2.PlayerProfile;
import app.ui.draw.ImageView2;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class MapInfoPanel extends ItemGroup {
    final MapListPanel screen;
    TextLabel title;
    TextLabel nameLabel;
    RichTextLabel contentLabel;
    TextLabel priceLabel;
    RichTextLabel descLabel;

    MapInfoPanel(MapListPanel panel) {
		super();
        screen = panel;
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setPaddingLeft(300);
        setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        setLayoutListener(Arrangers.CENTER_COLUMN);
        setInsetAll(10);
        title = new TextLabel("", -1, 24);
        title.setFixedSize();
        dispatchArrange(title);
        nameLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_7_text), -16721665, 20); 
        nameLabel.setFixedSize();
        dispatchArrange(nameLabel);
        contentLabel = new RichTextLabel("", -1, 18);
        contentLabel.fillWidth();
        contentLabel.setMargin(20, 0, 0, 0);
        contentLabel.setFixedHeight();
        dispatchArrange(contentLabel);
        priceLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_8_text), -16711930, 20); 
        priceLabel.setFixedSize();
        dispatchArrange(priceLabel);
        descLabel = new RichTextLabel("", -6462164, 18);
        descLabel.fillWidth();
        descLabel.setMargin(20, 0, 0, 0);
        descLabel.setFixedHeight();
        dispatchArrange(descLabel);
    }

    /**
     * Each tag is paired with the data byte at the same index, one pair per line, written as
     * tag*value, so getData must be at least as long as getTags. For tags A and B with data 3 and
     * 5, the content reads A*3, then B*5 on the next line.
     */
    final void bindInfo(PlayerProfile info) {
        StringBuffer buffer = new StringBuffer();
        String[] levels = info.getTags();
        byte[] tags = info.getData();
        for (int j = 0; j < levels.length; ++j) {
            buffer.append(levels[j] + "*" + (int)tags[j]);
            if (j < levels.length - 1) {
                buffer.append("\n");
            }
        }
        title.setText(info.getTitle());
        // Height starts at the title plus 40 of spacing, and each shown label adds the height it
        // measured after its text was set.
        int totalHeight = this.title.getHeight() + 40;
        this.contentLabel.setRichText(buffer.toString());
        totalHeight += this.nameLabel.getHeight() + this.contentLabel.getHeight();
        // A note enables the second heading and the note label and sets a minimum height of 260.
        // Without a note, both are disabled, the note is cleared and the minimum is 200.
        if (info.getNote() != null && info.getNote().length() != 0) {
            this.priceLabel.setEnabled(true);
            this.descLabel.setEnabled(true);
            this.descLabel.setRichText(info.getNote());
            totalHeight += this.priceLabel.getHeight() + this.descLabel.getHeight();
            if (totalHeight < 260) {
                totalHeight = 260;
            }
        } else {
            this.descLabel.setRichText("");
            this.priceLabel.setEnabled(false);
            this.descLabel.setEnabled(false);
            if (totalHeight < 200) {
                totalHeight = 200;
            }
        }
        this.setPaddingTop(totalHeight);
    }
}
