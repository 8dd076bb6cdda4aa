/*
 * Singleton popup that shows a battle's rewards: showReward fills it from a reward packet body,
 * and onAttached chooses between the reward layout and a plain result layout. The reward layout
 * shows a title, a rotating rich-text line, up to five slots for the player's character entries, a
 * row of item rewards, a row of currency extras, a confirm button and an auto-exit countdown. The
 * close and confirm buttons share one BattleExitListener, while CountdownExitListener, set as the
 * exit button's foreground, runs the same teardown when the countdown expires. showReward has to
 * run before the panel is attached, because onAttached changes nothing while rewardData is null.
 */
package app.skill.ui;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;
import com.game.ui.BattleDialog;

import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import app.ui2.CountdownView;
import app.ui.widget.Container;
import app.ui.overlay.ItemSlot;
import app.ui.overlay.RoundRectBox;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.codec2.PacketBody;
import app.model.Item;
import app.model.Envelope;
import app.model.CurrencyRecord;
import app.data.OptionalFieldRecord;
import app.data.CharacterStats;
import app.player.PlayerState;
import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;

public final class BattleRewardPanel extends RegisteredView {

    /**
     * Starts true, and both teardown paths set it back to true when the panel closes.
     */
    public static boolean rewardShown = true;
    /**
     * Six rich-text lines built once at class load; each wraps three resource strings in the
     * markup's color tags, and showReward cycles through them in order for kind-1 rewards.
     */
    private static final String[] rewardTexts;
    public static BattleRewardPanel INSTANCE;
    static {
        rewardTexts = new String[6];
        rewardTexts[0] = "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_1_text) + "@{#ffffff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_name_func_4_text) + "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_2_text);
        rewardTexts[1] = "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_3_text) +"@{#ffffff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_4_text) +"@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_5_text);
        rewardTexts[2] = "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_3_text) +"@{#ffffff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_6_text) +"@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_7_text);
        rewardTexts[3] = "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_3_text) +"@{#ffffff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_23_text) +"@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_7_text);
        rewardTexts[4] = "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_3_text) +"@{#ffffff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_8_text) +"@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_5_text);
        rewardTexts[5] = "@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_3_text) +"@{#ffffff00}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_9_text) +"@{#ffffffff}" + GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_7_text);
        // Created at the end of the static block, after rewardTexts is filled, so showReward on
        // the shared instance never meets an unfilled array.
        INSTANCE = new BattleRewardPanel();
    }

    /**
     * Index of the next rewardTexts line; it advances on every kind-1 reward and wraps to 0 when
     * it reaches 6, so it stays in 0 to 5.
     */
    private byte textIndex = 0;
    /**
     * The reward currently shown; package-visible because both listeners read its kind and then
     * set it to null when the panel closes. onAttached treats non-null as a pending reward.
     */
    PacketBody rewardData;
    /**
     * One handler instance reused by closeButton and confirmButton, so both buttons close the
     * panel the same way.
     */
    PacketHandler okListener = new BattleExitListener(this);
    private ItemGroup contentPanel;
    private ItemGroup resultPanel;
    private RichTextLabel statusLabel;
    private StyledShape closeButton;
    private TextLabel titleLabel;
    private RichTextLabel rewardTextLabel;
    private ItemGroup slotPanel;
    /**
     * Five parallel arrays, one index per slot: slot group, icon, info column, name label and
     * count label. showReward fills at most five character entries into them.
     */
    private ItemGroup[] itemSlots = new ItemGroup[5];
    private Container[] itemIcons = new Container[5];
    private ItemGroup[] itemInfos = new ItemGroup[5];
    private TextLabel[] itemNameLabels = new TextLabel[5];
    private TextLabel[] itemCountLabels = new TextLabel[5];
    private ItemGroup itemsPanel;
    private ItemGroup itemList;
    private ItemGroup vipPanel;
    private StyledShape confirmButton;
    /**
     * Its enabled flag also gates the countdown teardown: CountdownExitListener acts only while it
     * is enabled, and it disables it first so that the teardown runs once.
     */
    ItemGroup exitButton;
    /**
     * Started by onAttached with 5000 ms; CountdownExitListener polls isExpired() to close the
     * panel.
     */
    CountdownView countdownBar;

    private BattleRewardPanel() {
        setWeightAndPriority(70, 75);
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        setBackground(ImageView2.create(R.drawable.npcdialog_skin));

        // The panel holds two alternative layouts, contentPanel with the reward details and
        // resultPanel with a status text and close button, and onAttached enables one of them.
        contentPanel = new ItemGroup(Arrangers.CENTER_COLUMN);
        contentPanel.fillBoth();
        appendComponent(contentPanel);

        resultPanel = new ItemGroup();
        resultPanel.fillBoth();
        appendComponent(resultPanel);
        resultPanel.setInsetAll(20);
        // Hidden by default; only onAttached turns it on, for battles of kind 6.
        resultPanel.setEnabled(false);

        // Starts with a single space, the same placeholder that onAttached uses when the battle
        // dialog has no text.
        statusLabel = new RichTextLabel(" ", -1, 24);
        statusLabel.fillBoth();
        resultPanel.dispatchArrange(statusLabel);

        closeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_4));
        closeButton.setPadding(80, 36);
        closeButton.setVerticalAlign(VerticalAlign.Bottom);
        closeButton.setHorizontalAlign(HorizontalAlign.Center);
        closeButton.setMargin(0, 0, 0, 10);
        closeButton.setClickListener(okListener);
        resultPanel.dispatchArrange(closeButton);

        titleLabel = new TextLabel();
        titleLabel.setWeightAndPriority(100, 13);
        titleLabel.setTextSize(28);
        titleLabel.enableOutline();
        titleLabel.setOutlineColor(-16777216);
        titleLabel.setTextStyle(HorizontalAlign.Center);
        titleLabel.setGravity(VerticalAlign.Top);
        contentPanel.dispatchArrange(titleLabel);

        rewardTextLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_10_text), -1, 24);
        rewardTextLabel.fillWidth();
        rewardTextLabel.setFixedHeight();
        rewardTextLabel.setMargin(20, 0, 0, 0);
        contentPanel.dispatchArrange(rewardTextLabel);
        // Stays disabled until showReward receives a kind-1 reward.
        rewardTextLabel.setEnabled(false);

        slotPanel = new ItemGroup(Arrangers.FLOW);
        slotPanel.setWeightAndPriority(96, 45);
        slotPanel.setMargin(12, 0, 0, 0);
        slotPanel.setBackground(new RoundRectBox(-1291845632, -4676225));
        contentPanel.dispatchArrange(slotPanel);

        // Builds the five reusable slots once; showReward only changes their text, icon and
        // enabled state and never adds or removes slots.
        for (int i1 = 0; i1 < itemSlots.length; i1++) {
            itemSlots[i1] = new ItemGroup();
            itemSlots[i1].setWeightAndPriority(32, 46);
            itemSlots[i1].setMargin(7, 5, 0, 0);
            itemSlots[i1].setBackground(new RoundRectBox(-1291845632, -10067624));
            itemSlots[i1].setLayoutListener(Arrangers.FILL_ROW);
            slotPanel.dispatchArrange(itemSlots[i1]);

            itemIcons[i1] = new Container();
            itemIcons[i1].setVerticalAlign(VerticalAlign.Center);
            itemIcons[i1].setMargin(5, 0, 0, 0);
            itemIcons[i1].setPadding(50, 50);
            itemSlots[i1].dispatchArrange(itemIcons[i1]);

            itemInfos[i1] = new ItemGroup();
            itemInfos[i1].fillHeight();
            itemInfos[i1].setLayoutListener(Arrangers.CENTER_COLUMN);
            itemInfos[i1].setMargin(5, 0, 0, 0);
            itemSlots[i1].dispatchArrange(itemInfos[i1]);

            itemNameLabels[i1] = new TextLabel();
            itemNameLabels[i1].setTextColor(-1);
            itemNameLabels[i1].setTextSize(18);
            itemNameLabels[i1].setFixedSize();
            itemNameLabels[i1].setMargin(0, 15, 0, 0);
            itemInfos[i1].dispatchArrange(itemNameLabels[i1]);

            itemCountLabels[i1] = new TextLabel();
            itemCountLabels[i1].setTextColor(-16711936);
            itemCountLabels[i1].setTextSize(18);
            itemCountLabels[i1].setFixedSize();
            itemInfos[i1].dispatchArrange(itemCountLabels[i1]);
        }

        itemsPanel = new ItemGroup(Arrangers.FILL_ROW);
        itemsPanel.setWeightAndPriority(96, 20);
        itemsPanel.setMargin(12, 5, 0, 0);
        itemsPanel.setBackground(new RoundRectBox(-1291845632, -4676225));
        contentPanel.dispatchArrange(itemsPanel);

        vipPanel = new ItemGroup();
        vipPanel.setWeightAndPriority(96, 10);
        vipPanel.setMargin(12, 5, 0, 0);
        vipPanel.setLayoutListener(Arrangers.ROW);
        vipPanel.setBackground(new RoundRectBox(-1291845632, -4676225));
        contentPanel.dispatchArrange(vipPanel);

        TextLabel vipHeader = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_11_text), -256, 20);
        vipHeader.fillHeight();
        vipHeader.setFixedWidth();
        vipHeader.setMargin(5, 0, 0, 0);
        // This header goes into itemsPanel, not vipPanel, and it survives every reward because
        // showReward clears only itemList inside itemsPanel.
        itemsPanel.dispatchArrange(vipHeader);

        // Holds the per-reward item icons and names; showReward clears and refills it.
        itemList = new ItemGroup();
        itemList.fillHeight();
        itemList.setLayoutListener(Arrangers.ROW);
        itemsPanel.dispatchArrange(itemList);

        confirmButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_sure));
        confirmButton.setPadding(80, 36);
        confirmButton.setVerticalAlign(VerticalAlign.Bottom);
        confirmButton.setHorizontalAlign(HorizontalAlign.Center);
        confirmButton.setMargin(0, 0, 0, 10);
        confirmButton.setClickListener(okListener);
        // Added directly to the panel, outside both layouts, so onAttached has to enable and
        // disable it separately from contentPanel.
        appendComponent(confirmButton);

        exitButton = new ItemGroup();
        exitButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
        exitButton.setMargin(0, 0, 10, 10);
        exitButton.setPadding(200, 36);
        // The foreground draws nothing; it is there for its prepare() hook, which closes the panel
        // once the countdown expires.
        exitButton.setForeground(new CountdownExitListener(this));
        exitButton.setLayoutListener(Arrangers.ROW);
        appendComponent(exitButton);

        TextLabel exitLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_12_text), -1, 20);
        exitLabel.enableOutline();
        exitLabel.setOutlineColor(-16777216);
        exitLabel.setFixedSize();
        exitButton.dispatchArrange(exitLabel);

        countdownBar = new CountdownView();
        countdownBar.setTextColor(-1);
        countdownBar.setTextSize(20);
        // Takes its height from exitLabel so that the countdown sits on the same row height as the
        // label beside it.
        countdownBar.setPadding(40, exitLabel.getHeight());
        exitButton.dispatchArrange(countdownBar);
    }

    /**
     * Stores the packet and refreshes each part of the layout from it: title and rotating line by
     * kind, character slots from the player's current group, the item row from getItems() and the
     * currency row from getExtras(). An optional row is disabled when its array is null, so
     * content left from an earlier reward stays hidden.
     */
    public final void showReward(PacketBody rewardData) {
        this.rewardData = rewardData;
        // Kind 1 gets one title and the next rotating line, and every other kind gets the other
        // title with the line hidden. After six kind-1 rewards textIndex is back at 0, so the
        // seventh shows rewardTexts[0] again.
        if (rewardData.getKind() == 1) {
            titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_13_text));
            titleLabel.setTextColor(-1);
            rewardTextLabel.setEnabled(true);
            rewardTextLabel.setRichText(rewardTexts[textIndex]);
            textIndex++;
            if (textIndex == rewardTexts.length) {
                textIndex = 0;
            }
        } else {
            titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_14_text));
            titleLabel.setTextColor(-256);
            rewardTextLabel.setEnabled(false);
        }

        OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
        // Character entries for the player's current mark group; a null or empty result leaves all
        // five slots hidden.
        CharacterStats[] entries = player.getEntriesInGroup(player.getMark());
        // Hides every slot first, so slots filled by an earlier reward that had more entries do
        // not stay visible.
        for (int i1 = 0; i1 < itemSlots.length; i1++) {
            itemSlots[i1].setEnabled(false);
        }

        // The two branches differ only in the count text: the packet count when it is positive,
        // otherwise a literal 0. Entries beyond the five slots are not shown.
        if (rewardData.getCount() > 0) {
            if (entries != null && entries.length > 0) {
                // Example: with 2 entries only slots 0 and 1 are enabled, and slots 2 to 4 stay
                // hidden from the reset above.
                for (int i1 = 0; i1 < entries.length && i1 < itemSlots.length; i1++) {
                    itemSlots[i1].setEnabled(true);
                    itemNameLabels[i1].setText(entries[i1].getLabel());
                    // Count text is the resource prefix followed by the packet count; a count of 3
                    // appends "3".
                    itemCountLabels[i1].setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_15_text) + rewardData.getCount());
                    // The icon comes from the title image for the entry's rank.
                    itemIcons[i1].setBackground(new BitmapElement(BitmapLoader.getTitleImage(entries[i1].getRank())));
                }
            }
        } else if (entries != null && entries.length > 0) {
            for (int i1 = 0; i1 < entries.length && i1 < itemSlots.length; i1++) {
                itemSlots[i1].setEnabled(true);
                itemNameLabels[i1].setText(entries[i1].getLabel());
                itemCountLabels[i1].setText(GameEngine.getInstance().getResourceString(R.string.wxol_battle_reward_15_text) + "0");
                itemIcons[i1].setBackground(new BitmapElement(BitmapLoader.getTitleImage(entries[i1].getRank())));
            }
        }

        if (rewardData.getItems() != null) {
            itemsPanel.setEnabled(true);
            // Removes the previous reward's children, then adds two children per item: an icon
            // slot and a name label.
            itemList.removeAllChildren();
            Item[] items = rewardData.getItems();
            // Each item is wrapped in a fresh Envelope with its tag cleared, and ItemSlot draws
            // that envelope.
            Envelope[] itemTags = new Envelope[items.length];

            for (int i1 = 0; i1 < items.length; i1++) {
                itemTags[i1] = new Envelope();
                itemTags[i1].clearTag();
                itemTags[i1].setItem(items[i1]);

                Container slot = new Container();
                slot.setPaddingLeft(44);
                slot.setPaddingTop(44);
                slot.setMargin(5, 15, 0, 0);
                slot.setBackground(new ItemSlot(itemTags[i1]));
                itemList.dispatchArrange(slot);

                // Text is the item label, a multiplication sign and getSpeed() truncated to int; a
                // speed of 2.7 shows as 2.
                TextLabel itemName = new TextLabel(items[i1].getLabel() + "\u00d7" + (int) items[i1].getSpeed());
                itemName.setFixedWidth();
                itemName.setPaddingTop(44);
                itemName.setMargin(5, 15, 0, 0);
                // The item kind indexes Item.colorValues directly, so every kind must be a valid
                // index into that array.
                itemName.setTextColor(Item.colorValues[items[i1].getKind()]);
                itemName.setTextSize(18);
                itemList.dispatchArrange(itemName);
            }
        } else {
            itemsPanel.setEnabled(false);
        }

        if (rewardData.getExtras() != null) {
            vipPanel.setEnabled(true);
            // Unlike itemsPanel, vipPanel keeps no permanent header, so after clearing it the
            // header is built again here.
            vipPanel.removeAllChildren();

            TextLabel vipHeader = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_v), -256, 20);
            vipHeader.fillHeight();
            vipHeader.setFixedWidth();
            vipHeader.setMargin(5, 0, 0, 0);
            vipPanel.dispatchArrange(vipHeader);

            CurrencyRecord[] currencies = rewardData.getExtras();
            for (int i1 = 0; i1 < currencies.length; i1++) {
                // Text is the name for the kind from CurrencyRecord.NAMES, a plus sign and the
                // amount; an amount of 50 ends in "+50". The kind must be a valid index into
                // NAMES.
                TextLabel currencyLabel = new TextLabel(CurrencyRecord.NAMES[currencies[i1].getKind()] + "+" + currencies[i1].getAmount());
                currencyLabel.fillHeight();
                currencyLabel.setFixedWidth();
                currencyLabel.setMargin(10, 0, 0, 0);
                currencyLabel.setTextColor(-256);
                currencyLabel.setTextSize(18);
                vipPanel.dispatchArrange(currencyLabel);
            }
        } else {
            vipPanel.setEnabled(false);
        }
    }

    @Override
    public final void onAttached() {
        if (rewardData != null) {
            if (BattleDialog.instance.getBattle().getKind() == 6) {
                contentPanel.setEnabled(false);
                confirmButton.setEnabled(false);
                exitButton.setEnabled(false);
                resultPanel.setEnabled(true);
                if (BattleDialog.instance.getText() != null) {
                    statusLabel.setRichText(BattleDialog.instance.getText());
                } else {
                    // A single space rather than empty text, matching the constructor's
                    // placeholder.
                    statusLabel.setRichText(" ");
                }
            } else {
                resultPanel.setEnabled(false);
                contentPanel.setEnabled(true);
                confirmButton.setEnabled(true);
                if (rewardData.isEnabled()) {
                    exitButton.setEnabled(true);
                    // Restarts the countdown at 5000 ms on every attach of an enabled reward; when
                    // it expires, CountdownExitListener closes the panel.
                    countdownBar.setDuration(5000L);
                } else {
                    // With the exit button disabled, CountdownExitListener never fires, so only
                    // the confirm button closes the panel.
                    exitButton.setEnabled(false);
                }
            }
        }
        super.onAttached();
    }
}
