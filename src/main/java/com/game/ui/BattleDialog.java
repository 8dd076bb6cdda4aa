/*
 * Holds the single dialog that covers the battle screen while a battle starts and ends, with side
 * panels showing each combatant's name, level and title image. setBattle stores the battle packet
 * and starts the entrance, which BattleAnimator, set as the dialog's background, plays out. reset
 * begins the exit, sends a 24581 message and removes the battle scene. Much of the state is static
 * and shared with BattleAnimator: phase chooses what is restored at the exit, activeWidget is the
 * screen re-enabled afterwards, and effectPending asks for notices to be loaded. Tapping a side
 * panel opens an InfoPanel through the panel listeners.
 */
package com.game.ui;

import android.graphics.Color;
import android.graphics.Paint;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import game.battle.BattleScene;
import app.bitmap.BitmapLoader;
import app.ui.draw.ImageView2;
import game.scene.SceneManager;
import app.ui.tooltip.TooltipManager;
import app.codec2.Packet;
import app.model.Item;
import app.data.CharacterStats;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.shape.BitmapElement;
import app.net.transport.NetMessage;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.TextLabel;
import app.ui.widget.Container;

public final class BattleDialog extends RegisteredView {
    /**
     * Screen to re-enable when a phase 1 exit finishes; BattleAnimator compares it with specific
     * screen instances.
     */
    public static RegisteredView activeWidget;
    public static boolean effectPending;
    public static Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read by BattleAnimator at the exit midpoint and at zero; 0 and 1 are the only values it acts
     * on.
     */
    public static byte phase = (byte) 0;
    /**
     * Copied into SceneManager.state by reset when the battle scene reports a change.
     */
    public static byte savedPhase = (byte) 0;
    /**
     * Built during static initialization after fillPaint, which the constructor colours; declaring
     * it above fillPaint would give the constructor a null Paint.
     */
    public static BattleDialog instance = new BattleDialog();
    /**
     * Compared with 1 by BattleAnimator to choose player placement and whether notices are loaded.
     */
    public byte mode;
    TextLabel subtitleLabel;

    InfoPanel detailPanel;
    ItemGroup leftPanel;
    /**
     * opening and closing select which transition BattleAnimator runs, and opening is checked
     * first.
     */
    boolean opening;
    boolean closing;
    /**
     * True only when setBattle found both combatants; it decides whether the side panels are
     * enabled when the entrance ends.
     */
    boolean hasTargets;
    ItemGroup rightPanel;
    Container titleLabel;
    /**
     * Width of the entrance bar; setBattle resets it to 40.
     */
    int barWidth;
    Packet battle;
    /**
     * Frame countdown stepped down by 200 at a time; its start values of 3000 and 2000 must stay
     * multiples of 200 for BattleAnimator's equality checks.
     */
    short timer;

    private String text;

    private Container leftPortrait;

    private Container rightPortrait;

    private TextLabel leftNameLabel;
    private TextLabel leftLevelLabel;
    private TextLabel rightNameLabel;
    private TextLabel rightLevelLabel;

