/*
 * A Payload wrapping an optional array of Page records: a flag word, then, if bit 1 is set, a page
 * count and each page in its own length frame. readFrom and writeTo mirror each other, so a
 * written list reads back with the same pages, and null and empty arrays both return as null.
 */
package app.records;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * RecordList
 * 组 页面
 */
public final class RecordList implements Payload {

	/**
	 * 页面
	 */
	private Page[] pages;

	/**
	 * 标识字段
	 */
	private int flags;

	/**
	 * Reads the layout writeTo produces: an int flag word, then pages only when bit 1 is set. When
	 * the bit is clear, pages keeps whatever value it had before this call.
	 */
	@Override
	public final void readFrom(DataInputStream in) throws IOException {
		// Bits other than 1 carry no field here, but they are kept and written back by writeTo.
		flags = in.readInt();

		if ((flags & 1) != 0) {
			pages = null;
			// The count is a signed short, so zero or a negative count leaves pages null, and an
			// empty array never comes back from a read.
			int pagesLen = in.readShort();
			if (pagesLen > 0) {
				pages = new Page[pagesLen];
				for (int pagesIx = 0; pagesIx < pagesLen; pagesIx++) {
					// Each page is framed by an unsigned 16-bit byte length. A length of 0 stands
					// for a null slot, which writeTo emits for null elements.
					int pagesElemLen = in.readUnsignedShort();
					if (pagesElemLen > 0) {
						byte[] pagesElemBuf = new byte[pagesElemLen];
						in.readFully(pagesElemBuf);
						// Each page is parsed from its own buffer, so a page that reads fewer
						// bytes than its frame cannot shift the outer stream.
						ByteArrayInputStream pagesElemBis = new ByteArrayInputStream(pagesElemBuf);
						DataInputStream pagesElemDis = new DataInputStream(pagesElemBis);
						pages[pagesIx] = null;
						pages[pagesIx] = new Page();
						pages[pagesIx].readFrom(pagesElemDis);
						pagesElemDis.close();
						pagesElemBis.close();
					}
				}
			}
		}
	}

	/**
	 * The flag word is written first, and only the fields whose bits are set follow, in the same
	 * order readFrom expects.
	 */
	@Override
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(flags);

		if ((flags & 1) != 0) {
			// A null pages array with bit 1 set goes out as count 0, which reads back as null.
			int pagesLen = (pages == null ? 0 : pages.length);
			// Only the low 16 bits are written, so 40000 pages read back as a negative count and
			// pages stays null.
			out.writeShort(pagesLen);
			for (int pagesIx = 0; pagesIx < pagesLen; pagesIx++) {
				if (pages[pagesIx] == null) {
					out.writeShort(0);
				} else {
					ByteArrayOutputStream pagesElemBos = new ByteArrayOutputStream();
					DataOutputStream pagesElemDos = new DataOutputStream(pagesElemBos);
					pages[pagesIx].writeTo(pagesElemDos);
					byte[] pagesElemBuf = pagesElemBos.toByteArray();
					pagesElemDos.close();
					pagesElemBos.close();
					// The length goes out as a short before the bytes. A page of 0 bytes would be
					// read back as a null slot.
					out.writeShort(pagesElemBuf.length);
					out.write(pagesElemBuf);
				}
			}
		}
	}

	/**
	 * 返回 页面
	 * 
	 * @return 页面
	 */
	public final Page[] getPages() {
		// Returns the stored array, not a copy; elements may be null.
		return pages;
	}

}
