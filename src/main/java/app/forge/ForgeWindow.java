/*
 * Singleton window with two tabs, a ForgePage and a ForgePanel, created once when the class
 * initialises. Each onFrame call enables or disables the tab heads from switches 3 and 7. The same
 * call refreshes the selected tab's body, just as ForgeTabHandler does on a tab switch. The attach
 * and detach overrides only delegate to BattleScreen.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.bitmap.BitmapLoader;
import app.item.SwitchState;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui2.TabView;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;

public final class ForgeWindow extends BattleScreen {
	/**
	 * Filled before instance is created because static initialisers run in textual order and the
	 * constructor reads these titles; both need GameEngine ready to resolve resources when the
	 * class loads.
	 */
	private static final String[] tabTitles;
	static {
		tabTitles = new String[] {
				(GameEngine.getInstance().getResourceString(
						R.string.wxol_forge_21_text)),
				(GameEngine.getInstance().getResourceString(
						R.string.wxol_forge_22_text)) };
	}
	public static ForgeWindow instance;
	TabView tabs;

	static {
		ForgeWindow.instance = new ForgeWindow();
	}

	private ForgeWindow() {
		super();
		this.setWeightAndPriority(100, 88);
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.setTitle(GameEngine.getInstance().getResourceString(
				R.string.wxol_forge_23_text));
		this.tabs = new TabView();
		// The tabs fill the window.
		this.tabs.fillBoth();
		this.tabs.setPosition((byte) 0);
		this.tabs.setTabSize(36);
		this.dispatchArrange(this.tabs);
		final TextLabel textLabel = new TextLabel(ForgeWindow.tabTitles[0], -1,
				20);
		textLabel.fillBoth();
		textLabel.setTextStyle(HorizontalAlign.Center);
		BitmapElement bitmapElement = new BitmapElement(BitmapLoader
				.getUiImage(172), BitmapLoader.getUiImage(169));
		bitmapElement.setTileMode((byte) 0);
		textLabel.setForeground(bitmapElement);
		textLabel.setPaddingLeft(110);
		// Tab 0 holds a ForgePage and tab 1 a ForgePanel; ForgeTabHandler and onFrame cast by
		// these indexes, so this order must stay.
		this.tabs.addTab(textLabel, new ForgePage());
		final TextLabel textLabel2 = new TextLabel(ForgeWindow.tabTitles[1], -1,
				20);
		textLabel2.fillBoth();
		textLabel2.setTextStyle(HorizontalAlign.Center);
		bitmapElement = new BitmapElement(BitmapLoader.getUiImage(172),
				BitmapLoader.getUiImage(169));
		bitmapElement.setTileMode((byte) 0);
		textLabel2.setForeground(bitmapElement);
		textLabel2.setPaddingLeft(110);
		this.tabs.addTab(textLabel2, new ForgePanel());
		// The listener is attached after selectTab(0), so this first selection cannot reach
		// ForgeTabHandler.
		this.tabs.selectTab(0);
		this.tabs.setSelectionListener(new ForgeTabHandler(
				this));
	}

	@Override
	public final void onAttached() {
		super.onAttached();
	}

	@Override
	public final void onDetached() {
		super.onDetached();
	}

	@Override
	protected final void onFrame() {
		super.onFrame();
		if (SwitchState.shared.isSwitchOn((short) 3)) {
			this.tabs.getHead(0).setEnabled(true);
		} else {
			this.tabs.getHead(0).setEnabled(false);
		}
		if (SwitchState.shared.isSwitchOn((short) 7)) {
			this.tabs.getHead(1).setEnabled(true);
		} else {
			this.tabs.getHead(1).setEnabled(false);
		}
		switch (this.tabs.getSelectedIndex()) {
		case 0: {
			((ForgePage) this.tabs.getBody(0)).refreshMaterials();
			break;
		}
		case 1: {
			((ForgePanel) this.tabs.getBody(1)).refresh();
			break;
		}
		}
	}
}
