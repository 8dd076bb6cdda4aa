/*
 * Singleton window for sending a mop-up request for one PlayerProfile. Its left area shows either
 * description text or result panels. Its right column offers a max mode and a typed-count mode
 * with a cost label, a reward list, an auto-sell toggle and a submit button. The click and change
 * handlers share the panel's package-private fields: mode, inputField, autoSellWhite, record and
 * dialog. bindRecord must run before a submit can send anything. showResults reads pageItems,
 * which must already be set.
 */
package app.skill.ui;

import app.bitmap.BitmapLoader;
import app.bundle2.PlayerProfile;
import app.bundle2.RecordList;
import app.bundle2.WorldSnapshot;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.player.PlayerState;
import app.refs.ClassRefThree;
import app.refs.ClassRefZero;
import app.ui.ThemeWindow;
import app.ui.draw.ImageView2;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

import java.util.ArrayList;

public final class SkillPanel extends ThemeWindow {
   /**
    * Created eagerly when the class loads; the handlers anchor their notices to this instance.
    */
   public static SkillPanel instance = new SkillPanel();
   /**
    * Sent as the request's hidden flag. It is flipped by ToggleListener and shown by toggleIcon,
    * with image 1024 when true and 1025 when false.
    */
   boolean autoSellWhite;
   // 0: request the maximum tier, 1: request the count typed into inputField
   byte mode;
   /**
    * Set by bindRecord; its code goes into every request, and UpgradeClickListener only marks the
    * packet while it is null.
    */
   PlayerProfile record;
   /**
    * Reply list that showResults walks; it must be assigned before showResults runs.
    */
   RecordList pageItems;
   /**
    * Confirmation dialog opened by UpgradeClickListener and kept here so ConfirmClickListener can
    * detach it.
    */
   MessageDialog dialog;
   ArrayList pageList = new ArrayList<>();
   /**
    * Field initialisers run before the constructor body, so every handler exists when the rows,
    * field and button below register it.
    */
   private PacketHandler helpListener = new HelpClickListener(this);
   private PacketHandler closeListener = new CloseClickListener(this);
   private PacketHandler submitListener = new UpgradeClickListener(this);
   private PacketHandler solidListener = new SolidSelectListener(this);
   private PacketHandler hollowListener = new HollowSelectListener(this);
   private PacketHandler toggleListener = new ToggleListener(this);
   private final PacketHandler applyListener = new ApplyClickListener(this);
   private PacketHandler resultListener = new SkillSelectListener(this);
   private ItemGroup pagePanel;
   /**
    * Shares pagePanel with detailPanel; onDetached decides which of the two is enabled.
    */
   MainScreen pageView;
   ItemGroup detailPanel;
   private ItemGroup buttonRow;
   /**
    * Icon of the max-mode row; whichever of solidIcon and hollowIcon shows select_solid marks the
    * current mode.
    */
   Container solidIcon;
   private ItemGroup modeRow;
   Container hollowIcon;
   TextInputView inputField;
   TextLabel vigourCostLabel;
   private MainScreen listView;
   private ItemGroup toggleRow;
   Container toggleIcon;
   private StyledShape submitButton;

