/*
 * A single reward row: an icon, a claim button and a status label on the right, and a body holding
 * the title, the description, optional item icons and an optional countdown. The constructor
 * builds these widgets and sums their heights into the row's top padding. updateState sets the
 * button and status label from the Item's kind, and the claim reply handlers call it again when
 * the kind changes. The Item is kept in rewardData, and ClaimButtonListener reads it when the
 * button is clicked.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.item.Item;
import app.model.Envelope;
import app.ui.draw.ImageView2;
import app.ui.overlay.ItemSlot;
import app.ui.widget.Container;
import app.bitmap.BitmapLoader;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.shape.BorderElement;

final class RewardItemRow extends ItemGroup {
    final LoginRewardDialog owner;
    /**
     * ClaimButtonListener also uses this as the request body, and the claim reply handlers rewrite
     * it with a new kind.
     */
    Item             rewardData;
    Container                  icon;
    StyledShape      claimButton;
    TextLabel         statusText;
    TextLabel          titleText;
    RichTextLabel     subtitle;
    ItemGroup             itemList;
    Container[]                itemIcons;
    CountdownView countdownTimer;

    RewardItemRow(LoginRewardDialog dialog, Item rewardData) {
        owner = dialog;
        this.rewardData = rewardData;
        fillWidth();
        setInsetAll(5);
        setLayoutListener(LayoutStrategies.fillLastHorizontal);
        setForeground(new BorderElement(-8954564, 1, 8));
        icon = new Container();
        icon.setPadding(64, 64);
        icon.setVerticalAlign(VerticalAlign.Center);
        icon.setForeground(new BitmapElement(BitmapLoader.getUiImage(174)));
        dispatchArrange(icon);
        claimButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_5));
        claimButton.setPadding(80, 36);
        claimButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        dispatchArrange(claimButton);
        statusText = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_6), -8954564, 20);
        statusText.setFixedSize();
        statusText.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        dispatchArrange(statusText);
        // Starts disabled. updateState enables it only for kinds 0, 1 and 3; kind 2 keeps it
        // disabled and enables the button instead.
        statusText.setEnabled(false);
        ItemGroup body = new ItemGroup();
        body.fillBoth();
        body.setMargin(5, 0, 5, 0);
        body.setLayoutListener(LayoutStrategies.edgeStack);
        dispatchArrange(body);
        titleText = new TextLabel(rewardData.getLabel(), -1, 20);
        titleText.setFixedSize();
        body.dispatchArrange(titleText);
        // h collects the body height: the title height first, then the subtitle, a floor of four
        // title heights, and then the optional sections below.
        int h = titleText.getHeight() + 0;
        subtitle = new RichTextLabel(rewardData.getTag());
        subtitle.setTextSize(18);
        subtitle.fillWidth();
        subtitle.setFixedHeight();
        body.dispatchArrange(subtitle);
        // Must run after subtitle, statusText and claimButton exist, because every branch of
        // updateState touches them.
        updateState(rewardData);
        h += subtitle.getHeight();
        // With a title height of 20 and a subtitle height of 30, h is 50 and is raised to 80.
        if (h < titleText.getHeight() * 4) {
            h = titleText.getHeight() * 4;
        }
        // Item icons appear only when the Item has segments; the height of their row is added to
        // h.
        if (rewardData.getSegments() != null) {
            itemList = new ItemGroup();
            itemList.fillWidth();
            itemList.setPaddingTop(50);
            itemList.setLayoutListener(Arrangers.ROW);
            body.dispatchArrange(itemList);
            h += itemList.getHeight();
            TextLabel label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_item_text), -256, 18);
            label.setVerticalAlign(VerticalAlign.Center);
            label.setFixedSize();
            itemList.dispatchArrange(label);
            // One icon per segment; an empty array still adds the label, but with no icons.
            itemIcons = new Container[rewardData.getSegments().length];

            for (int i = 0; i < itemIcons.length; ++i) {
                itemIcons[i] = new Container();
                itemIcons[i].setMargin(10, 1, 0, 0);
                itemIcons[i].setPadding(48, 48);
      
                itemIcons[i].setForeground(ImageView2.create(R.drawable.item_grid,R.drawable.item_grid_select));
                itemIcons[i].makeFocusable();
                // Each icon gets its own tip listener and an ItemSlot wrapping an Envelope for its
                // segment. ItemTipListener reads the item back through this same chain.
                itemIcons[i].setTouchListener(new ItemTipListener(itemIcons[i]));
                Envelope itemViewContainer = new Envelope();
                itemViewContainer.setItem(rewardData.getSegments()[i]);
                itemIcons[i].setBackground(new ItemSlot(itemViewContainer));
                itemList.dispatchArrange(itemIcons[i]);
            }
        }
        // The countdown row is added only for a positive timestamp, which becomes the countdown's
        // target. It adds one title height to h.
        if (rewardData.getTimestamp() > 0L) {
            ItemGroup timelist = new ItemGroup();
            timelist.fillWidth();
            timelist.setPaddingTop(titleText.getHeight());
            timelist.setLayoutListener(Arrangers.ROW);
            timelist.setMargin(0, 10, 0, 0);
            body.dispatchArrange(timelist);
            TextLabel label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_deaily_time_text), app.model.Item.colorValues[2], 18);
            label.setFixedSize();
            timelist.dispatchArrange(label);
            countdownTimer = new CountdownView();
            countdownTimer.setFixedSize();
            countdownTimer.setMargin(5, 0, 0, 0);
            countdownTimer.setTargetTime(rewardData.getTimestamp());
            timelist.dispatchArrange(countdownTimer);
            h += titleText.getHeight();
        }
        // The total becomes the row's top padding; for example, 80, plus 40 for items, plus 20 for
        // a countdown gives 140.
        setPaddingTop(h);
    }

    // kind: 0 received, 1 not open yet, 2 claimable, 3 timed out
    final void updateState(Item info) {
        // Only kind 2 attaches a ClaimButtonListener, creating a new one on each call. Kinds 0, 1
        // and 3 remove the button's listener and enable the status label, and any other kind
        // changes nothing.
        switch (info.getKind()) {
            case 0:
                // Received rows dim the description with the same color that timed-out rows use.
                subtitle.setTextColor(-7829368);
                statusText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_received_text));
                statusText.setEnabled(true);
                claimButton.setEnabled(false);
                claimButton.setClickListener(null);
                break;
            case 1:
                statusText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_not_open_text));
                statusText.setEnabled(true);
                claimButton.setEnabled(false);
                claimButton.setClickListener(null);
                subtitle.setTextColor(-1);
                break;
            case 2:
                statusText.setEnabled(false);
                claimButton.setEnabled(true);
                claimButton.setClickListener(new ClaimButtonListener(owner, this));
                subtitle.setTextColor(-16711936);
                break;
            case 3:
                subtitle.setTextColor(-7829368);
                statusText.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_time_out_text));
                statusText.setEnabled(true);
                claimButton.setEnabled(false);
                claimButton.setClickListener(null);
                break;
        }
    }
}
