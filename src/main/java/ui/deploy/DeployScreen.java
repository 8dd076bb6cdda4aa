/*
 * Singleton dialog where the player picks the active unit group and rearranges the units inside
 * each group. onStart builds the widgets and skins. onFrame then loads the player record and gives
 * each group a tab with a FormationPanel: its nine formation cells show the group bytes, and its
 * reserve cells show every unit not placed there. Cell swaps by SlotSwapListener only move
 * UnitSlot objects, and the tab choice only changes the field selected, through ConfirmListener.
 * onDetached compares selected and the cells with the player record and sends one message holding
 * only the changed parts.
 */
package ui.deploy;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;

import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui.ThemeButton;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import ui.layout2.HorizontalAlign;
import ui.layout2.Element2;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;
import app.ui2.TextLabel;
import app.ui2.ItemGroup;
import app.ui2.TabView;
import ui.layout.LayoutStrategies;

public final class DeployScreen extends BattleScreen
{
	/**
	 * The constructor is private, so this is the only instance. It is built in the first static
	 * block, before the label arrays below exist; that is harmless only while the constructor
	 * reads neither array.
	 */
	public static final DeployScreen instance;
	static {
		instance = new DeployScreen();
	}
   
   /**
    * Tab head texts, indexed by a group's type byte from the player blob. Types 1 to 7 have texts,
    * entries 0 and 8 are empty strings, and any type outside 0 to 8 throws when indexed.
    */
   private static String[] deployLabels;
   private static String[][] optionLabels;

