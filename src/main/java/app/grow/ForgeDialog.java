/*
 * Singleton popup with one MainScreen list of friend rows. PlantClickListener fills the rows and
 * shows the popup centred on screen. Every row shares friendClickListener, which sends the chosen
 * friend.
 */
package app.grow;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import ui.layout.Layouts;
import app.ui.widget.ComponentContainer;
import app.ui.draw.ImageView2;
import app.ui2.MainScreen;

final class ForgeDialog extends ComponentContainer {
	static final ForgeDialog INSTANCE = new ForgeDialog();

	MainScreen friendList = null;

	/**
	 * A single handler shared by all rows; it reads the list's current index rather than which
	 * label was clicked.
	 */
	final PacketHandler friendClickListener = new FriendClickListener(this);

	private ForgeDialog(){
		this.setForeground(ImageView2.create(R.drawable.theme_tip));
		this.setLayoutListener(Layouts.DEFAULT);
		this.setPadding(240, 320);
		this.setInsetAll(8);
		
		MainScreen list = new MainScreen();
		list.fillBoth();
		this.appendComponent(list);
		
		this.friendList = list;
	}
}
