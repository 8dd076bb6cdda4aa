/*
 * Lists the items from ItemList.INSTANCE as labels in a centred scrolling window. refreshList
 * keeps a pool of labels that only grows, fills and enables the first N to match the items, and
 * disables the rest. Clicking a label opens PlayerMenu for that item through PlayerMenuOpener.
 */
package app.ui.playermenu;

import app.data.Item;
import app.player.ItemList;
import app.ui.ThemeWindow;
import app.ui2.ColoredTextLabel;
import app.ui2.MainScreen;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;

import java.util.List;

/**
 * 游戏内部FriendListWindow类定义
 * 
 */
public final class FriendListWindow extends ThemeWindow {

	/**
	 * Created eagerly; refreshList must be called to fill it.
	 */
	public static FriendListWindow instance = new FriendListWindow();

	// field
	private MainScreen list;

	// constructor
	private FriendListWindow() {
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_myfriend));
		setHorizontalAlign(HorizontalAlign.Center);
		setVerticalAlign(VerticalAlign.Center);
		setPadding(200, 400);

		// 创建动态链接列表
		list = new MainScreen();
		list.fillBoth();
		list.disableHorizontal();
		dispatchArrange(list);
	}

	// method
	public final void refreshList() {
		List items = ItemList.INSTANCE.getItems();
		int size = items.size();

		// add enough items
		while (list.getChildren().size() < size) {
			// Labels are never removed, so the pool keeps its largest size.
			ColoredTextLabel label = new ColoredTextLabel("", 0xFFFFFFFF, 20);
			label.setFixedHeight();
			label.setVerticalAlign(VerticalAlign.Center);
			label.setLines(3);
			label.fillWidth();
			label.setBackground(new SolidElement(0,0x66000000));
			list.dispatch(label);
		}

		// set item
		for (int i = 0; i < list.getChildren().size(); i++) {
			ColoredTextLabel label = (ColoredTextLabel) list.getComponent(i);
			// For example, with 5 pooled labels and 3 items, labels 3 and 4 are disabled and keep
			// their old text.
			if (i >= size) {
				label.setEnabled(false);
				continue;
			} else {
				label.setEnabled(true);
			}

			Item item = (Item) items.get(i);
			// Enabled items show their note in green markup; disabled ones are drawn wholly in
			// grey.
			if (item.isEnabled()) {
				label.setText(item.getLabel() + "@{#00ff00|("
								+ item.getNote() + ")}");
			} else {
				label.setText("@{#888888|" + item.getLabel() + "("
								+ item.getNote() + ")}");
			}
			// A new opener is made on each refresh, bound to the item at that position.
			label.setClickListener(new PlayerMenuOpener(item));

		}
	}
}
