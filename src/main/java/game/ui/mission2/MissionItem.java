package game.ui.mission2;

import app.menu.MenuAction;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * One mission row: an icon, a text column, and a right area that holds either the action button or
 * the claim hint.
 */
final class MissionItem extends ItemGroup {
	
	
	  final  MissionPanel owner;
	
	 short missionId;
	 Container icon;
	 TextLabel titleLabel;
	 TextLabel rewardLabel;
	 RichTextLabel descLabel;
	 ItemGroup infoGroup;
	 StyledShape actionButton;
	 ItemGroup claimGroup;
	 
	 MissionItem(MissionPanel panel, short missionId) {
	      super();
	      this.owner = panel;
	      this.missionId = missionId;
	      this.setSize(99, 25);
	      this.setHorizontalAlign(HorizontalAlign.Center);
	      this.setBackground(new RoundRectBox(-16777216, -8954564));
	      this.setArrangement(Arrangers.ROW);
	      this.icon = new Container();
	      this.icon.setSize(54, 54);
	      this.icon.setBackground(new RoundRectBox(-12374251, -8954564));
	      this.icon.setMargins(10, 12, 0, 0);
	      this.addChild(this.icon);
	      ItemGroup textColumn = new ItemGroup();
	      textColumn.setSize(55, 100);
	      textColumn.setMargins(10, 0, 0, 0);
	      textColumn.setArrangement(Arrangers.CENTER_COLUMN);
	      this.addChild(textColumn);
	      this.titleLabel = new TextLabel();
	      this.titleLabel.setFlagsGH();
	      this.titleLabel.setTextSize(20);
	      this.titleLabel.setLineSpacing(-551907);
	      textColumn.addChild(this.titleLabel);
	      this.rewardLabel = new TextLabel();
	      this.rewardLabel.setFlagsGH();
	      this.rewardLabel.setTextSize(18);
	      this.rewardLabel.setLineSpacing(-1);
	      textColumn.addChild(this.rewardLabel);
	      this.descLabel = new RichTextLabel();
	      this.descLabel.setFlagG();
	      this.descLabel.setFlagH();
	      this.descLabel.setSelectedIndex(18);
	      this.descLabel.setMaxLines(-6462164);
	      textColumn.addChild(this.descLabel);
	      this.infoGroup = new ItemGroup();
	      this.infoGroup.setMargins(10, 0, 0, 0);
	      this.infoGroup.setSize(30, 100);
	      this.addChild(this.infoGroup);
	      this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_7_text));
	      this.actionButton.setSize(100, 40);
	      this.actionButton.setAlign(HorizontalAlign.Center, VerticalAlign.Center);
	      this.infoGroup.addChild(this.actionButton);
	      // The claim group and the action button share the info area, and setClaimable shows
	      // exactly one of them.
	      this.claimGroup = new ItemGroup();
	      this.claimGroup.fillBoth();
	      this.claimGroup.setArrangement(Arrangers.CENTER_COLUMN);
	      this.infoGroup.addChild(this.claimGroup);
	      TextLabel hintLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_8_text), -6710887, 18);
	      hintLabel.setFlagsGH();
	      hintLabel.setHorizontalAlign(HorizontalAlign.Center);
	      hintLabel.setMargins(0, 20, 0, 0);
	      this.claimGroup.addChild(hintLabel);
	    }
	 
	 /**
	  * The reward text always gets the localized prefix, so an empty reward still shows that
	  * prefix.
	  */
	 final void setContent(String title, String reward, String description, Element2 image) {
	        this.titleLabel.setText(title);
	        this.rewardLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_9_text) + reward);
	        this.descLabel.setRichText(description);
	        this.icon.setElement(image);
	    }
	 
	 /**
	  * When claimable, a fresh MenuAction is attached on each call, bound to this item's mission
	  * id and the shared panel. When not claimable, the handler is cleared so the hidden button
	  * cannot fire.
	  */
	 final void setClaimable(boolean claimable) {
	        if (claimable) {
	            this.claimGroup.setVisible(false);
	            this.actionButton.setVisible(true);
	            this.actionButton.setClickHandler(new MenuAction(this, this.missionId, MissionPanel.instance));
	        } else {
	            this.claimGroup.setVisible(true);
	            this.actionButton.setVisible(false);
	            this.actionButton.setClickHandler(null);
	        }
	    }
}
