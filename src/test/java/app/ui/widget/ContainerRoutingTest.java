/*
 * Checks how touches and clicks find their Container inside an ItemGroup and how focus moves
 * inside a MainScreen, drawing onto a Robolectric bitmap canvas before any routing. The routing
 * test overlaps two children and expects the later-arranged one to win the shared area, the click
 * test calls handleClick directly and sends one touch beside the button, and the focus test taps
 * two stacked focusable children. A routed touch records its receiver in target and is marked
 * sent; a touch that finds nobody keeps target null and stays unsent.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hit testing, click and focus routing through Container and ComponentContainer. */
@RunWith(RobolectricTestRunner.class)
public class ContainerRoutingTest {

	private final List<String> calls = new ArrayList<>();

	private PacketHandler log(final String name) {
		return new PacketHandler() {
			@Override
			public void handlePacket(Packet packet) {
				calls.add(name);
			}
		};
	}

	private static Canvas canvas() {
		return new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
	}

	private static StatusPacket touch(int x, int y) {
		return new StatusPacket((byte) 1, x, y);
	}

	@Test
	public void touchGoesToTheTopmostEnabledChildUnderIt() {
		ItemGroup root = new ItemGroup(null);
		Container a = new Container(), b = new Container();
		a.setTouchListener(log("a"));
		b.setTouchListener(log("b"));
		root.dispatchArrange(a);
		root.dispatchArrange(b);
		a.setBounds(0, 0, 100, 100);
		// a spans x 0 to 100 and b spans 50 to 150, so x 70 lies in both and x 180 in neither.
		b.setBounds(50, 0, 150, 100);
		root.setBounds(0, 0, 200, 100);
		root.draw(canvas());

		StatusPacket overlap = touch(70, 50);
		root.handleStatus(overlap);
		assertEquals("[b]", calls.toString());
		assertSame(b, overlap.target);
		assertTrue(overlap.isSent());

		root.handleStatus(touch(20, 50));
		StatusPacket outside = touch(180, 50);
		root.handleStatus(outside);
		assertEquals("[b, a]", calls.toString());
		assertFalse(outside.isSent());
		assertNull(outside.target);

		// a disabled child drops out of the next draw's snapshot
		b.setEnabled(false);
		root.draw(canvas());
		root.handleStatus(touch(70, 50));
		assertEquals("[b, a, a]", calls.toString());
	}

	@Test
	public void clickAndFallbackReachTheirListeners() {
		ItemGroup root = new ItemGroup(null);
		Container button = new Container();
		button.setClickListener(log("click"));
		button.setFallbackListener(log("missed"));
		root.dispatchArrange(button);
		button.setBounds(0, 0, 50, 50);
		root.setBounds(0, 0, 200, 100);
		root.draw(canvas());

		button.handleClick(new StatusPacket((byte) 0, 10, 10));
		// The touch at (100, 50) lies outside the 50 by 50 button, and the log shows the button's
		// fallback listener answering it.
		root.handleStatus(touch(100, 50));
		assertEquals("[click, missed]", calls.toString());
	}

	@Test
	public void touchMovesFocusWithinAFocusRoot() {
		MainScreen screen = new MainScreen();
		Container first = new Container(), second = new Container();
		for (Container c : new Container[] {first, second}) {
			// Each child is 100 by 30 and the hits show them stacked: y 10 falls in first and y 40
			// in second.
			c.setPadding(100, 30);
			c.makeFocusable();
			screen.dispatch(c);
		}
		screen.setBounds(0, 0, 200, 100);
		screen.draw(canvas());

		screen.handleStatus(touch(10, 40));
		assertSame(second, screen.getFocused());
		assertTrue(second.isPressed());
		assertEquals(1, screen.getCurrentIndex());

		screen.handleStatus(touch(10, 10));
		assertSame(first, screen.getFocused());
		assertTrue(first.isPressed());
		assertFalse(second.isPressed());
		assertEquals(0, screen.getCurrentIndex());

		// only the root's own descendants take focus, and a plain group is no focus root
		assertFalse(screen.setFocus(new Container()));
		assertFalse(new ItemGroup().setFocus(null));
		// releaseFocus returns true when first held focus, and it clears both the screen's focused
		// child and first's pressed state.
		assertTrue(first.releaseFocus());
		assertNull(screen.getFocused());
		assertFalse(first.isPressed());
	}
}
