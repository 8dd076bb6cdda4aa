/*
 * A single daily mission screen with one MissionItem per entry in missionIds plus one extra row,
 * all disabled at first. When attached with no SettingsRecord loaded yet, it sends a request for
 * it. On each frame after the record exists, every row whose switch is on is enabled and given
 * content and a claimable state. Row content depends on the mission id, and id 38 fills two rows
 * from the first two label entries. Rows whose switch is off are disabled.
 */
package game.ui.mission2;

import app.bitmap.BitmapLoader;
import app.item.SettingsRecord;
import app.item.SwitchState;
import app.menu.MenuTable;
import app.net.transport.NetMessage;
import app.ui.overlay.RoundRectBox;
import app.ui2.MainScreen;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class MissionPanel extends BattleScreen {
	
  /**
   * Sets the row order: items[i] belongs to missionIds[i], and menu titles are looked up at id
   * minus 1.
   */
  public static final short[] missionIds;
  public static MissionPanel instance;
  private MissionItem[] items;
  private MainScreen container;
  
  static {
    missionIds = new short[] {11, 14, 36, 16, 35, 18, 22, 24, 23, 79, 38};
    // Must come after missionIds, because the constructor reads its length.
    instance = new MissionPanel();
  }
  
  private MissionPanel() {
    // One row more than there are ids; with 11 ids this gives 12 rows, and the last row shows the
    // second mission-38 entry.
    this.items = new MissionItem[MissionPanel.missionIds.length + 1];
    this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_15_text));
    this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
    this.setWeightAndPriority(60, 80);
    this.container = new MainScreen();
    this.container.setWeightAndPriority(99, 99);
    this.container.removeAllChildren();
    this.container.setBackground(new RoundRectBox(-16777216, -8954564));
    this.container.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
    this.dispatchArrange(this.container);
    int index;
    for(index = 0; index < this.items.length; index += 1) {
      if(index < MissionPanel.missionIds.length) {
        this.items[index] = new MissionItem(this, MissionPanel.missionIds[index]);
      }
      else {
        // The extra row also carries id 38, which its MenuAction receives when claimable.
        this.items[index] = new MissionItem(this, ((short) 38));
      }
      
      // Every row except the first gets a gap above it.
      if(index > 0) {
        this.items[index].setMargin(0, 8, 0, 0);
      }
      
      this.container.dispatch(this.items[index]);
      // Stays disabled until onFrame finds its switch on.
      this.items[index].setEnabled(false);
    }
  }
  
  @Override
  public final void onAttached() {
    // The request is sent only while no record exists. The pair 8314/8315 is registered with
    // ActionManager before 8314 is sent.
    if(SettingsRecord.instance == null) {
      ActionManager.addAction(((short) 8314), ((short) 8315));
      NetMessage message = NetMessage.createOutgoing((short) 8314);
      GameEngine.getInstance().getScene().send(message);
    }
    
  }
  
  @Override
  protected final void onDetached() {
    super.onDetached();
  }
  
  /**
   * Requires SettingsRecord.instance to be non-null, because getEnabled is called on it without a
   * check.
   */
  public final void refreshPrimary() {
    int index;
    // Finds the row for id 36, index 2 in the current list, and updates only its claimable state.
    for(index = 0; index < MissionPanel.missionIds.length; index += 1) {
      if(MissionPanel.missionIds[index] == 36) {
        this.items[index].setClaimable(SettingsRecord.instance.getEnabled());
        break;
      }
    }
    
  }
  
  @Override
  public final void onFrame() {
    int index;
    // Nothing changes until the settings record has arrived.
    if(SettingsRecord.instance != null) {
      for(index = 0; index < MissionPanel.missionIds.length; index += 1) {
        // The loop covers only the 11 id rows; the extra row is enabled only by the id-38 case
        // below.
        if(SwitchState.shared.isSwitchOn(MissionPanel.missionIds[index])) {
          this.items[index].setEnabled(true);
          switch(MissionPanel.missionIds[index]) {
            case 14: {
              // The title comes from menuNames at id minus 1; for id 14 that is menuNames[13].
              this.items[index].setContent(MenuTable.menuNames[MissionPanel.missionIds[index] - 1], SettingsRecord.instance.getNote(), GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_2_text), MenuTable.getMenuIcon(((short) 14)));
              this.items[index].setClaimable(SettingsRecord.instance.getHidden());
              break;
            }
            case 35: {
              this.items[index].setContent(MenuTable.menuNames[MissionPanel.missionIds[index] - 1], SettingsRecord.instance.getNote(), GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_3_text), MenuTable.getMenuIcon(((short) 35)));
              this.items[index].setClaimable(SettingsRecord.instance.getLocked());
              break;
            }
            case 36: {
              this.items[index].setContent(MenuTable.menuNames[MissionPanel.missionIds[index] - 1], SettingsRecord.instance.getTitle(), GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_1_text), MenuTable.getMenuIcon(((short) 36)));
              this.items[index].setClaimable(SettingsRecord.instance.getEnabled());
              break;
            }
            case 38: {
              // The first two entries of labels, codes, names and flags fill this row and the next
              // one.
              int count = SettingsRecord.instance.getLabels().length;
              this.items[index].setContent(SettingsRecord.instance.getLabels()[0] + "  " + (int) SettingsRecord.instance.getCodes()[0] + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text), SettingsRecord.instance.getNames()[0], GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_5_text) + SettingsRecord.instance.getLabels()[0] + GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_6_text), new BitmapElement(BitmapLoader.getTitleImage(245)));
              // When visible, the button is relabelled and wired to ConfirmListener directly, and
              // setClaimable is not called, so the hint group keeps its previous state.
              if(SettingsRecord.instance.getVisible()) {
                MissionItem item = this.items[index];
                String text = GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_text);
                ConfirmListener listener = new ConfirmListener(this);
                item.actionButton.setEnabled(true);
                item.actionButton.setText(text);
                item.actionButton.setClickListener(listener);
              }
              else {
                this.items[index].setClaimable(SettingsRecord.instance.getFlags()[0]);
              }
              
              // With id 38 at index 10, the second entry goes to items[11], the extra row.
              if(count > 1) {
                this.items[index + 1].setEnabled(true);
                this.items[index + 1].setContent(SettingsRecord.instance.getLabels()[1] + "  " + (int) SettingsRecord.instance.getCodes()[1] + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text), SettingsRecord.instance.getNames()[1], GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_5_text) + SettingsRecord.instance.getLabels()[1] + GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_6_text), new BitmapElement(BitmapLoader.getTitleImage(246)));
                if(SettingsRecord.instance.getVisible()) {
                  MissionItem nextItem = this.items[index + 1];
                  String nextText = GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_text);
                  CancelListener nextListener = new CancelListener(this);
                  nextItem.actionButton.setEnabled(true);
                  nextItem.actionButton.setText(nextText);
                  nextItem.actionButton.setClickListener(nextListener);
                  // Leaves the switch, which has the same effect as the break after this block.
                  break;
                }
                else {
                  this.items[index + 1].setClaimable(SettingsRecord.instance.getFlags()[1]);
                }
              }
              
              break;
            }
            case 79: {
              this.items[index].setContent(MenuTable.menuNames[MissionPanel.missionIds[index] - 1], SettingsRecord.instance.getSummary(), GameEngine.getInstance().getResourceString(R.string.wxol_every_day_mission_4_text), MenuTable.getMenuIcon(((short) 79)));
              this.items[index].setClaimable(SettingsRecord.instance.getStarred());
              break;
            }
            // Other ids get their menu title with empty reward and description and no icon; their
            // claimable state is not touched.
            default: {
              this.items[index].setContent(MenuTable.menuNames[MissionPanel.missionIds[index] - 1], "", "", null);
              break;
            }
          }
          
        }
        else {
          this.items[index].setEnabled(false);
        }
      }
    }
    
  }
}
