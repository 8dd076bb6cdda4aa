/*
 * Single shared dialog with three tabs: tab 0 lists login rewards, tab 1 holds a second reward
 * list whose claims go through selectedItem, and tab 2 is a card-id form. onStart builds the tabs
 * and binds one reply handler per message type, and onAttached sends the requests whose replies
 * those handlers use to fill tabs 0 and 1. The package-private fields are the state that those
 * handlers and the row click handlers share: the tab view, the claimable count, the input box, the
 * parsed login list and the row waiting for a claim reply.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.ui.BattleScreen;
import com.game.app.GameEngine;

import app.ui2.ColoredTextLabel;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import app.ui2.ItemGroup;
import ui.layout.Arrangers;
import app.ui.ThemeButton;
import app.layout.TextRecord;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.refs.ClassRefOne;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class LoginRewardDialog extends BattleScreen {
    /**
     * Built when the class loads; because the constructor is private, this is the only instance.
     */
    public static final LoginRewardDialog instance = new LoginRewardDialog();

    TabView               rewardList;
    /**
     * Number of tab-1 rewards still claimable. RewardListListener sets it, and each claim success
     * or timeout lowers it by one. It decides whether tab 1 shows the new marker.
     */
    int                     claimingCount;

    private ColoredTextLabel[] titleLabels       = new ColoredTextLabel[3];
    TextInputView   cardIdInput =null;
    TextRecord                     loginRewards  = null;

    /**
     * Row whose claim request is in flight. ClaimButtonListener sets it, and the success and
     * timeout handlers reset it to null.
     */
    RewardItemRow selectedItem = null;

    /**
     * The handlers are created once along with the dialog, so every bind in onStart registers
     * these same objects.
     */
    private final PacketHandler rewardListListener = new RewardListListener(this);
    private final PacketHandler               claimOkListener = new RewardClaimOkListener(this);
    private final PacketHandler  claimTimeoutListener = new RewardTimeoutListener(this);
    private final PacketHandler               cardSubmitListener = new CardIdSubmitListener(this);

    private final PacketHandler  loginListListener=new LoginRewardListListener(this);
    private LoginRewardDialog() {
        setWeightAndPriority(80, 80);
        setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_text));
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        rewardList = new TabView();
        rewardList.setPosition((byte)2);
        rewardList.fillBoth();
        rewardList.setTabSize(120);
        rewardList.setBackground(new TabViewPainter());
        dispatchArrange(rewardList);

        for (int i = 0; i < titleLabels.length; i++) {
            titleLabels[i] = new ColoredTextLabel("", -1, 20);
            titleLabels[i].setFixedSize();
            titleLabels[i].setInsetXY(10, 10);
        }
        // The head labels are kept so the reply handlers can rewrite them through
        // rewardList.getHead. Tabs 0 and 1 get RewardHeader pages, which the handlers cast back by
        // index.
        titleLabels[0].setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_1));
        titleLabels[1].setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_2));
        titleLabels[2].setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_3));
        rewardList.addTab(titleLabels[0], new RewardHeader(this));
        rewardList.addTab(titleLabels[1], new RewardHeader(this));
        ItemGroup cardListGroup = new ItemGroup();
        cardListGroup.fillBoth();
        cardListGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
        TextLabel cardDesc = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_desc_text), -16711936, 18);
        cardDesc.setHorizontalAlign(HorizontalAlign.Center);
        cardDesc.setMarginXY(0, 10);
        cardListGroup.dispatchArrange(cardDesc);
        TextLabel cardDesc2 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_input_cardid_text), -1, 22);
        cardDesc2.setHorizontalAlign(HorizontalAlign.Center);
        cardDesc2.setMarginXY(0, 20);
        cardListGroup.dispatchArrange(cardDesc2);
        cardIdInput = new TextInputView("", 20);
        cardIdInput.setHorizontalAlign(HorizontalAlign.Center);
        cardIdInput.setWidthPercent(50);
        cardListGroup.dispatchArrange(cardIdInput);
        ThemeButton cardSubmit = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_submit_text), -1, 22);
        cardSubmit.setMarginXY(0, 20);
        cardSubmit.setInsetXY(20, 6);
        cardSubmit.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);

        cardSubmit.setClickListener(cardSubmitListener);
        cardListGroup.dispatchArrange(cardSubmit);
        // The card-id form becomes tab 2. This tab order fixes the indices 0, 1 and 2 that every
        // handler and ClaimButtonListener rely on.
        rewardList.addTab(titleLabels[2], cardListGroup);
        // Binding happens after the tabs exist, because each handler reads rewardList as soon as
        // it runs.
        bind( (short) 8299, loginListListener);
        bind((short) 14081, rewardListListener);
        bind(ClassRefOne.idFor((short) 14082), claimOkListener);
        bind(ClassRefOne.idFor((short) 14083), claimTimeoutListener);
    }

    @Override
    protected final void onAttached() {
        // Both requests are sent on every attach. The 8299 and 14081 handlers clear their tab
        // before adding rows, so repeated attaches do not stack rows.
        NetMessage packet = NetMessage.createOutgoing((short) 8298);
        GameEngine.getInstance().getScene().send( packet);
        NetMessage message = NetMessage.createOutgoing((short) 14080);
        GameEngine.getInstance().getScene().send( message);
    }

    @Override
    protected final void onDetached() {
        super.onDetached();
	}

    @Override
    protected final void onFrame() {
        super.onFrame();

    }
}
