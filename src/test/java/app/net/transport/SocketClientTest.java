/*
 * Runs SocketClient against two loopback ServerSockets to check both forms of setServer. Handlers
 * bound on an ActionBinder set as the LayerManager host count down latches: the binding for the
 * opcode StatusChangePacket.opcodeFor gives for 0 needs two counts, one per connection, and
 * another waits for the 0x100A reply the peer sends. The client's outgoing header is read raw on
 * the peer side, and stop runs in finally.
 */
package app.net.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.packet.error.StatusChangePacket;
import app.ui.widget.ActionBinder;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SocketClient connects to host:port, or to a bare port on the host it already has. */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

	private static ServerSocket listen() throws Exception {
		// Port 0 picks a free port, and the five-second timeout makes accept fail instead of
		// hanging if the client never connects.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		server.setSoTimeout(5000);
		return server;
	}

	@Test
	public void connectsToHostPortThenToABarePortOnTheSameHost() throws Exception {
		final CountDownLatch connected = new CountDownLatch(2);
		final CountDownLatch replied = new CountDownLatch(1);
		ActionBinder host = new ActionBinder();
		host.bind(StatusChangePacket.opcodeFor((byte) 0), new PacketHandler() {
			public void handlePacket(Packet packet) {
				connected.countDown();
			}
		});
		host.bind((short) 0x100A, new PacketHandler() {
			public void handlePacket(Packet packet) {
				replied.countDown();
			}
		});
		LayerManager.getInstance().setHost(host);

		SocketClient client = new SocketClient();
		try (ServerSocket first = listen(); ServerSocket second = listen()) {
			client.setServer(InetAddress.getLoopbackAddress().getHostAddress() + ":" + first.getLocalPort());
			try (Socket peer = first.accept()) {
				client.send(NetMessage.createOutgoing((short) 0x1009));
				byte[] header = new byte[14];
				new DataInputStream(peer.getInputStream()).readFully(header);
				// Bytes 8 and 9 hold the opcode high byte first; the 0xFF masks undo the sign of
				// Java bytes.
				assertEquals(0x1009, ((header[8] & 0xFF) << 8) | (header[9] & 0xFF));

				peer.getOutputStream().write(NetMessageTest.wire(0x100A, 5));
				assertTrue(replied.await(5, TimeUnit.SECONDS));
			}

			client.setServer(String.valueOf(second.getLocalPort()));
			second.accept().close();
			assertTrue(connected.await(5, TimeUnit.SECONDS));
		} finally {
			client.stop();
		}
	}
}
