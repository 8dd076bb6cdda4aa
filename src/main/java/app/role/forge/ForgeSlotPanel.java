/*
 * Builds a page of six forge slots for one tier. Each slot is a row with an item icon, three text
 * labels, a progress bar and a button. refresh() fills the rows from the selected role's counts
 * and the player's matrix. It also decides which buttons are enabled, and gives each button's
 * SlotConfirmAction the role type, tier and slot index it must send.
 */
package app.role.forge;

import app.bitmap.BitmapLoader;
import app.item.SwitchState;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui.draw.ProgressBar2;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.shape.BitmapElement;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ForgeSlotPanel extends ItemGroup {
    final RoleScreen screen;
    /**
     * Six rows, with one index per slot. All the parallel arrays below share that index.
     */
    ItemGroup[] slots;
    private TextLabel[] levelLabels;
    private TextLabel[] bonusLabels;
    private TextLabel[] attrLabels;
    private Container[] progressImages;
    private ProgressBar2[] progressDrawables;
    StyledShape[] nameLabels;
    private SlotConfirmAction[] slotActions;
    /**
     * Used as the slot group sent by SlotConfirmAction, and as the offset into the icon table.
     */
    private byte tier;

    /**
     * Tier selects which six entries of RoleScreen.pillIconIds this page shows: icons come from index
     * tier*6 through tier*6+5.
     */
    ForgeSlotPanel(RoleScreen screen, byte tier) {
        super();
        this.slots = new ItemGroup[6];
        this.levelLabels = new TextLabel[6];
        this.bonusLabels = new TextLabel[6];
        this.attrLabels = new TextLabel[6];
        this.progressImages = new Container[6];
        this.progressDrawables = new ProgressBar2[6];
        this.nameLabels = new StyledShape[6];
        this.slotActions = new SlotConfirmAction[6];
        this.screen = screen;
        this.tier = tier;
        setLayoutListener(Arrangers.CENTER_COLUMN);
        // The loop builds all six rows. Every array is sized 6, so slots.length bounds them all.
        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = new ItemGroup();
            this.slots[i].fillWidth();
            this.slots[i].setPaddingTop(46);
            this.slots[i].setMargin(0, 5, 0, 0);
            this.slots[i].setLayoutListener(Arrangers.ROW);
            Container slotIcon = new Container();
            slotIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(1), BitmapLoader.getUiImage(12)));
            slotIcon.setPadding(46, 46);
            slotIcon.setMargin(5, 0, 0, 0);
            this.slots[i].dispatchArrange(slotIcon);
            // Example: tier 1, slot 2 reads pillIconIds[8].
            slotIcon.setBackground(new BitmapElement(BitmapLoader.getItemIcon(RoleScreen.pillIconIds[(tier * 6) + i])));
            dispatchArrange(this.slots[i]);
            ItemGroup infoContainer = new ItemGroup();
            infoContainer.setMargin(5, 0, 0, 0);
            infoContainer.fillHeight();
            infoContainer.setPaddingLeft(150);
            infoContainer.setLayoutListener(Arrangers.CENTER_COLUMN);
            this.slots[i].dispatchArrange(infoContainer);
            ItemGroup textContainer = new ItemGroup();
            textContainer.fillWidth();
            textContainer.setPaddingTop(20);
            textContainer.setLayoutListener(Arrangers.ROW);
            infoContainer.dispatchArrange(textContainer);
            this.levelLabels[i] = new TextLabel();
            this.levelLabels[i].setFixedSize();
            this.levelLabels[i].setTextColor(-1);
            this.levelLabels[i].setTextSize(16);
            textContainer.dispatchArrange(this.levelLabels[i]);
            this.bonusLabels[i] = new TextLabel();
            this.bonusLabels[i].setFixedSize();
            this.bonusLabels[i].setTextColor(-1);
            this.bonusLabels[i].setTextSize(16);
            this.bonusLabels[i].setMargin(5, 0, 0, 0);
            textContainer.dispatchArrange(this.bonusLabels[i]);
            this.attrLabels[i] = new TextLabel();
            this.attrLabels[i].setFixedSize();
            this.attrLabels[i].setTextColor(-16711936);
            this.attrLabels[i].setTextSize(16);
            this.attrLabels[i].setMargin(5, 0, 0, 0);
            textContainer.dispatchArrange(this.attrLabels[i]);
            this.progressImages[i] = new Container();
            this.progressImages[i].fillWidth();
            this.progressImages[i].setPaddingTop(20);
            this.progressImages[i].setMargin(0, 2, 0, 0);
            this.progressImages[i].setBackground(ImageView2.create(R.drawable.ui_progress_xml));
            this.progressDrawables[i] = new ProgressBar2();
            // This starting maximum is only a placeholder. refresh() replaces it with the real
            // count.
            this.progressDrawables[i].setMax(i + 2);
            this.progressDrawables[i].setDrawable(GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.ui_progress_inside_xml));
            this.progressImages[i].setBackground(this.progressDrawables[i]);
            infoContainer.dispatchArrange(this.progressImages[i]);
            this.nameLabels[i] = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_role_role_11_text));
            this.nameLabels[i].setPadding(50, 30);
            this.nameLabels[i].setMargin(5, 8, 0, 0);
            this.slotActions[i] = new SlotConfirmAction(screen, this.nameLabels[i]);
            this.nameLabels[i].setClickListener(this.slotActions[i]);
            // Buttons stay disabled until refresh() applies its enabling rules.
            this.nameLabels[i].setEnabled(false);
            this.slots[i].dispatchArrange(this.nameLabels[i]);
        }
    }

    /**
     * Must run after the screen has a selected role. A null role or a list index outside the count
     * array throws.
     */
    public final void refresh() {
        int selected = this.screen.roleList.getSelectedIndex();
        byte[][][] levels = this.screen.selectedRole.getDetail().getCounts();
        // Row selected of the player's matrix holds one level per slot. A positive level enables
        // that slot's button.
        short[] slotLevels = PlayerState.INSTANCE.getPlayer().getMatrix()[selected];
        for (int i = 0; i < this.levelLabels.length; i++) {
            this.levelLabels[i].setText(RoleScreen.pillNames[i] + RoleScreen.attributeNames[selected]);
            // Shows current over maximum. Index 1 of each count entry is the current count and
            // index 0 is the cap, which also sets the bar's range below.
            this.bonusLabels[i].setText("(" + levels[selected][i][1] + "/" + levels[selected][i][0] + ")");
            // The bonus adds a sum that drops by 5 at each step. With a table entry of 30 and a
            // count of 3, it is 30 + 25 + 20 = 75. Large counts make the later steps negative.
            int baseStat = RoleScreen.pillLevelBonuses[i];
            int bonus = 0;
            for (int j = 0; j < levels[selected][i][1]; j++) {
                bonus += baseStat;
                baseStat -= 5;
            }
            // The click handler must be configured before its button can fire. Otherwise it sends
            // slot 0 with default fields.
            this.slotActions[i].setConfig(this.screen.selectedRole.getType(), this.tier, (byte) i);
            this.attrLabels[i].setText("+" + bonus);
            this.progressDrawables[i].setMax(levels[selected][i][0]);
            this.progressDrawables[i].setProgress(levels[selected][i][1]);
            // Precedence: a positive matrix level first, then switch 42, then switch 43, then
            // disable. Under switch 42, slot 5 is neither enabled nor disabled, so it keeps its
            // earlier state.
            if (slotLevels[i] > 0) {
                this.nameLabels[i].setPrimaryMode(true);
                this.nameLabels[i].setEnabled(true);
            } else if (SwitchState.shared.isSwitchOn((short) 42)) {
                if (i < 5) {
                    this.nameLabels[i].setPrimaryMode(true);
                    this.nameLabels[i].setEnabled(true);
                }
            } else if (SwitchState.shared.isSwitchOn((short) 43)) {
                this.nameLabels[i].setPrimaryMode(true);
                this.nameLabels[i].setEnabled(true);
            } else {
                this.nameLabels[i].setEnabled(false);
            }
        }
    }
}
