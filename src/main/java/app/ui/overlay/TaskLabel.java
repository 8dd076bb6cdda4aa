/*
 * Draws one task as a single line of three pieces near the bottom-left of the content box: the
 * group name in brackets, the title, and the kind text in parentheses. Each piece starts 3 pixels
 * after the width the previous one returned. Both name tables are static and filled from string
 * resources when the class loads, so GameEngine's instance must exist by then.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.profile.EntryDetails;
import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;

public final class TaskLabel extends Element2 {
    /**
     * Indexed by the task kind in draw, so the kind must be 0 to 3.
     */
    public static final String[] taskTexts = {GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_4_text)};
    /**
     * Indexed by the task group, so the group must be 0 to 2.
     */
    public static final String[] npcNames = {GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_5_text), GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_6_text), GameEngine.getInstance().getResourceString(R.string.wxol_npc_tesk_7_text)};
    private EntryDetails task;

    public TaskLabel(EntryDetails task) {
        this.task = task;
    }

    @Override
    public final void draw(Canvas g, Container container) {
        Rect box = container.getContentBounds();
        int x = box.left + 5;
        // The text starts 5 pixels in from the left, with its bottom 6 pixels above the box
        // bottom.
        int y = box.bottom - 6;
        int color = -256;
        // Kind 2 gives all three pieces one colour; other kinds use one colour for name and title
        // and another for the kind text.
        if (this.task.getKind() == 2) {
            color = -16711936;
        }
        // With x = 15 and a bracketed name 40 wide, titleX is 15 + 40 + 3 = 58.
        int titleX = (TextPainter.drawAligned(g, "[" + npcNames[this.task.getGroup()] + "]", x, y, HorizontalAlign.Left, VerticalAlign.Bottom, color, 20) + x) + 3;
        int titleWidth = TextPainter.drawAligned(g, this.task.getTitle(), titleX, y, HorizontalAlign.Left, VerticalAlign.Bottom, color, 20);
        if (this.task.getKind() == 2) {
            color = -16711936;
        } else {
            color = -1;
        }
        // With titleX 58 and a title 100 wide, the kind text starts at 161.
        TextPainter.drawAligned(g, "(" + taskTexts[this.task.getKind()] + ")", (titleWidth + titleX) + 3, y, HorizontalAlign.Left, VerticalAlign.Bottom, color, 20);
    }
}
