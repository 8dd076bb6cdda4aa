/*
 * Builds one full-screen camp battle view, held in the static instance. Attack entries sit on the
 * left and defense entries on the right, grouped into five level bands; the middle holds three
 * unit slots, a message log capped at 30 lines, tabs, action buttons, a countdown and four stat
 * marks. The constructor builds the widget tree once and binds six response opcodes to one
 * handler, and the static apply methods take the screen and rewrite its widgets from received
 * bundles. refresh requests camp data while campState is null, and onDetached sends opcode 8317,
 * clears all data and releases images loaded by onAttached.
 */
package app.talvatro;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.ui.draw.ImageView2;
import app.dialog.npc.BubblePanel;
import app.ui.overlay.BlinkingText;
import app.ui.overlay.RoundRectBox;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.shape.BorderElement;
import ui.shape.SolidElement;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui2.ChoiceMenu;
import app.ui2.ContainerView;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import app.ui2.TreeItem;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import app.ui.widget.Container;
import app.bundle.InventoryData;
import app.bundle.MatchHistory;
import app.bundle.MatchResult;
import app.bundle.RecordBundle;
import app.bundle.StatusBlock;
import app.bundle.PlayerState;
import app.item.SwitchState;
import app.data.CharacterStats;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 阵营战界面
 */
public final class TalvatroScreen extends RegisteredView {
	/**
	 * One panel per camp position; applyInfo and applyUpdate index it by CharacterStats.getKind(),
	 * so member kinds must lie in 0 to 2.
	 */
	TalvatroPanel[] slots = new TalvatroPanel[3];

	MainScreen messageList;
	ChoiceMenu tabGroup;

	/**
	 * Only index 0 is switched on and off by refresh, through switch 63; index 1 stays enabled in
	 * this class.
	 */
	StyledShape[] actionButtons = new StyledShape[2]; // 0:防守 1:进攻

	/**
	 * Resolved during class initialisation, so the engine and its string resources must be ready
	 * before this class is first used.
	 */
	private static final String[] tabTitles = new String[] { GameEngine
			.getInstance().getResourceString(R.string.wxol_talvatro_1_text),
			GameEngine.getInstance().getResourceString(
					R.string.wxol_talvatro_2_text) };

	/**
	 * Kept in step with messageViews: index i of each list holds one record and the label showing
	 * it, which lets appendMessages drop the oldest pair together.
	 */
	CopyOnWriteArrayList<app.bundle.MatchResult> messageData = new CopyOnWriteArrayList<app.bundle.MatchResult>();
	CopyOnWriteArrayList messageViews = new CopyOnWriteArrayList();

	/**
	 * Its length of four sizes rowBoxes, rowTitles and rowMarks, whose indices 0 to 3 applyState
	 * fills with rank, kind, count and level.
	 */
	private static final String[] rankTitles = new String[] {
			GameEngine.getInstance().getResourceString(
					R.string.wxol_talvatro_3_text),
			GameEngine.getInstance().getResourceString(
					R.string.wxol_talvatro_4_text),
			GameEngine.getInstance().getResourceString(
					R.string.wxol_talvatro_5_text),
			GameEngine.getInstance().getResourceString(
					R.string.wxol_talvatro_6_text) };
	private ItemGroup[] rowBoxes = new ItemGroup[rankTitles.length];
	private TextLabel[] rowTitles = new TextLabel[rankTitles.length];
	Container[] rowMarks = new Container[rankTitles.length];

	TextLabel percentLabel;
	CountdownView timerLabel;
	byte mode;
	/**
	 * Null until camp data arrives. refresh sends a request only while it is null, onDetached
	 * resets it, and applyState needs it set.
	 */
	PlayerState campState;

	/**
	 * One expandable row per entry of levelRanges, holding kind 0 entries; the rows are built in
	 * setupRows.
	 */
	TreeItem[] attackRows = new TreeItem[levelRanges.length];

	/**
	 * Inclusive level bands. addEntry and applyUpdate pick the first band containing the level and
	 * fall back to band 0 otherwise: level 45 lands in band 1 (40-59), and level 10 or 250 in band
	 * 0.
	 */
	static final short levelRanges[][] = { { 15, 39 }, { 40, 59 },
			{ 60, 79 }, { 80, 99 }, { 100, 200 } }; // 等级段

	private Container statusLabel;
	private Container noticeLabel;
	private ItemGroup slotRow;

