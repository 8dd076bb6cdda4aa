/*
 * Invisible foreground that checks its popup each frame and, once the countdown has expired, calls
 * the stored callback a single time.
 */
package com.game.ui;

import android.graphics.Canvas;
import app.ui.widget.Container;
import ui.layout2.Element2;

final class PopupTick extends Element2
{

	PopupTick(CountdownPopup countdownpopup)
	{
		popup = countdownpopup;
	}

	@Override
	public final void prepare()
	{
		super.prepare();
		if (popup.callback != null && popup.countdown.isExpired())
		{
			// The handler receives null for the packet, and the callback is cleared so it cannot
			// fire again.
			popup.callback.handlePacket(null);
			popup.callback = null;
		}
	}

	@Override
	public final void draw(Canvas canvas, Container container)
	{
	}

	final CountdownPopup popup;
}
