/*
 * Builds and drives one shared modal that shows a guild's details and its member roster. The
 * constructor lays out four parts: a title row with a close button, a row of two captioned values,
 * a four-column header and a scrollable member list. It also registers GuildLoadListener for reply
 * code 14339. Callers set a Record with setGuildInfo and then call refresh. That fills the title
 * and values, then either builds rows from the record's items or, when there are none, shows a
 * loading line and sends a request whose reply fills the items and rebuilds the list.
 */
package app.guild.match;

import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.serial.Record;
import app.ui.draw.ImageView2;
import app.ui.overlay.RoundRectBox;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class GuildDialog
      extends RegisteredView {
   /**
    * These strings come from GameEngine when the class initializes, so the engine and its
    * resources must be ready before GuildDialog is first used. Both text arrays and columnWidths
    * are declared above instance so they are set before the constructor reads them.
    */
   private static final String[] watchGuildTexts =  new String[]{com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_watch_guild_1_text), com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_watch_guild_2_text)};
   private static final String[] matchGuildTexts = new String[]{com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_match_guild_member), com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_skill_4_text), com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_3_text), com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_power_text)};
   /**
    * Share of width for each of the four columns. The values sum to 100 and serve both as header
    * weights and as row width percents, so the headers line up with the rows. The array must stay
    * the same length as matchGuildTexts, which is indexed in step with it.
    */
   private static final byte[] columnWidths = new byte[]{35, 25, 15, 25};
   /**
    * Created eagerly when the class loads, so every caller shares this one dialog and its state.
    */
   public static GuildDialog instance = new GuildDialog();
   private TextLabel nameLabel;
   private ItemGroup infoLayout;
   /**
    * Holds one value label per watchGuildTexts caption, so both arrays need the same length of 2.
    */
   private TextLabel[] valueLabels = new TextLabel[2];
   private MainScreen memberList;
   /**
    * Package-visible so GuildLoadListener can store the fetched members on it. When it is null,
    * refresh detaches the dialog.
    */
   Record guildInfo;
   private PacketHandler refreshListener = new GuildLoadListener(this);

   private GuildDialog() {
      setWeightAndPriority(50, 80);
      setBackground(ImageView2.create(R.drawable.npcdialog_skin));
      setLayoutListener(LayoutStrategies.fillLastVertical);
      setPosition(ScreenLevel.top);
      setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      enableRefresh();

      ItemGroup titleLayout = new ItemGroup();
      titleLayout.setWeightAndPriority(100, 10);
      appendComponent(titleLayout);

      nameLabel = new TextLabel();
      nameLabel.setFixedSize();
      nameLabel.setTextColor(-1);
      nameLabel.setTextSize(20);
      nameLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      titleLayout.dispatchArrange(nameLabel);

      StyledShape closeButton = new StyledShape();
      closeButton.setHorizontalAlign(HorizontalAlign.Right);
      closeButton.setVerticalAlign(VerticalAlign.Center);
      closeButton.setPadding(48, 48);
      closeButton.setRenderers(ImageView2.create(R.drawable.btn_close_normal), ImageView2.create(R.drawable.btn_close_press), null);
      closeButton.setClickListener(new CloseListener(this));
      titleLayout.dispatchArrange(closeButton);


      infoLayout = new ItemGroup();
      infoLayout.setWeightAndPriority(100, 10);
      infoLayout.setMargin(25, 10, 0, 0);
      infoLayout.setLayoutListener(Arrangers.ROW);
      appendComponent(infoLayout);

      // Each pass adds a caption and, next to it in the row, the matching value label that refresh
      // fills in.
      short index = 0;
      while(index < watchGuildTexts.length) {
         TextLabel label = new TextLabel(watchGuildTexts[index]);
         label.setFixedSize();
         label.setMargin(15, 0, 0, 0);
         label.setTextColor(-813056);
         label.setTextSize(20);
         label.setVerticalAlign(VerticalAlign.Center);
         infoLayout.dispatchArrange(label);
         valueLabels[index] = new TextLabel();
         valueLabels[index].setVerticalAlign(VerticalAlign.Center);
         valueLabels[index].setWidthPercent(20);
         valueLabels[index].setFixedHeight();
         valueLabels[index].setTextColor(-1);
         valueLabels[index].setMargin(5, 0, 0, 0);
         valueLabels[index].setTextSize(20);
         infoLayout.dispatchArrange(valueLabels[index]);
         index = (short) (index + 1);
      }

      ItemGroup columnLayout = new ItemGroup();
      columnLayout.setWeightAndPriority(96, 10);
      columnLayout.setHorizontalAlign(HorizontalAlign.Center);
      columnLayout.setMargin(0, 10, 0, 0);
      columnLayout.setLayoutListener(Arrangers.ROW);
      appendComponent(columnLayout);

      index = 0;
      while(index < matchGuildTexts.length) {
         TextLabel label = new TextLabel(matchGuildTexts[index]);
         label.setWeightAndPriority(columnWidths[index], 100);
         label.setTextStyle(HorizontalAlign.Center);
         label.setTextColor(-6851005);
         label.setTextSize(20);
         columnLayout.dispatchArrange(label);
         index = (short) (index + 1);
      }

      memberList = new MainScreen();
      memberList.setWidthPercent(96);
      memberList.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
      memberList.setBackground(new RoundRectBox(-16777216, -9219016));
      memberList.disableHorizontal();
      memberList.setMargin(0, 0, 0, 10);
      appendComponent(memberList);

      // response carrying the member list
      bind((short) 14339, refreshListener);
   }

   /**
    * Old rows are cleared and the list scrolled to the top first, so no stale rows or scroll
    * offset remain. With loading true it shows a single waiting line. Otherwise guildInfo and its
    * items must be non-null, and one row is added per member.
    */
   private void refreshMembers(boolean loading) {
      memberList.removeAllChildren();
      memberList.scrollToTop();
      if(loading) {
         TextLabel label = new TextLabel(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_getting_match_guild_member), -1, 18);
         label.setFixedSize();
         memberList.dispatch(label);
      } else {
         CharacterStats[] members = guildInfo.getItems();
         ItemGroup layout;
         TextLabel firstLabel;
         TextLabel label;
         short i = 0;
         while(i < members.length) {
            layout = new ItemGroup();
            layout.fillWidth();
            layout.setLayoutListener(Arrangers.ROW);
            layout.setMargin(0, 3, 0, 0);
            // Each row holds the name, the level with the wxol_forge_12_text suffix, the sect name
            // decoded from the mode mask, and hp. The columns use columnWidths in header order.
            firstLabel = new TextLabel(members[i].getLabel(), -1, 20);
            firstLabel.setFixedHeight();
            firstLabel.setTextStyle(HorizontalAlign.Center);
            firstLabel.setWidthPercent(columnWidths[0]);
            firstLabel.setVerticalAlign(VerticalAlign.Center);
            layout.dispatchArrange(firstLabel);
            label = new TextLabel((int) (members[i].getLevel()) + com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text), -1, 20);
            label.setFixedHeight();
            label.setTextStyle(HorizontalAlign.Center);
            label.setWidthPercent(columnWidths[1]);
            label.setVerticalAlign(VerticalAlign.Center);
            layout.dispatchArrange(label);
            label = new TextLabel(CharacterStats.sectNameFromMask((int) members[i].getMode()), -1, 20);
            label.setFixedHeight();
            label.setTextStyle(HorizontalAlign.Center);
            label.setWidthPercent(columnWidths[2]);
            label.setVerticalAlign(VerticalAlign.Center);
            layout.dispatchArrange(label);
            label = new TextLabel("" + members[i].getHp(), -1, 20);
            label.setFixedHeight();
            label.setTextStyle(HorizontalAlign.Center);
            label.setWidthPercent(columnWidths[3]);
            label.setVerticalAlign(VerticalAlign.Center);
            layout.dispatchArrange(label);
            // The row's top padding is taken from the name label's height plus 4, read after the
            // labels are added.
            layout.setPaddingTop(firstLabel.getHeight() + 4);
            memberList.dispatch(layout);
            i = (short) (i + 1);
         }
      }

   }

   // Lets the load listener rebuild the member list from outside this class.
   static void refreshMemberList(GuildDialog dialog) {
      dialog.refreshMembers(false);
   }

   public final void setGuildInfo(Record record) {
      guildInfo = record;
   }

   /**
    * guildInfo must be set before this is called. A record without items triggers a request and a
    * loading line. The reply passes through GuildLoadListener, which stores the items, so a later
    * refresh draws rows without asking again.
    */
   public final void refresh() {
      if(guildInfo != null) {
         nameLabel.setText(guildInfo.getLabel());
         valueLabels[0].setText(guildInfo.getTitle());
         valueLabels[1].setText((int) (guildInfo.getKind()) + com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
         if(guildInfo.getItems() == null) {
            refreshMembers(true);
            // request the member list
            NetMessage message = NetMessage.createOutgoing((short) 14338);
            // The same Record that holds the shown data is reused as the request body after reset
            // and enableIndex.
            guildInfo.reset();
            guildInfo.enableIndex();
            message.writeBody(guildInfo);
            com.game.app.GameEngine.getInstance().getScene().send(message);
         } else {
            refreshMembers(false);
         }

      } else {
         // With no record there is nothing to show, so the dialog closes itself.
         detach3();
      }
   }
}
