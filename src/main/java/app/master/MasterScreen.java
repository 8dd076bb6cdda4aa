/*
 * A single shared window that first shows a server-sent list of entries beside a detail panel. The
 * 8347 reply swaps this for a view with up to three tabs of rows. Later replies toggle the right
 * side between its default content and three member slots that show roomState. The listener
 * classes hold this screen and read and write its package fields directly, so all of them share
 * one state. onAttached resets that state and sends the first request, and onDetached sends
 * closing messages and clears it.
 */
package app.master;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.refs.ClassRefOne;
import app.timer.EventTimer;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui.overlay.RoundRectBox;
import ui.shape.BitmapElement;
import app.ui2.ChoiceMenu;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TabView;
import app.ui2.TextLabel;
import app.wire.Attribute;
import app.wire.Catalog;
import app.wire.ChannelConfig;
import app.wire.ItemInfo;

import java.util.ArrayList;

public final class MasterScreen extends BattleScreen {
	/**
	 * These are the 1-based position and the total of queued battles. The 8363 reply writes them,
	 * and they appear in the battle dialog subtitle.
	 */
	public static byte battleIndex;
	public static byte battleCount;
	/**
	 * The text is looked up once, when the class loads. Indexes 0 and 1 label the two action
	 * buttons, and 2 and 4 label the left and right buttons under the member slots.
	 */
	private static final String[] labelNames = {
		GameEngine.getInstance().getResourceString(R.string.wxol_master_1_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_2_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_3_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_4_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_5_text)
	};
	static final String[] tabNames = {
		GameEngine.getInstance().getResourceString(R.string.wxol_master_6_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_7_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_8_text)
	};
	static final String[] rowNames = {
		GameEngine.getInstance().getResourceString(R.string.wxol_master_9_text), GameEngine.getInstance().getResourceString(R.string.wxol_master_10_text)
	};
	static final int[] colors = {
		0xFF22AC38, 0xFFFF00FF, 0xFFFFF200
	};
	/**
	 * This must stay below the static arrays. Static initializers run top to bottom, and the
	 * constructor reads labelNames, tabNames and rowNames, which would still be null if this line
	 * came first.
	 */
	public static MasterScreen instance = new MasterScreen();
	/**
	 * Raw list of queued battle packets; the 8363 reply forwards and removes the head.
	 */
	public static ArrayList pendingBattles = new ArrayList();
	/**
	 * The timer is null when none is running. It is created by the 8347 reply and cancelled by
	 * reset and onDetached.
	 */
	EventTimer task;
	/**
	 * While this is true, the timer callback skips its request. The 8347 reply sets it to false.
	 */
	boolean busy;
	DetailPanel selectedItem;
	/**
	 * Filled by the 8345 reply; the 8362 reply updates its level limits in place.
	 */
	ChannelConfig battleInfo;
	Catalog listInfo;
	/**
	 * Set by the 8350 reply and null whenever no member slots are shown. getMyPosition and
	 * onDetached depend on it.
	 */
	ItemInfo roomState;
	/**
	 * The selected entry. Its code and level drive the tab bits and the 8353 and 8354 filtering.
	 */
	Attribute selectedInfo;
	/**
	 * The tab that the 8347 reply reselects; reset and onDetached return it to 0.
	 */
	byte tabIndex;
	private StyledShape[] actionButtons = new StyledShape[2];
	ColoredTextLabel[] rowLabels = new ColoredTextLabel[2];
	TextLabel[] tabLabels = new TextLabel[3];
	MainScreen[] tabLists = new MainScreen[3];
	MemberPanel[] slotItems = new MemberPanel[3];
	/**
	 * Each listener is built once with this screen and is bound to its packet code at the end of
	 * the constructor.
	 */
	private final PacketHandler closeListener = new MessageCloseListener(this);
	private final PacketHandler emptyListener = new EmptyListener(this);
	private final PacketHandler dismissListener = new DismissListener(this);
	private final PacketHandler joinListener = new CloseListener(this);
	private PacketHandler retryListener = new UnsetSlotListener(this);
	PacketHandler slotListener = new SlotSelectListener(this);
	private PacketHandler messageHandler = new ServerMessageHandler(this);
	ItemGroup mainPanel;
	MainScreen listPanel;
	private ItemGroup bottomPanel;
	RichTextLabel titleLabel;
	ItemGroup contentPanel;
	TabView tabBar;
	ItemGroup footerPanel;
	private StyledShape joinButton;
	private ItemGroup rightPanel;
	ItemGroup rightContent;
	private StyledShape retryButton;
	ItemGroup slotPanel;
	ChoiceMenu confirmBar;
	StyledShape leftButton;
	StyledShape rightButton;