    /**
     * Sizes itself to BattleScreen2, so that screen's instance must exist first. All labels and
     * panels start disabled with placeholder text, and both portraits share one placeholder image
     * until setupPanels replaces them. Each level label sits the name label's height plus 10 below
     * the top.
     */
    private BattleDialog() {
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        setPadding(BattleScreen2.instance.getWidth(), BattleScreen2.instance.getHeight());
        enableRefresh();
        setBackground(new BattleAnimator(this));
        titleLabel = new Container();
        titleLabel.setFixedSize();
        titleLabel.setMargin(0, 25, 0, 0);
        titleLabel.setHorizontalAlign(HorizontalAlign.Center);
        appendComponent(titleLabel);
        titleLabel.setEnabled(false);
        this.subtitleLabel = new TextLabel(" ", Color.YELLOW, 20);
        this.subtitleLabel.setFixedSize();
        this.subtitleLabel.setHorizontalAlign(HorizontalAlign.Center);
        this.subtitleLabel.setOutlineColor(Color.BLACK);
        this.subtitleLabel.setMargin(0, 70, 0, 0);
        appendComponent(this.subtitleLabel);
        this.subtitleLabel.setEnabled(false);
        this.leftPanel = new ItemGroup();
        this.leftPanel.setPadding(187, 65);
        this.leftPanel.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.leftPanel.setMargin(5, 25, 0, 0);
        appendComponent(this.leftPanel);
        this.leftPanel.setEnabled(false);
        this.leftPortrait = new Container();
        this.leftPortrait.setPadding(56, 56);
        this.leftPortrait.setMargin(4, 6, 0, 0);
        BitmapElement img = new BitmapElement(BitmapLoader.getUiImage(1));
        this.leftPortrait.setBackground(img);
        this.leftPanel.dispatchArrange(this.leftPortrait);
        this.leftNameLabel = new TextLabel(" ", Item.colorValues[4], 20);
        this.leftNameLabel.setFixedSize();
        this.leftNameLabel.enableOutline();
        this.leftNameLabel.setOutlineColor(Color.BLACK);
        this.leftNameLabel.setMargin(65, 6, 0, 0);
        this.leftPanel.dispatchArrange(this.leftNameLabel);
        this.leftLevelLabel = new TextLabel(" ", Item.colorValues[4], 20);
        this.leftLevelLabel.setFixedSize();
        this.leftLevelLabel.enableOutline();
        this.leftLevelLabel.setOutlineColor(Color.BLACK);
        this.leftLevelLabel.setMargin(65, this.leftNameLabel.getHeight() + 10, 0, 0);
        this.leftPanel.dispatchArrange(this.leftLevelLabel);
        this.rightPanel = new ItemGroup();
        this.rightPanel.setPadding(187, 65);
        this.rightPanel.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.rightPanel.setHorizontalAlign(HorizontalAlign.Right);
        this.rightPanel.setMargin(0, 25, 5, 0);
        appendComponent(this.rightPanel);
        this.rightPanel.setEnabled(false);
        this.rightPortrait = new Container();
        this.rightPortrait.setPadding(56, 56);
        this.rightPortrait.setHorizontalAlign(HorizontalAlign.Right);
        this.rightPortrait.setMargin(0, 6, 4, 0);
        this.rightPortrait.setBackground(img);
        this.rightPanel.dispatchArrange(this.rightPortrait);
        this.rightNameLabel = new TextLabel(" ", Item.colorValues[2], 20);
        this.rightNameLabel.setFixedSize();
        this.rightNameLabel.setHorizontalAlign(HorizontalAlign.Right);
        this.rightNameLabel.enableOutline();
        this.rightNameLabel.setOutlineColor(Color.BLACK);
        this.rightNameLabel.setMargin(0, 6, 65, 0);
        this.rightPanel.dispatchArrange(this.rightNameLabel);
        this.rightLevelLabel = new TextLabel(" ", Item.colorValues[2], 20);
        this.rightLevelLabel.setFixedSize();
        this.rightLevelLabel.setHorizontalAlign(HorizontalAlign.Right);
        this.rightLevelLabel.enableOutline();
        this.rightLevelLabel.setOutlineColor(Color.BLACK);
        this.rightLevelLabel.setMargin(0, this.leftNameLabel.getHeight() + 10, 65, 0);
        this.rightPanel.dispatchArrange(this.rightLevelLabel);
    }

