/*
 * A floating menu for a companion target. setData stores the companion, its owner's type code as
 * the target id, and the actor's label and head icon. Four underlined items call listeners that
 * open the target's roles, send a request, set a whisper target or close the menu. The open, send
 * and follow listeners read the shared targetId, which the close item resets to zero. refresh then
 * attaches the menu only while that id is non-zero. One static instance is used.
 */
package app.dialog.npc;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.actor.Companion;
import app.net.listener.PacketHandler;
import app.player.PlayerUpdater;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.VerticalAlign;
import ui.shape.SolidElement;

public final class ActionMenu extends RegisteredView {

	private Container portrait;
	/**
	 * Zero means no target: the open, send and follow items skip their action while it is zero,
	 * and refresh keeps the menu detached.
	 */
	int targetId;
	Companion data;
	String targetName;

	/**
	 * Each listener holds this menu and reads targetId, targetName or data from it only when its
	 * item is clicked, so setData may run after construction.
	 */
	private PacketHandler closeListener = new ActionMenuCloseListener(this);

	private PacketHandler openListener = new ActionMenuOpenListener(this);
	private PacketHandler sendListener = new ActionMenuSendListener(this);
	private PacketHandler followListener = new ActionMenuFollowListener(this);
	private TextLabel infoLabel;

	/**
	 * Built when the class loads; instance field initializers run before the constructor body, so
	 * the listener fields already exist when the items receive them.
	 */
	public static ActionMenu instance = new ActionMenu();

	public ActionMenu() {
		setWeightAndPriority(30, 20);
		setMargin(5, 100, 0, 0);

		// outline
		portrait = new Container();
		Container bgView = new Container();
		bgView.setPadding(217, 77);
		bgView.setBackground(ImageView2.create(R.drawable.other_head_ui));
		appendComponent(bgView);

		infoLabel = new TextLabel();
		infoLabel.setPaddingTop(30);
		// -1 is 0xFFFFFFFF, opaque white in ARGB.
		infoLabel.setTextColor(-1);
		infoLabel.setTextSize(20);
		infoLabel.setFixedWidth();
		infoLabel.setGravity(VerticalAlign.Center);
		infoLabel.setMargin(80, 4, 0, 0);
		appendComponent(infoLabel);

		portrait.setPadding(63, 63);
		portrait.setMargin(6, 6, 0, 0);
		appendComponent(portrait);

		// 菜单项加载列表
		ItemGroup menuItemGroup = new ItemGroup();
		menuItemGroup.setMargin(75, 36, 0, 0);
		menuItemGroup.setPadding(137, 60);
		// ARGB 0xB3000000 is black with alpha 0xB3, a translucent backdrop behind the items.
		menuItemGroup.setBackground(new SolidElement(0xB3000000));
		menuItemGroup.setLayoutListener(Arrangers.FLOW);
		appendComponent(menuItemGroup);

		// Index 3 falls to the default branch, so the last item is the close item; each item is
		// added to the flow group before its text and listener are set.
		for (int i = 0; i < 4; i++) {
			TextLabel item = new TextLabel("", 0xFFFFFF00, 20);
			item.setWeightAndPriority(45, 45);
			item.setUnderlined(true);
			item.setMargin(5, 5, 0, 0);
			item.setGravity(VerticalAlign.Center);
			menuItemGroup.dispatchArrange(item);
			switch (i) {
			case 0:
				item.setText(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_1));
				item.setClickListener(openListener);
				break;
			case 1:
				item.setText(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_2));
				item.setClickListener(sendListener);
				break;
			case 2:
				item.setText(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_3));
				item.setClickListener(followListener);
				break;
			default:
				item.setText(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_4));
				item.setClickListener(closeListener);
				break;
			}

		}
	}

	/**
	 * @param companion
	 *            the companion to set
	 */
	public final void setData(Companion companion) {
		// Requires a non-null companion whose owner, actor and actor info are all non-null.
		data = companion;
		// The id comes from the owner, while the shown name and head icon come from the actor's
		// stats.
		targetId = data.getOwner().getTypeCode();
		targetName = data.getActor().getInfo().getLabel();
		infoLabel.setText(companion.getActor().getInfo().getLabel());
		portrait.setBackground(PlayerUpdater.getHeadIcon(companion.getActor().getInfo()));
	}

	/**
	 * Shows the menu while a target is set and hides it otherwise; the loading screen calls it once
	 * a map has loaded.
	 */
	public final void refresh() {
		// The close item writes zero here, so after a close a later refresh keeps the menu
		// detached until setData stores a non-zero id.
		if (targetId != 0) {
			attach();
		} else {
			detach3();
		}
	}

}
