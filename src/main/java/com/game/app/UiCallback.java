/*
 * Forwards each text input view to the editor of UiSetup.customInput, which must be set first.
 */
package com.game.app;

import app.layer.LayerListener;
import app.ui2.TextInputView;

final class UiCallback implements LayerListener
{

	@Override
	public final void accept(final TextInputView input) 
	{
		UiSetup.customInput.showEditor(input);
	}

}
