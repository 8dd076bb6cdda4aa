/*
 * One shared two-button choice dialog with a title, a message and a do-not-notify checkbox.
 * Callers reset it, register listeners in button order with addListener, and fill it with
 * showMessage. A button or icon click stores the chosen button's position in buttonRow as
 * selectedIndex and detaches the dialog. On detach, onDetached calls the listener at that index
 * with a null packet.
 */
package app.settings2;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.ui.ThemeButton;
import app.ui.ThemeWindow;
import app.ui.draw.ImageView2;
import app.ui2.ChoiceMenu;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.net.listener.PacketHandler;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import java.util.LinkedList;
import java.util.List;

public final class OptionDialog
   extends ThemeWindow
{
   public static OptionDialog instance = new OptionDialog();
   private ChoiceMenu noticeCheckBox;
   private RichTextLabel messageLabel;
   /**
    * Position of the clicked button in buttonRow, used to index listeners on detach.
    * LinkedList.get throws IndexOutOfBoundsException unless this is less than the number of
    * listeners added.
    */
   byte selectedIndex;
   /**
    * Handlers kept in button-position order. A null entry is allowed and skipped on detach.
    */
   private List listeners = null;
   ThemeButton[] buttons = new ThemeButton[2];
   ItemGroup buttonRow;
   private ItemGroup noticeRow;
   
   private OptionDialog()
   {
      setPaddingLeft(320);
      setBackground(ImageView2.create(R.drawable.npcdialog_skin));
      setPosition(ScreenLevel.top);
      listeners = new LinkedList();
      setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      
      ItemGroup contentGroup = new ItemGroup();
      contentGroup.fillBoth();
      contentGroup.setLayoutListener(LayoutStrategies.fillLastVertical);
      dispatchArrange(contentGroup);
      
      buttonRow = new ItemGroup();
      // buttons[0] is added before buttons[1], and the click listeners take selectedIndex from
      // this row's component order.
      buttonRow.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
      buttonRow.fillWidth();
      buttonRow.setPaddingTop(36);
      buttonRow.setVerticalAlign(VerticalAlign.Bottom);
      contentGroup.dispatchArrange(buttonRow);
      
      buttons[0] = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7), -1, 18);
      buttons[0].setMargin(20, 0, 0, 0);
      buttons[0].setInsetXY(10, 4);
      buttonRow.dispatchArrange(buttons[0]);
      buttons[0].setClickListener(new FirstButtonListener(this));
      
      buttons[1] = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_sure), -1, 18);
      buttons[1].setMargin(20, 0, 0, 0);
      buttons[1].setInsetXY(10, 4);
      buttonRow.dispatchArrange(buttons[1]);
      buttons[1].setClickListener(new SecondButtonListener(this));
      
      noticeRow = new ItemGroup();
      noticeRow.fillWidth();
      noticeRow.setInsetAll(10);
      noticeRow.setLayoutListener(LayoutStrategies.fillLastVertical);
      contentGroup.dispatchArrange(noticeRow);
      
      noticeCheckBox = new ChoiceMenu((byte)1, Arrangers.ROW);
      noticeCheckBox.fillWidth();
      noticeCheckBox.setPaddingTop(32);
      noticeCheckBox.addItem(GameEngine.getInstance().getResourceString(R.string.wxol_no_notice_nexttime), -1, -1);
      noticeCheckBox.setVerticalAlign(VerticalAlign.Bottom);
      noticeRow.dispatchArrange(noticeCheckBox);
      
      messageLabel = new RichTextLabel("", -1, 18);
      messageLabel.setPaddingLeft(300);
      messageLabel.setVerticalAlign(VerticalAlign.Top);
      noticeRow.dispatchArrange(messageLabel);
      
      // The icon picks the same choice as the first button.
      getIconView().setClickListener(new FirstButtonDismissListener(this));
   }
   
   public final void addListener(PacketHandler listener)
   {
      listeners.add(listener);
   }
   
   public final void showMessage(String title, String message)
   {
      setTitle(title);
      messageLabel.setRichText(message);
   }
   
   /**
    * Clears the checkbox and every listener, so listeners must be added again after each reset
    * before the dialog is shown.
    */
   public final void reset()
   {
      noticeCheckBox.clearChecks();
      listeners.clear();
   }
   
   @Override
   public final void onDetached()
   {
      // Handlers receive a null packet, so they must not read it.
      PacketHandler listener = (PacketHandler)listeners.get(selectedIndex);
      if (listener != null) {
        listener.handlePacket(null);
      }
   }
   
   @Override
   public final int getHeight()
   {
      // Adds the button row's top padding of 36 and the checkbox's top padding of 32 to fixed
      // extras of 40 and 25. For example, a message height of 50 gives 50+36+40+32+25 = 183, and
      // the result never drops below 120.
      int height = messageLabel.getHeight() + 36 + 40 + 32 + 25;
      return height >= 120 ? height : 120;
   }
   
   public final boolean isNoticeChecked()
   {
      // Any non-null selection from the single-item checkbox counts as checked.
      return noticeCheckBox.getSelectedIndexes() != null;
   }
}
