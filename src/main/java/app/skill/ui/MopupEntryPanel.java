/*
 * Lays out one mopup report entry as a centred column: a coloured title, a rich-text body and a
 * thin separator. The entry's height is set from the measured title and body heights plus 10.
 */
package app.skill.ui;

import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;

final class MopupEntryPanel extends ItemGroup
{
    TextLabel titleLabel;
    RichTextLabel bodyLabel;
    final MopupPanel owner;
    
    MopupEntryPanel(final MopupPanel owner, final String title, final String body) {
        super();
        this.owner = owner;
        this.setPaddingLeft(309);
        this.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.setHorizontalAlign(HorizontalAlign.Center);
        (this.titleLabel = new TextLabel(title)).fillWidth();
        this.titleLabel.setFixedHeight();
        this.titleLabel.setTextColor(-6785212);
        this.titleLabel.setTextSize(20);
        this.dispatchArrange(this.titleLabel);
        (this.bodyLabel = new RichTextLabel(body.toString())).setPaddingLeft(309);
        this.bodyLabel.setFixedHeight();
        this.bodyLabel.setTextColor(-1);
        this.bodyLabel.setTextSize(18);
        this.dispatchArrange(this.bodyLabel);
        // thin separator line below the entry
        final Container container = new Container();
        container.fillWidth();
        container.setPaddingTop(2);
        container.setMargin(0, 5, 0, 0);
        container.setForeground(new RoundRectBox(-13425642, 0));
        this.dispatchArrange(container);
        // This line runs last because it reads the heights the labels measured from their text.
        // MopupPanel then sums these entry heights to size itself.
        this.setPaddingTop(this.titleLabel.getHeight() + this.bodyLabel.getHeight() + 10);
    }
}
