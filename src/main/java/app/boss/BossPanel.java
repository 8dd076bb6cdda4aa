/*
 * Boss stage overlay held as one static instance. The constructor creates one listener per button
 * or protocol message, and each keeps a back reference to the panel. onAttached builds all widgets
 * on the first attach only, then binds 13826, 13828 and 13829 to the update listener and 13830 to
 * the clear listener. applyOptions stores the boss Options, and refreshBossInfo copies them into
 * the widgets while the panel is attached. BossUpdateListener later patches both the widgets and
 * the stored Options field by field. Floating numbers are added by the update listener and drawn
 * and retired by drawLayers under the same lock.
 */
package app.boss;

import android.graphics.Canvas;

import app.bitmap.BitmapLoader;
import app.dialog.npc.PlayerPanel;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.actor.GameScreen;
import app.settings.Options;
import app.ui.ProgressView;
import app.ui.ThemeButton;
import app.ui.overlay.BlinkingText;
import app.ui.widget.Container;
import app.ui2.CheckBox;
import app.ui2.CountdownView;
import app.ui2.RegisteredView;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.Checkable;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class BossPanel extends RegisteredView{
    /**
     * Created in the static block, so the panel and all its listeners exist as soon as the class
     * loads.
     */
    public static BossPanel INSTANCE;
    Container realMoneyLabel;
    Container gameMoneyLabel;
    BossRankPanel bossInfoPanel;
    private Container bossIcon;
    ProgressView hpBar;
    private Container fightButton;
    private Container actionButtonC;
    private Container actionButtonA;
    private TextLabel nameLabel;
    TextLabel bossHpLabel;
    TextLabel bossLevelLabel;
    CountdownView bossAttackBar;
    CountdownView bossTimerBar;
    CountdownView bossRewardBar;
    CheckBox bossActionButton;
    ThemeButton rallyButton;
    /**
     * Set to true when the HP bar value is 0, in refreshBossInfo and BossUpdateListener, and by
     * ClearBossListener. While it is true, AttackListener only shows a message.
     */
    public boolean canAttack;
    /**
     * Current boss data, null until applyOptions is called and again after resetBoss. Its
     * getTimeout and getOffset give the HP bar maximum and value, getMode gives the percentage,
     * and getHeight gives the detail rate in hundredths.
     */
    Options boss;
    private boolean initialized;
    private boolean limitWidth;
    /**
     * Index into boss.getData() of the next result AttackListener reads. It is a byte and is reset
     * to 0 on each refresh.
     */
    byte attackCount;
    /**
     * Effects drawn over the panel, guarded by synchronizing on the list itself. It is created on
     * the first attach, so drawLayers and onDetached need onAttached to have run once.
     */
    List floatingEffects;
    private final PacketHandler rallyListener;
    private final PacketHandler retreatListener;
    private final PacketHandler helpListener;
    private final PacketHandler shopListener;
    private final PacketHandler attackListener;
    private final PacketHandler fightListener;
    private final PacketHandler closeInfoListener;
    private final PacketHandler clearBossListener;
    private final PacketHandler bossUpdateListener;
    private PacketHandler skillListener;
    
    static {
        BossPanel.INSTANCE = new BossPanel();
    }
    
    private BossPanel() {
        this.realMoneyLabel = null;
        this.gameMoneyLabel = null;
        this.bossInfoPanel = null;
        this.bossIcon = null;
        this.hpBar = null;
        this.fightButton = null;
        this.actionButtonC = null;
        this.actionButtonA = null;
        this.nameLabel = null;
        this.bossHpLabel = null;
        this.bossLevelLabel = null;
        this.bossAttackBar = null;
        this.bossTimerBar = null;
        this.bossRewardBar = null;
        this.bossActionButton = null;
        this.rallyButton = null;
        this.canAttack = false;
        this.boss = null;
        this.rallyListener = new RallyListener(this);
        this.retreatListener = new RetreatListener(this);
        this.helpListener = new HelpListener(this);
        this.shopListener = new ShopListener(this);
        this.attackListener = new AttackListener(this);
        this.fightListener = new FightListener(this);
        this.closeInfoListener = new CloseInfoListener(this);
        this.clearBossListener = new ClearBossListener(this);
        this.bossUpdateListener = new BossUpdateListener(this);
        this.skillListener = new SkillListener(this);
        this.fillBoth();
    }
    
    private void refreshBossInfo() {
        // The details panel starts disabled on every refresh. BossUpdateListener enables it when
        // ranking tags arrive.
        this.bossInfoPanel.setEnabled(false);
        
        ((BlinkingText)this.realMoneyLabel.getBackground()).setText(PlayerPanel.formatCount(PlayerState.INSTANCE.getPlayer().getHeight()));
    
        ((BlinkingText)this.gameMoneyLabel.getBackground()).setText(PlayerPanel.formatCount(PlayerState.INSTANCE.getPlayer().getWidth()));
        
        // Restarting at 0 means AttackListener reads getData() from its first entry again on each
        // visit.
        this.attackCount = 0; /*攻打次数*/
        
        if (this.boss != null) {
            /*名称*/
            this.nameLabel.setText(
                this.boss.getTitle() + " " + (int)this.boss.getRank() + GameEngine.getInstance().getResourceString(R.string.wxol_battle_5_text)
            );
            
            /*头像*/
            this.bossIcon.setForeground(new BitmapElement(BitmapLoader.getTitleImage(this.boss.getWeight())));
            
            /*血条*/
            this.hpBar.setMax(this.boss.getTimeout());
            // canAttack on the next line tests this same offset value.
            this.hpBar.setProgress(this.boss.getOffset());
            // The boss counts as attackable only when the bar value is exactly 0.
            this.canAttack = (this.boss.getOffset() == 0);
            
            /*血量*/
            this.bossHpLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_5_text)
                                        + (int)this.boss.getMode() 
                                        + "%"
            );
            
            /*等级*/
            this.bossLevelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_boss_6_text)
                                            + (int)this.boss.getLevel() 
                                            + GameEngine.getInstance().getResourceString(R.string.wxol_boss_7_text)
            );
            
            // The countdown durations come from three separate fields of boss.
            this.bossAttackBar.setDuration((long)this.boss.getKind());     
            
            // The attack bar takes getKind(), the timer takes getWidth() and the reward bar takes
            // getDepth(). BossUpdateListener writes these same fields back, so a later refresh
            // shows the latest durations.
            this.bossTimerBar.setDuration((long)this.boss.getWidth()); 
            // Rally stays disabled when the timer value is 0 or less. CloseInfoListener disables
            // it again when bossTimerBar finishes.
            this.rallyButton.setEnabled((this.boss.getWidth() > 0));
            
            this.bossRewardBar.setDuration((long)this.boss.getDepth());    
            
            this.bossActionButton.setChecked(this.boss.isLocked());
            
            /*详情*/
            this.bossInfoPanel.titleLabel.setText(
                GameEngine.getInstance().getResourceString(R.string.wxol_boss_8_text)
                + this.boss.getHeight() / 100.0f
                + GameEngine.getInstance().getResourceString(R.string.wxol_boss_9_text)
            );
        }
        else {
            // With no boss, the name, icon, HP and level texts are blanked and the attack
            // countdown is set to 0. The HP bar, timer, reward bar and rally button keep what they
            // last showed.
            this.nameLabel.setText("");
            this.bossIcon.setForeground((Element2) null);
            this.bossHpLabel.setText("");
            this.bossLevelLabel.setText("");
            this.bossAttackBar.setDuration(0L);
        }
    }
    
    /**
     * Moves the player on the game screen toward (x, y) after clamping. With limitWidth set, x is
     * capped at a third of the screen width minus 30, for example 290 on a 960-pixel screen.
     */
    public final void scrollTo(int x, int y) {
        if (this.limitWidth) {
            final int width = GameEngine.getInstance().getScreenWidth() / 3 - 30;
            if (x > width) {
                x = width;
            }
        }
        // Any y below 254 is replaced by 270, not by 254. So y 200 becomes 270, while y 254 and
        // above pass unchanged.
        if (y < 254) {
            y = 270;
        }
    
        GameScreen.getInstance().getPlayer().moveToward(x, y);
    }
    
    @Override
    protected final void drawLayers(final Canvas canvas) {
        super.drawLayers(canvas);
        // BossUpdateListener takes this same lock when it adds effects, so adding and removing
        // cannot interleave.
        synchronized (this.floatingEffects) {
            final Iterator iterator = this.floatingEffects.iterator();
            while (iterator.hasNext()) {
                // drawFrame draws one frame and returns true when the effect is done. Removal goes
                // through the iterator so the list can shrink during the walk.
                if (((Checkable)iterator.next()).drawFrame(canvas)) {
                	/*finished effects are removed*/
                    iterator.remove();
                }
            }
        }
    }
    
    public final void applyOptions(final Options boss) {
        this.boss = boss;
        // Before the first attach the widgets are still null, so the data is only stored here and
        // shown later by onAttached.
        if (this.isAttached()) {
            this.refreshBossInfo();
        }
    }
    
    /**
     * Leaving the boss stage drops the boss and closes the panel.
     */
    public final void resetBoss() {
        this.boss = null;
        this.detach3();
    }
    
    /**
     * Once the boss stage has loaded, the player panel gives way to this panel.
     */
    public final void hideBoss() {
        this.attach();
    }
    
    @Override
    protected final void onAttached() {
        // Widgets and protocol bindings are created only once. Later attaches just refresh the
        // data and clear effects.
        if (!this.initialized) {
            this.initialized = true;

            // 详情面板
            this.bossInfoPanel = new BossRankPanel();
            appendComponent(this.bossInfoPanel);
            
            final Container goldBackground = new Container(new BitmapElement(BitmapLoader.getUiImage(502)), null);
                goldBackground.setPadding(107, 21);
                goldBackground.setMarginXY(44, 0);
            appendComponent(goldBackground);
            
            // realMoneyLabel shows the player's getHeight() and gameMoneyLabel shows getWidth(),
            // both through PlayerPanel.formatCount. The first fill happens in refreshBossInfo.
            this.realMoneyLabel = new Container();
                this.realMoneyLabel.setPadding(60, 25);
                this.realMoneyLabel.setMargin(70, 0, 0, 0);
                this.realMoneyLabel.setBackground(new BlinkingText(-256));
                // Both money labels are bound with skillListener. That handler ignores which label
                // holds the binding and picks the label to refresh from the event detail.
                this.realMoneyLabel.bind(ClassRefZero.idFor((short) 4096), this.skillListener);
            appendComponent(this.realMoneyLabel);
            
            this.gameMoneyLabel = new Container();
                this.gameMoneyLabel.setPadding(60, 25);
                this.gameMoneyLabel.setMargin(150, 0, 0, 0);
                this.gameMoneyLabel.setBackground(new BlinkingText(-256));
                this.gameMoneyLabel.bind(ClassRefZero.idFor((short) 4097), this.skillListener);
            appendComponent(this.gameMoneyLabel);
            
            // Boss icon
            this.bossIcon = new Container();
                this.bossIcon.setPadding(50, 50);
                this.bossIcon.setMarginXY(10, 30);
            appendComponent(this.bossIcon);
            
            /*[ HP Bar Progress View ]*/
            this.hpBar = new ProgressView((byte)0);
                this.hpBar.setPadding(300, 24);
                this.hpBar.setMarginXY(60, 30);
                // The bar starts full at 100 until refreshBossInfo sets its maximum and value from
                // the boss.
                this.hpBar.setProgress(100);
            appendComponent(this.hpBar);
            
            /*Name*/
            this.nameLabel = new TextLabel("", -1, 18);
                this.nameLabel.enableOutline();
                this.nameLabel.setOutlineColor(0xff000000);
                this.nameLabel.setMarginXY(60, 55);
            appendComponent(this.nameLabel);
            
            /*血量*/
            this.bossHpLabel = new TextLabel("", -16711936, 18);
                this.bossHpLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
                this.bossHpLabel.enableOutline();
                this.bossHpLabel.setOutlineColor(0xff000000);
                // The label is right-aligned against an x offset of screen width minus 360, for
                // example 600 on a 960-pixel screen.
                this.bossHpLabel.setMarginXY(GameEngine.getInstance().getScreenWidth() - 360, 55);
            appendComponent(this.bossHpLabel);
            
            // 按钮1
            this.actionButtonA = new Container();
                this.actionButtonA.setPadding(67, 67);
                this.actionButtonA.setMarginXY(10, 80);
                this.actionButtonA.setForeground(new BitmapElement(BitmapLoader.getUiImage(364)));
                // Button A sends message 13832 through HelpListener.
                this.actionButtonA.setClickListener(this.helpListener);
            appendComponent(this.actionButtonA);
            
            // 按钮2
            this.actionButtonC = new Container();
                this.actionButtonC.setPadding(67, 67);
                this.actionButtonC.setMarginXY(100, 80);
                this.actionButtonC.setForeground(new BitmapElement(BitmapLoader.getUiImage(363)));
                // Button C runs the attack check in AttackListener.
                this.actionButtonC.setClickListener(this.attackListener);
            appendComponent(this.actionButtonC);
            
            // 按钮3
            this.fightButton = new Container();
                this.fightButton.setPadding(67, 67);
                this.fightButton.setMarginXY(190, 80);
                this.fightButton.setForeground(new BitmapElement(BitmapLoader.getUiImage(362)));
                // The fight button sends message 13831 through FightListener.
                this.fightButton.setClickListener(this.fightListener);
            appendComponent(this.fightButton);
            
            // Boss lv label
            this.bossLevelLabel = new TextLabel("", -270079, 18);
                this.bossLevelLabel.setHorizontalAlign(HorizontalAlign.Right);
                this.bossLevelLabel.setMarginXY(GameEngine.getInstance().getScreenWidth() - 160, 150);
                this.bossLevelLabel.enableOutline();
                this.bossLevelLabel.setOutlineColor(-16777216);
            appendComponent(this.bossLevelLabel);
            
            this.bossAttackBar = new CountdownView((byte)0);
                this.bossAttackBar.setTextColor(-270079);
                this.bossAttackBar.setTextSize(18);
                this.bossAttackBar.enableOutline();
                this.bossAttackBar.setMarginXY(160, 150);
            appendComponent(this.bossAttackBar);
            
            this.bossTimerBar = new CountdownView((byte)0);
                this.bossTimerBar.setTextColor(-1);
                this.bossTimerBar.setTextSize(18);
                this.bossTimerBar.enableOutline();
                this.bossTimerBar.setMarginXY(0, 130);
                this.bossTimerBar.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
            this.bossTimerBar.setTextAlign(HorizontalAlign.Center);
                this.bossTimerBar.setLabel(GameEngine.getInstance().getResourceString(R.string.wxol_boss_1_text));
                // When this countdown ends, CloseInfoListener disables the rally button.
                this.bossTimerBar.setFinishListener(this.closeInfoListener);
            appendComponent(this.bossTimerBar);
            
            // 集合按钮
            this.rallyButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_boss_2_text), -270079, 18);
                // The rally button stays disabled until a refresh or an update reports a positive
                // timer width.
                this.rallyButton.setEnabled(false);
                this.rallyButton.setMarginXY(0, 100);
                this.rallyButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
                // A click on the rally button goes to ShopListener, which sends 13835.
                this.rallyButton.setClickListener(this.shopListener);
            appendComponent(this.rallyButton);
            
            this.bossRewardBar = new CountdownView((byte)0);
                this.bossRewardBar.setTextColor(-1);
                this.bossRewardBar.setTextSize(24);
                this.bossRewardBar.enableOutline(); 
                this.bossRewardBar.setMarginXY(0, 100);
                this.bossRewardBar.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
                this.bossRewardBar.setLabel(GameEngine.getInstance().getResourceString(R.string.wxol_boss_3_text)
                                        );
                this.bossRewardBar.setTextAlign(HorizontalAlign.Center);
            appendComponent(this.bossRewardBar);
            
            this.bossActionButton = new CheckBox(GameEngine.getInstance().getResourceString(R.string.wxol_boss_4_text), (byte)0);
                this.bossActionButton.setImages(BitmapLoader.getUiImage(1025), BitmapLoader.getUiImage(1024));
                this.bossActionButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom); 
                this.bossActionButton.enableOutline();
                this.bossActionButton.setMarginXY(0, 100);
                // Checking the box sends 13833 through RallyListener, and unchecking sends 13834
                // through RetreatListener. The shown check state is also set from isLocked() by
                // refreshes and updates.
                this.bossActionButton.setCheckListener(this.rallyListener);
                this.bossActionButton.setUncheckListener(this.retreatListener);
            appendComponent(this.bossActionButton);
            
            // The list is created before the bindings and the first refresh, so the update
            // listener always finds it.
            this.floatingEffects = new LinkedList();
            /*Game Protocol 响应*/
            this.bind((short) 13826, this.bossUpdateListener);
            this.bind((short) 13828, this.bossUpdateListener);
            this.bind((short) 13829, this.bossUpdateListener);
            // 13830 marks the boss as cleared and attackable.
            this.bind((short) 13830, this.clearBossListener);
        }
        
        // This runs on every attach, so the widgets match the stored boss and attackCount starts
        // again at 0.
        this.refreshBossInfo();
        
        // Drops effects left over from the previous visit.
        this.floatingEffects.clear();
    }
    
    @Override
    protected final void onDetached() {
        // Effects are also cleared on detach, so none are kept while the panel is hidden.
        this.floatingEffects.clear();
    }
}
