/*
 * Builds a mission screen from a list column followed by a detail column. The list holds three
 * group headers, and the detail column holds fixed labels whose text is swapped per mission.
 * showMissions fills the groups and updates their count titles. Focusing a row makes
 * RefreshListener2 call refreshDetail, which reads the focused row's mission and rewrites the
 * detail labels and their click handlers. Those handlers are AcceptMissionListener instances that
 * run the mission's action and then close the mission panel.
 */
package game.ui.mission;

import com.valnorex.cmge.R;

import app.profile.EntryDetails;
import com.dralafen.TextFormatter;
import com.game.app.GameEngine;
import ui.layout2.Element2;
import ui.shape.SolidElement;
import app.ui2.ContainerView;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import app.ui2.TreeItem;
import ui.layout.Arrangers;
import app.ui.widget.ComponentContainer;
import app.ui.widget.Container;

final class MissionPanel2 extends ComponentContainer
{

	ContainerView listPanel = null;
	ItemGroup detailPanel = null;
	TextLabel descriptionLabel = null;
	RichTextLabel titleLabel = null;
	TextLabel objectiveHeaderLabel = null;
	RichTextLabel requirementLabel = null;
	TextLabel rewardHeaderLabel = null;
	RichTextLabel rewardLabel = null;
	TextLabel npcPrefixLabel = null;
	TextLabel firstActionLabel = null;
	TextLabel secondActionLabel = null;

	/**
	 * Headers for mission groups 0, 1 and 2, in that order.
	 */
	TreeItem pendingTitle;
	TreeItem activeTitle;
	TreeItem doneTitle;

	/**
	 * Shared background for the header rows and for each mission row built in showMissions.
	 */
	static final Element2 rowBackground = new SolidElement(
			0,
			-1869047656);

	MissionPanel2()
	{
		setLayoutListener(Arrangers.FILL_ROW);

		listPanel = new ContainerView();
		listPanel.fillHeight();
		listPanel.setPaddingLeft(150);
		listPanel.setInsetXY(2, 4);
		listPanel.setInsetAll(4);

		listPanel.setBackground(new SolidElement(-16777216));

		pendingTitle = new TreeItem(
				GameEngine.getInstance().getResourceString(R.string.wxol_mission_3_text),
				22,
				15,
				-1);
		pendingTitle.setInsetXY(5, 5);
		pendingTitle.getContent().setBackground(rowBackground);

		listPanel.addItem(pendingTitle);

		activeTitle = new TreeItem(
				GameEngine.getInstance().getResourceString(R.string.wxol_mission_4_text),
				22,
				15,
				-1);
		activeTitle.setInsetXY(5, 5);
		activeTitle.getContent().setBackground(rowBackground);
		listPanel.addItem(activeTitle);

		doneTitle = new TreeItem(
				GameEngine.getInstance().getResourceString(R.string.wxol_mission_5_text),
				22,
				15,
				-1);
		doneTitle.setInsetXY(5, 5);
		doneTitle.getContent().setBackground(rowBackground);
		listPanel.addItem(doneTitle);

		// Focus changes in the list are what drive refreshDetail.
		listPanel.setFocusChangeListener(new RefreshListener2(this));

		appendComponent(listPanel);

		detailPanel = new ItemGroup();
		detailPanel.setBackground(new SolidElement(-16777216));
		detailPanel.fillHeight();
		detailPanel.setInsetXY(2, 4);
		detailPanel.setInsetAll(8);
		detailPanel.setLayoutListener(Arrangers.CENTER_COLUMN);

		// Every detail label starts empty; refreshDetail fills them, and blanks them again when no
		// mission is focused.
		descriptionLabel = new TextLabel(
				"",
				-4096,
				20);
		descriptionLabel.fillWidth();
		descriptionLabel.setFixedHeight();
		detailPanel.dispatchArrange(descriptionLabel);

		titleLabel = new RichTextLabel("", -1, 16);

		titleLabel.fillWidth();
		titleLabel.setFixedHeight();
		detailPanel.dispatchArrange(titleLabel);

		objectiveHeaderLabel = new TextLabel(
				"",
				-40960,
				20);
		objectiveHeaderLabel.fillWidth();
		objectiveHeaderLabel.setFixedHeight();
		detailPanel.dispatchArrange(objectiveHeaderLabel);

		requirementLabel = new RichTextLabel(
				"",
				-16720129,
				16);
		requirementLabel.fillWidth();
		requirementLabel.setFixedHeight();
		detailPanel.dispatchArrange(requirementLabel);

		rewardHeaderLabel = new TextLabel(
				"",
				-40960,
				20);
		rewardHeaderLabel.fillWidth();
		rewardHeaderLabel.setFixedHeight();
		detailPanel.dispatchArrange(rewardHeaderLabel);

		rewardLabel = new RichTextLabel(
				"",
				-16720129,
				16);
		rewardLabel.fillWidth();
		rewardLabel.setFixedHeight();
		detailPanel.dispatchArrange(rewardLabel);

		npcPrefixLabel = new TextLabel(
				"",
				-40960,
				20);
		npcPrefixLabel.fillWidth();
		npcPrefixLabel.setFixedHeight();
		detailPanel.dispatchArrange(npcPrefixLabel);

		firstActionLabel = new TextLabel(
				"",
				-662369,
				18);
		firstActionLabel.fillWidth();
		firstActionLabel.setFixedHeight();
		// The action lines replace their constructor color with a separate text color.
		firstActionLabel.setTextColor(-16711936);
		firstActionLabel.setMarginXY(10, 3);
		detailPanel.dispatchArrange(firstActionLabel);

		secondActionLabel = new TextLabel(
				"",
				-662369,
				18);
		secondActionLabel.fillWidth();
		secondActionLabel.setFixedHeight();
		secondActionLabel.setTextColor(-16711936);
		secondActionLabel.setMarginXY(10, 3);
		detailPanel.dispatchArrange(secondActionLabel);

		appendComponent(detailPanel);
	}