	private ContainerView attackBox;

	/**
	 * Counterpart of attackRows for kind 1 entries, shown in the right panel.
	 */
	TreeItem[] defenseRows = new TreeItem[levelRanges.length];
	private ContainerView defenseBox;

	private ItemGroup leftPanel;
	private Container leftLabel;
	private ItemGroup bodyPanel;
	private Container rightLabel;
	private ItemGroup rightPanel;
	private ItemGroup leftBox;
	private ItemGroup rightBox;
	ChoiceMenu modeSwitch;
	StyledShape exitButton;
	BubblePanel footer;
	/**
	 * A single instance shared as the foreground of every tree row.
	 */
	static final Element2 outlineStyle = new SolidElement(0, 0x90989898);
	public static boolean sessionActive = false;
	/**
	 * Static fields initialise in textual order, so this line must stay below tabTitles,
	 * rankTitles, levelRanges and outlineStyle, which the constructor and the instance array sizes
	 * read.
	 */
	public static TalvatroScreen instance = new TalvatroScreen();
	/**
	 * Set true in onAttached and false in onDetached.
	 */
	public static boolean shown = false;
	/**
	 * Bound in the constructor to all six response opcodes.
	 */
	private PacketHandler mainListener = new TalvatroPacketHandler(this);
	private PacketHandler tabListener = new TalvatroListRefresher(this);
	/**
	 * Attached to exitButton, not to the close button, which uses TalvatroExitListener.
	 */
	private PacketHandler exitListener = new TalvatroRequestSender(this);
	/**
	 * Click listener of actionButtons[1]; defenseListener serves actionButtons[0] and modeListener
	 * serves modeSwitch.
	 */
	private PacketHandler attackListener = new TalvatroAttackDialog(this);
	private PacketHandler defenseListener = new TalvatroDefendDialog(this);
	private PacketHandler modeListener = new TalvatroInfoRequest(this);

	private TalvatroScreen() {
		setPosition(ScreenLevel.mid);

		fillBoth();

		this.setBackground(new SolidElement(0xA6000000));

		// Holds leftPanel, bodyPanel and rightPanel, dispatched in that order under the ROW
		// arranger.
		ItemGroup rootGroup = new ItemGroup();
		rootGroup.setWeightAndPriority(99, 99);
		rootGroup.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		rootGroup.setLayoutListener(Arrangers.ROW);
		this.appendComponent(rootGroup);

		// 添加关闭按钮
		StyledShape closeButton = new StyledShape();
		closeButton.setPadding(48, 48);
		closeButton.setHorizontalAlign(HorizontalAlign.Right);
		closeButton.setMargin(0, 2, 150, 0);
		closeButton.setRenderers(ImageView2.create(R.drawable.close_btn_normal),
				ImageView2.create(R.drawable.close_btn_press),
				null);
		// Clicking close detaches the shared instance through TalvatroExitListener.
		closeButton.setClickListener(new TalvatroExitListener(this));
		this.appendComponent(closeButton);

		// Framed column whose leftBox later receives the attack rows from setupRows; leftLabel
		// gets its image in onAttached.
		leftPanel = new ItemGroup();
		leftPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
		leftPanel.setWeightAndPriority(15, 100);
		leftPanel.setForeground(new RoundRectBox(0x7F281710, 0xFF72412B));
		rootGroup.dispatchArrange(leftPanel);

		leftLabel = new Container();
		leftLabel.setWeightAndPriority(90, 15);
		leftLabel.setHorizontalAlign(HorizontalAlign.Center);
		leftPanel.dispatchArrange(leftLabel);

		leftBox = new ItemGroup();
		leftBox.setWeightAndPriority(96, 80);
		leftPanel.dispatchArrange(leftBox);

		bodyPanel = new ItemGroup();
		bodyPanel.setMargin(8, 0, 0, 0);
		bodyPanel.setWeightAndPriority(69, 100);
		bodyPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
		rootGroup.dispatchArrange(bodyPanel);

		// Must run after bodyPanel exists, since every middle widget is dispatched into it, and
		// before rightPanel is dispatched so the middle column sits between the side panels.
		buildPanels();

		rightPanel = new ItemGroup();
		rightPanel.setMargin(8, 0, 0, 0);
		rightPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
		rightPanel.setForeground(new RoundRectBox(0x7F281710, 0xFF72412B));
		rightPanel.setWeightAndPriority(15, 100);
		rootGroup.dispatchArrange(rightPanel);

		rightLabel = new Container();
		rightLabel.setWeightAndPriority(90, 15);
		rightLabel.setHorizontalAlign(HorizontalAlign.Center);
		rightPanel.dispatchArrange(rightLabel);

		rightBox = new ItemGroup();
		rightBox.setWeightAndPriority(96, 80);
		rightPanel.dispatchArrange(rightBox);

		// Needs leftBox and rightBox, so it runs only after both side panels are built.
		setupRows();

		// Appended to the screen itself after rootGroup, not inside any panel.
		footer = BubblePanel.create();
		this.appendComponent(footer);

		// Six response opcodes all go to mainListener, including 8306, which refresh registers
		// with its 8304 request.
		this.bind(ResponsePacket.opcodeFor((short) 8306), this.mainListener);
		this.bind(ResponsePacket.opcodeFor((short) 8305), this.mainListener);
		this.bind(ResponsePacket.opcodeFor((short) 8309), this.mainListener);
		this.bind(ResponsePacket.opcodeFor((short) 8308), this.mainListener);
		this.bind(ResponsePacket.opcodeFor((short) 8310), this.mainListener);
		this.bind(ResponsePacket.opcodeFor((short) 8312), this.mainListener);
	}

