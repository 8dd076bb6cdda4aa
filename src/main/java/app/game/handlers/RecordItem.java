/*
 * Renders one arena history record as a row of rich text with a hint label beside it. The
 * constructor adds the two labels. dispatchArrange(LayoutBlock) then writes the text, choosing the
 * wording by whether the header type matches the local player's type code and by
 * record.isVisible(). ArenaDialog calls it once per record before adding the item to its list.
 */
package app.game.handlers;

import com.valnorex.cmge.R;

import app.layout.LayoutBlock;
import app.data.OptionalFieldRecord;
import app.player.PlayerState;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import ui.layout2.HorizontalAlign;
import com.game.app.GameEngine;

/**
 * One line of arena history plus a clickable hint on the right that opens the record through
 * SubmitHandler.
 */
final class RecordItem extends ItemGroup {
    final ArenaDialog owner;
    RichTextLabel recordText;
    TextLabel hintLabel;

    RecordItem(ArenaDialog owner) {
        this.owner = owner;
        this.setWeightAndPriority(100, 20);
        this.recordText = new RichTextLabel("", 0xFFFFFFFF, 20);
        // The text gets 80 of the weight, and the hint keeps a fixed size on the right with a 10
        // margin.
        this.recordText.setWeightAndPriority(80, 100);
        this.dispatchArrange(this.recordText);
        this.hintLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_11_text), 0xFFFFFF00, 20);
        this.hintLabel.setHorizontalAlign(HorizontalAlign.Right);
        this.hintLabel.setFixedSize();
        this.hintLabel.setMargin(0, 0, 10, 0);
        this.hintLabel.setUnderlined(true);
        this.dispatchArrange(this.hintLabel);
    }

    /**
     * Each call builds the string from scratch and rewrites the text, so the same item can be
     * given a new record.
     */
    final void dispatchArrange(LayoutBlock record) {
        OptionalFieldRecord battleData = PlayerState.INSTANCE.getPlayer();
        StringBuilder text = new StringBuilder();
        text.append("@{#ff00ff00} " + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_12_text));
        // If the header type differs from the local player's type code, the header's label is
        // printed; otherwise the body's label is printed.
        if (record.getHeader().getType() != battleData.getTypeCode()) {
            text.append("@{#fffbca90}" + record.getHeader().getLabel());
            text.append("@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_18_text));
            // In this branch getWidth() is appended only when isVisible() is false; in the other
            // branch it is appended only when isVisible() is true.
            if (record.isVisible()) {
                text.append("@{#ff00ff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_14_text));
                text.append("@{#ffffffff}," + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_17_text));
            } else {
                text.append("@{#ffff0000}" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_16_text));
                text.append("@{#ffffffff}," + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_19_text));
                text.append("@{#ffff0000}");
                text.append(record.getWidth());
            }
        } else {
            text.append("@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_13_text));
            text.append("@{#fffbca90}" + record.getBody().getLabel());
            text.append("@{#ffffffff},");
            if (record.isVisible()) {
                text.append("@{#ff00ff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_14_text));
                text.append("@{#ffffffff}," + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_15_text));
                text.append("@{#ffffff00}");
                text.append(record.getWidth());
            } else {
                text.append("@{#ffff0000}" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_16_text));
                text.append("@{#ffffffff}," + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_17_text));
            }
        }
        this.recordText.setRichText(text.toString());
        // Every call installs a new SubmitHandler, so the hint always refers to the latest record
        // passed in.
        this.hintLabel.setClickListener(new SubmitHandler(record));
    }
}
