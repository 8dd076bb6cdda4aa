/*
 * Drives the shared LayerManager with RegisteredView screens at two ScreenLevels, under
 * Robolectric for the Android canvas. log builds handlers that record their name and, when asked,
 * mark the packet sent, which the first test relies on to stop a packet going further down. The
 * touch test draws once before dispatching, then checks press, release, click and double tap on
 * one screen and a miss outside it. Attached screens are kept in views and detached after each
 * test, because the LayerManager instance is shared between tests.
 */
package app.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.packet.status.StatusPacket;
import app.net.transport.NetMessage;
import app.ui.widget.ActionBinder;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ui.layout.Layouts;

/** LayerManager hands packets and touches to the layers from the top down. */
@RunWith(RobolectricTestRunner.class)
public class LayerManagerTest {

	private final List<String> calls = new ArrayList<>();
	private final List<RegisteredView> views = new ArrayList<>();
	private final LayerManager layers = LayerManager.getInstance();

	private PacketHandler log(final String name, final boolean take) {
		return new PacketHandler() {
			@Override
			public void handlePacket(Packet packet) {
				calls.add(name);
				if (take) {
					// markSent is how a handler claims a packet; with take false the handler only
					// records the call.
					packet.markSent();
				}
			}
		};
	}

	private RegisteredView screen(ScreenLevel level) {
		RegisteredView view = new RegisteredView(level, Layouts.DEFAULT);
		view.attach();
		views.add(view);
		return view;
	}

	private static ResponsePacket reply(int opcode) {
		return new ResponsePacket(NetMessage.createOutgoing((short) opcode));
	}

	@After
	public void detach() {
		for (RegisteredView view : views) {
			view.detach3();
		}
	}

	@Test
	public void packetGoesToTheTopLayerThatTakesIt() {
		ActionBinder host = new ActionBinder();
		host.bind((short) 0x300, log("host", true));
		layers.setHost(host);
		RegisteredView top = screen(ScreenLevel.top), low = screen(ScreenLevel.low);
		top.bind((short) 0x100, log("top", true));
		low.bind((short) 0x100, log("low", true));
		low.bind((short) 0x200, log("low", true));
		low.bind((short) 0x300, log("low", true));

		// The log shows one handler per packet: top answers 0x100 before low can, low alone has
		// 0x200, and 0x300 reaches the host's binding, not low's.
		layers.routeHost(reply(0x100));
		layers.routeHost(reply(0x200));
		layers.routeHost(reply(0x300));
		assertEquals("[top, low, host]", calls.toString());
	}

	@Test
	public void touchReleaseTapAndDoubleTapReachTheTouchedScreen() {
		layers.setSize(200, 100);
		RegisteredView button = screen(ScreenLevel.top);
		button.setPadding(100, 50);
		button.setTouchable(true);
		button.setTouchUpListener(log("release", false));
		button.setClickListener(log("click", false));
		button.setDoubleTapListener(log("scroll", false));
		layers.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));

		StatusPacket down = new StatusPacket((byte) 1, 10, 10);
		layers.dispatchTouch(down);
		// The listeners here never call markSent, so isSent being true comes from the touch
		// dispatch path.
		assertTrue(down.isSent());
		assertTrue(button.isTouched());

		layers.releaseActive(new StatusPacket((byte) 2, 10, 10));
		assertFalse(button.isTouched());
		layers.dispatchToPrevious(new StatusPacket((byte) 0, 10, 10));
		layers.dispatchDoubleTap(new StatusPacket((byte) 5, 10, 10));
		assertEquals("[release, click, scroll]", calls.toString());

		StatusPacket miss = new StatusPacket((byte) 1, 150, 80);
		layers.dispatchTouch(miss);
		assertFalse(miss.isSent());
	}
}
