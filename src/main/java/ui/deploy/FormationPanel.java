/*
 * Tab body for one group on DeployScreen: a column of eight small reserve cells, nine large
 * formation cells, and a summary label. Each cell is a Container with a UnitSlot background. Drops
 * of kind 1 go to SlotSwapListener and touches go to SlotInfoListener. DeployScreen.onFrame fills
 * the cells, and onDetached reads the formation cells back.
 */
package ui.deploy;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.TextLabel;
import app.ui2.ItemGroup;
import app.ui.widget.Container;
import ui.layout.Arrangers;

final class FormationPanel extends ItemGroup {
   final DeployScreen screen;
   Container[] rightSlots;
   Container[] leftSlots;
   TextLabel summaryLabel;
   
   FormationPanel(DeployScreen screen) {
      super();
      this.screen = screen;
      // These sizes match the two loops below. onFrame writes one formation cell per group byte,
      // so a group may hold at most nine bytes.
      this.rightSlots = new Container[9];
      this.leftSlots = new Container[8];
      this.summaryLabel = null;
      this.makeFocusRoot();
      this.setMarginLeft(5);
      byte padding;
      padding = 14;
      ItemGroup slotPanel = new ItemGroup(Arrangers.COLUMN_FLOW);
      slotPanel.setPadding(136, 300);
      slotPanel.setInsetXY(0, padding);
      slotPanel.setAlignment(HorizontalAlign.Left, VerticalAlign.Top);
      for(int i = 0; i < 8; ++i) {
         this.leftSlots[i] = new Container();
         // SlotSwapListener recognises reserve cells by a height of 56, so this size and that
         // check must change together.
         this.leftSlots[i].setPadding(56, 56);
         this.leftSlots[i].setMarginLeft(4);
         this.leftSlots[i].setMarginTop(6);
         this.leftSlots[i].makeFocusable();
         this.leftSlots[i].setBackground(new UnitSlot());
         // Reads the screen's grid1Skin, so DeployScreen.onStart must have set it before this
         // panel is built; formation cells get grid2Skin later, in onFrame.
         this.leftSlots[i].setForeground(screen.grid1Skin);
         this.leftSlots[i].bindDrop((short)1, new SlotSwapListener(this.leftSlots[i]));
         this.leftSlots[i].setTouchListener(new SlotInfoListener(this.leftSlots[i]));
         slotPanel.dispatchArrange(this.leftSlots[i]);
      }

      this.appendComponent(slotPanel);
      slotPanel = new ItemGroup(Arrangers.FLOW);
      slotPanel.setPadding(330, 300);
      slotPanel.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
      for(int i = 0; i < 9; ++i) {
         this.rightSlots[i] = new Container();
         this.rightSlots[i].setPadding(90, 90);
         this.rightSlots[i].setMarginLeft(4);
         this.rightSlots[i].setMarginTop(5);
         this.rightSlots[i].makeFocusable();
         this.rightSlots[i].setBackground(new UnitSlot());
         this.rightSlots[i].bindDrop((short)1, new SlotSwapListener(this.rightSlots[i]));
         this.rightSlots[i].setTouchListener(new SlotInfoListener(this.rightSlots[i]));
         slotPanel.dispatchArrange(this.rightSlots[i]);
      }

      this.appendComponent(slotPanel);
      this.summaryLabel = new TextLabel("", -16711936, 16);
      this.summaryLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
      this.appendComponent(this.summaryLabel);
   }
}
