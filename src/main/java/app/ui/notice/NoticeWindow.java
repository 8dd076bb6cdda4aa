/*
 * Builds a centred, lazily created singleton window that lists notice records in a vertical scroll
 * area. Callers queue records with addNotice. Each onFrame throws away the list and rebuilds one
 * line per record: an optional menu icon, a title and a rich-text description, with a bar at the
 * bottom. Detaching empties the queue, so records must be added again before the next showing.
 */
package app.ui.notice;

import app.item.NamedRecord;
import app.menu.MenuTable;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 游戏内部NoticeWindow类定义
 * 
 */
public final class NoticeWindow extends BattleScreen {

	// static field
	private static NoticeWindow instance;

	// field
	private ItemGroup container;
	/**
	 * Scroll area that takes the rebuilt lines; horizontal scrolling is switched off in the
	 * constructor.
	 */
	private MainScreen listView;

	// business field
	private ArrayList items = new ArrayList();

	// constructor
	private NoticeWindow() {
		// The window takes 50/60 weights and is centred; inside it, a column holds a header label
		// above the list at 10/90 priorities.
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_func_notice));
		setWeightAndPriority(50, 60);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

		// 创建容器
		container = new ItemGroup();
		container.setWeightAndPriority(96, 96);
		container.setLayoutListener(Arrangers.CENTER_COLUMN);
		dispatchArrange(container);

		// 创建提示标签
		TextLabel label1 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_func_open_notice), 0xFF00FF00, 20);
		label1.setWeightAndPriority(100, 10);
		label1.setHorizontalAlign(HorizontalAlign.Center);
		container.dispatchArrange(label1);

		// 创建滚动区域
		listView = new MainScreen();
		listView.setWeightAndPriority(100, 90);
		listView.disableHorizontal();
		container.dispatchArrange(listView);
	}

	// static method
	public static NoticeWindow getInstance() {
		// Created on first call and reused afterwards; the queued items persist until onDetached.
		if (instance == null)
			instance = new NoticeWindow();
		return instance;
	}

	// method
	public final void addNotice(NamedRecord item) {
		// Only stores the record; nothing is drawn until the next onFrame.
		items.add(item);
	}

	@Override
	public final void onDetached() {
		super.onDetached();
		// Runs after super.onDetached, so the next showing starts with an empty list.
		items.clear();
	}

	@Override
	public final void onFrame() {
		// The whole list is rebuilt from items on every frame, so edits to items show on the next
		// call.
		listView.removeAllChildren();

		for (Iterator itr = items.iterator(); itr.hasNext();) {
			// 创建条目容器
			NamedRecord item = (NamedRecord) itr.next();
			ItemGroup line = new ItemGroup();
			line.setWeightAndPriority(98, 50);
			line.setMargin(5, 3, 0, 0);
			// Each line holds two overlapping children: the content row and a bottom-aligned
			// separator.
			listView.dispatch(line);

			// 创建单行条目
			ItemGroup row = new ItemGroup();
			row.setLayoutListener(Arrangers.FILL_ROW);
			row.fillBoth();
			line.dispatchArrange(row);

			// 创建底部分隔条
			Container container = new Container();
			container.fillWidth();
			container.setPaddingTop(2);
			container.setBackground(new RoundRectBox(0xFF000000, 0xFF977643));
			container.setVerticalAlign(VerticalAlign.Bottom);
			container.setMargin(0, 0, 0, 2);
			line.dispatchArrange(container);

			// 创建标题项目
			ItemGroup subRow = new ItemGroup();
			subRow.fillBoth();
			subRow.setLayoutListener(Arrangers.CENTER_COLUMN);

			// The icon comes from the record's code; a null result means no icon is placed.
			Element2 shape = MenuTable.getMenuIcon(item.getCode());
			if (shape == null) {
				// 无图标,该标题项目填充整个条目
				subRow.fillBoth();
			} else {
				// With an icon, a fixed 54×54 box goes left of the text column and the column gets
				// a left margin.
				Container icon = new Container();
				icon.setPadding(54, 54);
				icon.setVerticalAlign(VerticalAlign.Center);
				icon.setMargin(5, 0, 0, 0);
				icon.setBackground(shape);
				row.dispatchArrange(icon);
				// 与图标之间留出间距
				subRow.setMargin(5, 0, 0, 0);
			}
			// Added after the icon, so the icon sits first in the FILL_ROW row.
			row.dispatchArrange(subRow);

			// 创建标题
			TextLabel label = new TextLabel(item.getName());
			// Title and description split the column 30/70.
			label.setWeightAndPriority(100, 30);
			label.setTextColor(0xFFFFFF00);
			label.setTextSize(20);
			label.setGravity(VerticalAlign.Center);
			subRow.dispatchArrange(label);

			// 创建说明
			RichTextLabel note = new RichTextLabel(item.getDescription());
			note.setWeightAndPriority(100, 70);
			note.setTextColor(-1);
			note.setTextSize(18);
			subRow.dispatchArrange(note);
		}
	}

	/**
	 * True only while no record is queued, for example right after onDetached.
	 */
	public final boolean isEmpty() {
		return items.size() == 0;
	}
}
