/*
 * Installs the shared skins, icons and callbacks used by the UI widget classes, and holds the
 * CustomInput that text fields open. init sets static defaults on TextInputView, Dialogs,
 * ChoiceMenu and StyledShape and sets up the ActionManager queue. setCustomInput is separate and
 * must run before any text input opens, because UiCallback calls through customInput.
 */
package com.game.app;

import app.ui.draw.ImageView2;
import app.ui.draw.ToggleImage;
import app.bitmap.BitmapLoader;
import app.ui.overlay.RoundRectBox;
import app.ui2.ChoiceMenu;
import app.ui2.Dialogs;
import app.ui2.StyledShape;
import app.ui2.TextInputView;
import ui.shape.BitmapElement;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

public final class UiSetup 
{
	static CustomInput customInput = null;
	
	public static void init(){
		TextInputView.setDefaultParent(ImageView2.create(R.drawable.text_input));
		// Routes every text input to UiCallback, which hands it to customInput.
		TextInputView.setInputHandler(new UiCallback());
		
		Dialogs.setFrameSkin(ImageView2.create(R.drawable.npcdialog_skin));
		Dialogs.setButtonSkin(new ToggleImage(R.drawable.btn1_normal,
				R.drawable.btn1_pressed));

		ActionManager.initQueue();
		
		ChoiceMenu.selectedIcon = ImageView2.create(R.drawable.select_hollow);
		ChoiceMenu.unselectedIcon = ImageView2.create(R.drawable.select_solid);
		// The checked and unchecked icons come from the UI bitmap loader by id, not from drawable
		// resources.
		ChoiceMenu.checkedIcon = new BitmapElement(
				BitmapLoader.getUiImage(1025));
		ChoiceMenu.uncheckedIcon = new BitmapElement(
				BitmapLoader.getUiImage(1024));
		ChoiceMenu.expandIcon = ImageView2
				.create(R.drawable.npcdialog_skin);
		ChoiceMenu.actionIcon = ImageView2
				.create(R.drawable.item_grid_select);
		ChoiceMenu.footerIcon = new RoundRectBox(0, -1);

		// The renderers are passed in normal, pressed and button_vain order.
		StyledShape.setDefaultRenderers(
				ImageView2.create(R.drawable.button_normal),
				ImageView2.create(R.drawable.button_pressed),
				ImageView2.create(R.drawable.button_vain));
	}
	
	public static void setCustomInput(CustomInput custom){
		customInput = custom;
	}
}
