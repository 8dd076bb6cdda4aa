/*
 * An invisible element whose prepare, run on each frame, sends 8341 at most once after the owner's
 * refreshCountdown has expired. The triggered latch stays set until other code resets it. draw
 * paints nothing.
 */
package app.ui.role;

import android.graphics.Canvas;

import app.net.transport.NetMessage;
import app.ui.widget.Container;
import com.game.app.GameEngine;
import ui.layout2.Element2;

/**
 * Invisible underlay of RoleSelectPage whose per-frame check asks for the next offers (8341,
 * answered by 8342) once the refresh countdown runs out. It fires once; each 8330, 8332 or 8342
 * re-arms it.
 */
final class RoleOnceTrigger extends Element2 {
	final RoleSelectPage owner;
	boolean triggered;

	RoleOnceTrigger(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void prepare() {
		super.prepare();
		// Without the latch, the request would go out on every frame after the countdown expires.
		if (!this.triggered && this.owner.refreshCountdown.isExpired()) {
			this.triggered = true;
			GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 8341));
		}
	}

	@Override
	public final void draw(final Canvas canvas, final Container container) {
	}
}
