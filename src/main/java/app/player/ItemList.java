/*
 * Keeps the single shared list of Item objects. setItems replaces the whole list from a received
 * list. applyUpdate patches it entry by entry, driven by each holder's tag. After a patch, the
 * friend list window is refreshed if it is attached, so the window reads the same list through
 * getItems.
 */
package app.player;

import app.data.HolderList;
import app.data.Item;
import app.data.ItemHolder;
import app.ui.playermenu.FriendListWindow;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
	public static final ItemList INSTANCE = new ItemList();
	private List items = new ArrayList();

	/**
	 * Searches from the end, so with duplicate numbers the last match wins; returns null when no
	 * item has that number.
	 */
	private Item findById(int itemId) {
		for (int i = items.size() - 1; i >= 0; --i) {
			Item item = (Item) items.get(i);
			if (item.getNumber() == itemId) {
				return item;
			}
		}
		return null;
	}

	private ItemList() {
		;
	}

	public final List getItems() {
		return items;
	}

	/**
	 * Clears first, then copies item references in order; a null list or a null item array leaves
	 * the list empty.
	 */
	public final void setItems(final app.data.ItemList list) {
		if (!items.isEmpty()) {
			items.clear();
		}

		if (list != null && list.getItems() != null) {
			for (final Item item : list.getItems()) {
				items.add(item);
			}
		}
	}

	public final void applyUpdate(HolderList update) {
		if (update.getHolders() != null) {
			ItemHolder[] holders = update.getHolders();
			for (int i = 0; i < holders.length; i++) {
				Item item = holders[i].getItem();
				int id = item.getNumber();
				// tag: 0 = update, 1 = insert, 2 = remove
				switch (holders[i].getTag()) {
				// An insert appends without checking for an existing item with the same number, so
				// duplicates can build up.
				case 1: {
					items.add(item);
					break;
				}
				case 2: {
					Item delItem = findById(id);
					if (delItem != null) {
						items.remove(delItem);
					}
					break;
				}
				// An update only overwrites fields the incoming item marks as present. An unknown
				// number, or any tag other than 0, 1 or 2, is ignored.
				case 0: {
					Item updateItem = findById(id);
					if (updateItem != null) {
						if (item.hasEnabled()) {
							updateItem.setEnabled(item.isEnabled());
						}
						if (item.hasNote()) {
							updateItem.setNote(item.getNote());
						}
						if (item.hasCode()) {
							updateItem.setCode(item.getCode());
						}
					}
					break;
				}
				}
			}
			// The refresh runs once after all holders are applied. It is skipped when the update
			// carries no holders.
			if (FriendListWindow.instance.isAttached()) {
				FriendListWindow.instance.refreshList();
			}
		}
	}
}