    /**
     * Both panels are shown only when hasTargets is true and both stats are present. The attacker
     * fills the left panel and the defender the right, each with a title image chosen by rank and
     * a fresh click listener.
     */
    private void setupPanels(boolean hasTargets, CharacterStats attacker, CharacterStats defender) {
        this.hasTargets = hasTargets;
        if (hasTargets) {
            if (attacker == null || defender == null) {
                this.leftPanel.setEnabled(false);
                this.rightPanel.setEnabled(false);
                return;
            }
            this.leftPanel.setEnabled(true);
            this.rightPanel.setEnabled(true);
            BitmapElement img = new BitmapElement(BitmapLoader.getTitleImage(attacker.getRank()));
            img.setTileMode((byte) -1);
            this.leftPortrait.setBackground(img);
            this.leftNameLabel.setText(attacker.getLabel());
            this.leftLevelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_4_text) + ((int) attacker.getLevel()) + GameEngine.getInstance().getResourceString(R.string.wxol_battle_5_text));
            this.leftPanel.setClickListener(new LeftPanelListener(this));
            img = new BitmapElement(BitmapLoader.getTitleImage(defender.getRank()));
            img.setTileMode((byte) -1);
            this.rightPortrait.setBackground(img);
            this.rightNameLabel.setText(defender.getLabel());
            this.rightLevelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_4_text) + ((int) defender.getLevel()) + GameEngine.getInstance().getResourceString(R.string.wxol_battle_5_text));
            this.rightPanel.setClickListener(new RightPanelListener(this));
            return;
        }
        this.leftPanel.setEnabled(false);
        this.rightPanel.setEnabled(false);
    }

    public final Packet getBattle() {
        return this.battle;
    }

    public final void setIcon(int iconResId) {
        BitmapElement img = new BitmapElement(BitmapLoader.getUiImage(iconResId));
        img.setTileMode((byte) -1);
        this.titleLabel.setBackground(img);
    }

    /**
     * battle must be non-null. The side panels are set up only when the packet has both payload
     * and footer, which become the left and right combatants.
     */
    public final void setBattle(Packet battle) {
        this.battle = battle;
        this.timer = (short) 3000;
        this.opening = false;
        this.closing = true;
        this.barWidth = 40;
        if (battle.getPayload() == null || battle.getFooter() == null) {
            setupPanels(false, null, null);
        } else {
            setupPanels(true, battle.getPayload(), battle.getFooter());
        }
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setSubtitle(String subtitle) {
        // A single space stands in for null, so the label always keeps some text.
        if (subtitle != null) {
            this.subtitleLabel.setText(subtitle);
        } else {
            this.subtitleLabel.setText(" ");
        }
    }

    /**
     * Starts the exit. The scene state is restored first, so it is in place before
     * BattleAnimator's midpoint. The 24581 message is sent with no body.
     */
    public final void reset() {
        if (BattleScene.changed) {
            SceneManager.instance.setActive(BattleScene.changed);
            SceneManager.state = savedPhase;
        }
        NetMessage out = NetMessage.createOutgoing((short) 24581);
        GameEngine.getInstance().getScene().send(out);
        // Dropping the foreground removes the battle scene that was set at the entrance midpoint.
        setForeground(null);
        // Starts the closing transition
        this.timer = (short) 2000;
        // With opening set and timer at 2000, BattleAnimator restores state at 1000 and detaches
        // this dialog at zero.
        this.opening = true;
        this.titleLabel.setBackground((Element2) null);
        this.leftPanel.setEnabled(false);
        // The listeners are removed along with hiding, so no InfoPanel can be opened for a battle
        // that is ending.
        this.leftPanel.setClickListener(null);
        this.rightPanel.setEnabled(false);
        this.rightPanel.setClickListener(null);
        this.subtitleLabel.setEnabled(false);
        // The InfoPanel is displayed through TooltipManager, so an open one is closed here.
        if (TooltipManager.getInstance().isAttached()) {
            TooltipManager.getInstance().detach3();
        }
    }

    @Override
    public final void onDetached() {
        // Leaves the labels hidden and the subtitle blank for the next battle; instance is this
        // dialog, the only one the private constructor ever creates.
        super.onDetached();
        this.titleLabel.setEnabled(false);
        this.leftPanel.setEnabled(false);
        this.rightPanel.setEnabled(false);
        instance.subtitleLabel.setText(" ");
        this.subtitleLabel.setEnabled(false);
    }

}