   static {
	   deployLabels=new String[] {
	   "",
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_1_text),
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_2_text),
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_3_text),
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_4_text),
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_5_text),
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_6_text),
	   GameEngine.getInstance().getResourceString(R.string.wxol_deploy_7_text),
	   ""};

	   // Summary texts, indexed first by the same group type as deployLabels, then by the id
	   // PlayerState returns for that type's label. Row 1 holds the base string plus 20 to 100 in
	   // steps of 20. Rows 2 to 7 have eleven entries: row 2 counts 10 to 100 in tens, the rest 50
	   // to 500 in fifties. Entries 1 to 3 end with the deploy_15 string, 4 to 6 with deploy_16, 7
	   // to 9 with deploy_17, and entry 10 has no suffix. Entry 0 is empty, and rows 0 and 8 have
	   // no entries. Example: [3][4] is deploy_10 + "200," + deploy_16.
	   optionLabels=new String[][] {
	   new String[] {
   	},
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_8_text)+"20",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_8_text)+"40",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_8_text)+"60",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_8_text)+"80",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_8_text)+"100",
	   },
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"10,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"20,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"30,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"40,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"50,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"60,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"70,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"80,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"90,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_9_text)+"100"
   	},
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"50,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"100,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"150,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"200,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"250,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"300,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"350,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"400,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"450,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_10_text)+"500"
   	},
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"50,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"100,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"150,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"200,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"250,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"300,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"350,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"400,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"450,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_11_text)+"500"
   	},
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"50,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"100,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"150,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"200,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"250,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"300,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"350,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"400,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"450,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_12_text)+"500"
   	},
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"50,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"100,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"150,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"200,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"250,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"300,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"350,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"400,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"450,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_13_text)+"500"
   	},
   	new String[] {
   		"",
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"50,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"100,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"150,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_15_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"200,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"250,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"300,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_16_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"350,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"400,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"450,"+GameEngine.getInstance().getResourceString(R.string.wxol_deploy_17_text),
   		GameEngine.getInstance().getResourceString(R.string.wxol_deploy_14_text)+"500"
   	},
   	new String[] {
   	},
   };
   }

    /**
     * Foreground skin that onFrame puts on every formation cell; it is created in onStart.
     */
    private Element2 grid2Skin;
    /**
     * Package-visible because each FormationPanel constructor reads it for its reserve cells, so
     * onStart must have run before onFrame builds any panel.
     */
    Element2 grid1Skin;
    /**
     * One tab per player group, each body a FormationPanel; onDetached casts every body up to the
     * group count, so only FormationPanels may be added as bodies.
     */
    TabView slotGrid;
    private TextLabel infoLabel;
    /**
     * Starts disabled in onStart. DirtyStateListener enables it while the picked tab differs from
     * selected, and ConfirmListener disables it again.
     */
    ThemeButton confirmButton;
    /**
     * Index of the chosen group, sent as the record's mark. onFrame loads it from the player
     * record, ConfirmListener overwrites it with the grid's selection, and onDetached sends it if
     * it differs from the record.
     */
    byte selected;
    /**
     * Both listeners are made once here and attached again to the new widgets each time onStart
     * runs.
     */
    private final PacketHandler gridListener;
    private final PacketHandler confirmListener;
   
   /**
    * Only layout settings and listeners are set up here; the widgets stay null until onStart, so
    * onFrame needs onStart to have run first.
    */
   private DeployScreen()
   {
      grid2Skin = null;
      grid1Skin = null;
      slotGrid = null;
      infoLabel = null;
      confirmButton = null;
      gridListener = new DirtyStateListener(this);
      confirmListener = new ConfirmListener(this);
      this.setArranger(LayoutStrategies.fillLastVertical);
      this.setPadding(600, 420);
      this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_18_text));
      this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
   }
   
   /**
    * Builds a fresh footer and an empty slot grid; onFrame adds the tabs later from the player's
    * group count. The two skins are built first because FormationPanel reads grid1Skin when it is
    * constructed.
    */
   @Override
   protected final void onStart() {
       this.grid2Skin = ImageView2.create(R.drawable.skin_deploy_grid2_normal, R.drawable.skin_deploy_grid2_select);
       this.grid1Skin = ImageView2.create(R.drawable.skin_deploy_grid1_normal, R.drawable.skin_deploy_grid1_select);
       ItemGroup footer = new ItemGroup();
       footer.fillWidth();
       footer.setPaddingTop(40);
       footer.setVerticalAlign(VerticalAlign.Bottom);
       this.infoLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_19_text), -1, 18);
       this.infoLabel.setGravity(VerticalAlign.Center);
       this.infoLabel.setFixedSize();
       footer.dispatchArrange(this.infoLabel);
       this.confirmButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_20_text), -1, 18);
       this.confirmButton.setEnabled(false);
       this.confirmButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
       this.confirmButton.setClickListener(this.confirmListener);
       footer.dispatchArrange(this.confirmButton);
       this.dispatchArrange(footer);
       this.slotGrid = new TabView();
       this.slotGrid.setForeground(new SolidElement(-10067624));
       this.slotGrid.fillWidth();
       this.slotGrid.setPosition((byte)3);
       this.slotGrid.setTabSize(100);
       // Each tab change goes to DirtyStateListener, which compares it with selected.
       this.slotGrid.setSelectionListener(this.gridListener);
       this.dispatchArrange(this.slotGrid);
   }

   /**
    * On detaching, sends a single update packet that carries only the parts that changed. The
    * selected group goes under presence flag 65536 and the layouts under 2048. The local player
    * record is updated at the same time, so a second detach with no edits sends nothing.
    */
   @Override
   public final void onDetached() {
       boolean dirty = false;
       OptionalFieldRecord playerRecord = PlayerState.INSTANCE.getPlayer();
       // The update starts with no presence flags. Each changed part adds its flag and value, so
       // unchanged fields are left out of the message.
       OptionalFieldRecord update = new OptionalFieldRecord();
       // 65536 flags the selected group, 2048 the group layouts
       if(this.selected != playerRecord.getMark()) {
     	   update.addPresenceFlags(65536);
     	   update.setMark(this.selected);
           playerRecord.setMark(this.selected);
           dirty = true;
       }

       // Sized from the record's current group count, which is 0 when the record has no groups, so
       // then no tab is read. The loop expects slotGrid to have at least that many tabs; onFrame
       // ensures this by adding tabs up to that count.
       byte[][] groups = new byte[playerRecord.getGroups() == null ? 0 : playerRecord.getGroups().length][];
       for(int j=0; j < groups.length; j++) {
           FormationPanel tab = (FormationPanel)slotGrid.getBody(j);
           byte[] group = new byte[tab.rightSlots.length];

           for(int k = 0; k < tab.rightSlots.length; k++) {
               // The unit is read from whatever UnitSlot the cell holds now, because
               // SlotSwapListener swaps UnitSlot objects between cells instead of changing their
               // indices. Example: after unit 3 is dragged from cell 4 onto an empty cell 0, the
               // group starts {3, ...} and holds -1 at position 4.
               group[k] = ((UnitSlot)tab.rightSlots[k].getBackground()).getUnitIndex();
           }

           groups[j] = new byte[group.length];
           System.arraycopy(group, 0, groups[j], 0, group.length);
       }

       byte[][] oldGroups = playerRecord.getGroups();
       boolean dirtyTab = oldGroups != null;
       // groups is always a new array here, so this identity check only filters out the same
       // reference. If the old groups are null there is nothing to send. If the lengths differ,
       // dirtyTab stays true and the groups are always sent.
       if(groups != oldGroups) {
           // With equal counts the layouts are compared cell by cell, stopping at the first
           // difference. Example: old {{1,2,-1}} against new {{2,1,-1}} differs at the first cell,
           // so dirtyTab becomes true; identical bytes leave it false and no layout is sent.
           if(oldGroups != null && groups.length == oldGroups.length) {
               boolean mismatch = false;
               for(int i = 0; i < groups.length; i++) {
                   byte[] tab0 = groups[i];
                   byte[] oldTab = oldGroups[i];
                   for(int k = 0; k < tab0.length; k++) {
                       if(tab0[k] != oldTab[k]) {
                           mismatch = true;
                           break;
                       }
                   }

                   // Leaves the outer loop as well, since one difference is enough to send the
                   // layouts.
                   if(mismatch) {
                       break;
                   }
               }
               dirtyTab = mismatch;
           }
       } else {
           dirtyTab = false;
       }

       if(dirtyTab){
    	   update.addPresenceFlags(2048);
    	   // The same array goes into the update and becomes the record's groups, so afterwards
    	   // the record matches the cells.
    	   update.setGroups(groups);
    	   playerRecord.setGroups(groups);
    	   dirty=true;
       }

       // A single message carries whatever changed, so both flags can travel together; with no
       // change nothing is sent.
       if(dirty) {
          NetMessage packet = NetMessage.createOutgoing((short)8226);
          packet.writeBody(update);
          GameEngine.getInstance().getScene().send(packet);
       }
   }

   @Override
   protected final void onFrame() {
       // Repopulates the screen from the player record and resets selected to the stored mark, so
       // a tab choice that was never confirmed is dropped.
       OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
       byte[][] groups = player.getGroups();
       // One type byte per group, used to index deployLabels and optionLabels.
       byte[] groupTypes = player.getBlob();
       this.selected = player.getMark();
       if(groups != null) {
           // Tabs are only added, never removed; tabs beyond the current group count remain and
           // get a disabled head below.
           while(this.slotGrid.getTabCount() < groups.length) {
               this.slotGrid.addTab(new TextLabel("", -1, 20), new FormationPanel(DeployScreen.this));
           }

           for(int tabIndex = 0; tabIndex < this.slotGrid.getTabCount(); ++tabIndex) {
               TextLabel head = (TextLabel)this.slotGrid.getHead(tabIndex);
               FormationPanel body = (FormationPanel)this.slotGrid.getBody(tabIndex);
               if(tabIndex < groups.length) {
                   head.setHorizontalAlign(HorizontalAlign.Center);
                   head.setVerticalAlign(VerticalAlign.Center);
                   head.setText(deployLabels[groupTypes[tabIndex]]);
                   head.setPaddingTop(45);
                   byte[] group = groups[tabIndex];
                   byte type = groupTypes[tabIndex];
                   // Example: type 2 with getIdByName returning 3 gives the deploy_9 string +
                   // "30," + the deploy_15 string.
                   body.summaryLabel.setText(optionLabels[type][PlayerState.INSTANCE.getIdByName(deployLabels[type])]);
                   CharacterStats[] entries = PlayerState.INSTANCE.getPlayer().getEntries();
                   // bit mask of the units already placed in this group
                   int usedMask = 0;

                   int index;
                   for(index = 0; index < group.length; ++index) {
                       body.rightSlots[index].setForeground(body.screen.grid2Skin);
                       ((UnitSlot)body.rightSlots[index].getBackground()).setUnitIndex(group[index]);
                       // Negative indices, -1 for an empty cell and -2 for one drawn with the
                       // locked image, are left out of the mask. The mask holds one bit per unit
                       // index, so only indices 0 to 31 get distinct bits. Example: group {0, 2,
                       // -1} gives usedMask 5.
                       if(group[index] >= 0) {
                           usedMask |= 1 << group[index];
                       }
                   }

                   // Counts the reserve cells filled so far; units go into them in ascending index
                   // order.
                   byte free = 0;

                   // the remaining units fill the reserve cells, the rest are emptied
                   for(index = 0; index < entries.length; ++index) {
                       // Continuing the example with four entries and mask 5, units 1 and 3 go to
                       // reserve cells 0 and 1.
                       if((1 << index & usedMask) == 0) {
                           ((UnitSlot)body.leftSlots[free].getBackground()).setUnitIndex((byte)index);
                           ++free;
                       }
                   }

                   // The remaining cells are reset to -1 so units left from an earlier fill do not
                   // stay visible. With eight reserve cells in the example, cells 2 to 7 become
                   // empty.
                   while(free < body.leftSlots.length) {
                       ((UnitSlot)body.leftSlots[free].getBackground()).setUnitIndex((byte)-1);
                       ++free;
                   }
               } else {
                   head.setEnabled(false);
               }
           }

           // Opens the grid on the tab of the stored mark, matching selected.
           this.slotGrid.selectTab(this.selected);
       }
   }
}
