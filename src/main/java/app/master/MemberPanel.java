/*
 * Shows one member card on MasterScreen: a rank icon, three text lines for name, level and sect,
 * and an action button. setMember fills the card from CharacterStats or, for null, shows a
 * placeholder line and hides everything else. The button's listener depends on the viewer. At
 * position 1 it gets TeachListener, which sends a kick request with the member's type, for any
 * member whose kind is not 1. Any other viewer gets ViewListener, which enters the screen's
 * current room, but only on the card whose type equals the local player's type code.
 */
package app.master;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.overlay.RoundRectBox;
import ui.shape.BitmapElement;
import app.ui.widget.Container;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class MemberPanel extends ItemGroup {
    final MasterScreen owner;
    StyledShape actionButton;
    ColoredTextLabel[] lines;
    Container icon;
    CharacterStats member;
    MemberPanel(MasterScreen screen) {
        super();
        this.lines = new ColoredTextLabel[3];
        this.owner = screen;
        this.setWidthPercent(98);
        this.setPaddingTop(85);
        this.setHorizontalAlign(HorizontalAlign.Center);
        this.setInsetAll(5);
        this.setBackground(new RoundRectBox(0, -10729427));
        this.icon = new Container();
        this.icon.setPadding(64, 64);
        this.icon.setVerticalAlign(VerticalAlign.Center);
        this.dispatchArrange(this.icon);

        this.lines[0] = new ColoredTextLabel(" ", -1, 20);
        this.lines[0].setFixedSize();
        this.lines[0].setMargin(74, 0, 0, 0);
        this.dispatchArrange(this.lines[0]);

        this.lines[1] = new ColoredTextLabel(" ", -1, 20);
        this.lines[1].setFixedSize();
        this.lines[1].setMargin(74, this.lines[0].getHeight(), 0, 0);
        this.dispatchArrange(this.lines[1]);

        this.lines[2] = new ColoredTextLabel(" ", -1, 20);
        this.lines[2].setFixedSize();
        this.lines[2].setMargin(74, this.lines[0].getHeight() * 2, 0, 0);
        this.dispatchArrange(this.lines[2]);

        this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_master_25_text));
        this.actionButton.setPadding(70, 32);
        this.actionButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
        this.dispatchArrange(this.actionButton);
    }

    final void setMember(CharacterStats s) {
        // Stored before any branch so that listeners created below read this same member when
        // clicked.
        this.member = s;
        if (s == null) {
            this.icon.setEnabled(false);
            this.lines[0].setText(GameEngine.getInstance().getResourceString(R.string.wxol_master_26_text));
            this.lines[1].setEnabled(false);
            this.lines[2].setEnabled(false);
            this.actionButton.setEnabled(false);
        } else {
            this.icon.setEnabled(true);
            this.icon.setBackground(new BitmapElement(BitmapLoader.getTitleImage(s.getRank())));
            // Kind 1 appends a parenthesised tag in the label's inline colour markup, using colour
            // Item.colorHexes[2].
            if (s.getKind() == 1) {
                this.lines[0].setText(s.getLabel() + " @{#" + Item.colorHexes[2] + "|("
                    + GameEngine.getInstance().getResourceString(R.string.wxol_master_26_text) + ")}");
            } else {
                this.lines[0].setText(s.getLabel());
            }
            this.lines[1].setEnabled(true);
            // The level is printed through an int cast between the caption and the unit string,
            // for example caption:12 followed by the unit.
            this.lines[1].setText(GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text) + ":" + (int) s.getLevel()
                + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
            this.lines[2].setEnabled(true);
            this.lines[2].setText(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_56_text) + ":"
                + CharacterStats.sectNameFromMask((int) s.getMode()));
            // When the viewer is at position 1, a member of kind 1 gets a disabled button with no
            // listener.
            if (this.owner.getMyPosition() == 1) {
                if (s.getKind() != 1) {
                    this.actionButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_master_25_text));
                    this.actionButton.setEnabled(true);
                    this.actionButton.setClickListener(new TeachListener(this));
                } else {
                    this.actionButton.setClickListener((PacketHandler) null);
                    this.actionButton.setEnabled(false);
                }
            } else if (s.getType() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
                this.actionButton.setEnabled(true);
                this.actionButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_master_25_text));
                this.actionButton.setClickListener(new ViewListener(this));
            } else {
                this.actionButton.setEnabled(false);
                this.actionButton.setClickListener((PacketHandler) null);
            }
        }
    }
}
