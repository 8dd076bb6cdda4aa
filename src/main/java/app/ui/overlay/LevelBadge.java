/*
 * Draws an icon followed, on one bottom line, by a level number, a bonus and an optional full
 * marker. Each piece is placed after the one before using the width the text painter returns. The
 * setters only store values, and draw reads them on every call.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.widget.Container;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.TextPainter;
import ui.layout2.VerticalAlign;
import ui.text.TextElement;

public final class LevelBadge extends Element2 {
    private int bonusColor = -16711936;
    /**
     * Built from the constructor's tag; its height becomes the badge height and its width offsets
     * all the text.
     */
    private TextElement icon;
    private int iconWidth;
    private boolean full;
    private short level;
    private short bonus;
    public LevelBadge(String iconTag) {
        this.icon = new TextElement(iconTag, (byte) 0);
        this.height = this.icon.getHeight();
        this.iconWidth = this.icon.getWidth();
    }

    public final void setBonusColor(int color) {
        // Overrides the field default; it colours the bonus in both the positive and negative
        // branches.
        this.bonusColor = color;
    }

    @Override
    public final void draw(Canvas g, Container container) {
        // The icon draws itself into the container, and the text starts 3 pixels past its width.
        this.icon.draw(g, container);
        Rect box = container.getContentBounds();
        // With iconWidth 20 and a level 12 wide, the bonus starts at left + 20 + 3 + 12 + 2, which
        // is left + 37.
        int levelWidth = TextPainter.drawAligned(g, "" + this.level, box.left + this.iconWidth + 3, box.bottom, HorizontalAlign.Left, VerticalAlign.Bottom, -1, 16);
        // Zero and positive bonuses get a "+" prefix, while a negative bonus shows its own sign,
        // so -3 shows as "-3". Only this branch can show the full marker, so setFull has no
        // visible effect while the bonus is negative.
        if (this.bonus >= 0) {
            int bonusWidth = TextPainter.drawAligned(g, "+" + this.bonus, box.left + this.iconWidth + 3 + levelWidth + 2, box.bottom, HorizontalAlign.Left, VerticalAlign.Bottom, this.bonusColor, 16);
            if (!this.full) {
                return;
            }
            // The full marker sits 4 pixels after the bonus, a wider gap than the 2 pixels before
            // the bonus.
            TextPainter.drawAligned(g, GameEngine.getInstance().getResourceString(R.string.wxol_full), box.left + this.iconWidth + 3 + levelWidth + 4 + bonusWidth, box.bottom, HorizontalAlign.Left, VerticalAlign.Bottom, -256, 16);
        } else {
            TextPainter.drawAligned(g, String.valueOf(this.bonus), box.left + this.iconWidth + 3 + levelWidth + 2, box.bottom, HorizontalAlign.Left, VerticalAlign.Bottom, this.bonusColor, 16);
        }
    }

    public final void setLevel(short level) {
        this.level = level;
    }

    public final void setFull(boolean full) {
        this.full = full;
    }

    public final void setBonus(short bonus) {
        this.bonus = bonus;
    }
}
