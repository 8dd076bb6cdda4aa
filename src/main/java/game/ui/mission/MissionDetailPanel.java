/*
 * Builds a centered dialog that shows one mission: an NPC portrait, a column of title,
 * description, requirements and rewards, and a bottom bar with an action button and a close
 * button. The constructor lays out the fixed widgets once. dispatchArrange(mission) then rebuilds
 * the text column and rewires the action button for each mission shown. SubmitMissionListener
 * detaches the shared instance after a submit, and CloseDetailListener detaches the panel from the
 * close button.
 */
package game.ui.mission;

import com.valnorex.cmge.R;

import app.data.ProfileRecord;
import app.profile.EntryDetails;
import com.dralafen.TextFormatter;
import com.game.app.GameEngine;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import app.ui.widget.Container;
import app.actor.GameScreen;
import app.bitmap.BitmapLoader;
import app.ui.draw.ImageView2;

public final class MissionDetailPanel extends RegisteredView {
    /**
     * Action button captions chosen by mission kind: slot 0 is used for kind 0 and slot 1 for kind
     * 2.
     */
    public static final String[] actionLabels = new String[]{
            GameEngine.getInstance().getResourceString(R.string.wxol_mission_16_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_submit_text)};
    /**
     * Group names appended to the title, indexed by mission group, so getGroup() must be 0, 1 or 2
     * or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] kindNames = new String[]{
            GameEngine.getInstance().getResourceString(R.string.wxol_mission_17_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_mission_18_text),
            GameEngine.getInstance().getResourceString(R.string.wxol_mission_19_text)};

    /**
     * Single shared panel, created when the class loads; SubmitMissionListener detaches it after
     * sending.
     */
    public static MissionDetailPanel instance = new MissionDetailPanel();

    private ItemGroup npcArea;
    private Container iconImage;
    private StyledShape closeButton;
    private StyledShape actionButton;
    private ItemGroup buttonBar;
    private ItemGroup detailPanel;

    public MissionDetailPanel() {
        setWeightAndPriority(65, 65);
        setBackground(ImageView2.create(R.drawable.npcdialog_skin));

        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setPosition(ScreenLevel.top);

        iconImage = new Container();
        iconImage.setPadding(150, 150);
        iconImage.setMargin(-50, 5, 0, 0);
        appendComponent(iconImage);

        npcArea = new ItemGroup();
        npcArea.setWeightAndPriority(76, 96);
        npcArea.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        npcArea.setLayoutListener(Arrangers.VERTICAL_STACK);
        appendComponent(npcArea);

        detailPanel = new ItemGroup();
        detailPanel.setWeightAndPriority(100, 70);
        detailPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        // The text column is placed inside npcArea, so its rows follow npcArea's vertical stacking
        // and right alignment.
        npcArea.dispatchArrange(detailPanel);

        buttonBar = new ItemGroup();
        buttonBar.fillWidth();
        buttonBar.setHeightPercent(15);
        buttonBar.setLayoutListener(Arrangers.CENTER_ROW);
        buttonBar.setVerticalAlign(VerticalAlign.Bottom);
        appendComponent(buttonBar);

        actionButton = new StyledShape();
        actionButton.setVerticalAlign(VerticalAlign.Center);
        actionButton.setPadding(80, 30);
        buttonBar.dispatchArrange(actionButton);
        // Starts disabled, with no caption or listener; dispatchArrange enables it only for
        // mission kinds 0 and 2.
        actionButton.setEnabled(false);

        closeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7));
        closeButton.setVerticalAlign(VerticalAlign.Center);
        closeButton.setPadding(80, 30);
        closeButton.setMargin(20, 0, 0, 0);
        closeButton.setClickListener(new CloseDetailListener(this));
        buttonBar.dispatchArrange(closeButton);
    }

    public final void dispatchArrange(EntryDetails mission) {
        // Removes the previous mission's rows so that repeated calls rebuild the column instead of
        // appending to it.
        detailPanel.removeAllChildren();
        // The title reads as the mission title followed by its group name in parentheses; for
        // example, a group-1 mission shows kindNames[1] after the title.
        TextLabel titleLabel = new TextLabel(mission.getTitle() + "(" + kindNames[mission.getGroup()] + ")", -662369, 20);
        titleLabel.fillWidth();
        titleLabel.setFixedHeight();
        detailPanel.dispatchArrange(titleLabel);
        RichTextLabel contentLabel = new RichTextLabel(mission.getLabel(), -1, 18);
        contentLabel.fillWidth();
        contentLabel.setFixedHeight();
        detailPanel.dispatchArrange(contentLabel);
        TextLabel hLabel = new TextLabel("需求:", -662369, 20);
        hLabel.fillWidth();
        hLabel.setFixedHeight();
        detailPanel.dispatchArrange(hLabel);
        contentLabel = new RichTextLabel(TextFormatter.describeSummary(mission), -1, 18);
        contentLabel.fillWidth();
        contentLabel.setFixedHeight();
        contentLabel.setMargin(0, 3, 0, 0);
        detailPanel.dispatchArrange(contentLabel);
        hLabel = new TextLabel("奖励:", -662369, 20);
        hLabel.fillWidth();
        hLabel.setFixedHeight();
        hLabel.setMargin(0, 3, 0, 0);
        detailPanel.dispatchArrange(hLabel);
        contentLabel = new RichTextLabel(TextFormatter.describeStatus(mission), -1, 18);
        contentLabel.fillWidth();
        contentLabel.setFixedHeight();
        detailPanel.dispatchArrange(contentLabel);
        ProfileRecord p;
        // Kind decides the button: kinds 0 and 2 get a caption and a SubmitMissionListener, and
        // kind 1 gets a disabled button. Any other kind leaves the button and portrait exactly as
        // the previous call set them.
        if (mission.getKind() == 0) {
            actionButton.setText(actionLabels[0]);
            actionButton.setClickListener(new SubmitMissionListener(mission));
            actionButton.setEnabled(true);
            // Kind 0 looks up the portrait's unit by getOrder(), while kinds 1 and 2 use
            // getOffset().
            p = GameScreen.getInstance().findUnitData(mission.getOrder());
            iconImage.setBackground(new BitmapElement(BitmapLoader.getNpcImage(p.getExtra())));
        } else if (mission.getKind() == 2) {
            actionButton.setText(actionLabels[1]);
            actionButton.setClickListener(new SubmitMissionListener(mission));
            actionButton.setEnabled(true);
            p = GameScreen.getInstance().findUnitData(mission.getOffset());
            iconImage.setBackground(new BitmapElement(BitmapLoader.getNpcImage(p.getExtra())));
        } else if (mission.getKind() == 1) {
            actionButton.setEnabled(false);
            p = GameScreen.getInstance().findUnitData(mission.getOffset());
            iconImage.setBackground(new BitmapElement(BitmapLoader.getNpcImage(p.getExtra())));
        }
    }
}
