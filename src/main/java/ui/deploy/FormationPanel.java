package ui.deploy;

import engine.render.HAlign;
import engine.render.VAlign;
import engine.widget.Label;
import engine.widget.Panel;
import app.ui.widget.Container;
import engine.widget.layout.FlowLayout;

/**
 * One tab body: 8 small reserve cells on the left and a 3x3 formation of 90-pixel cells on the
 * right. Every cell owns a UnitSlot background, which drag swaps exchange between cells.
 */
final class FormationPanel extends Panel {
   final DeployScreen screen;
   Container[] rightSlots;
   Container[] leftSlots;
   Label summaryLabel;
   
   FormationPanel(DeployScreen screen) {
      super();
      this.screen = screen;
      this.rightSlots = new Container[9];
      this.leftSlots = new Container[8];
      this.summaryLabel = null;
      this.detach();
      this.setMarginLeft(5);
      byte padding;
      padding = 14;
      Panel slotPanel = new Panel(FlowLayout.VERTICAL);
      slotPanel.setSize(136, 300);
      slotPanel.setPadding(0, padding);
      slotPanel.setAlign(HAlign.Left, VAlign.Top);
      for(int i = 0; i < 8; ++i) {
         this.leftSlots[i] = new Container();
         // The 56-pixel height is what SlotSwapListener uses to recognise a reserve cell. If this
         // size changes, the reserve check there must change with it.
         this.leftSlots[i].setPadding(56, 56);
         this.leftSlots[i].setMarginLeft(4);
         this.leftSlots[i].setMarginTop(6);
         this.leftSlots[i].markAttached();
         this.leftSlots[i].setBackground(new UnitSlot());
         this.leftSlots[i].setSkin(screen.grid1Skin);
         this.leftSlots[i].setBonusListener((short)1, new SlotSwapListener(this.leftSlots[i]));
         this.leftSlots[i].setDirtyListener(new SlotInfoListener(this.leftSlots[i]));
         slotPanel.addChild(this.leftSlots[i]);
      }

      this.appendComponent(slotPanel);
      slotPanel = new Panel(FlowLayout.HORIZONTAL);
      slotPanel.setSize(330, 300);
      slotPanel.setAlign(HAlign.Right, VAlign.Top);
      // Nine cells at 90 pixels plus a 4-pixel left margin, three per row, inside a 330-pixel-wide
      // panel.
      for(int i = 0; i < 9; ++i) {
         this.rightSlots[i] = new Container();
         this.rightSlots[i].setPadding(90, 90);
         this.rightSlots[i].setMarginLeft(4);
         this.rightSlots[i].setMarginTop(5);
         this.rightSlots[i].markAttached();
         this.rightSlots[i].setBackground(new UnitSlot());
         this.rightSlots[i].setBonusListener((short)1, new SlotSwapListener(this.rightSlots[i]));
         this.rightSlots[i].setDirtyListener(new SlotInfoListener(this.rightSlots[i]));
         slotPanel.addChild(this.rightSlots[i]);
      }

      this.appendComponent(slotPanel);
      // The summary text is drawn in opaque green.
      this.summaryLabel = new Label("", -16711936, 16);
      this.summaryLabel.setAlign(HAlign.Center, VAlign.Bottom);
      this.appendComponent(this.summaryLabel);
   }
}