	private void addEntry(CharacterStats entry) {
		byte kind = entry.getKind();
		int range = 0;
		short level = entry.getLevel();

		// Same band search as in applyUpdate; the two must agree, or a later removal would look in
		// the wrong row.
		for (int i = 0; i < levelRanges.length; ++i) {
			if (level >= levelRanges[i][0] && level <= levelRanges[i][1]) {
				range = i;
				break;
			}
		}

		// Kind 0 goes to the attack rows in orange and kind 1 to the defense rows in green; any
		// other kind is dropped. For example, kind 1 at level 65 goes under defenseRows[2]
		// (60-79).
		switch (kind) {
		case 0:
			TreeItem item0 = new TreeItem(entry.getLabel(), 18, 10, 0xFFFF4200);
			item0.setInsetXY(5, 5);
			item0.getContent().setForeground(outlineStyle);
			this.attackRows[range].addChild(item0);
			// The band row is expanded so the new entry is visible.
			this.attackRows[range].setExpanded(true);
			break;
		case 1:
			TreeItem item1 = new TreeItem(entry.getLabel(), 18, 10, 0xFF00FF9E);
			item1.setInsetXY(5, 5);
			item1.getContent().setForeground(outlineStyle);
			this.defenseRows[range].addChild(item1);
			this.defenseRows[range].setExpanded(true);
			break;
		}
	}

	/**
	 * 更新倒计时、等级段名单和阵营位
	 */
	static void applyInfo(TalvatroScreen screen, InventoryData info) {
		// A full info update takes its countdown from getVersion.
		int countdown = info.getVersion();
		screen.timerLabel.setDuration(countdown);
		// Every band row on both sides is refreshed before entries are added again from getItems.
		for (int i = 0; i < screen.attackRows.length; ++i) {
			screen.attackRows[i].refresh();
			screen.defenseRows[i].refresh();
		}
		if (info.getItems() != null) {
			for (int i = 0; i < info.getItems().length; ++i) {
				screen.addEntry(info.getItems()[i]);
			}
		}
		// Slots are emptied first, so a slot absent from getExtras stays empty; each member then
		// fills the slot indexed by its kind.
		for (int i = 0; i < screen.slots.length; ++i) {
			screen.slots[i].bindUnit(null);
		}
		if (info.getExtras() != null) {
			CharacterStats[] members = info.getExtras();
			for (int i = 0; i < members.length; ++i) {
				screen.slots[members[i].getKind()].bindUnit(members[i]);
			}
		}
	}