	/**
	 * Builds two full-size views inside the window. mainPanel holds the entry list and a detail
	 * panel and starts enabled. contentPanel holds the tabs and a right panel and stays disabled
	 * until the 8347 reply arrives.
	 */
	private MasterScreen() {
		ItemGroup rowGroup;
		byte b;
		setWeightAndPriority(90, 88);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_master_11_text));
		mainPanel = new ItemGroup();
		mainPanel.fillBoth();
		mainPanel.setInsetAll(5);
		// Both views go into the window's content, the area that its layout gives its children.
		dispatchArrange(mainPanel);
		listPanel = new MainScreen();
		listPanel.fillHeight();
		listPanel.setWidthPercent(43);
		listPanel.disableHorizontal();
		listPanel.setBackground(new RoundRectBox(0xE3000000, 0xFF5C482D));
		mainPanel.dispatchArrange(listPanel);
		bottomPanel = new ItemGroup();
		bottomPanel.fillHeight();
		bottomPanel.setWidthPercent(55);
		bottomPanel.setHorizontalAlign(HorizontalAlign.Right);
		bottomPanel.setBackground(new RoundRectBox(0xE3000000, 0xFF5C482D));
		mainPanel.dispatchArrange(bottomPanel);
		titleLabel = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_master_14_text), 0xFFFFFFFF, 20);
		titleLabel.fillWidth();
		titleLabel.setFixedHeight();
		titleLabel.setMargin(10, 10, 0, 0);
		bottomPanel.dispatchArrange(titleLabel);
		rowGroup = new ItemGroup();
		rowGroup.fillWidth();
		rowGroup.setLayoutListener(Arrangers.CENTER_COLUMN);
		rowGroup.setMargin(10, 0, 0, 50);
		rowGroup.setVerticalAlign(VerticalAlign.Bottom);
		bottomPanel.dispatchArrange(rowGroup);
		
		for (b = 0; b < rowLabels.length; b++) {
			rowLabels[b] = new ColoredTextLabel(rowNames[b], 0xFF00FF00, 20);
			rowLabels[b].setFixedSize();
			rowGroup.dispatchArrange(rowLabels[b]);
		}
		
		// This runs after the labels are added because the padding is twice the first label's
		// measured height.
		rowGroup.setPaddingTop(rowLabels[0].getHeight() * 2);
		
		// Only the first two label names are used here; the rest go to the buttons under the
		// slots.
		for (b = 0; b < actionButtons.length; b++) {
			actionButtons[b] = new StyledShape(labelNames[b]);
			actionButtons[b].setPadding(100, 32);
		}
		
		actionButtons[0].setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
		actionButtons[0].setMargin(20, 0, 0, 10);
		actionButtons[0].setClickListener(new ClaimListener(this));
		actionButtons[1].setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		actionButtons[1].setMargin(0, 0, 20, 10);
		actionButtons[1].setClickListener(new BuyListener(this));
		bottomPanel.dispatchArrange(actionButtons[0]);
		bottomPanel.dispatchArrange(actionButtons[1]);
		contentPanel = new ItemGroup();
		contentPanel.fillBoth();
		contentPanel.setInsetAll(5);
		dispatchArrange(contentPanel);
		ItemGroup tabArea = new ItemGroup();
		tabArea.fillHeight();
		tabArea.setWidthPercent(57);
		contentPanel.dispatchArrange(tabArea);
		tabBar = new TabView();
		tabBar.setWeightAndPriority(100, 90);
		tabBar.setPosition((byte) 0);
		tabBar.setTabSize(36);
		tabArea.dispatchArrange(tabBar);
		tabBar.setSelectionListener(new ToggleSlotListener(this));
		footerPanel = new ItemGroup();
		footerPanel.fillWidth();
		footerPanel.setPaddingTop(40);
		footerPanel.setVerticalAlign(VerticalAlign.Bottom);
		footerPanel.setInsetAll(10);
		tabArea.dispatchArrange(footerPanel);
		joinButton = new StyledShape("自动入队");
		joinButton.setPadding(100, 32);
		joinButton.setHorizontalAlign(HorizontalAlign.Right);
		joinButton.setClickListener(new ClearSlotListener(this));
		footerPanel.dispatchArrange(joinButton);
		TextLabel joinHint = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_master_21_text), 0xFFFFFF00, 20);
		joinHint.setFixedSize();
		joinHint.setHorizontalAlign(HorizontalAlign.Right);
		joinHint.setMargin(0, 0, 110, 0);
		footerPanel.dispatchArrange(joinHint);
		
		// Tab b pairs tabLabels[b] with tabLists[b] and matches level bit 1 << b. For example, tab
		// 2 is bit 4.
		for (b = 0; b < tabNames.length; b++) {
			tabLabels[b] = new TextLabel(tabNames[b], 0xFFFFFFFF, 20);
			tabLabels[b].fillHeight();
			tabLabels[b].setTextStyle(HorizontalAlign.Center);
			BitmapElement bitmapElement = new BitmapElement(BitmapLoader.getUiImage(172), BitmapLoader.getUiImage(169));
			bitmapElement.setTileMode((byte) 0);
			tabLabels[b].setBackground(bitmapElement);
			tabLabels[b].setPaddingLeft(110);
			tabLists[b] = new MainScreen();
			tabLists[b].fillBoth();
			tabLists[b].disableHorizontal();
			tabLists[b].setBackground(new RoundRectBox(0xE3000000, 0xFF5C482D));
			// Each list is made a focus root before it is handed to the tab view, which then controls when
			// it is shown.
			tabLists[b].makeFocusRoot();
			tabBar.addTab(tabLabels[b], tabLists[b]);
		}
		
		rightPanel = new ItemGroup();
		rightPanel.setWeightAndPriority(42, 100);
		rightPanel.setHorizontalAlign(HorizontalAlign.Right);
		rightPanel.setInsetAll(5);
		rightPanel.setBackground(new RoundRectBox(0xE3000000, 0xFF5C482D));
		contentPanel.dispatchArrange(rightPanel);
		// rightContent and slotPanel share rightPanel. The handlers enable one and disable the
		// other to switch between them.
		rightContent = new ItemGroup();
		rightContent.fillBoth();
		rightContent.setLayoutListener(LayoutStrategies.edgeStack);
		rightContent.setInsetAll(10);
		TextLabel rightTitle = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_master_22_text), 0xFFFFFFFF, 20);
		rightTitle.setFixedSize();
		rightContent.dispatchArrange(rightTitle);
		RichTextLabel rightText = new RichTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_master_23_text), 0xFFEA9A00, 20);
		rightText.fillWidth();
		rightText.setFixedHeight();
		rightText.setMargin(0, 10, 0, 0);
		rightContent.dispatchArrange(rightText);
		retryButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_master_22_text));
		retryButton.setPadding(120, 36);
		retryButton.setHorizontalAlign(HorizontalAlign.Center);
		retryButton.setMargin(0, 10, 0, 0);
		retryButton.setClickListener(retryListener);
		rightContent.dispatchArrange(retryButton);
		rightPanel.dispatchArrange(rightContent);
		slotPanel = new ItemGroup();
		slotPanel.fillBoth();
		slotPanel.setLayoutListener(LayoutStrategies.fillLastVertical);
		
		for (b = 0; b < slotItems.length; b++) {
			slotItems[b] = new MemberPanel(this);
			// Only slots after the first get a top margin, which leaves a gap of 5 between slots.
			if (b > 0) {
				slotItems[b].setMargin(0, 5, 0, 0);
			}
			
			slotPanel.dispatchArrange(slotItems[b]);
		}
		
		ItemGroup confirmArea = new ItemGroup();
		confirmArea.fillWidth();
		slotPanel.dispatchArrange(confirmArea);
		confirmBar = new ChoiceMenu((byte) 1, Arrangers.ROW);
		confirmBar.fillWidth();
		confirmBar.setPaddingTop(50);
		confirmBar.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
		confirmBar.setMargin(0, 0, 0, 37);
		confirmBar.addItem(GameEngine.getInstance().getResourceString(R.string.wxol_master_24_text), 0xFFFFFFFF, 20);
		confirmBar.setSelectionListener(new TeamJoinListener(this));
		confirmArea.dispatchArrange(confirmBar);
		// The 8350 reply sets this button's click listener only when this player's position is 1.
		leftButton = new StyledShape(labelNames[2]);
		leftButton.setPadding(80, 32);
		leftButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		confirmArea.dispatchArrange(leftButton);
		rightButton = new StyledShape(labelNames[4]);
		rightButton.setPadding(80, 32);
		rightButton.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
		rightButton.setClickListener(new RetryListener(this));
		confirmArea.dispatchArrange(rightButton);
		rightPanel.dispatchArrange(slotPanel);
		// contentPanel stays hidden until the 8347 reply enables it and disables mainPanel.
		contentPanel.setEnabled(false);
		// Seven response codes, plus 8361 bound directly, go to ServerMessageHandler, which
		// switches on the opcode. The ClassRefOne ids go to the single-purpose listeners.
		bind(ResponsePacket.opcodeFor((short) 8345), messageHandler);
		bind(ResponsePacket.opcodeFor((short) 8347), messageHandler);
		bind(ResponsePacket.opcodeFor((short) 8350), messageHandler);
		bind(ResponsePacket.opcodeFor((short) 8351), messageHandler);
		bind(ResponsePacket.opcodeFor((short) 8354), messageHandler);
		bind(ResponsePacket.opcodeFor((short) 8358), messageHandler);
		bind(ResponsePacket.opcodeFor((short) 8363), messageHandler);
		bind(ClassRefOne.idFor((short) 8356), emptyListener);
		bind(ClassRefOne.idFor((short) 8355), dismissListener);
		bind(ClassRefOne.idFor((short) 8354), joinListener);
		bind(ClassRefOne.idFor((short) 8352), closeListener);
		bind((short) 8361, messageHandler);
	}

	/**
	 * Sends opcode 8346 with an Attribute that holds the code and level. The mark call follows the
	 * two setters, as in every Attribute request here.
	 */
	static void sendEnterHall(short code, byte level) {
		NetMessage message = NetMessage.createOutgoing((short) 8346);
		Attribute attribute = new Attribute();
		attribute.setCode(code);
		attribute.setLevel(level);
		attribute.markCodeAndLevelPresent();
		message.writeBody(attribute);
		GameEngine.getInstance().getScene().send(message);
	}

	/**
	 * Sends opcode 8356 with a CharacterStats whose type is the given id and whose flag value is
	 * 1.
	 */
	static void sendKickMember(int playerId) {
		NetMessage message = NetMessage.createOutgoing((short) 8356);
		CharacterStats stats = new CharacterStats();
		stats.setType(playerId);
		stats.addFlags(1);
		message.writeBody(stats);
		GameEngine.getInstance().getScene().send(message);
	}

	static void sendLeaveHall(short code, byte level) {
		NetMessage message = NetMessage.createOutgoing((short) 8352);
		Attribute attribute = new Attribute();
		attribute.setCode(code);
		attribute.setLevel(level);
		attribute.markCodeAndLevelPresent();
		message.writeBody(attribute);
		GameEngine.getInstance().getScene().send(message);
	}

	/**
	 * Sends opcode 8348 with an ItemInfo rank and tier. These are the same two fields that the
	 * 8354 reply compares against the selected code and the tab bit.
	 */
	static void sendCreateRoom(short code, byte level) {
		NetMessage message = NetMessage.createOutgoing((short) 8348);
		ItemInfo info = new ItemInfo();
		info.setRank(code);
		info.setTier(level);
		info.addFlags(24);
		message.writeBody(info);
		GameEngine.getInstance().getScene().send(message);
	}

	/**
	 * Opcodes 8349, 8355 and 8357 all use this shape: an ItemInfo that carries only a serial, with
	 * flag value 1.
	 */
	static void sendJoinRoom(int serial) {
		NetMessage message = NetMessage.createOutgoing((short) 8349);
		ItemInfo info = new ItemInfo();
		info.setSerial(serial);
		info.addFlags(1);
		message.writeBody(info);
		GameEngine.getInstance().getScene().send(message);
	}

	/**
	 * The only request here with an empty body.
	 */
	static void sendQuickJoin() {
		NetMessage message = NetMessage.createOutgoing((short) 8365);
		GameEngine.getInstance().getScene().send(message);
	}

	static void sendEnterRoom(int serial) {
		NetMessage message = NetMessage.createOutgoing((short) 8355);
		ItemInfo info = new ItemInfo();
		info.setSerial(serial);
		info.addFlags(1);
		message.writeBody(info);
		GameEngine.getInstance().getScene().send(message);
	}

	static void sendStartBattle(int serial) {
		NetMessage message = NetMessage.createOutgoing((short) 8357);
		ItemInfo info = new ItemInfo();
		info.setSerial(serial);
		info.addFlags(1);
		message.writeBody(info);
		GameEngine.getInstance().getScene().send(message);
	}

	/**
	 * Returns the kind of the roomState part whose type equals the local player's type code. It
	 * returns -1 when roomState is null or no part matches. The 8350 reply treats 1 as the
	 * position that gets the controls.
	 */
	final byte getMyPosition() {
		if (roomState != null) {
			CharacterStats[] stats = roomState.getParts();
			
			for (int i = 0; i < stats.length; i++) {
				if (stats[i].getType() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
					return stats[i].getKind();
				}
			}
		}
		
		return -1;
	}

	/**
	 * reset runs before the request, so a reopened screen starts on mainPanel with no roomState.
	 * Opcode 8344 is then paired with its 8345 reply and sent.
	 */
	@Override
	public final void onAttached() {
		super.onAttached();
		reset();
		BattleDialog.phase = 1;
		BattleDialog.activeWidget = this;
		ActionManager.addAction((short) 8344, (short) 8345);
		NetMessage message = NetMessage.createOutgoing((short) 8344);
		GameEngine.getInstance().getScene().send(message);
	}

	@Override
	public final void onDetached() {
		super.onDetached();
		// While roomState is still set, the player's position picks one last message: 0 sends
		// 8355, 1 sends 8357, and -1 or any other value sends nothing extra.
		BattleDialog.phase = 0;
		if (roomState != null) {
			switch (getMyPosition()) {
				case 0:
					sendEnterRoom(roomState.getSerial());
					break;

				case 1:
					sendStartBattle(roomState.getSerial());
					break;
			}
		}
		
		// Opcode 8364 is sent on every close, whether or not roomState was set.
		NetMessage message = NetMessage.createOutgoing((short) 8364);
		GameEngine.getInstance().getScene().send(message);
		// Unlike reset, this also drops battleInfo and listInfo, so the next open depends on fresh
		// 8345 and 8347 replies.
		battleInfo = null;
		listInfo = null;
		roomState = null;
		selectedInfo = null;
		if (task != null) {
			task.cancel();
		}
		
		task = null;
		tabIndex = 0;
	}

	/**
	 * Returns to the first view and stops the timer so its callback no longer fires. battleInfo
	 * and listInfo are kept.
	 */
	public final void reset() {
		mainPanel.setEnabled(true);
		contentPanel.setEnabled(false);
		roomState = null;
		selectedInfo = null;
		if (task != null) {
			task.cancel();
		}
		
		task = null;
		tabIndex = 0;
	}

	@Override
	protected final void onFrame() {
		super.onFrame();
	}
}
