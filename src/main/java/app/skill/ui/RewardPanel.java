/*
 * Shows the reward screen: the player's group members with title icons, up to three extra items
 * with touch tooltips, and a row of currency amounts, closed by a confirm button. setData stores
 * the OptionalSections and raises pending. onFrame refills the widgets whenever the data carries
 * entries, and only then wires the confirm button to RewardRefreshAction. On detach, level 0 data
 * sends a follow-up message and switches to MapLoadingScreen.
 */
package app.skill.ui;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.bundle2.ItemData;
import app.codec2.OptionalSections;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.model.CurrencyRecord;
import app.model.Envelope;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class RewardPanel extends BattleScreen {
	
    /**
     * Shared instance, created when the class loads; RewardRefreshAction detaches this one.
     */
    public static final RewardPanel instance = new RewardPanel();
    /**
     * True from setData until the battle that brought the reward has faded out and shows the panel.
     */
    public static boolean pending = false;
	
    private TextLabel[] slotLabels;
    /**
     * Three focusable extra-item cells in the title row, each with its own ItemTipAction.
     */
    private Container[] slotEntries;
	
    private Container[] slotIcons;
    private ItemGroup rewardList;
	
    /**
     * Member slot i holds slotIcons[i] and slotLabels[i]; the three arrays share their indices.
     */
    private ItemGroup[] slotPanels;
	
    private StyledShape confirmButton;
    /**
     * Set by setData; onFrame and onDetached read it without a null check, so setData must run
     * first.
     */
    private OptionalSections data;
    /**
     * Given to the confirm button only after onFrame has filled the panel, so the button has no
     * listener before that.
     */
    PacketHandler refreshAction;
    
    private ItemGroup rewardRow;
    
    private ItemGroup titleRow;
	
    private ItemGroup contentPanel;

    public RewardPanel() {
        
    	// Five member slots and three extra-item slots; onFrame shows no more than these when the
    	// server sends more members or items.
    	this.slotPanels = new ItemGroup[5];
        this.slotIcons = new Container[5];
        this.slotLabels = new TextLabel[5];
        this.slotEntries = new Container[3];
        
        // One refresh handler is made per panel and reused each time onFrame wires the button.
        this.refreshAction = new RewardRefreshAction(this);
        
        this.setWeightAndPriority(70, 75);
        this.setHorizontalAlign(HorizontalAlign.Center);
        this.setVerticalAlign(VerticalAlign.Center);
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_map_reward));
        
        this.contentPanel = new ItemGroup();
        this.contentPanel.setWeightAndPriority(96, 100);
        this.contentPanel.setHorizontalAlign(HorizontalAlign.Center);
        this.contentPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.dispatchArrange(this.contentPanel);
        
        this.rewardRow = new ItemGroup();
        this.rewardRow.setWeightAndPriority(100, 45);
        this.rewardRow.setMargin(0, 5, 0, 0);
        this.rewardRow.setLayoutListener(Arrangers.FLOW);
        this.rewardRow.setForeground(new RoundRectBox(-1291845632, -4676225));
        this.contentPanel.dispatchArrange(this.rewardRow);
        
        // Each member slot is a FILL_ROW group of an icon container and a label, added to the
        // flowing reward row in index order.
        for (int k = 0; k < this.slotPanels.length; ++k) {
            this.slotPanels[k] = new ItemGroup();
            this.slotPanels[k].setWeightAndPriority(32, 46);
            this.slotPanels[k].setMargin(7, 5, 0, 0);
            this.slotPanels[k].setForeground(new RoundRectBox(-1291845632, -10067624));
            this.slotPanels[k].setLayoutListener(Arrangers.FILL_ROW);
            this.rewardRow.dispatchArrange(this.slotPanels[k]);
            this.slotIcons[k] = new Container();
            this.slotIcons[k].setVerticalAlign(VerticalAlign.Center);
            this.slotIcons[k].setMargin(5, 0, 0, 0);
            this.slotIcons[k].setPadding(50, 50);
            this.slotPanels[k].dispatchArrange(this.slotIcons[k]);
            this.slotLabels[k] = new TextLabel();
            this.slotLabels[k].setTextColor(-1);
            this.slotLabels[k].setTextSize(18);
            this.slotLabels[k].setFixedSize();
            this.slotLabels[k].setVerticalAlign(VerticalAlign.Center);
            this.slotLabels[k].setMargin(0, 15, 0, 0);
            this.slotPanels[k].dispatchArrange(this.slotLabels[k]);
        }	
        
        this.titleRow = new ItemGroup();
        this.titleRow.fillWidth();
        this.titleRow.setPaddingTop(48);
        this.titleRow.setMargin(0, 15, 0, 0);
        this.titleRow.setLayoutListener(Arrangers.ROW);
        this.contentPanel.dispatchArrange(this.titleRow);
        this.titleRow.requestLayout(); 
        final TextLabel rewardTitle = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward));
        rewardTitle.fillHeight();
        rewardTitle.setGravity(VerticalAlign.Top);
        rewardTitle.setMargin(0, -10, 0, 0);
        rewardTitle.setTextColor(-256);
        rewardTitle.setTextSize(24);
        rewardTitle.enableOutline();
        rewardTitle.setOutlineColor(-65536);
        rewardTitle.setFixedWidth();

        this.titleRow.dispatchArrange(rewardTitle);
        
        // One ImageView2 instance serves as the foreground of all three cells.
        final ImageView2 gridDrawable = ImageView2.create(R.drawable.item_grid, R.drawable.item_grid_select);
        
        for (int i = 0; i < 3; ++i) {
            this.slotEntries[i] = new Container();
            this.slotEntries[i].setPadding(48, 48);
            this.slotEntries[i].setMargin(5, 0, 0, 0);
            this.slotEntries[i].setForeground(gridDrawable);
            this.slotEntries[i].makeFocusable();
            // The cell is also the tooltip handler's context, and onFrame puts the ItemSlot that
            // ItemTipAction reads into its background.
            this.slotEntries[i].setTouchListener(new ItemTipAction(this.slotEntries[i]));
            this.titleRow.dispatchArrange(this.slotEntries[i]);
        }
        
        this.rewardList = new ItemGroup();
        this.rewardList.setWeightAndPriority(100, 20);
        this.rewardList.setLayoutListener(Arrangers.ROW);
        this.rewardList.setMargin(65, 10, 0, 0);
        this.contentPanel.dispatchArrange(this.rewardList);
        
        this.confirmButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_sure));
        this.confirmButton.setPadding(80, 30);
        this.confirmButton.setHorizontalAlign(HorizontalAlign.Right);
        this.confirmButton.setVerticalAlign(VerticalAlign.Bottom);
        this.confirmButton.setMargin(0, 0, 5, 5);
        this.confirmButton.setClickListener(null);
        this.dispatchArrange(this.confirmButton);
    }

    public final void setData(final OptionalSections data) {
        // Only stores the data and raises pending; onFrame fills the widgets later.
        this.data = data;
        pending = true;
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        // Level 0 triggers the follow-up. Message 12289 carries the data's limit as its rank plus
        // a flag bit and is sent through the current scene. Then the loading screen is reset and
        // attached, and the battle screen's overlays are cleared before it is disabled. pending is
        // cleared only on this path, so any other level leaves it set.
        if (this.data.getLevel() == 0) {
            final NetMessage message = NetMessage.createOutgoing((short)12289);
            final ItemData itemData = new ItemData();
            itemData.setRank(this.data.getLimit());
            itemData.addFlagBit();
            message.writeBody(itemData);
            GameEngine.getInstance().getScene().send(message);
            MapLoadingScreen.INSTANCE.resetProgress();
            MapLoadingScreen.INSTANCE.attach();
            BattleScreen2.clearOverlays();
            BattleScreen2.instance.setEnabled(false);
            pending = false;
        }
    }

    @Override
    public final void onFrame() {
        // While the data has no entries, nothing is refreshed and the confirm button keeps no
        // listener.
        if (this.data.getEntries() != null) {
        	final OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
            final CharacterStats[] members = player.getEntriesInGroup(player.getMark());
            // All five slots are disabled first, so slots left from a larger earlier group do not
            // stay enabled.
            for (int i = 0; i < this.slotPanels.length; ++i) {
                this.slotPanels[i].setEnabled(false);
            }
            if (members != null && members.length > 0) {
                // Members beyond the five slots are not shown.
                for (int i = 0; i < members.length && i < this.slotPanels.length; ++i) {
                    this.slotPanels[i].setEnabled(true);
                    this.slotLabels[i].setText(members[i].getLabel());
                    // Each member's icon is the title image for its rank, loaded through
                    // BitmapLoader.
                    this.slotIcons[i].setForeground(new BitmapElement(BitmapLoader.getTitleImage(members[i].getRank())));
                }
            }
            // Extra-item cells are cleared the same way. Each of the first three extras is then
            // wrapped in an Envelope inside an ItemSlot, the form that ItemTipAction reads back.
            for (int i = 0; i < 3; ++i) {
                this.slotEntries[i].setBackground((Element2) null);
            }
            if (this.data.getExtras() != null) {
                final Item[] extras = this.data.getExtras();
                for (int i = 0; i < extras.length && i < this.slotEntries.length; ++i) {
                    final Envelope itemWidget = new Envelope();
                    itemWidget.setItem(extras[i]);
                    this.slotEntries[i].setBackground(new ItemSlot(itemWidget));
                }
            }     

            // Currency labels are rebuilt each time as a name label and an amount label per entry,
            // with a left margin of 10 before every pair but the first; two entries give four
            // labels.
            this.rewardList.removeAllChildren();
            if (this.data.getEntries() != null) {
            	final CurrencyRecord[] coinRewards = this.data.getEntries();
                for (int j = 0; j < coinRewards.length; ++j) {
                	final TextLabel textLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_v) + CurrencyRecord.NAMES[coinRewards[j].getKind()]);
                	textLabel.setTextColor(-16711936);
                    textLabel.setTextSize(20);
                    textLabel.setFixedSize();
                    if (j > 0) {
                        textLabel.setMargin(10, 0, 0, 0);
                    }
                    this.rewardList.dispatchArrange(textLabel);
                    final TextLabel textLabel2 = new TextLabel(new StringBuilder().append(coinRewards[j].getAmount()).toString(), -256, 20);
                    textLabel2.setFixedSize();
                    this.rewardList.dispatchArrange(textLabel2);
                }
            }
            this.confirmButton.setClickListener(this.refreshAction);
        }
    }
}