	/**
	 * 追加消息，最多保留 30 条
	 */
	static void appendMessages(TalvatroScreen screen, MatchHistory messages) {
		// A null record array appends nothing.
		if (messages.getRecords() != null) {
			MatchResult[] list = messages.getRecords();
			for (int i = 0; i < list.length; ++i) {
				// Once 30 records are stored, the oldest record and its label are dropped before
				// each new one is added. For example, 29 stored plus 3 incoming reaches 30, then
				// two evictions follow, ending at 30.
				if (screen.messageData.size() == 30) {
					screen.messageData.remove(0);
					RichTextLabel oldest = (RichTextLabel) screen.messageViews.get(0);
					// The oldest label is removed from messageList only if it is still a child of
					// it.
					if (screen.messageList.containsComponent(oldest)) {
						screen.messageList.removeChild(oldest);
					}
					screen.messageViews.remove(0);
				}
				RichTextLabel line = new RichTextLabel(list[i].toString(), 0xFFFFFFFF, 18);
				line.setWidthPercent(98);
				line.setFixedHeight();
				line.setMargin(5, 5, 0, 0);
				line.setHorizontalAlign(HorizontalAlign.Center);
				line.setForeground(new BorderElement(0xFF775D3C, 1, 8));
				screen.messageList.dispatchArrange(line);
				screen.messageViews.add(line);
				screen.messageData.add(list[i]);
				// Scrolls after every line so the newest message stays in view.
				screen.messageList.scrollToBottom();
			}
		}
	}

	/**
	 * 处理名单的增删和阵营位变化
	 */
	static void applyUpdate(TalvatroScreen screen, RecordBundle update) {
		if (update.getItems() != null) {
			StatusBlock[] changes = update.getItems();
			for (int i = 0; i < changes.length; ++i) {
				// Mode 0 adds an entry and mode 1 removes one; other modes are ignored.
				switch (changes[i].getMode()) {
				case 0:
					screen.addEntry(changes[i].getDetail());
					break;
				case 1: {
					CharacterStats entry = changes[i].getDetail();
					byte kind = entry.getKind();
					short level = entry.getLevel();
					int range = 0;
					// Repeats the band lookup from addEntry, so a removal searches the row the
					// entry was added to.
					for (int j = 0; j < levelRanges.length; ++j) {
						if (level >= levelRanges[j][0] && level <= levelRanges[j][1]) {
							range = j;
							break;
						}
					}
					switch (kind) {
					case 0:
						// Removes only the first child whose title equals the entry's label and
						// breaks right after, so at most one row goes per change.
						for (Container child : (List<Container>) screen.attackRows[range].getChildren()) {
							if (child instanceof TreeItem) {
								TreeItem item = (TreeItem) child;
								if (item.getTitle().equals(entry.getLabel())) {
									screen.attackRows[range].removeChild(item);
									break;
								}
							}
						}
						break;
					case 1:
						for (Container child : (List<Container>) screen.defenseRows[range].getChildren()) {
							if (child instanceof TreeItem) {
								TreeItem item = (TreeItem) child;
								if (item.getTitle().equals(entry.getLabel())) {
									screen.defenseRows[range].removeChild(item);
									break;
								}
							}
						}
						break;
					default:
						break;
					}
					break;
				}
				default:
					break;
				}
			}
		}
		// Unlike applyInfo, only the slots named in getExtras are rebound and enabled; the others
		// keep their unit.
		if (update.getExtras() != null) {
			CharacterStats[] members = update.getExtras();
			for (int i = 0; i < members.length; ++i) {
				screen.slots[members[i].getKind()].bindUnit(members[i]);
				screen.slots[members[i].getKind()].setEnabled(true);
			}
		}
	}

	/**
	 * 按阵营状态刷新统计数值和按钮
	 */
	static void applyState(TalvatroScreen screen) {
		((BlinkingText) screen.rowMarks[0].getBackground()).setText(" " + (int) screen.campState.getRank());
		((BlinkingText) screen.rowMarks[1].getBackground()).setText(" " + (int) screen.campState.getKind());
		((BlinkingText) screen.rowMarks[2].getBackground()).setText(" " + screen.campState.getCount());
		((BlinkingText) screen.rowMarks[3].getBackground()).setText(" " + screen.campState.getLevel());
		// The exit button is grayed while the camp state is locked. This method needs campState
		// set, and the mark backgrounds must still be the BlinkingText objects from buildPanels.
		screen.exitButton.setGrayed(screen.campState.isLocked());
		// The percent text is the resource prefix plus getTag cast to int, so a tag of 42 shows
		// the prefix followed by 42%; it replaces the 0% set in buildPanels.
		screen.percentLabel.setText(GameEngine.getInstance().getResourceString(
				R.string.wxol_talvatro_10_text) + (int) screen.campState.getTag() + "%");
	}

