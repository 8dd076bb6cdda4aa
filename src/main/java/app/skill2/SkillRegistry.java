/*
 * Singleton list of every skill Item received. loadAll fills it from response 13393, and
 * applyChanges changes it from 13394 and then forwards the same change list to SkillPanel.
 * getByType returns the Item references themselves, so rows and the registry share objects.
 */
package app.skill2;

import app.items.Item;
import app.items.ItemHolder;
import app.items.ItemHolderList;
import app.items.ItemList;

import java.util.ArrayList;
import java.util.Iterator;

public final class SkillRegistry {
	public static SkillRegistry instance = new SkillRegistry();
	public boolean initialized = false;
	ArrayList skills = new ArrayList();
	
	final void loadAll(ItemList list) {
		this.skills.clear();
		Item[] items = list.getItems();
		for (int i = 0; i < items.length; ++i) {
			this.skills.add(items[i]);
		}
	}

	final void applyChanges(ItemHolderList holderList) {
		ItemHolder[] holders = holderList.getBoxes();
		for (int i = 0; i < holders.length; ++i) {
			switch (holders[i].getCode()) {
			case 0: // Find existing skill by size
				// Code 0 looks for the first skill with the same size. It updates only the enabled
				// flag, and only if the change carries one. A size not in the list is ignored.
				int holderSize = holders[i].getItem().getSize();
				Item found = null;
				Iterator iter = this.skills.iterator();
				while (iter.hasNext()) {
					Item s = (Item) iter.next();
					if (s.getSize() == holderSize) {
						found = s;
						break;
					}
				}
				// Update enabled status if it's included
				if (found != null) {
					Item update = holders[i].getItem();
					if (update.hasEnabled())
						found.setEnabled(update.isEnabled());
				}
				break;
				
			case 1: // If it's new, add to the end of list
				this.skills.add(holders[i].getItem());
				break;
			
			default:
				break;
			}
		}
		
		if (SkillPanel.instance.isAttached())
			SkillPanel.instance.applyChanges(holderList);
	}

	/**
	 * Counts matching ordinals first to size the array, then copies the matches in list order. No
	 * match returns null, which SkillRow.setSkills treats as an empty list. Example: ordinals 1,
	 * 2, 1 with type 1 give a two-element array.
	 */
	final Item[] getByType(int type) {
		int idx = 0, size = 0;
		for (Iterator iter = this.skills.iterator(); iter.hasNext(); ) {
			Item t = (Item) iter.next();
			size = t.getOrdinal() == type ? size + 1 : size;
		}
		Item[] result = null;
		if (size > 0) {
			result = new Item[size];
			for (Iterator iter = this.skills.iterator(); iter.hasNext(); ) {
				Item t = (Item) iter.next();
				if (t.getOrdinal() == type)
					result[idx++] = t;
			}
		}
		
		return result;
	}
}
