/*
 * Builds a menu of rows in one of three modes fixed at construction: mode 0 keeps one chosen row,
 * and mode 1 lets each row be checked on its own. Mode 2 keeps its rows in a separate ItemList,
 * opened by an action button, and shows the chosen text in a status label. addItem builds each row
 * with the click handler for its mode, and those handlers share items, selectedIndex and
 * selectionListener with the methods here. The static icons are read when a row is built or
 * clicked.
 */
package app.ui2;

import java.util.ArrayList;

import app.net.listener.PacketHandler;
import app.ui.widget.Container;
import ui.layout.Arranger;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class ChoiceMenu extends ItemGroup {
	public static Element2 selectedIcon;
	public static Element2 unselectedIcon;
	public static Element2 checkedIcon;
	public static Element2 uncheckedIcon;
	public static Element2 expandIcon;
	public static Element2 actionIcon;
	public static Element2 footerIcon;
	ArrayList items = new ArrayList();
	PacketHandler selectionListener;
	/**
	 * The chosen row in modes 0 and 2; it starts at 0 as a field default.
	 */
	byte selectedIndex;
	private byte mode;
	TextLabel statusText;
	ItemList tree;

	/**
	 * Mode 2 lays out with fillLastHorizontal and creates the dropdown ItemList, with this menu as
	 * both of its arguments; the other modes use the given arranger, or CENTER_COLUMN when it is
	 * null.
	 */
	public ChoiceMenu(byte type, Arranger arranger) {
		this.mode = type;
		if(type == 2) {
			this.setLayoutListener(LayoutStrategies.fillLastHorizontal);
			if(this.tree == null) {
				this.tree = new ItemList(this, this);
			}
		} else if(arranger == null) {
			this.setLayoutListener(Arrangers.CENTER_COLUMN);
		} else {
			this.setLayoutListener(arranger);
		}

		this.setInsetAll(10);
	}

	/**
	 * Returns null for a mode other than 0, 1 or 2.
	 */
	public final ItemGroup addItem(String text, int size, int color) {
		ItemGroup row;
		switch(this.mode) {
		case 0:
			row = new ItemGroup();
			row.setLayoutListener(Arrangers.ROW);
			row.setClickListener(new SingleSelectClick(this, row));
			Container radioIcon = new Container();
			radioIcon.setPadding(30, 30);
			radioIcon.setForeground(selectedIcon);
			radioIcon.setVerticalAlign(VerticalAlign.Center);
			row.dispatchArrange(radioIcon);
			TextLabel radioLabel;
			(radioLabel = new TextLabel(text, size, color)).setFixedSize();
			radioLabel.enableOutline();
			radioLabel.setOutlineColor(-16777216);
			radioLabel.setVerticalAlign(VerticalAlign.Center);
			radioLabel.setMargin(10, 0, 0, 0);
			row.dispatchArrange(radioLabel);
			// Row height is the label height but at least 34: a 20 px label gives 34, and a 40 px
			// label gives 40.
			size = radioLabel.getHeight();
			if(size < 34) {
				row.setPaddingTop(34);
			} else {
				row.setPaddingTop(size);
			}

			// Row width is 42 beyond the label width, so a 100 px label gives 142.
			row.setPaddingLeft(radioLabel.getWidth() + 42);
			this.items.add(row);
			this.dispatchArrange(row);
			break;
		case 1:
			row = new ItemGroup();
			row.setLayoutListener(Arrangers.ROW);
			row.setClickListener(new CheckToggle(this, row));
			Container checkIcon = new Container();
			checkIcon.setPadding(32, 32);
			checkIcon.setForeground(checkedIcon);
			checkIcon.setVerticalAlign(VerticalAlign.Center);
			row.dispatchArrange(checkIcon);
			TextLabel checkLabel;
			(checkLabel = new TextLabel(text, size, color)).setFixedSize();
			checkLabel.enableOutline();
			checkLabel.setOutlineColor(-16777216);
			checkLabel.setMargin(10, 0, 0, 0);
			row.dispatchArrange(checkLabel);
			size = checkLabel.getHeight();
			if(size < 34) {
				row.setPaddingTop(34);
			} else {
				row.setPaddingTop(size);
			}

			row.setPaddingLeft(checkLabel.getWidth() + 42);
			this.items.add(row);
			this.dispatchArrange(row);
			break;
		case 2:
			// The action button and the status label are created once, on the first mode 2 row,
			// and are placed in the menu itself; later rows skip this block.
			if(this.statusText == null) {
				Container actionButton = new Container();
				actionButton.setPadding(46, 46);
				actionButton.setForeground(actionIcon);
				actionButton.setHorizontalAlign(HorizontalAlign.Right);
				this.dispatchArrange(actionButton);
				actionButton.setClickListener(new TopButtonClick(this, this));
				this.statusText = new TextLabel();
				this.statusText.setTextColor(-1);
				this.statusText.enableOutline();
				this.statusText.setOutlineColor(-16777216);
				this.statusText.setTextSize(18);
				this.statusText.setPaddingTop(46);
				this.statusText.setForeground(footerIcon);
				this.statusText.setGravity(VerticalAlign.Center);
				this.dispatchArrange(this.statusText);
			}

			row = new ItemGroup();
			row.fillWidth();
			row.setMargin(15, 0, 0, 0);
			TextLabel itemLabel;
			(itemLabel = new TextLabel(text, size, color)).enableOutline();
			itemLabel.setOutlineColor(-16777216);
			itemLabel.fillWidth();
			itemLabel.setFixedHeight();
			itemLabel.setVerticalAlign(VerticalAlign.Center);
			row.setPaddingTop(itemLabel.getHeight() + 6);
			row.dispatchArrange(itemLabel);
			row.setClickListener(new ItemSelectClick(this, row));
			this.items.add(row);
			// Mode 2 rows go into the dropdown list rather than into this menu.
			this.tree.addRow(row);
			break;
		default:
			row = null;
		}

		return row;
	}

	public final void setSelectionListener(PacketHandler listener) {
		this.selectionListener = listener;
	}

	/**
	 * Resets the choice to the first row. It throws ArrayIndexOutOfBoundsException when there are
	 * no rows, and IllegalArgumentException in mode 1.
	 */
	public final void refreshSelection() {
		if(this.items.size() - 1 < 0) {
			throw new ArrayIndexOutOfBoundsException("下标越界");
		} else {
			ItemGroup item;
			TextLabel label;
			switch(this.mode) {
			case 0:
				// -99 marks "nothing selected"
				if(this.selectedIndex != -99) {
					// The previously chosen row gets selectedIcon back before row 0 takes
					// unselectedIcon, which is the icon SingleSelectClick gives a chosen row.
					item = (ItemGroup)this.items.get(this.selectedIndex);
					if(item != null) {
						((Container)item.getChildren().get(0)).setForeground(selectedIcon);
					}
				}

				((Container)((ItemGroup)this.items.get(0)).getChildren().get(0)).setForeground(unselectedIcon);
				this.selectedIndex = 0;
				break;
			case 1:
				throw new IllegalArgumentException("多选类型不能使用");
			case 2:
				item = (ItemGroup)this.items.get(0);
				label = (TextLabel)item.getChildren().get(0);
				this.statusText.setText("  " + label.getText());
				this.selectedIndex = 0;
			}

		}
	}

	/**
	 * Unchecks every row in mode 1, resetting each CheckToggle flag and its icon; any other mode
	 * throws IllegalArgumentException.
	 */
	public final void clearChecks() {
		if(this.mode != 1) {
			throw new IllegalArgumentException("非多选类型不能使用");
		} else {
			for(byte index = 0; index < this.items.size(); ++index) {
				ItemGroup item = (ItemGroup)this.items.get(index);
				((CheckToggle)item.getClickListener()).checked = false;
				((Container)item.getChildren().get(0)).setForeground(checkedIcon);
			}

		}
	}

	/**
	 * Modes 0 and 2 return a one-element array holding selectedIndex. Mode 1 returns the checked
	 * indexes in ascending order, or null when none is checked.
	 */
	public final byte[] getSelectedIndexes() {
		byte index = 0;
		byte[] result;
		switch(this.mode) {
		case 0:
			result = new byte[]{this.selectedIndex};
			break;
		case 1:
			// The first pass counts checked rows to size the array, and the second fills it, so
			// rows 0 and 2 checked out of three gives {0, 2}.
			int count = 0;
			for(Object item : this.items) {
				count = ((CheckToggle)((ItemGroup)item).getClickListener()).checked ? count + 1 : count;
			}

			if(count > 0) {
				result = new byte[count];
				int position = 0;

				while(index < this.items.size()) {
					if(((CheckToggle)((ItemGroup)this.items.get(index)).getClickListener()).checked) {
						result[position] = index;
						position++;
					}

					index++;
				}

				break;
			}
		default:
			result = null;
			break;
		case 2:
			result = new byte[]{this.selectedIndex};
		}

		return result;
	}
}
