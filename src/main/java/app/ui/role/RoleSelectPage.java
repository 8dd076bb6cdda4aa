/*
 * Builds the single role-selection screen: four slot panels in a flow group, a history list, and a
 * bottom bar with a countdown, a status label and buttons. The constructor binds six reply opcodes
 * to one RoleSelectEventHandler and two ClassRefOne ids to small listeners. Those handlers write
 * back into the package-visible fields slots, historyList, refreshCountdown, statusLabel and
 * detailPage. onFrame sends the 8329 request whose 8330 reply fills the slots, and onDetached
 * blanks them again.
 */
package app.ui.role;

import app.bitmap.BitmapLoader;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.refs.ClassRefOne;
import app.ui.overlay.RoundRectBox;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class RoleSelectPage extends BattleScreen {
	static final String[] menuLabels;
	public static RoleSelectPage instance;

	static {
		// menuLabels is filled before instance is built. Any code run from the constructor that
		// reads it, as RoleSlotPanel's constructor does, therefore sees the strings rather than
		// null.
		menuLabels = new String[4];
		RoleSelectPage.menuLabels[0] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_55_text) + ":";
		RoleSelectPage.menuLabels[1] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_23_text)
				+ ":";
		RoleSelectPage.menuLabels[2] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_24_text)
				+ ":";
		RoleSelectPage.menuLabels[3] = GameEngine.getInstance().getResourceString(R.string.wxol_role_role_25_text)
				+ ":";
		RoleSelectPage.instance = new RoleSelectPage();
	}

	RoleStatsPanel[] slots;
	private PacketHandler helpListener;
	private PacketHandler refreshListener;
	private PacketHandler eventHandler;
	private ItemGroup slotContainer;
	MainScreen historyList;
	private ItemGroup rightPanel;
	CountdownView refreshCountdown;
	private StyledShape refreshNowButton;
	TextLabel statusLabel;
	private StyledShape refreshButton;
	RoleGridPanel detailPage;
	RoleInfoPanel roleList;

	private RoleSelectPage() {
		// Four slots. RoleSelectEventHandler indexes this array by grid column, and onDetached
		// assumes exactly four.
		this.slots = new RoleStatsPanel[4];
		this.helpListener = new RoleSelectHelpListener(this);
		this.refreshListener = new RoleSelectRefreshListener(this);
		this.eventHandler = new RoleSelectEventHandler(this);
		this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_role_3_text));
		this.setWeightAndPriority(90, 90);
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		(this.slotContainer = new ItemGroup()).setWeightAndPriority(62, 80);
		this.slotContainer.setMargin(10, 15, 0, 0);
		this.slotContainer.setLayoutListener(Arrangers.FLOW);
		this.dispatchArrange(this.slotContainer);
		(this.historyList = new MainScreen()).setWeightAndPriority(37, 80);
		this.historyList.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
		this.historyList.setMargin(0, 15, 10, 0);
		this.historyList.setBackground(new RoundRectBox(-16777216, -11322075));
		this.historyList.setHorizontal(false);
		this.historyList.disableHorizontal();
		this.dispatchArrange(this.historyList);
		(this.rightPanel = new ItemGroup()).setWeightAndPriority(100, 20);
		this.rightPanel.setInsetAll(10);
		this.rightPanel.setVerticalAlign(VerticalAlign.Bottom);
		this.dispatchArrange(this.rightPanel);
		// All four panels are added to the flow group first. The margins below then offset slot 1
		// horizontally, slot 2 vertically and slot 3 both, separating neighbours.
		for (int k = 0; k < this.slots.length; ++k) {
			this.slots[k] = new RoleStatsPanel(this);
			this.slotContainer.dispatchArrange(this.slots[k]);
		}
		this.slots[1].setMargin(10, 0, 0, 0);
		this.slots[2].setMargin(0, 10, 0, 0);
		this.slots[3].setMargin(10, 10, 0, 0);
		final TextLabel label = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_4_text), -256, 20);
		label.setFixedSize();
		label.setMargin(10, 10, 0, 0);
		this.rightPanel.dispatchArrange(label);
		(this.refreshCountdown = new CountdownView()).setTextColor(-256);
		this.refreshCountdown.setTextSize(20);
		// The countdown's height matches the first label, and its left margin is that label's
		// width plus 10, which places it to the right of the label.
		this.refreshCountdown.setPadding(150, label.getHeight());
		this.refreshCountdown.setMargin(label.getWidth() + 10, 10, 0, 0);
		this.rightPanel.dispatchArrange(this.refreshCountdown);
		final TextLabel label2 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_5_text), -1, 18);
		label2.setFixedSize();
		// A top margin of the label height plus 14 places this text below the first label. For a
		// label height of 24, the offset is 38.
		label2.setMargin(10, label.getHeight() + 10 + 4, 0, 0);
		this.rightPanel.dispatchArrange(label2);
		final ItemGroup group = new ItemGroup();
		group.setWeightAndPriority(100, 36);
		group.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		group.setLayoutListener(Arrangers.ROW);
		this.rightPanel.dispatchArrange(group);
		(this.refreshNowButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_role_6_text))).setPadding(100, 36);
		this.refreshNowButton.setClickListener(new RoleSelectOpenListener(this));
		group.dispatchArrange(this.refreshNowButton);
		(this.statusLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_role_7_text), -256, 20)).setFixedSize();
		this.statusLabel.setMargin(5, 0, 0, 0);
		// Clicking the status label sends 8331 through RoleSelectSendListener, which also
		// registers the 8331/8332 pair.
		this.statusLabel.setClickListener(new RoleSelectSendListener(this));
		group.dispatchArrange(this.statusLabel);
		(this.refreshButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_role_8_text))).setPadding(100, 36);
		this.refreshButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		this.refreshButton.setMargin(0, 0, 10, 0);
		this.refreshButton.setClickListener(new RoleSelectDetailListener(this));
		this.rightPanel.dispatchArrange(this.refreshButton);
		// Every reply opcode goes to the same event handler, which switches on the message opcode.
		// The 8331 and 8332 ids go to separate listeners instead.
		this.bind(ResponsePacket.opcodeFor((short) 8330), this.eventHandler);
		this.bind(ResponsePacket.opcodeFor((short) 8332), this.eventHandler);
		this.bind(ResponsePacket.opcodeFor((short) 8334), this.eventHandler);
		this.bind(ResponsePacket.opcodeFor((short) 8336), this.eventHandler);
		this.bind(ResponsePacket.opcodeFor((short) 8338), this.eventHandler);
		this.bind(ResponsePacket.opcodeFor((short) 8342), this.eventHandler);
		this.bind(ClassRefOne.idFor((short) 8331), this.helpListener);
		this.bind(ClassRefOne.idFor((short) 8332), this.refreshListener);
	}

	@Override
	public final void onAttached() {
		super.onAttached();
	}

	@Override
	public final void onDetached() {
		super.onDetached();
		// Resets every slot to blank text and bare stat labels, so a reopened page shows no stale
		// record until the next 8330 reply arrives.
		for (int i = 0; i < 4; ++i) {
			final RoleStatsPanel frame = this.slots[i];
			frame.frameImage.setBackground((Element2) null);
			frame.frameImage.setEnabled(false);
			frame.portrait.setBackground((Element2) null);
			frame.titleLabel.setText(" ");
			frame.subtitleLabel.setText(" ");
			frame.skillLabel.setText(" ");
			frame.statLabels[0].setText(RoleSelectPage.menuLabels[0]);
			frame.statLabels[1].setText(RoleSelectPage.menuLabels[1]);
			frame.statLabels[2].setText(RoleSelectPage.menuLabels[2]);
			frame.statLabels[3].setText(RoleSelectPage.menuLabels[3]);
		}
		// Tier-2 slot frames use UI image 181, and it is released here after every frame
		// background has been cleared.
		BitmapLoader.releaseUiImage(181);
		if (this.detailPage != null) {
			final RoleGridPanel panel = this.detailPage;
			// The detail grid is kept but emptied, with its selection cleared; the next 8336 reply
			// repopulates it.
			panel.listView.removeAllChildren();
			panel.selectedItem = null;
		}
	}

	@Override
	protected final void onFrame() {
		super.onFrame();
		// Registers the 8329/8330 pair before sending 8329. The 8330 reply then fills the slots
		// through the event handler.
		ActionManager.addAction((short) 8329, (short) 8330);
		final NetMessage msg = NetMessage.createOutgoing((short) 8329);
		GameEngine.getInstance().getScene().send(msg);
	}
}