	final void showMissions(EntryDetails[] missions)
	{
		// Drops focus before the rows are replaced, so that no row from the previous list stays
		// focused.
		listPanel.setFocus(null);

		// Each header is refreshed before any new row is added to it.
		pendingTitle.refresh();
		activeTitle.refresh();
		doneTitle.refresh();

		// These counts drive the header titles below; with a null array, all three stay zero.
		int normalCount = 0, activeCount = 0, doneCount = 0;
		if (missions != null)
		{

			for (EntryDetails mission : missions)
			{
				Container item = new Container(
						rowBackground,
						new MissionNameLabel(mission));

				item.fillWidth();
				item.setFixedSize();
				item.setMarginXY(3, 5);
				// Rows must be focusable for a tap to move the list focus and so reach
				// refreshDetail.
				item.makeFocusable();

				// Rows are sorted by group; a mission whose group is not 0, 1 or 2 is neither
				// shown nor counted.
				switch (mission.getGroup())
				{
				case 0:
					pendingTitle.addChild(item);
					normalCount++;
					break;
				case 1:
					activeTitle.addChild(item);
					activeCount++;
					break;
				case 2:
					doneTitle.addChild(item);
					doneCount++;
					break;
				}
			}
		}

		// A non-empty group gets its count appended and a highlight color, so 3 missions give
		// "<title> (3)". An empty group resets to the bare title and the default color, so no
		// count from a previous call lingers.
		if (normalCount > 0)
		{
			pendingTitle.setTitle(
					GameEngine.getInstance().getResourceString(R.string.wxol_mission_3_text)
							+ " ("
							+ normalCount
							+ ")");
			pendingTitle.setTitleColor(-16711936);
		}
		else
		{
			pendingTitle.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_mission_3_text));
			pendingTitle.setTitleColor(-1);
		}

		if (activeCount > 0)
		{
			activeTitle
					.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_mission_4_text)
							+ " ("
							+ activeCount
							+ ")");
			activeTitle.setTitleColor(-16711936);
		}
		else
		{
			activeTitle.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_mission_4_text));
			activeTitle.setTitleColor(-1);
		}

		if (doneCount > 0)
		{
			doneTitle
					.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_mission_5_text)
							+ " ("
							+ doneCount
							+ ")");
			doneTitle.setTitleColor(-16711936);

		}
		else
		{
			doneTitle.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_mission_5_text));
			doneTitle.setTitleColor(-1);

		}

	}

	/**
	 * Rewrites the detail column for the focused row, or blanks it when no mission row is focused.
	 */
	final void refreshDetail()
	{
		EntryDetails mission = null;

		Container item = listPanel.getFocused();
		Element2 shape;
		// The mission is recovered only when the focused row's background element is a
		// MissionNameLabel; anything else counts as no selection.
		if (item != null
				&& (shape = item.getBackground()) != null
				&& shape instanceof MissionNameLabel)
		{
			mission = ((MissionNameLabel) shape).mission;
		}

		// Listeners from the previously shown mission are removed first, so that only the branch
		// taken below can leave a clickable line.
		requirementLabel.setClickListener(null);
		firstActionLabel.setClickListener(null);
		secondActionLabel.setClickListener(null);

		if (mission != null)
		{
			titleLabel.setRichText(mission.getLabel());
			requirementLabel.setRichText(TextFormatter
					.describeSummary(mission));
			rewardLabel.setRichText(TextFormatter
					.describeStatus(mission));

			objectiveHeaderLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_mission_6_text));
			rewardHeaderLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_mission_7_text));
			npcPrefixLabel.setText("NPC:");
			firstActionLabel
					.setText(GameEngine.getInstance().getResourceString(R.string.wxol_mission_8_text) + mission.getAlias());
			secondActionLabel.setText(
					GameEngine.getInstance().getResourceString(R.string.wxol_mission_9_text) + mission.getSuffix());

			// Kind chooses which line accepts a click and which description suffix is used: kind 2
			// the second action line, kind 0 the first, and kind 1 the requirement text. Kind 3
			// and every other kind get no clickable line.
			if (mission.getKind() == 2)
			{
				secondActionLabel.setUnderlined(true);
				firstActionLabel.setUnderlined(false);
				// Because requireReady is false, a click runs the action without checking the
				// pressed state, and because closePanel is true, the mission panel closes
				// afterwards.
				secondActionLabel
						.setClickListener(new AcceptMissionListener(
								secondActionLabel,
								mission,
								false,
								true));
				descriptionLabel.setText(GameEngine.getInstance()
						.getResourceString(R.string.wxol_mission_10_text)
						+ mission.getTitle()
						+ GameEngine.getInstance().getResourceString(R.string.wxol_mission_11_text));
			}
			else if (mission.getKind() == 0)
			{
				secondActionLabel.setUnderlined(false);
				firstActionLabel.setUnderlined(true);
				firstActionLabel
						.setClickListener(new AcceptMissionListener(
								firstActionLabel,
								mission,
								false,
								true));
				descriptionLabel.setText(GameEngine.getInstance()
						.getResourceString(R.string.wxol_mission_10_text)
						+ mission.getTitle()
						+ GameEngine.getInstance().getResourceString(R.string.wxol_mission_12_text));
			}
			else
			{
				if (mission.getKind() == 1)
				{
					requirementLabel
							.setClickListener(new AcceptMissionListener(
									requirementLabel,
									mission,
									false,
									true));
					descriptionLabel.setText(GameEngine.getInstance()
							.getResourceString(R.string.wxol_mission_10_text)
							+ mission.getTitle()
							+ GameEngine.getInstance().getResourceString(R.string.wxol_mission_13_text));
				}
				else if (mission.getKind() == 3)
				{
					// Kind 3 also shows the mission depth, truncated to an int, between two
					// resource strings.
					descriptionLabel.setText(GameEngine.getInstance()
							.getResourceString(R.string.wxol_mission_10_text)
							+ mission.getTitle()
							+ GameEngine.getInstance().getResourceString(R.string.wxol_mission_14_text)
							+ (int) mission.getDepth()
							+ GameEngine.getInstance().getResourceString(R.string.wxol_mission_15_text));
				}
				else
				{
					descriptionLabel.setText(GameEngine.getInstance()
							.getResourceString(R.string.wxol_mission_10_text)
							+ mission.getTitle());
				}

				// neither action line is clickable in these states
				secondActionLabel.setUnderlined(false);
				firstActionLabel.setUnderlined(false);

				secondActionLabel.setClickListener(null);
				firstActionLabel.setClickListener(null);
			}

		}
		else
		{
			// With no mission, every label is blanked; the click listeners were already cleared
			// above.
			titleLabel.setRichText("");
			requirementLabel.setRichText("");
			objectiveHeaderLabel.setText("");
			rewardHeaderLabel.setText("");
			npcPrefixLabel.setText("");
			rewardLabel.setRichText("");
			firstActionLabel.setText("");
			secondActionLabel.setText("");
			descriptionLabel.setText("");
		}
	}

}
