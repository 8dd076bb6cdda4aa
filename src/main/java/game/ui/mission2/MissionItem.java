/*
 * One row of the mission panel. Left to right, it holds an icon box, a text column with title,
 * reward and rich description, and a right-hand group with an action button and a hint group.
 * setContent fills the texts and the icon. setClaimable switches between two states: an enabled
 * button wired to a MenuAction, or a disabled button with the hint group shown.
 */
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

final class MissionItem extends ItemGroup {
	
	
	  final  MissionPanel owner;
	
	 /**
	  * Passed to MenuAction when the row is claimable.
	  */
	 short missionId;
	 /**
	  * Receives the mission image as its foreground through setContent.
	  */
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
	      this.setWeightAndPriority(99, 25);
	      this.setHorizontalAlign(HorizontalAlign.Center);
	      // The row lays its children out in a single row.
	      this.setBackground(new RoundRectBox(-16777216, -8954564));
	      this.setLayoutListener(Arrangers.ROW);
	      this.icon = new Container();
	      this.icon.setPadding(54, 54);
	      this.icon.setBackground(new RoundRectBox(-12374251, -8954564));
	      this.icon.setMargin(10, 12, 0, 0);
	      this.dispatchArrange(this.icon);
	      // Holds the title, reward and description labels stacked in a centred column.
	      ItemGroup textColumn = new ItemGroup();
	      textColumn.setWeightAndPriority(55, 100);
	      textColumn.setMargin(10, 0, 0, 0);
	      textColumn.setLayoutListener(Arrangers.CENTER_COLUMN);
	      this.dispatchArrange(textColumn);
	      this.titleLabel = new TextLabel();
	      this.titleLabel.setFixedSize();
	      this.titleLabel.setTextSize(20);
	      this.titleLabel.setTextColor(-551907);
	      textColumn.dispatchArrange(this.titleLabel);
	      this.rewardLabel = new TextLabel();
	      this.rewardLabel.setFixedSize();
	      this.rewardLabel.setTextSize(18);
	      this.rewardLabel.setTextColor(-1);
	      textColumn.dispatchArrange(this.rewardLabel);
	      this.descLabel = new RichTextLabel();
	      this.descLabel.setFixedWidth();
	      this.descLabel.setFixedHeight();
	      this.descLabel.setTextSize(18);
	      this.descLabel.setTextColor(-6462164);
	      textColumn.dispatchArrange(this.descLabel);
	      // Right-hand group holding both the action button and the hint group.
	      this.infoGroup = new ItemGroup();
	      this.infoGroup.setMargin(10, 0, 0, 0);
	      this.infoGroup.setWeightAndPriority(30, 100);
	      this.dispatchArrange(this.infoGroup);
	      // Starts with a fixed resource label. MissionPanel may later replace this text for the
	      // mission-38 rows.
	      this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_7_text));
	      this.actionButton.setPadding(100, 40);
	      this.actionButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
	      this.infoGroup.dispatchArrange(this.actionButton);
	      // Shown only while the row is not claimable, so the hint sits beside the disabled
	      // button.
	      this.claimGroup = new ItemGroup();
	      this.claimGroup.fillBoth();
	      this.claimGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
	      this.infoGroup.dispatchArrange(this.claimGroup);
	      // The hint text is fixed at construction and never changed by setContent.
	      TextLabel hintLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_8_text), -6710887, 18);
	      hintLabel.setFixedSize();
	      hintLabel.setHorizontalAlign(HorizontalAlign.Center);
	      hintLabel.setMargin(0, 20, 0, 0);
	      this.claimGroup.dispatchArrange(hintLabel);
	    }
	 
	 final void setContent(String title, String reward, String description, Element2 image) {
	        this.titleLabel.setText(title);
	        // The reward text is always prefixed by the same resource string.
	        this.rewardLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_9_text) + reward);
	        this.descLabel.setRichText(description);
	        // image may be null; MissionPanel passes null for mission ids it has no case for.
	        this.icon.setForeground(image);
	    }
	 
	 /**
	  * Runs every frame from MissionPanel.onFrame, so a new MenuAction is created on each call
	  * while the row is claimable.
	  */
	 final void setClaimable(boolean claimable) {
	        if (claimable) {
	            this.claimGroup.setEnabled(false);
	            this.actionButton.setEnabled(true);
	            // The listener gets the static MissionPanel.instance rather than this row's owner
	            // field.
	            this.actionButton.setClickListener(new MenuAction(this, this.missionId, MissionPanel.instance));
	        } else {
	            this.claimGroup.setEnabled(true);
	            this.actionButton.setEnabled(false);
	            // The listener is cleared, so the disabled button has no click handler.
	            this.actionButton.setClickListener(null);
	        }
	    }
}