	/**
	 * 设置行
	 */
	private void setupRows() {
		// Left-side scroll area for the attack band rows, placed in leftBox.
		this.attackBox = new ContainerView();
		this.attackBox.fillHeight();
		this.attackBox.fillWidth();
		this.attackBox.setInsetXY(2, 4);
		this.attackBox.setInsetAll(4);
		this.leftBox.dispatchArrange(this.attackBox);

		// Rows are built and dispatched from the last band down to the first, so the 100-200 row
		// is dispatched first; titles read like 15-39 followed by a resource suffix.
		for (int i = this.attackRows.length - 1; i >= 0; --i) {
			this.attackRows[i] = new TreeItem(levelRanges[i][0] + "-"
					+ levelRanges[i][1]
					+ GameEngine.getInstance().getResourceString(
							R.string.wxol_forge_12_text),
					18, 10, 0xFFFFFFFF);
			this.attackRows[i].setInsetXY(5, 5);
			this.attackRows[i].getContent().setForeground(outlineStyle);
			this.attackBox.dispatchArrange(this.attackRows[i]);
		}

		// Right-side mirror holding the defense rows in rightBox, built the same way.
		this.defenseBox = new ContainerView();
		this.defenseBox.fillHeight();
		this.defenseBox.fillWidth();
		this.defenseBox.setInsetXY(2, 4);
		this.defenseBox.setInsetAll(4);
		this.rightBox.dispatchArrange(this.defenseBox);

		for (int i = this.defenseRows.length - 1; i >= 0; --i) {
			this.defenseRows[i] = new TreeItem(levelRanges[i][0] + "-"
					+ levelRanges[i][1]
					+ GameEngine.getInstance().getResourceString(
							R.string.wxol_forge_12_text),
					18, 10, 0xFFFFFFFF);
			this.defenseRows[i].setInsetXY(5, 5);
			this.defenseRows[i].getContent().setForeground(outlineStyle);
			this.defenseBox.dispatchArrange(this.defenseRows[i]);
		}
	}

