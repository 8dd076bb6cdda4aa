/*
 * Decodes and encodes a record of a short code, a title string and two arrays, Item and
 * CurrencyRecord, using an int bitmask in flags to say which of the four parts are on the wire.
 * The class exposes no setters, so flags and values come only from readFrom, and writeTo re-emits
 * them in the same order: mask, code, title, items, links.
 */
package app.records;

import app.model.CurrencyRecord;
import app.model.Item;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Page
 * 页面
 */
public final class Page implements Payload {

	/**
	 * 代码
	 */
	private short code;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 项目
	 */
	private Item[] items;

	/**
	 * 链接
	 */
	private CurrencyRecord[] links;

	/**
	 * 标识字段
	 */
	private int flags;

	@Override
	public final void readFrom(DataInputStream in) throws IOException {
		// Fields whose bits are clear keep their prior values; code, for instance, is only
		// overwritten when bit 1 is set.
		flags = in.readInt();

		if ((flags & 1) != 0) {
			code = in.readShort();
		}

		if ((flags & 2) != 0) {
			title = in.readUTF();
		}

		if ((flags & 4) != 0) {
			items = null;
			// A signed short count of zero or less leaves items null, so an empty or null array
			// written by writeTo reads back as null.
			int itemsLen = in.readShort();
			if (itemsLen > 0) {
				items = new Item[itemsLen];
				for (int itemsIx = 0; itemsIx < itemsLen; itemsIx++) {
					// Each element is prefixed by its unsigned byte length; 0 marks a null element
					// and leaves that slot null.
					int itemsElemLen = in.readUnsignedShort();
					if (itemsElemLen > 0) {
						byte[] itemsElemBuf = new byte[itemsElemLen];
						in.readFully(itemsElemBuf);
						// Decoding from a buffer holding exactly the element's bytes keeps the
						// outer stream aligned even if Item.readFrom consumes fewer bytes.
						ByteArrayInputStream itemsElemBis = new ByteArrayInputStream(itemsElemBuf);
						DataInputStream itemsElemDis = new DataInputStream(itemsElemBis);
						items[itemsIx] = null;
						items[itemsIx] = new Item();
						items[itemsIx].readFrom(itemsElemDis);
						itemsElemDis.close();
						itemsElemBis.close();
					}
				}
			}
		}

		// Links use the same layout as items: count, then length-prefixed CurrencyRecord blobs.
		if ((flags & 8) != 0) {
			links = null;
			int linksLen = in.readShort();
			if (linksLen > 0) {
				links = new CurrencyRecord[linksLen];
				for (int linksIx = 0; linksIx < linksLen; linksIx++) {
					int linksElemLen = in.readUnsignedShort();
					if (linksElemLen > 0) {
						byte[] linksElemBuf = new byte[linksElemLen];
						in.readFully(linksElemBuf);
						ByteArrayInputStream linksElemBis = new ByteArrayInputStream(linksElemBuf);
						DataInputStream linksElemDis = new DataInputStream(linksElemBis);
						links[linksIx] = null;
						links[linksIx] = new CurrencyRecord();
						links[linksIx].readFrom(linksElemDis);
						linksElemDis.close();
						linksElemBis.close();
					}
				}
			}
		}
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(flags);

		if ((flags & 1) != 0) {
			out.writeShort(code);
		}

		if ((flags & 2) != 0) {
			// A null title is written as an empty string, so it reads back as "".
			out.writeUTF(title == null ? "" : title);
		}

		if ((flags & 4) != 0) {
			int itemsLen = (items == null ? 0 : items.length);
			out.writeShort(itemsLen);
			for (int itemsIx = 0; itemsIx < itemsLen; itemsIx++) {
				if (items[itemsIx] == null) {
					out.writeShort(0);
				} else {
					// The element is encoded into a scratch buffer so its length can precede its
					// bytes, matching the prefix readFrom expects.
					ByteArrayOutputStream itemsElemBos = new ByteArrayOutputStream();
					DataOutputStream itemsElemDos = new DataOutputStream(itemsElemBos);
					items[itemsIx].writeTo(itemsElemDos);
					byte[] itemsElemBuf = itemsElemBos.toByteArray();
					itemsElemDos.close();
					itemsElemBos.close();
					out.writeShort(itemsElemBuf.length);
					out.write(itemsElemBuf);
				}
			}
		}

		if ((flags & 8) != 0) {
			int linksLen = (links == null ? 0 : links.length);
			out.writeShort(linksLen);
			for (int linksIx = 0; linksIx < linksLen; linksIx++) {
				if (links[linksIx] == null) {
					out.writeShort(0);
				} else {
					ByteArrayOutputStream linksElemBos = new ByteArrayOutputStream();
					DataOutputStream linksElemDos = new DataOutputStream(linksElemBos);
					links[linksIx].writeTo(linksElemDos);
					byte[] linksElemBuf = linksElemBos.toByteArray();
					linksElemDos.close();
					linksElemBos.close();
					out.writeShort(linksElemBuf.length);
					out.write(linksElemBuf);
				}
			}
		}
	}

	/**
	 * 返回 链接
	 * 
	 * @return 链接
	 */
	public final CurrencyRecord[] getLinks() {
		return links;
	}

	/**
	 * 返回 项目
	 * 
	 * @return 项目
	 */
	public final Item[] getItems() {
		return items;
	}

	/**
	 * 返回 标题
	 * 
	 * @return 标题
	 */
	public final String getTitle() {
		return title;
	}

}
