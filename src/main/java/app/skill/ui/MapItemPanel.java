/*
 * Renders one map card in the map list: an icon with the map name over it, a row of buttons below
 * it and a tag view. bindInfo rebuilds the card for a PlayerProfile on every call. When isHidden
 * is true it uses the open image, a clickable icon, a visit button and an optional mopup button.
 * Otherwise it uses the closed image with no click targets. The icon runs MapOpenAction, the visit
 * button runs MapTapAction and the mopup button runs MapCloseAction, and each handler holds this
 * card's MapListPanel.
 */
package app.skill.ui;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.bundle2.PlayerProfile;
import app.item.SwitchState;
import app.ui.draw.ImageView2;
import app.ui.overlay.AnimationWidget;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

final class MapItemPanel extends ItemGroup {
    PlayerProfile info;
    final MapListPanel screen;
    ItemGroup icon;
    TextLabel nameLabel;
    ItemGroup buttonBar;
    StyledShape mopupButton;
    StyledShape visitButton;
    /**
     * Level whose UI image was last loaded into the icon background, or 0 when none is held;
     * bindInfo uses it to know which image to release.
     */
    short level;
    private boolean showExtra;
    Container tagView;

    MapItemPanel(MapListPanel panel) {
		super();
        screen = panel;
        setWeightAndPriority(25, 45);
        setInsetAll(10);
        this.icon = new ItemGroup();
        this.icon.setPadding(112, 112);
        this.icon.setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
        dispatchArrange(this.icon);

        nameLabel = new TextLabel("", -1, 20); 
        nameLabel.setFixedSize();
        nameLabel.enableOutline();
        nameLabel.setOutlineColor(-16777216);
        nameLabel.setHorizontalAlign(HorizontalAlign.Center);
        this.icon.dispatchArrange(nameLabel);
        this.buttonBar = new ItemGroup();
        this.buttonBar.fillWidth();
        this.buttonBar.setPaddingTop(36);
        this.buttonBar.setLayoutListener(Arrangers.CENTER_ROW);
        this.buttonBar.setVerticalAlign(VerticalAlign.Bottom);
        dispatchArrange(this.buttonBar);
        this.tagView = new Container();
        this.tagView.setHorizontalAlign(HorizontalAlign.Center);
        this.tagView.setPadding(60, 59);
        this.tagView.setMargin(0, -10, 0, 0);
        dispatchArrange(this.tagView);
    }

    final void bindInfo(PlayerProfile info) {
        this.info = info;
        // Buttons are recreated on every bind, so the old ones are removed first to avoid
        // duplicates.
        this.buttonBar.removeAllChildren();
        if (this.info.isHidden()) {
            this.nameLabel.setText(info.getTitle());
            this.icon.setForeground(ImageView2.create(R.drawable.img_map_open));
            // A positive level loads that level's image as the icon background and moves the name
            // to the bottom edge; otherwise the name sits centred on a plain icon.
            if (info.getLevel() > 0) {
                this.icon.setBackground(new BitmapElement(BitmapLoader.getUiImage(info.getLevel())));
                this.level = info.getLevel();
                this.nameLabel.setVerticalAlign(VerticalAlign.Bottom);
                this.nameLabel.setMargin(0, 0, 0, 10);
            } else {
                // release the image loaded for the previous level
                if (this.level > 0) {
                    BitmapLoader.releaseUiImage(this.level);
                }
                this.level = 0;
                this.icon.setBackground((Element2) null);
                this.nameLabel.setVerticalAlign(VerticalAlign.Center);
            }
            // MapOpenAction reads this card's info when the icon is clicked, so a later bindInfo
            // changes what the click opens.
            this.icon.setClickListener(new MapOpenAction(this.screen, this));
            int openCount = 0;
            // The mopup button appears only when the profile is enabled and switch 65 is on;
            // openCount then gives the visit button a left margin of 10 so the two buttons are
            // spaced apart.
            if (info.isEnabled() && SwitchState.shared.isSwitchOn((short) 65)) { 
                this.mopupButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_5_text)); 
                this.mopupButton.setPadding(65, 36);
                MapCloseAction mopupAction = new MapCloseAction(this.screen);
                mopupAction.info = this.info;
                this.mopupButton.setClickListener(mopupAction);
                this.buttonBar.dispatchArrange(this.mopupButton);
                ++openCount; 
            }
            this.visitButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_6_text));  
            this.visitButton.setClickListener(new MapTapAction(this.screen, info));
            this.visitButton.setPadding(65, 36);
            if (openCount != 0) {
                this.visitButton.setMargin(10, 0, 0, 0);
            }
            this.buttonBar.dispatchArrange(this.visitButton);
        } else {
            // In the closed layout the name and every click listener are cleared, so a card that
            // was open before stops responding; the button bar was already emptied above.
            this.icon.setForeground(ImageView2.create(R.drawable.img_map_close));
            this.icon.setBackground((Element2) null);
            this.nameLabel.setText("");
            this.nameLabel.setClickListener(null);
            this.icon.setClickListener(null);
        }
        if (this.showExtra) {
            this.tagView.setBackground(new AnimationWidget(218));
        } else {
            this.tagView.setBackground((Element2) null);
        }
    }
}