	private void buildPanels() {
		// Status area in the middle column; its image is set in onAttached and cleared in
		// onDetached.
		this.statusLabel = new Container();
		this.statusLabel.setPadding(148, 35);
		this.statusLabel.setHorizontalAlign(HorizontalAlign.Center);
		this.statusLabel.setMargin(0, 5, 0, 0);
		this.bodyPanel.dispatchArrange(this.statusLabel);

		// Row holding noticeLabel first, then the three slots.
		this.slotRow = new ItemGroup();
		this.slotRow.setWeightAndPriority(96, 15);
		this.slotRow.setMargin(0, 15, 0, 0);
		this.slotRow.setHorizontalAlign(HorizontalAlign.Center);
		this.slotRow.setLayoutListener(Arrangers.ROW);
		this.bodyPanel.dispatchArrange(this.slotRow);

		this.noticeLabel = new Container();
		this.noticeLabel.setPadding(92, 45);
		this.noticeLabel.setMargin(9, 15, 0, 0);
		this.slotRow.dispatchArrange(this.noticeLabel);

		for (int i = 0; i < 3; ++i) {
			this.slots[i] = new TalvatroPanel(this);
			this.slotRow.dispatchArrange(this.slots[i]);
			// Slots start empty until applyInfo or applyUpdate binds a member.
			this.slots[i].bindUnit(null);
		}

		// Message log filled by appendMessages, with horizontal scrolling turned off.
		this.messageList = new MainScreen();
		this.messageList.setWeightAndPriority(96, 40);
		this.messageList.setHorizontalAlign(HorizontalAlign.Center);
		this.messageList.setForeground(new RoundRectBox(0x7F000000, 0xFF775D3C));
		this.messageList.disableHorizontal();
		this.bodyPanel.dispatchArrange(this.messageList);

		ItemGroup list = new ItemGroup();
		list.fillWidth();
		list.setPaddingTop(40);
		list.setLayoutListener(LayoutStrategies.fillLastHorizontal);
		this.bodyPanel.dispatchArrange(list);

		this.tabGroup = new ChoiceMenu((byte) 0, Arrangers.ROW);
		this.tabGroup.fillHeight();
		this.tabGroup.setPaddingLeft(240);

		for (int i = 0; i < tabTitles.length; ++i) {
			tabGroup.addItem(tabTitles[i], 0xFF00FF00, 18).setPaddingLeft(120);
		}

		// The listener is attached before refreshSelection runs.
		this.tabGroup.setSelectionListener(this.tabListener);
		list.dispatchArrange(this.tabGroup);

		this.tabGroup.refreshSelection();

		ItemGroup buttons = new ItemGroup();
		buttons.fillHeight();
		buttons.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
		list.dispatchArrange(buttons);

		// actionButtons[1] is dispatched into buttons before actionButtons[0] and the percent
		// label.
		this.actionButtons[1] = new StyledShape(GameEngine.getInstance()
				.getResourceString(R.string.wxol_talvatro_12_text));
		this.actionButtons[1].setPadding(90, 36);
		this.actionButtons[1].setVerticalAlign(VerticalAlign.Center);
		this.actionButtons[1].setMargin(0, 5, 8, 0);
		this.actionButtons[1].setClickListener(this.attackListener);
		buttons.dispatchArrange(this.actionButtons[1]);

		this.actionButtons[0] = new StyledShape(GameEngine.getInstance()
				.getResourceString(R.string.wxol_talvatro_13_text));
		this.actionButtons[0].setPadding(90, 36);
		this.actionButtons[0].setVerticalAlign(VerticalAlign.Center);
		this.actionButtons[0].setMargin(0, 5, 13, 0);
		this.actionButtons[0].setClickListener(this.defenseListener);
		buttons.dispatchArrange(this.actionButtons[0]);

		// 百分比
		this.percentLabel = new TextLabel(GameEngine.getInstance()
				.getResourceString(R.string.wxol_talvatro_10_text) + "0%",
				0xFF00FF12, 18);
		// Starts at the prefix plus 0% until applyState writes the camp tag.
		this.percentLabel.enableOutline();
		this.percentLabel.setOutlineColor(0xFF000000);
		this.percentLabel.setMargin(0, 9, 13, 0);
		this.percentLabel.setFixedSize();
		buttons.dispatchArrange(this.percentLabel);

		// 倒计时
		ItemGroup timer = new ItemGroup();
		// Countdown row: a fixed caption, then the CountdownView whose duration applyInfo sets.
		timer.fillWidth();
		timer.setPaddingTop(32);
		timer.setMargin(0, 5, 0, 0);
		timer.setLayoutListener(Arrangers.ROW);
		this.bodyPanel.dispatchArrange(timer);

		TextLabel tesxt3 = new TextLabel(GameEngine.getInstance()
				.getResourceString(R.string.wxol_talvatro_14_text), 0xFF00CCFF,
				20);
		tesxt3.setFixedSize();
		tesxt3.enableOutline();
		tesxt3.setOutlineColor(0xFF000000);
		timer.dispatchArrange(tesxt3);

		this.timerLabel = new CountdownView();
		this.timerLabel.setTextColor(0xFF00CCFF);
		this.timerLabel.setTextSize(20);
		// Takes its height from the caption, read after setFixedSize, so the countdown matches the
		// caption's height.
		this.timerLabel.setPadding(80, tesxt3.getHeight());
		timer.dispatchArrange(this.timerLabel);

		ItemGroup ranking = new ItemGroup();
		// Holds the four stat rows, the mode switch and the exit button.
		ranking.fillWidth();
		ranking.setMargin(0, 8, 0, 0);
		ranking.setPaddingTop(80);
		this.bodyPanel.dispatchArrange(ranking);

		// Stat rows are dispatched in index order 0, 2, 1, 3. Rows 2 and 3 carry a left margin of
		// 140 and rows 1 and 3 a top margin of 42, which offsets them into two pairs.
		this.rowBoxes[0] = new ItemGroup();
		this.rowBoxes[0].setPaddingLeft(130);
		this.rowBoxes[0].setPaddingTop(32);
		this.rowBoxes[0].setMargin(0, 5, 0, 0);
		this.rowBoxes[0].setLayoutListener(LayoutStrategies.fillLastHorizontal);
		ranking.dispatchArrange(this.rowBoxes[0]);

		this.rowTitles[0] = new TextLabel(rankTitles[0], 0xFFFFFFFF, 18);
		this.rowTitles[0].setPaddingTop(32);
		this.rowTitles[0].setFixedWidth();
		this.rowBoxes[0].dispatchArrange(this.rowTitles[0]);
		this.rowMarks[0] = new Container();
		this.rowMarks[0].setForeground(new RoundRectBox(0x7F000000, 0xFF775D3C));
		this.rowMarks[0].setMargin(5, 0, 0, 0);
		this.rowMarks[0].fillHeight();
		// applyState casts each mark's background to BlinkingText, so these backgrounds must stay
		// BlinkingText.
		this.rowMarks[0].setBackground(new BlinkingText(0xFFFFFF00));
		this.rowBoxes[0].dispatchArrange(this.rowMarks[0]);

		this.rowBoxes[2] = new ItemGroup();
		this.rowBoxes[2].setPaddingLeft(160);
		this.rowBoxes[2].setPaddingTop(32);
		this.rowBoxes[2].setMargin(140, 5, 0, 0);
		this.rowBoxes[2].setLayoutListener(LayoutStrategies.fillLastHorizontal);
		ranking.dispatchArrange(this.rowBoxes[2]);

		this.rowTitles[2] = new TextLabel(rankTitles[2], 0xFFFFFFFF, 18);
		this.rowTitles[2].setPaddingTop(32);
		this.rowTitles[2].setFixedWidth();
		this.rowBoxes[2].dispatchArrange(this.rowTitles[2]);
		this.rowMarks[2] = new Container();
		this.rowMarks[2].setForeground(new RoundRectBox(0x7F000000, 0xFF775D3C));
		this.rowMarks[2].setMargin(5, 0, 0, 0);
		this.rowMarks[2].fillHeight();
		this.rowMarks[2].setBackground(new BlinkingText(0xFFFFFF00));
		this.rowBoxes[2].dispatchArrange(this.rowMarks[2]);

		this.rowBoxes[1] = new ItemGroup();
		this.rowBoxes[1].setMargin(0, 42, 0, 0);
		this.rowBoxes[1].setPaddingLeft(130);
		this.rowBoxes[1].setPaddingTop(32);
		this.rowBoxes[1].setLayoutListener(LayoutStrategies.fillLastHorizontal);
		ranking.dispatchArrange(this.rowBoxes[1]);

		this.rowTitles[1] = new TextLabel(rankTitles[1], 0xFFFFFFFF, 18);
		this.rowTitles[1].setPaddingTop(32);
		this.rowTitles[1].setFixedWidth();
		this.rowBoxes[1].dispatchArrange(this.rowTitles[1]);
		this.rowMarks[1] = new Container();
		this.rowMarks[1].setForeground(new RoundRectBox(0x7F000000, 0xFF775D3C));
		this.rowMarks[1].setMargin(5, 0, 0, 0);
		this.rowMarks[1].fillHeight();
		this.rowMarks[1].setBackground(new BlinkingText(0xFFFFFF00));
		this.rowBoxes[1].dispatchArrange(this.rowMarks[1]);

		this.rowBoxes[3] = new ItemGroup();
		this.rowBoxes[3].setPaddingLeft(160);
		this.rowBoxes[3].setPaddingTop(32);
		this.rowBoxes[3].setMargin(140, 42, 0, 0);
		this.rowBoxes[3].setLayoutListener(LayoutStrategies.fillLastHorizontal);
		ranking.dispatchArrange(this.rowBoxes[3]);

		this.rowTitles[3] = new TextLabel(rankTitles[3], 0xFFFFFFFF, 18);
		this.rowTitles[3].setPaddingTop(32);
		this.rowTitles[3].setFixedWidth();
		this.rowBoxes[3].dispatchArrange(this.rowTitles[3]);
		this.rowMarks[3] = new Container();
		this.rowMarks[3].setForeground(new RoundRectBox(0x7F000000, 0xFF775D3C));
		this.rowMarks[3].setMargin(5, 0, 0, 0);
		this.rowMarks[3].fillHeight();
		BlinkingText mark3 = new BlinkingText(0xFFFFFF00);
		// Only mark 3 starts with text, a single space; the others stay empty until applyState
		// runs.
		mark3.setText(" ");
		this.rowMarks[3].setBackground(mark3);
		this.rowBoxes[3].dispatchArrange(this.rowMarks[3]);

		// Single-item mode switch; refresh enables it by switch 62 and clears its checks.
		this.modeSwitch = new ChoiceMenu((byte) 1, Arrangers.ROW);
		this.modeSwitch.setPaddingLeft(120);
		this.modeSwitch.setPaddingTop(32);
		this.modeSwitch.setMargin(300, 12, 0, 0);
		this.modeSwitch.setSelectionListener(this.modeListener);
		ranking.dispatchArrange(this.modeSwitch);

		this.modeSwitch.addItem(GameEngine.getInstance().getResourceString(
				R.string.wxol_talvatro_15_text), 0xFFFFFFFF, 18)
				.setPaddingLeft(120);

		// applyState grays this button while campState is locked.
		this.exitButton = new StyledShape(GameEngine.getInstance()
				.getResourceString(R.string.wxol_talvatro_16_text));
		this.exitButton.setPadding(80, 60);
		this.exitButton.setMargin(0, 10, 9, 0);
		this.exitButton.setHorizontalAlign(HorizontalAlign.Right);
		this.exitButton.setClickListener(this.exitListener);
		ranking.dispatchArrange(this.exitButton);
	}

