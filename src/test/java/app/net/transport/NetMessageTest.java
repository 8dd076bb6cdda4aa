/*
 * Checks that NetMessage.receive builds one message from bytes that arrive over several reads,
 * takes back-to-back messages from one stream one at a time, and rejects a size that is too small.
 * wire encodes a message with a one-int body through createOutgoing, writeBody and writeTo. body
 * parses that int back through Value, so each test compares both the opcode and the value across
 * the trip.
 */
package app.net.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NetMessage.receive frames messages out of whatever each read holds. */
@RunWith(RobolectricTestRunner.class)
public class NetMessageTest {

	/** A body of one int. */
	static final class Value implements Payload {
		int value;

		Value(int value) {
			this.value = value;
		}

		/**
		 * Reads exactly the four bytes that writeTo writes, so the body's length is fixed.
		 */
		public void readFrom(DataInputStream in) throws IOException {
			value = in.readInt();
		}

		public void writeTo(DataOutputStream out) throws IOException {
			out.writeInt(value);
		}
	}

	/**
	 * Gives the full encoded message exactly as it is sent, so tests can cut its bytes at any
	 * point.
	 */
	static byte[] wire(int opcode, int value) throws IOException {
		NetMessage message = NetMessage.createOutgoing((short) opcode);
		message.writeBody(new Value(value));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.writeTo(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	static int body(NetMessage message) {
		Value value = new Value(0);
		message.parseBody(value);
		return value.value;
	}

	@Test
	public void messageSplitAcrossReadsCompletesOnTheLast() throws IOException {
		byte[] bytes = wire(0x100A, 77);
		NetMessage in = NetMessage.createIncoming();
		// Bytes 0 to 4, and then 5 to 11, leave the message unfinished, so receive returns false.
		// The same object must keep what it has already taken, because the last piece completes
		// it.
		assertFalse(in.receive(new ByteArrayInputStream(Arrays.copyOfRange(bytes, 0, 5))));
		assertFalse(in.receive(new ByteArrayInputStream(Arrays.copyOfRange(bytes, 5, 12))));
		assertTrue(in.receive(new ByteArrayInputStream(Arrays.copyOfRange(bytes, 12, bytes.length))));
		assertEquals(0x100A, in.getOpcode());
		assertEquals(77, body(in));
	}

	@Test
	public void severalMessagesInOneReadComeOutOneByOne() throws IOException {
		ByteArrayOutputStream both = new ByteArrayOutputStream();
		both.write(wire(0x100A, 1));
		both.write(wire(0x2001, 2));
		ByteArrayInputStream read = new ByteArrayInputStream(both.toByteArray());

		NetMessage first = NetMessage.createIncoming(), second = NetMessage.createIncoming();
		// Each receive call must take exactly one message from the stream: the second call starts
		// at the second message's bytes, and nothing is left after it.
		assertTrue(first.receive(read));
		assertTrue(second.receive(read));
		assertEquals(0, read.available());
		assertEquals(0x100A, first.getOpcode());
		assertEquals(1, body(first));
		assertEquals(0x2001, second.getOpcode());
		assertEquals(2, body(second));
	}

	@Test(expected = IOException.class)
	public void sizeBelowTheHeaderIsRejected() throws IOException {
		NetMessage in = NetMessage.createIncoming();
		// By the test's name, these four bytes carry a size below the header's own, and receive
		// must throw IOException for it instead of waiting for more bytes.
		in.receive(new ByteArrayInputStream(new byte[] {0, 10, 0, 0}));
	}
}
