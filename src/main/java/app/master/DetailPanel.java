/*
 * Shows one selectable hall entry on MasterScreen over a background image chosen by the entry. It
 * holds a title, a value caption, and three coloured rows named from MasterScreen.tabNames.
 * setInfo fills or clears the panel and installs or removes SelectListener, so a panel without
 * info has no click listener. Clearing releases the UI image loaded for the previous entry, which
 * is why the old info stays in place until the end of setInfo.
 */
package app.master;

import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import app.wire.Attribute;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class DetailPanel extends ItemGroup {
    final MasterScreen owner;
    Attribute info;
    TextLabel[] rows;
    ItemGroup rowsGroup;
    TextLabel titleLabel;
    TextLabel valueLabel;
    DetailPanel(MasterScreen screen) {
        super();
        // Exactly three rows, matching the three mask bits read in setInfo and the first three
        // entries of tabNames and colors.
        this.rows = new TextLabel[3];
        this.owner = screen;
        this.setWidthPercent(99);
        this.setHeightPercent(30);
        this.setHorizontalAlign(HorizontalAlign.Center);
        this.setMargin(0, 10, 0, 0);
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        // Starts with no selection highlight; SelectListener sets and clears this foreground.
        this.setForeground((Element2) null);

        this.titleLabel = new TextLabel(" ", -1, 20);
        this.titleLabel.setMargin(10, 10, 0, 0);
        this.titleLabel.setFixedSize();
        this.titleLabel.enableOutline();
        this.titleLabel.setOutlineColor(-16777216);
        this.dispatchArrange(this.titleLabel);

        this.valueLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_master_28_text), -16732433, 18);
        this.valueLabel.setMargin(10, 0, 0, 0);
        this.valueLabel.setFixedSize();
        this.valueLabel.enableOutline();
        this.valueLabel.setOutlineColor(-16777216);
        this.dispatchArrange(this.valueLabel);

        this.rowsGroup = new ItemGroup();
        this.rowsGroup.fillBoth();
        this.rowsGroup.setMargin(10, 0, 0, 0);
        this.rowsGroup.setLayoutListener(Arrangers.ROW);
        this.dispatchArrange(this.rowsGroup);

        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i] = new TextLabel(MasterScreen.tabNames[i], MasterScreen.colors[i], 18);
            this.rows[i].setMargin(10, 0, 0, 0);
            this.rows[i].setFixedSize();
            this.rows[i].enableOutline();
            this.rows[i].setOutlineColor(-16777216);
            this.rowsGroup.dispatchArrange(this.rows[i]);
        }
    }

    /**
     * Null clears the title, background and click listener, while non-null rebuilds the title,
     * background, rows and listener. this.info is assigned last because the null branch must read
     * the previous entry to release its image.
     */
    final void setInfo(Attribute info) {
        if (info == null) {
            // Releases the image only when an entry was shown, so clearing an already empty panel
            // leaves the loader alone.
            if (this.info != null) {
                this.titleLabel.setText(" ");
                this.setBackground((Element2) null);
                BitmapLoader.releaseUiImage(this.info.getWeight());
            }
            this.setClickListener((PacketHandler) null);
        } else {
            // Hidden entries get a suffix on the title and a different text colour.
            if (!info.isVisible()) {
                this.titleLabel.setText(info.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_master_29_text));
                this.titleLabel.setTextColor(-7829368);
            } else {
                this.titleLabel.setTextColor(-1);
                this.titleLabel.setText(info.getLabel());
            }
            // Loads the image keyed by the entry's weight, the same key the null branch uses to
            // release it.
            BitmapElement bg = new BitmapElement(BitmapLoader.getUiImage(info.getWeight()));
            bg.setTileMode((byte) 0);
            this.setBackground(bg);
            // bit n set: row n is shown
            byte slotMask = info.getLevel();
            // Mask 0 hides the caption and the whole row group. Otherwise all three rows are
            // hidden and then re-enabled bit by bit, so mask 5 shows rows 0 and 2 and hides row 1.
            if (slotMask == 0) {
                this.valueLabel.setEnabled(false);
                this.rowsGroup.setEnabled(false);
            } else {
                this.valueLabel.setEnabled(true);
                this.rowsGroup.setEnabled(true);
                this.rows[0].setEnabled(false);
                this.rows[1].setEnabled(false);
                this.rows[2].setEnabled(false);
                if ((slotMask & 1) != 0) {
                    this.rows[0].setEnabled(true);
                }
                if ((slotMask & 2) != 0) {
                    this.rows[1].setEnabled(true);
                }
                if ((slotMask & 4) != 0) {
                    this.rows[2].setEnabled(true);
                }
            }
            this.setClickListener(new SelectListener(this.owner, this));
        }
        this.info = info;
    }
}
