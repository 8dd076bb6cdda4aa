/*
 * One tab body: a vertical list of SkillItem rows. setSkills clears the list and adds one item per
 * skill, and a null argument leaves it empty.
 */
package app.skill2;

import app.items.Item;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;

final class SkillRow extends ItemGroup {
	
	final SkillPanel panel;
	MainScreen rowList;
	

	SkillRow(SkillPanel panel) {
		super();
		this.panel = panel;
		this.fillBoth();
		
		this.rowList = new MainScreen();
		this.rowList.fillBoth();
		this.rowList.disableHorizontal();
		this.dispatchArrange(this.rowList);
		// The list starts with one item that has no skill set; the first setSkills call removes
		// it.
		this.rowList.dispatch(new SkillItem(panel));
	}
	
	final void setSkills(Item[] skills) {
		this.rowList.removeAllChildren();
		if (skills == null)
			return;
		
		for (int i = 0; i < skills.length; ++i) {
			SkillItem item = new SkillItem(this.panel);
			item.setSkill(skills[i]);
			this.rowList.dispatch(item);
		}
	}
}
