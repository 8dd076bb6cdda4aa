/*
 * Wraps a slot icon with a small dialog-skinned text badge that starts hidden. The badge is
 * centred both ways and pulled slightly up and left by its negative margin. The bars build slots
 * through create and later drive the badge with setLabel.
 */
package app.brinolor;

import app.ui.draw.ImageView2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.valnorex.cmge.R;

public final class SkillSlot extends ItemGroup {
    private TextLabel label;

    /**
     * Factory; each call returns a new slot.
     */
    public static SkillSlot create() {
        SkillSlot slot = new SkillSlot();
        slot.setPadding(54, 54);
        slot.label = new TextLabel(" ", -256, 18);
        slot.label.setPadding(36, 27);
        slot.label.setMargin(-6, -5, 0, 0);
        slot.label.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        slot.label.setTextStyle(HorizontalAlign.Center);
        slot.label.setGravity(VerticalAlign.Center);
        slot.dispatchArrange(slot.label);
        slot.label.setEnabled(false);
        return slot;
    }

    /**
     * Shows or hides the badge and replaces its text; callers pass a single space when hiding, so
     * the label text is never empty.
     */
    public final void setLabel(boolean visible, String text) {
        this.label.setEnabled(visible);
        this.label.setText(text);
    }
}
