/*
 * Shows a pop-up menu for a chosen item. open sets the target and title, places the panel near a
 * point clamped to the screen, and rebuilds three buttons. PlayerMenuOpener calls detach3, then
 * open, then attachWithRefresh. Each button's handler reads target and closes the menu when done,
 * and the close button only closes it.
 */
package app.ui.playermenu;

import app.data.Item;
import app.net.listener.PacketHandler;
import app.ui.draw.ImageView2;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * 该类表示一个菜单
 * 
 */
public final class PlayerMenu extends RegisteredView {

	// static field
	public static final String[] menuLabels = new String[] {
			GameEngine.getInstance().getResourceString(
					R.string.wxol_select_detail),
			GameEngine.getInstance().getResourceString(R.string.wxol_button_text_3),
			GameEngine.getInstance().getResourceString(R.string.wxol_getout) };

	/**
	 * Shared instance; target holds whichever item the last open call set.
	 */
	public static PlayerMenu instance = new PlayerMenu();

	// data field
	private TextLabel titleLabel;
	private ItemGroup itemList;

	// business field
	Item target;

	/**
	 * The three handlers are created once and reused by the buttons that every open call creates.
	 */
	private PacketHandler chatAction = new ChatAction(this);
	private PacketHandler addFriendAction = new AddFriendAction(this);
	private PacketHandler requestAction = new RequestAction(this);

	// constructor
	private PlayerMenu() {
		// 初始化panel
		setPadding(150, 100);
		// The panel stacks a title bar with a close button above a centred column of menu buttons.
		setLayoutListener(Arrangers.VERTICAL_STACK);
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		setPosition(ScreenLevel.top);

		// 创建panel bar
		ItemGroup panelBar = new ItemGroup();
		panelBar.setPadding(150, 30);
		appendComponent(panelBar);

		// 创建标题标签
		titleLabel = new TextLabel("");
		titleLabel.setTextColor(-1);
		titleLabel.setTextSize(20);
		titleLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		titleLabel.setFixedSize();
		panelBar.dispatchArrange(titleLabel);

		// 创建关闭按钮
		StyledShape button1 = new StyledShape();
		button1.setHorizontalAlign(HorizontalAlign.Right);
		button1.setVerticalAlign(VerticalAlign.Center);
		button1.setPadding(32, 32);
		button1.setRenderers(ImageView2
				.create(R.drawable.btn_close_normal),
				ImageView2.create(R.drawable.btn_close_press), null);
		button1.setClickListener(new CloseAction(this));
		panelBar.dispatchArrange(button1);

		// 创建菜单项目列表
		itemList = new ItemGroup();
		// 32 * 3 gives 96 percent of the panel width.
		itemList.setWidthPercent(32 * 3);
		itemList.setHorizontalAlign(HorizontalAlign.Center);
		itemList.setMargin(0, 5, 0, 0);
		itemList.setLayoutListener(Arrangers.CENTER_COLUMN);
		appendComponent(itemList);
	}

	// method
	/**
	 * 打开菜单
	 * 
	 * @param target
	 *            菜单目标
	 * @param x
	 *            菜单横坐标
	 * @param y
	 *            菜单纵坐标
	 */
	public final void open(Item target, int x, int y) {
		// 设置目标
		this.target = target;
		// Rebuilding the buttons below is needed because the list is emptied on every open.
		titleLabel.setText(target.getLabel());

		// 清空列表
		itemList.removeAllChildren();

		// 设置菜单位置
		int height = menuLabels.length * 40 + 35;
		// For three labels, height = 3 * 40 + 35 = 155, so the top padding becomes 160.
		setPaddingTop(height + 5);
		// Clamps to the screen. For example, with a height of 480 and y = 400, 555 > 480 gives y =
		// 480 - 155 - 10 = 315, and the top margin becomes 325.
		if (y + height > BattleScreen2.instance.getHeight())
			y = BattleScreen2.instance.getHeight() - height - 5 * 2;
		// If x + 160 passes the width, x becomes width - 160.
		if (x + 150 + 5 * 2 > BattleScreen2.instance.getWidth())
			x = BattleScreen2.instance.getWidth() - 5 * 2 - 150;
		setMargin(x + 10, y + 10, 0, 0);

		// 创建菜单项目
		for (int i = 0; i < menuLabels.length; i++) {
			StyledShape button2 = new StyledShape(menuLabels[i]);
			button2.setPadding(80, 35);
			button2.setHorizontalAlign(HorizontalAlign.Center);
			button2.setMargin(0, 5, 0, 0);
			// The loop index picks the handler, so menuLabels must stay in the order chat,
			// add-friend, request.
			PacketHandler handler = null;
			switch (i) {
			case 0:
				handler = chatAction;
				break;
			case 1:
				handler = addFriendAction;
				break;
			case 2:
				handler = requestAction;
				break;
			}
			button2.setClickListener(handler);
			itemList.dispatchArrange(button2);
		}

	}
}
