/*
 * Runs the reward screen as one shared instance holding four tabs at indexes 0 to 3: the pay page,
 * the cumulative reward list, the top-up reward list and the information page. Every getBody cast
 * relies on that order. The tabs are created on the first onFrame call, and each later call
 * rebuilds only the selected tab from ItemManager data. refreshListener reruns onFrame when the
 * selection changes. updateListener, registered with ItemManager, passes single reward changes to
 * updateRewardState, which restyles the matching row in place.
 */
package app.pay;

import com.valnorex.cmge.R;

import app.config2.TextEntry;
import app.dialog.npc.BubblePanel;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.player.ItemManager;
import app.ui.widget.Container;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextLabel;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;

public final class RewardPanel extends BattleScreen {
    /**
     * Created when the class is first used, which is also when the constructor registers with
     * ItemManager; the close listeners reach the panel through this field.
     */
    public static RewardPanel instance = new RewardPanel();
    public PacketHandler updateListener;
    private PacketHandler refreshListener;
    private TabView pages;
    public BubblePanel rewardBox;

    private RewardPanel() {
        updateListener = new RewardPanelUpdateListener(this);
        refreshListener = new RewardPanelRefreshListener(this);
        this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_87_text));
        this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.setWeightAndPriority(0x55, 0x5a);
        pages = new TabView();
        pages.setBackground(new TabViewPainter(-10067624));
        pages.setPosition((byte) 2);
        pages.fillBoth();
        pages.setTabSize(100);
        this.dispatchArrange(pages);
        rewardBox = BubblePanel.create();
        this.dispatchArrange(rewardBox);
        // From here on, ItemManager's listener calls updateRewardState with the id in its
        // callback.
        ItemManager.instance.setListener(updateListener);
    }

    /**
     * Restyles one row after a reward changes. The cumulative rows are searched first. A matching
     * row sets found and ends that search even when findItem returns null; the row is then left
     * untouched and the top-up rows are not searched. With cumulative ids 1, 2, 3 and itemId 7,
     * found stays false and the top-up list is scanned for 7. An id found in neither list changes
     * nothing.
     */
    public final void updateRewardState(short itemId) {
        boolean found = false;
        final PayHeader cumulativePage = (PayHeader) pages.getBody(1);
        Container[] children = cumulativePage.bottomSpacer.getDrawChildren();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                // onFrame adds only RewardItem rows to bottomSpacer, which is what makes this cast
                // hold.
                final RewardItem item = (RewardItem)children[i];
                if (item.rewardId == itemId) {
                    found = true;
                    TextEntry entry = ItemManager.instance.findItem(itemId);
                    if (entry != null) {
                        if (entry.isPinned()) {
                            item.payButton.setEnabled(false);
                            item.receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_received_text));
                            item.receivedLabel.setEnabled(true);
                            item.payButton.setPrimaryMode(false);
                            item.payButton.setClickListener(null);
                            // A pinned result also opens the bubble box over the row's received
                            // label with the wxol_pay_8_text message; the other states show no
                            // bubble.
                            instance.rewardBox.setBounds(item.receivedLabel.getContentBounds());
                            instance.rewardBox.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_pay_8_text));
                        } else if (entry.isArchived()) {
                            item.payButton.setEnabled(true);
                            item.receivedLabel.setEnabled(false);
                            item.payButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_9_text));
                            item.payButton.setPrimaryMode(true);
                            item.payButton.setClickListener(new PayButtonClick(cumulativePage, item.payButton, itemId));
                        } else {
                            item.payButton.setEnabled(false);
                            item.receivedLabel.setEnabled(true);
                            item.receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_10_text));
                            item.payButton.setPrimaryMode(false);
                            item.payButton.setClickListener(null);
                        }
                        item.titleLabel.setRichText(entry.getTitle());
                        break;
                    }
                    break;
                }
            }
        }
        if (!found) {
            final TopUpPage topUpPage = (TopUpPage) pages.getBody(2);
            children = topUpPage.contentList.getDrawChildren();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    // Same three-branch restyle as above, but for TopUpRewardItem rows, whose
                    // claimable state uses ClaimButtonListener; keep it in step with the row
                    // constructors.
                    final TopUpRewardItem item = (TopUpRewardItem)children[i];
                    if (item.rewardId == itemId) {
                        TextEntry entry = ItemManager.instance.findItem(itemId);
                        if (entry != null) {
                            if (entry.isPinned()) {
                                item.payButton.setEnabled(false);
                                item.receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_received_text));
                                item.receivedLabel.setEnabled(true);
                                item.payButton.setPrimaryMode(false);
                                item.payButton.setClickListener(null);
                                instance.rewardBox.setBounds(item.receivedLabel.getContentBounds());
                                instance.rewardBox.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_pay_8_text));
                            } else if (entry.isArchived()) {
                                item.payButton.setEnabled(true);
                                item.receivedLabel.setEnabled(false);
                                item.payButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_9_text));
                                item.payButton.setPrimaryMode(true);
                                item.payButton.setClickListener(new ClaimButtonListener(topUpPage, item.payButton, itemId));
                            } else {
                                item.payButton.setEnabled(false);
                                item.receivedLabel.setEnabled(true);
                                item.receivedLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_pay_10_text));
                                item.payButton.setPrimaryMode(false);
                                item.payButton.setClickListener(null);
                            }
                            item.titleLabel.setRichText(entry.getTitle());
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onAttached() {
        // Images are loaded before the base attach and released only after the base detach, so
        // they are present for everything the base class runs in between.
        PayPanel.instance.loadImages();
        super.onAttached();
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        PayPanel.instance.releaseImages();
    }

    /**
     * Called by the close buttons on the top-up and information pages: selects the first tab, then
     * clears its text label by setting null.
     */
    public final void clearFirstPageText() {
        pages.selectTab(0);
        PayPanel firstPage = (PayPanel) pages.getBody(0);
        firstPage.textLabel.setRichText(null);
    }

    @Override
    public final void onFrame() {
        // Acts as a one-time build: once four tabs are added the count is no longer zero, so the
        // body runs only on the first call.
        while (pages.getTabCount() == 0) {
            TextLabel payTab = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_87_text), -1, 20);
            payTab.setTextStyle(HorizontalAlign.Center);
            payTab.setPadding(100, 45);
            TextLabel cumulativeTab = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_11_text), -1, 20);
            cumulativeTab.setTextStyle(HorizontalAlign.Center);
            cumulativeTab.setPadding(100, 45);
            TextLabel topUpTab = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_12_text), -1, 20);
            topUpTab.setTextStyle(HorizontalAlign.Center);
            topUpTab.setPadding(100, 45);
            TextLabel infoTab = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_13_text), -1, 20);
            infoTab.setTextStyle(HorizontalAlign.Center);
            infoTab.setPadding(100, 45);
            // The order of these calls fixes the indexes 0 to 3 used by getBody and by the switch
            // below.
            pages.addTab(payTab, PayPanel.instance);
            pages.addTab(cumulativeTab, new PayHeader());
            pages.addTab(topUpTab, new TopUpPage());
            pages.addTab(infoTab, new InfoPage());
            pages.selectTab(0);
            // refreshListener calls onFrame, so each tab switch rebuilds the newly selected tab at
            // once.
            pages.setSelectionListener(refreshListener);
        }
        switch (pages.getSelectedIndex()) {
        case 0:
            PayPanel firstPage = (PayPanel) pages.getBody(0);
            firstPage.refresh();
            break;
        case 1:
            PayHeader secondPage = (PayHeader) pages.getBody(1);
            // With no cumulative data, the tab keeps what it showed before. Otherwise the status
            // text is set and all rows are dropped. Rows come back only when the data is completed
            // and has steps, one RewardItem per step: three steps give three rows, and an
            // incomplete set leaves the list empty.
            if (ItemManager.instance.getCumulativeRewards() != null) {
                secondPage.statusLabel.setRichText(ItemManager.instance.getCumulativeRewards().getTitle());
                // Recreating the rows discards any restyling updateRewardState made since the last
                // refresh; the new rows take their state from the current entries.
                secondPage.bottomSpacer.removeAllChildren();
                if (ItemManager.instance.getCumulativeRewards().isCompleted() && ItemManager.instance.getCumulativeRewards().getSteps() != null) {
                    TextEntry[] entries = ItemManager.instance.getCumulativeRewards().getSteps();
                    for (int i = 0; i < entries.length; i++) {
                        TextEntry ti = entries[i];
                        secondPage.bottomSpacer.dispatchArrange(new RewardItem(secondPage, ti));
                    }
                }
            }
            break;
        case 2:
            TopUpPage topUpPage = (TopUpPage) pages.getBody(2);
            // Same rebuild for top-up rewards, without the completion check; a null item array
            // leaves the list empty after the removal.
            if (ItemManager.instance.getTopUpRewards() != null) {
                topUpPage.contentList.removeAllChildren();
                if (ItemManager.instance.getTopUpRewards().getItems() != null) {
                    TextEntry[] entries = ItemManager.instance.getTopUpRewards().getItems();
                    for (int i = 0; i < entries.length; i++) {
                        TextEntry ti = entries[i];
                        topUpPage.contentList.dispatchArrange(new TopUpRewardItem(topUpPage, ti));
                    }
                }
            }
            break;
        case 3:
            InfoPage infoPage = (InfoPage) pages.getBody(3);
            // The colour tags switch the colour before the VIP level; the level is cast to int so
            // it prints as a number. The current level is the VIP status's kind (its tier is the next
            // level, as PayPanel shows them).
            infoPage.messageLabel.setRichText("@{#ffff00d2}" + GameEngine.getInstance().getResourceString(R.string.wxol_pay_17_text) + "@{#ffffff00}VIP" + (int)ItemManager.instance.getVipStatus().getKind() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
            // Until the reply arrives, each refresh of this tab sends another 0x3306 request; once
            // setLines has appended the lines, later refreshes send nothing.
            if (infoPage.contentList.getChildren().size() == 0) {
                // Registers request 0x3306 with its reply opcode 0x3307 before the request is
                // sent.
                ActionManager.addAction((short) 0x3306, (short) 0x3307);
                NetMessage message = NetMessage.createOutgoing((short) 0x3306);
                GameEngine.getInstance().getScene().send(message);
            }
            break;
        }
    }
}