	@Override
	public final void onAttached() {
		// Registers this screen as the active widget of BattleDialog, with phase 1, before the
		// base attach; onDetached resets both.
		BattleDialog.phase = 1;
		BattleDialog.activeWidget = this;
		super.onAttached();
		shown = true;

		// UI images are fetched on each attach rather than at construction, and onDetached
		// releases the ids it lists.
		BitmapElement top = new BitmapElement(BitmapLoader.getUiImage(176));
		top.setTileMode((byte) 0);
		leftLabel.setForeground(top);

		BitmapElement left = new BitmapElement(BitmapLoader.getUiImage(177));
		left.setTileMode((byte) 0);
		rightLabel.setForeground(left);

		BitmapElement box = new BitmapElement(BitmapLoader.getUiImage(82));
		statusLabel.setForeground(box);

		BitmapElement background = new BitmapElement(BitmapLoader.getUiImage(86));
		background.setTileMode((byte) 0);
		this.setForeground(background);

		BitmapElement box1 = new BitmapElement(BitmapLoader.getUiImage(178));
		noticeLabel.setForeground(box1);
	}

	@Override
	public final void onDetached() {
		// The outgoing 8317 message is sent first, before the base detach and the clearing below.
		NetMessage msg = NetMessage.createOutgoing((short) 8317);
		GameEngine.getInstance().getScene().send(msg);

		super.onDetached();

		for (int i = 0; i < this.attackRows.length; ++i) {
			this.attackRows[i].refresh();
			this.defenseRows[i].refresh();
		}

		// A null campState makes the next refresh request camp data again.
		this.campState = null;
		// The log view and both parallel lists are cleared together so their indices stay matched.
		this.messageList.removeAllChildren();
		messageData.clear();
		messageViews.clear();
		for (int i = 0; i < this.slots.length; ++i) {
			this.slots[i].bindUnit(null);
		}
		shown = false;
		leftLabel.setForeground(null);
		rightLabel.setForeground(null);
		statusLabel.setForeground(null);
		BitmapLoader.releaseUiImage(176);
		BitmapLoader.releaseUiImage(177);
		BitmapLoader.releaseUiImage(178);
		BitmapLoader.releaseUiImage(82);
		// Resets the battle dialog state set in onAttached and re-enables the battle screen.
		BattleDialog.phase = 0;
		BattleDialog.activeWidget = null;
		BattleScreen2.instance.switchBattleMode();
		BattleScreen2.instance.setEnabled(true);
	}

	public final void refresh() {
		// On every call the defense button follows switch 63 and the mode switch follows switch
		// 62.
		if (SwitchState.shared.isSwitchOn((short) 63)) {
			this.actionButtons[0].setEnabled(true);
		} else {
			this.actionButtons[0].setEnabled(false);
		}

		if (SwitchState.shared.isSwitchOn((short) 62)) {
			this.modeSwitch.setEnabled(true);
		} else {
			this.modeSwitch.setEnabled(false);
		}
		// Checks on the mode switch are cleared on every refresh.
		this.modeSwitch.clearChecks();

		// Requests data only while no camp state is held; addAction registers 8304 with 8306, a
		// response opcode bound to mainListener in the constructor.
		if (this.campState == null) {
			// 还没有阵营数据，向服务器请求
			ActionManager.addAction((short) 8304, (short) 8306);
			NetMessage msg = NetMessage.createOutgoing((short) 8304);
			GameEngine.getInstance().getScene().send(msg);
		}
	}
}