   /**
    * Private so only the singleton instance exists; the three bind calls at the end hook the close
    * and help handlers and the listener stored as resultListener to packet ids.
    */
   private SkillPanel() {
      this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_5_text));
      this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      this.setWeightAndPriority(77, 75);
      this.setPosition(ScreenLevel.top);
      ItemGroup rootGroup;
      (rootGroup = new ItemGroup()).setWeightAndPriority(99, 98);
      rootGroup.setBackground(new RoundRectBox(-16777216, 0));
      rootGroup.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      rootGroup.setLayoutListener(Arrangers.ROW);
      // The root row receives the page area first and the option column second, which fixes their
      // left-to-right order.
      this.dispatchArrange(rootGroup);
      this.pagePanel = new ItemGroup();
      this.pagePanel.setWeightAndPriority(52, 98);
      this.pagePanel.setVerticalAlign(VerticalAlign.Center);
      this.pagePanel.setMargin(5, 5, 0, 0);
      this.pagePanel.setBackground(new RoundRectBox(0, -6462164));
      rootGroup.dispatchArrange(this.pagePanel);
      ItemGroup optionColumn;
      (optionColumn = new ItemGroup()).setWeightAndPriority(45, 100);
      optionColumn.setLayoutListener(Arrangers.CENTER_COLUMN);
      rootGroup.dispatchArrange(optionColumn);
      this.pageView = new MainScreen();
      this.pageView.fillBoth();
      this.pageView.disableHorizontal();
      this.pagePanel.dispatchArrange(this.pageView);
      this.detailPanel = new ItemGroup();
      this.detailPanel.fillBoth();
      this.detailPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
      this.pagePanel.dispatchArrange(this.detailPanel);
      RichTextLabel detailLabel;
      (detailLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_1_text), -16714753, 20)).setWidthPercent(96);
      detailLabel.setMargin(5, 5, 0, 0);
      detailLabel.setFixedHeight();
      this.detailPanel.dispatchArrange(detailLabel);
      TextLabel hintLabel;
      (hintLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_2_text), -16711930, 18)).setMargin(10, 8, 0, 0);
      hintLabel.setFixedSize();
      optionColumn.dispatchArrange(hintLabel);
      this.buttonRow = new ItemGroup();
      this.buttonRow.fillWidth();
      this.buttonRow.setPaddingTop(35);
      this.buttonRow.setMargin(20, 0, 0, 0);
      this.buttonRow.setLayoutListener(Arrangers.ROW);
      // A tap anywhere in this row, not only on the icon, selects mode 0 through
      // SolidSelectListener.
      this.buttonRow.setClickListener(this.solidListener);
      optionColumn.dispatchArrange(this.buttonRow);
      this.solidIcon = new Container();
      this.solidIcon.setPadding(30, 30);
      this.solidIcon.setVerticalAlign(VerticalAlign.Center);
      // Starts selected to match the default mode of 0.
      this.solidIcon.setBackground(ImageView2.create(R.drawable.select_solid));
      this.buttonRow.dispatchArrange(this.solidIcon);
      TextLabel solidLabel;
      (solidLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_3_text), -1, 18)).setFixedWidth();
      solidLabel.fillHeight();
      solidLabel.setMargin(8, 0, 0, 0);
      this.buttonRow.dispatchArrange(solidLabel);
      this.modeRow = new ItemGroup();
      this.modeRow.fillWidth();
      this.modeRow.setPaddingTop(35);
      this.modeRow.setMargin(20, 0, 0, 0);
      this.modeRow.setLayoutListener(Arrangers.ROW);
      // A tap anywhere in this row selects count mode through HollowSelectListener.
      this.modeRow.setClickListener(this.hollowListener);
      optionColumn.dispatchArrange(this.modeRow);
      this.hollowIcon = new Container();
      this.hollowIcon.setPadding(30, 30);
      this.hollowIcon.setVerticalAlign(VerticalAlign.Center);
      this.hollowIcon.setBackground(ImageView2.create(R.drawable.select_hollow));
      this.modeRow.dispatchArrange(this.hollowIcon);
      TextLabel hollowLabel;
      (hollowLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_5_text), -1, 18)).setFixedWidth();
      hollowLabel.fillHeight();
      hollowLabel.setMargin(8, 0, 0, 0);
      this.modeRow.dispatchArrange(hollowLabel);
      // Starts at "1", matching the "5" prefix in vigourCostLabel below, since the label always shows
      // the count times 5.
      this.inputField = new TextInputView("1");
      this.inputField.setTextColor();
      this.inputField.resetTextSize();
      // Every edit runs ApplyClickListener, which clamps the count, rewrites the cost label and
      // switches to count mode.
      this.inputField.setChangeListener(this.applyListener);
      this.inputField.setNumericInput();
      this.inputField.fillHeight();
      this.inputField.setNumericInput();
      this.inputField.setPaddingLeft(40);
      this.modeRow.dispatchArrange(this.inputField);
      TextLabel countLabel;
      (countLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_4_text), -1, 18)).setFixedWidth();
      countLabel.fillHeight();
      this.modeRow.dispatchArrange(countLabel);
      this.vigourCostLabel = new TextLabel("5" + GameEngine.getInstance().getResourceString(R.string.wxol_skill_5_text));
      this.vigourCostLabel.setTextColor(-1);
      this.vigourCostLabel.setTextSize(18);
      this.vigourCostLabel.setFixedWidth();
      this.vigourCostLabel.fillHeight();
      this.modeRow.dispatchArrange(this.vigourCostLabel);
      ItemGroup rewardRow;
      (rewardRow = new ItemGroup()).setWeightAndPriority(100, 40);
      rewardRow.setLayoutListener(Arrangers.FILL_ROW);
      optionColumn.dispatchArrange(rewardRow);
      TextLabel rewardLabel;
      (rewardLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_5_text), -1, 18)).setMargin(10, 0, 0, 0);
      rewardLabel.setFixedSize();
      rewardRow.dispatchArrange(rewardLabel);
      this.listView = new MainScreen();
      this.listView.fillHeight();
      this.listView.setBackground(new RoundRectBox(0, -6462164));
      this.listView.setMargin(0, 0, 10, 0);
      this.listView.disableHorizontal();
      rewardRow.dispatchArrange(this.listView);
      this.toggleRow = new ItemGroup();
      this.toggleRow.fillWidth();
      this.toggleRow.setPaddingTop(35);
      this.toggleRow.setLayoutListener(Arrangers.ROW);
      this.toggleRow.setClickListener(this.toggleListener);
      optionColumn.dispatchArrange(this.toggleRow);
      this.toggleIcon = new Container();
      this.toggleIcon.setPadding(32, 32);
      this.toggleIcon.setMargin(10, 0, 0, 0);
      this.toggleIcon.setVerticalAlign(VerticalAlign.Center);
      // Starts with image 1025, matching autoSellWhite's default of false.
      this.toggleIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(1025)));
      this.toggleRow.dispatchArrange(this.toggleIcon);
      TextLabel toggleLabel;
      (toggleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_6_text), -65314, 18)).fillHeight();
      toggleLabel.setMargin(5, 0, 0, 0);
      toggleLabel.setFixedWidth();
      this.toggleRow.dispatchArrange(toggleLabel);
      this.submitButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_7_text));
      this.submitButton.setPadding(100, 36);
      this.submitButton.setHorizontalAlign(HorizontalAlign.Center);
      this.submitButton.setMargin(0, 7, 0, 0);
      // UpgradeClickListener decides between the confirmation dialog, a refusal notice and an
      // immediate request.
      this.submitButton.setClickListener(this.submitListener);
      optionColumn.dispatchArrange(this.submitButton);
      // 12293 and 12294 are the same ids the submit path passes to ActionManager.addAction, and
      // 12293 is also the opcode of the outgoing request.
      this.bind(ResponsePacket.opcodeFor((short)12294), this.resultListener);
      this.bind(ClassRefThree.idFor((short)12293), this.closeListener);
      this.bind(ClassRefZero.idFor((short)4100), this.helpListener);
   }

   /**
    * Reuses the singleton for a new profile. It puts the record title into the window title,
    * restores the toggle icon, may preset the count and rebuilds the reward list.
    */
   public final void bindRecord(PlayerProfile profile) {
      this.record = profile;
      this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_map_list_5_text) + "(" + this.record.getTitle() + ")");
      // Re-syncs the icon with autoSellWhite, because the flag survives between records on the
      // singleton.
      if(this.autoSellWhite) {
         this.toggleIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(1024)));
      } else {
         this.toggleIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(1025)));
      }

      // The count defaults to 6 only when the weight limit exceeds 5, so weight 30 gives limit 6
      // and sets "6" and "30". Weight 29 gives limit 5 and leaves the field and the mode as the
      // previous record left them.
      if(PlayerState.INSTANCE.getPlayer().getWeight() / 5 > 5) {
         this.inputField.setText("6");
         this.vigourCostLabel.setText("30" + GameEngine.getInstance().getResourceString(R.string.wxol_skill_5_text));
      }

      // Labels from the previous record are removed first, since the same list view is reused.
      this.listView.removeAllChildren();
      String[] tags = this.record.getTags();
      // counts is read in step with tags, so it must hold at least as many entries; a tag with
      // count 3 is shown as "tag*3".
      byte[] counts = this.record.getData();
      int i;
      if(tags != null) {
         for(i = 0; i < tags.length; ++i) {
            TextLabel label;
            (label = new TextLabel(tags[i] + "*" + counts[i], -13312, 18)).setFixedSize();
            label.setMargin(8, 1, 0, 0);
            this.listView.dispatch(label);
         }
      }

   }

   /**
    * Fills the page view with one mop-up result panel per record of the last 12294 reply; a
    * missing list or an empty slot adds nothing.
    */
   static void showResults(SkillPanel panel) {
      // Old result panels are removed first, so repeated replies do not stack up.
      panel.pageView.removeAllChildren();
      WorldSnapshot[] records = panel.pageItems.getRecords();
      if(records != null) {
         for(int i = 0; i < records.length; ++i) {
            if(records[i] != null) {
               panel.pageView.dispatch(new MopupPanel(records[i]));
            }
         }
      }
   }

   @Override
   public final void onDetached() {
      // Clears the results and re-enables the description panel while disabling the result view,
      // so the next opening starts on the description.
      super.onDetached();
      this.pageView.removeAllChildren();
      this.detailPanel.setEnabled(true);
      this.pageView.setEnabled(false);
   }
}
