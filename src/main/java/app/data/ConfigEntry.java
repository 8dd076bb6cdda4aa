/*
 * Serializes a settings entry behind an int presence mask, where bits 0x1, 0x2, 0x4 and 0x8 gate
 * offset, amount, active and priority, in that order on both read and write.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ConfigEntry implements Payload {

	private int presence;
	private int offset;
	private int amount;
	private boolean active;
	private int priority;

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		presence = in.readInt();

		if ((presence & 0x0001) != 0)
			offset = in.readInt();
		if ((presence & 0x0002) != 0)
			amount = in.readInt();
		if ((presence & 0x0004) != 0)
			active = in.readBoolean();
		if ((presence & 0x0008) != 0)
			priority = in.readInt();
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(presence);

		if ((presence & 0x0001) != 0)
			out.writeInt(offset);
		if ((presence & 0x0002) != 0)
			out.writeInt(amount);
		if ((presence & 0x0004) != 0)
			out.writeBoolean(active);
		if ((presence & 0x0008) != 0)
			out.writeInt(priority);
	}

	public boolean isActive() {
		return active;
	}

	public int getOffset() {
		return offset;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int a) {
		this.amount = a;
	}

	public void setActive(boolean b) {
		this.active = b;
	}

	/**
	 * After clearing, writeTo emits only the 4-byte zero mask, even if amount or active were set
	 * through the setters.
	 */
	public void clearPresence() {
		presence = 0;
	}

	/**
	 * Setters never touch the mask, so a value from setActive is serialized only once this bit is
	 * set.
	 */
	public void markActiveSet() {
		presence |= 0x0004;
	}
}
