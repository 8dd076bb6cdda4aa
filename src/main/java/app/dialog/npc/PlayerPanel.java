/*
 * Builds the player head-up panel and keeps it in step with PlayerState. The panel holds the
 * avatar, level text and badge, VIP text, two money buttons, and the vigour and experience bars.
 * One instance is created when the class loads, and the action classes in this package reach its
 * package-private widgets through it. Clicks on the avatar, the money buttons and the vigour label
 * open tooltips through those actions. Bound packet ids go to UpdateAction for single-field
 * changes and to ExpTipAction for the experience text, while refresh rewrites every widget at
 * once.
 */
package app.dialog.npc;

import com.valnorex.cmge.R;

import app.ui.draw.ImageView2;
import app.ui.draw.ProgressBar2;
import app.ui.overlay.BlinkingText;
import app.ui.widget.Container;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.player.PlayerState;
import app.player.PlayerUpdater;
import app.refs.ClassRefZero;
import app.net.listener.PacketHandler;
import app.item.SwitchState;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class PlayerPanel extends ItemGroup {
    /**
     * Eager singleton built at class load; the constructor is private, so this is the only
     * PlayerPanel, and because the constructor calls GameEngine.getInstance().getContext(), the
     * engine must be ready when the class is first touched.
     */
    public static PlayerPanel instance = new PlayerPanel();

    /**
     * Fields without private are read by the action classes in this package, which receive the
     * panel in their constructors.
     */
    Container avatarButton = null;
    private TextLabel levelLabel = null;
    TextLabel levelBadge = null;
    TextLabel vipLabel = null;
    Container realMoneyButton = null;
    Container gameMoneyButton = null;
    private PacketHandler vigourTipListener = new VigourTipAction(this);
    private PacketHandler expTipListener = new ExpTipAction(this);
    private PacketHandler updateListener = new UpdateAction(this);
    TextLabel vigourLabel;
    ProgressBar2 vigourBar;
    TextLabel expLabel;
    private ProgressBar2 expBar;

    private PlayerPanel() {
        setForeground(ImageView2.create(R.drawable.main_ui_head));
        setPadding(215, 105);
        setMargin(5, 0, 0, 0);

        this.avatarButton = new Container();
        this.avatarButton.setPadding(63, 63);
        this.avatarButton.setMargin(5, 29, 0, 0);
        this.avatarButton.setClickListener(new RankTipAction(this));
        dispatchArrange(this.avatarButton);

        this.levelLabel = new TextLabel();
        this.levelLabel.setFixedWidth();
        this.levelLabel.setPaddingTop(30);
        this.levelLabel.setMargin(75, 25, 0, 0);
        this.levelLabel.setTextColor(-1);
        this.levelLabel.setOutlineColor(-16777216);
        this.levelLabel.setTextSize(20);
        dispatchArrange(this.levelLabel);

        this.levelBadge = new TextLabel();
        this.levelBadge.setPadding(30, 30);
        this.levelBadge.setTextColor(-1);
        this.levelBadge.setForeground(ImageView2.create(R.drawable.head_level_back));
        this.levelBadge.setTextSize(16);
        this.levelBadge.setOutlineColor(-16777216);
        this.levelBadge.setHorizontalAlign(HorizontalAlign.Center);
        this.levelBadge.setGravity(VerticalAlign.Center);
        this.levelBadge.setMargin(0, 70, 0, 0);
        dispatchArrange(this.levelBadge);

        // Starts with the literal text VIP12; refresh or an UpdateAction for 4099 replaces it with
        // the player's phase.
        this.vipLabel = new TextLabel("VIP12", -256, 16);
        this.vipLabel.setFixedSize();
        this.vipLabel.setOutlineColor(-16777216);
        this.vipLabel.setMargin(165, 28, 0, 0);
        dispatchArrange(this.vipLabel);

        this.realMoneyButton = new Container();
        this.realMoneyButton.setPadding(56, 25);
        this.realMoneyButton.setMargin(70, 0, 0, 0);
        // The money amount is drawn by a BlinkingText background; refresh and UpdateAction cast
        // getBackground back to BlinkingText to change its text, so this background must stay a
        // BlinkingText.
        this.realMoneyButton.setBackground(new BlinkingText(-256));
        this.realMoneyButton.setClickListener(new RealMoneyTipAction(this));
        dispatchArrange(this.realMoneyButton);

        this.gameMoneyButton = new Container();
        this.gameMoneyButton.setPadding(56, 25);
        this.gameMoneyButton.setMargin(165, 0, 0, 0);
        this.gameMoneyButton.setBackground(new BlinkingText(-256));
        this.gameMoneyButton.setClickListener(new GameMoneyTipAction(this));
        dispatchArrange(this.gameMoneyButton);

        this.vigourLabel = new TextLabel();
        this.vigourLabel.setPadding(130, 9);
        this.vigourLabel.setMargin(73, 59, 0, 0);
        this.vigourLabel.setTextColor(-1);
        this.vigourLabel.setTextSize(16);
        this.vigourLabel.setHorizontalAlign(HorizontalAlign.Center);

        this.vigourBar = new ProgressBar2();
        // The vigour maximum is fixed at 200, matching the /200 written into vigourLabel by
        // refresh and UpdateAction.
        this.vigourBar.setMax(200);
        this.vigourBar.setDrawable(GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.skin_vigour));
        this.vigourLabel.setClickListener(this.vigourTipListener);
        this.vigourLabel.setForeground(this.vigourBar);
        dispatchArrange(this.vigourLabel);

        this.expLabel = new TextLabel();
        this.expLabel.setPadding(131, 9);
        this.expLabel.setMargin(64, 78, 0, 0);
        this.expLabel.setTextColor(-1);
        this.expLabel.setTextSize(16);
        this.expLabel.setHorizontalAlign(HorizontalAlign.Center);

        this.expBar = new ProgressBar2();
        // This 100 lasts only until refresh or refreshExp sets the maximum to the entry's score.
        this.expBar.setMax(100);
        this.expBar.setDrawable(GameEngine.getInstance().getContext().getResources().getDrawable(R.drawable.skin_exp));
        this.expLabel.setForeground(this.expBar);
        dispatchArrange(this.expLabel);

        // Five ids go to updateListener, whose switch picks the widget by the same short values,
        // 4096 to 4100; 8191 goes to expTipListener, which only rewrites the experience text.
        bind(ClassRefZero.idFor((short) 4096), this.updateListener);
        bind(ClassRefZero.idFor((short) 4097), this.updateListener);
        bind(ClassRefZero.idFor((short) 4098), this.updateListener);
        bind(ClassRefZero.idFor((short) 4099), this.updateListener);
        bind(ClassRefZero.idFor((short) 4100), this.updateListener);
        bind(ClassRefZero.idFor((short) 8191), this.expTipListener);
    }

    // Values above 10000 are shown in units of ten thousand.
    public static String formatCount(int value) {
        // Integer division truncates: 25000 gives 2 plus the ten-thousand suffix, and 19999 gives
        // 1; exactly 10000 is not above the threshold and prints 10000 in full, and negative
        // values take the plain branch.
        if (value > 10000) {
            return value / 10000 + GameEngine.getInstance().getResourceString(R.string.wxol_10000_text);
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(value);
        return buffer.toString();
    }

    /**
     * Builds a new tooltip column from the current player record on each call, so RankTipAction
     * shows current values; rows are added top to bottom in the order below.
     */
    public static ItemGroup buildRankPanel() {
        OptionalFieldRecord playerRec = PlayerState.INSTANCE.getPlayer();

        ItemGroup item = new ItemGroup();
        item.setPaddingLeft(170);
        item.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        item.setLayoutListener(Arrangers.CENTER_COLUMN);

        TextLabel m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_rank_text) + " " + playerRec.getCount(), -45568, 18);
        m.setMargin(10, 5, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);

        // The guild row falls back to the no text when getLength is zero or negative, and shows
        // getLabel otherwise.
        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_text) + " " + ((playerRec.getLength() > 0) ? playerRec.getLabel() : GameEngine.getInstance().getResourceString(R.string.wxol_no_text)), -13959424, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);

        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_power_text) + " " + playerRec.getTotal(), -16720385, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);

        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_credit_text) + " " + playerRec.getOffset(), -16720385, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);

        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_experience_text) + " " + playerRec.getDepth(), -16720385, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);

        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_wdcj_text) + " " + PlayerState.INSTANCE.getCurrencyByKind((byte) 8).getAmount(), -16720385, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);

        // Counts the rows: the six above, plus one for the optional row, plus the two money rows,
        // giving 8 or 9.
        int displayTotal = 6;
        // The extra currency row appears only while switch 7 is on.
        if (SwitchState.shared.isSwitchOn((short) 7)) {
            m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_zls_text) + " " + PlayerState.INSTANCE.getCurrencyByKind((byte) 9).getAmount(), -16720385, 18);
            m.setMargin(10, 0, 0, 0);
            m.setFixedSize();
            item.dispatchArrange(m);
            displayTotal = displayTotal + 1;
        }

        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_real_money_text) + " " + playerRec.getHeight(), -4096, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);
        displayTotal = displayTotal + 1;

        m = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text) + " " + playerRec.getWidth(), -4096, 18);
        m.setMargin(10, 0, 0, 0);
        m.setFixedSize();
        item.dispatchArrange(m);
        displayTotal = displayTotal + 1;

        // Top padding is the row count times the last label's height, which works because every
        // row uses text size 18; with 9 rows of height 24 it would be 10 + 216 = 226.
        item.setPaddingTop(10 + displayTotal * m.getHeight());

        return item;
    }

    /**
     * Redraws every widget from the player record and its first entry; the entries array must not
     * be empty, and a score of zero makes the experience division throw ArithmeticException.
     */
    public final void refresh() {
        OptionalFieldRecord character = PlayerState.INSTANCE.getPlayer();
        CharacterStats avatar = character.getEntries()[0];
        this.levelLabel.setText(avatar.getLabel());
        this.levelBadge.setText((int) avatar.getLevel() + "");
        ((BlinkingText) this.realMoneyButton.getBackground()).setText(formatCount(character.getHeight()));
        ((BlinkingText) this.gameMoneyButton.getBackground()).setText(formatCount(character.getWidth()));
        this.avatarButton.setForeground(PlayerUpdater.getHeadIcon(avatar));
        this.vipLabel.setText("VIP" + (int) character.getPhase());
        // The experience bar spans the entry's score, so its progress reads as damage out of
        // score.
        this.expBar.setMax(avatar.getScore());
        this.expBar.setProgress(avatar.getDamage());
        this.vigourBar.setProgress(character.getWeight());
        this.vigourBar.setMax(200);

        // Experience percentage with one decimal place
        long rate = 1000L * avatar.getDamage() * 100L / avatar.getScore();
        // Same fixed-point arithmetic as ExpTipAction: rate is the percentage times 1000, number
        // is its integer part and decimal its first digit, truncated, so damage 9999 of 10000
        // gives 99990 and shows 99.9%.
        long number = rate / 1000L;
        int decimal = (int) ((rate - number * 1000L) / 100L);
        this.expLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_exp_text) + ":" + number + "." + decimal + "%");
        this.vigourLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_vigour_text) + ":" + (int) character.getWeight() + "/" + 200);
    }

    /**
     * Updates only the experience bar and leaves expLabel's percentage text to refresh or
     * ExpTipAction.
     */
    public final void refreshExp() {
        OptionalFieldRecord character = PlayerState.INSTANCE.getPlayer();
        CharacterStats avatar = character.getEntries()[0];
        this.expBar.setMax(avatar.getScore());
        this.expBar.setProgress(avatar.getDamage());
    }
}
