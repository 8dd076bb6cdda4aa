package app.codec;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Banner
 * 横幅
 */
public final class Banner implements Payload {

	/**
	 * 标题
	 */
	private String caption;

	/**
	 * 种类
	 */
	private byte kind;

	/**
	 * 前缀
	 */
	private String prefix;

	/**
	 * 正文
	 */
	private String body;

	/**
	 * 尾部
	 */
	private String tail;

	/**
	 * 项目
	 */
	private WrapperRecord[] items;

	/**
	 * 标识字段
	 */
	private int flags;

	/**
	 * Reads the flag word, then the fields whose bits are set: 1 caption, 2 kind, 4 prefix, 8
	 * body, 16 tail, 32 items. The order must match writeTo.
	 */
	@Override
	public final void readFrom(DataInputStream in) throws IOException {
		// Replaces the whole flag word. Fields whose bits are clear keep their earlier values, so
		// callers should check the has methods.
		flags = in.readInt();

		if ((flags & 1) != 0) {
			caption = in.readUTF();
		}

		if ((flags & 2) != 0) {
			kind = in.readByte();
		}

		if ((flags & 4) != 0) {
			prefix = in.readUTF();
		}

		if ((flags & 8) != 0) {
			body = in.readUTF();
		}

		if ((flags & 16) != 0) {
			tail = in.readUTF();
		}

		// Items are a signed short count followed by length-framed WrapperRecord elements.
		if ((flags & 32) != 0) {
			items = null;
			// A count of zero or less leaves items null, so hasItems can be true while getItems
			// returns null.
			int itemsLen = in.readShort();
			if (itemsLen > 0) {
				items = new WrapperRecord[itemsLen];
				for (int itemsIx = 0; itemsIx < itemsLen; itemsIx++) {
					// An element length of 0 marks a null slot, and that slot stays null in the
					// array.
					int itemsElemLen = in.readUnsignedShort();
					if (itemsElemLen > 0) {
						byte[] itemsElemBuf = new byte[itemsElemLen];
						in.readFully(itemsElemBuf);
						// Each element is decoded from its own buffer, which bounds it to its
						// frame.
						ByteArrayInputStream itemsElemBis = new ByteArrayInputStream(itemsElemBuf);
						DataInputStream itemsElemDis = new DataInputStream(itemsElemBis);
						items[itemsIx] = null;
						items[itemsIx] = new WrapperRecord();
						items[itemsIx].readFrom(itemsElemDis);
						itemsElemDis.close();
						itemsElemBis.close();
					}
				}
			}
		}
	}

	/**
	 * Writes the same layout readFrom expects. Nothing in this class sets flags, so the flags read
	 * in decide what gets written.
	 */
	@Override
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(flags);

		if ((flags & 1) != 0) {
			// When the caption bit is set, a null caption is written as an empty string, and the
			// same holds for prefix, body and tail.
			out.writeUTF(caption == null ? "" : caption);
		}

		if ((flags & 2) != 0) {
			out.writeByte(kind);
		}

		if ((flags & 4) != 0) {
			out.writeUTF(prefix == null ? "" : prefix);
		}

		if ((flags & 8) != 0) {
			out.writeUTF(body == null ? "" : body);
		}

		if ((flags & 16) != 0) {
			out.writeUTF(tail == null ? "" : tail);
		}

		if ((flags & 32) != 0) {
			// When bit 32 is set, a null items array is written as a count of 0.
			int itemsLen = (items == null ? 0 : items.length);
			out.writeShort(itemsLen);
			for (int itemsIx = 0; itemsIx < itemsLen; itemsIx++) {
				if (items[itemsIx] == null) {
					out.writeShort(0);
				} else {
					ByteArrayOutputStream itemsElemBos = new ByteArrayOutputStream();
					DataOutputStream itemsElemDos = new DataOutputStream(itemsElemBos);
					// Each element is buffered first so its byte length can be written before it.
					// An element of 0 bytes reads back as null.
					items[itemsIx].writeTo(itemsElemDos);
					byte[] itemsElemBuf = itemsElemBos.toByteArray();
					itemsElemDos.close();
					itemsElemBos.close();
					out.writeShort(itemsElemBuf.length);
					out.write(itemsElemBuf);
				}
			}
		}
	}

	/**
	 * 返回 种类
	 * 
	 * @return 种类
	 */
	public final byte getKind() {
		return kind;
	}

	/**
	 * 返回 前缀
	 * 
	 * @return 前缀
	 */
	public final String getPrefix() {
		return prefix;
	}

	/**
	 * 返回 尾部
	 * 
	 * @return 尾部
	 */
	public final String getTail() {
		return tail;
	}

	/**
	 * 返回 项目
	 * 
	 * @return 项目
	 */
	public final WrapperRecord[] getItems() {
		return items;
	}

	/**
	 * 返回 正文
	 * 
	 * @return 正文
	 */
	public final String getBody() {
		return body;
	}

	/**
	 * 返回 标题
	 * 
	 * @return 标题
	 */
	public final String getCaption() {
		return caption;
	}

	/**
	 * 判断 前缀 是否存在
	 * 
	 * @return 前缀 true 已存在, false 不存在
	 */
	public final boolean hasPrefix() {
		return (flags & 4) != 0;
	}

	/**
	 * 判断 尾部 是否存在
	 * 
	 * @return 尾部 true 已存在, false 不存在
	 */
	public final boolean hasTail() {
		return (flags & 16) != 0;
	}

	/**
	 * 判断 正文 是否存在
	 * 
	 * @return 正文 true 已存在, false 不存在
	 */
	public final boolean hasBody() {
		return (flags & 8) != 0;
	}

	/**
	 * 判断 种类 是否存在
	 * 
	 * @return 种类 true 已存在, false 不存在
	 */
	public final boolean hasKind() {
		return (flags & 2) != 0;
	}

	/**
	 * 判断 项目 是否存在
	 * 
	 * @return 项目 true 已存在, false 不存在
	 */
	public final boolean hasItems() {
		// Reports only that bit 32 is set, not that items is non-null or non-empty.
		return (flags & 32) != 0;
	}

	/**
	 * 判断 标题 是否存在
	 * 
	 * @return 标题 true 已存在, false 不存在
	 */
	public final boolean hasCaption() {
		return (flags & 1) != 0;
	}

}
