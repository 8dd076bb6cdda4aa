/*
 * Builds a single training screen beside the role preview, with a two-item pay menu, one label per
 * attribute and a button whose click runs ForgeSubmitAction for this screen. The frame listener is
 * bound to both the menu's selection and message 8264. Each onFrame pass reads the menu into
 * selectedSlot and compares the preview's selected role's bonuses with the copy kept from the pass
 * before. When pendingReload has been set by a sent training, that pass fills attrPoints with the
 * difference and re-enables the button. Every pass rewrites the labels from attrPoints.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.refs.ClassRefOne;
import app.ui2.ChoiceMenu;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * Training screen (function 29), opened beside the role preview: the way to pay, the points that
 * the last training gave each attribute, and the button that trains the selected role (8264).
 */
public final class UpgradeScreen extends BattleScreen {
	/**
	 * Created eagerly, so the whole layout is built when the class is first loaded.
	 */
	public static final UpgradeScreen instance = new UpgradeScreen();

	/**
	 * Index of the chosen way to pay, sent as a bit mask.
	 */
	int selectedSlot;
	/**
	 * Points per attribute, in the order of RoleScreen's attributes; cleared when a training is
	 * sent, and set from the role's trained points when its answer comes.
	 */
	int[] attrPoints;
	/**
	 * The selected role's trained points (its StatGrid bonuses) at the last pass.
	 */
	private short[] lastPoints;
	/**
	 * Set when a training is sent; the next pass gives the button back.
	 */
	boolean pendingReload;
	StyledShape resetButton;
	private ChoiceMenu modeMenu;
	private TextLabel[] pointLabels;

	private UpgradeScreen() {
		// Both arrays take their size from RoleScreen.attributeNames, so onFrame indexes
		// attributeNames, attrPoints and pointLabels with one bound. A role's bonuses array must
		// be at least that long, because it is indexed up to the same bound.
		attrPoints = new int[RoleScreen.attributeNames.length];
		pointLabels = new TextLabel[attrPoints.length];
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_29_text));
		setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		setPadding(300, 400);
		setArranger(Arrangers.CENTER_COLUMN);
		// The role preview stays open beside this screen.
		addBefore(RoleScreen2.previewInstance);
		modeMenu = new ChoiceMenu((byte) 0, Arrangers.CENTER_COLUMN);
		modeMenu.fillWidth();
		modeMenu.setPaddingTop(100);
		modeMenu.addItem(GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text), -1, 20);
		modeMenu.addItem(GameEngine.getInstance().getResourceString(R.string.wxol_real_money_text), -1, 20);
		modeMenu.refreshSelection();
		modeMenu.setSelectionListener(frameListener);
		dispatchArrange(modeMenu);
		for (int i = 0; i < pointLabels.length; i++) {
			pointLabels[i] = new TextLabel(" ", -1, 20);
			pointLabels[i].setFixedSize();
			pointLabels[i].setMargin(20, 10, 0, 0);
			dispatchArrange(pointLabels[i]);
		}
		resetButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_29_text));
		resetButton.setPadding(100, 36);
		resetButton.setHorizontalAlign(HorizontalAlign.Center);
		resetButton.setMargin(0, 20, 0, 0);
		resetButton.setClickListener(new ForgeSubmitAction(this));
		dispatchArrange(resetButton);
		// The answer to a training sent (8264) ends the wait; the role's new points came before it.
		bind(ClassRefOne.idFor((short) 8264), frameListener);
	}

	@Override
	protected final void onFrame() {
		// Only the first selected index is read, on every pass, so selectedSlot follows the menu
		// even between selection events.
		selectedSlot = modeMenu.getSelectedIndexes()[0];
		CharacterStats role = RoleScreen2.previewInstance.getSelectedRole();
		// Null when no role is selected or the role has no detail. In that case no difference is
		// computed and lastPoints becomes null.
		short[] points = role == null || role.getDetail() == null ? null : role.getDetail().getBonuses();
		if (pendingReload) {
			pendingReload = false;
			resetButton.setPrimaryMode(true);
			// What the training gave: the points now, less those before it was sent.
			for (int i = 0; points != null && lastPoints != null && i < attrPoints.length; i++) {
				// Example: a bonus of 12 kept at the last pass and 15 now gives +3. If either
				// array is null the loop doesn't run, and attrPoints keeps its cleared or earlier
				// values.
				attrPoints[i] = points[i] - lastPoints[i];
			}
		}
		// The baseline is refreshed on every pass, so a difference always measures from the pass
		// just before the reload. The clone keeps later changes to the role's own array out of the
		// baseline.
		lastPoints = points == null ? null : points.clone();
		for (int i = 0; i < pointLabels.length; i++) {
			// Rewritten every pass, so a cleared attrPoints shows "+0" right after a training is
			// sent.
			pointLabels[i].setText(RoleScreen.attributeNames[i] + "  +" + attrPoints[i]);
		}
	}
}
