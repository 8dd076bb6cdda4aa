/*
 * Holds a record of sixteen optional fields and serializes it with Data streams, where an int
 * bitmask in presence says which fields are on the wire. Setters only store values: a caller marks
 * fields for output with addFlags and can reset the mask with clearFlags. writeTo emits exactly
 * the fields whose bits are set, in fixed bit order from 1 up to 32768. readFrom reads the mask
 * first and then the same fields in the same order, so the two methods must change together. The
 * two ItemRecord arrays are written as a signed short count followed by length-prefixed element
 * blobs.
 */
package app.codec;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Profile
 * 档案
 */
public final class Profile implements Payload {

	/**
	 * 修订
	 */
	private short revision;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 类别
	 */
	private byte category;

	/**
	 * 宽度
	 */
	private int width;

	/**
	 * 高度
	 */
	private int height;

	/**
	 * 概要
	 */
	private String summary;

	/**
	 * 优先级
	 */
	private byte priority;

	/**
	 * 严重性
	 */
	private byte severity;

	/**
	 * 顺序
	 */
	private short order;

	/**
	 * 作者
	 */
	private String author;

	/**
	 * 主题
	 */
	private String subject;

	/**
	 * 计数
	 */
	private int count;

	/**
	 * 备注
	 */
	private String note;

	/**
	 * 子项目
	 */
	private ItemRecord[] children;

	/**
	 * 条目
	 */
	private ItemRecord[] entries;

	/**
	 * 等级
	 */
	private byte rank;

	/**
	 * 标识字段
	 */
	private int presence;

	/**
	 * 添加 标识字段
	 * 
	 * @param presence 标识字段
	 */
	public final void addFlags(int presence) {
		// ORs the given bits into the mask without clearing any; for example, a mask of 2 plus
		// addFlags(64) gives 66, so writeTo then emits title and priority.
		this.presence |= presence;
	}

	/**
	 * 设置 优先级
	 * 
	 * @param priority 优先级
	 */
	public final void setPriority(byte priority) {
		// Stores only the field; priority reaches the output only while bit 64 is set in presence.
		this.priority = priority;
	}

	/**
	 * 设置 摘要
	 * 
	 * @param summary 摘要
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * 返回 严重性
	 * 
	 * @return 严重性
	 */
	public final byte getSeverity() {
		return severity;
	}

	@Override
	public final void readFrom(DataInputStream in) throws IOException {
		// The mask replaces any previous one wholesale; fields whose bits are clear keep whatever
		// values this object already held.
		presence = in.readInt();

		if ((presence & 1) != 0) {
			revision = in.readShort();
		}

		if ((presence & 2) != 0) {
			title = in.readUTF();
		}

		if ((presence & 4) != 0) {
			category = in.readByte();
		}

		if ((presence & 8) != 0) {
			width = in.readInt();
		}

		if ((presence & 16) != 0) {
			height = in.readInt();
		}

		if ((presence & 32) != 0) {
			summary = in.readUTF();
		}

		if ((presence & 64) != 0) {
			priority = in.readByte();
		}

		if ((presence & 128) != 0) {
			severity = in.readByte();
		}

		if ((presence & 256) != 0) {
			order = in.readShort();
		}

		if ((presence & 512) != 0) {
			author = in.readUTF();
		}

		if ((presence & 1024) != 0) {
			subject = in.readUTF();
		}

		if ((presence & 2048) != 0) {
			count = in.readInt();
		}

		if ((presence & 4096) != 0) {
			note = in.readUTF();
		}

		if ((presence & 8192) != 0) {
			children = null;
			// The count is read as a signed short, so a count of zero or below leaves children
			// null; an empty array written by writeTo therefore reads back as null.
			int childrenLen = in.readShort();
			if (childrenLen > 0) {
				children = new ItemRecord[childrenLen];
				for (int childrenIx = 0; childrenIx < childrenLen; childrenIx++) {
					// Each element has its own unsigned length prefix; a length of 0 marks a null
					// element, which stays null in the newly allocated array.
					int childrenElemLen = in.readUnsignedShort();
					if (childrenElemLen > 0) {
						byte[] childrenElemBuf = new byte[childrenElemLen];
						in.readFully(childrenElemBuf);
						// The element is decoded from a private buffer holding exactly its bytes,
						// so an ItemRecord that reads fewer bytes cannot misalign the fields that
						// follow.
						ByteArrayInputStream childrenElemBis = new ByteArrayInputStream(childrenElemBuf);
						DataInputStream childrenElemDis = new DataInputStream(childrenElemBis);
						children[childrenIx] = null;
						children[childrenIx] = new ItemRecord();
						children[childrenIx].readFrom(childrenElemDis);
						childrenElemDis.close();
						childrenElemBis.close();
					}
				}
			}
		}

		// Decoded the same way as children: signed count, then a per-element length prefix with 0
		// meaning null.
		if ((presence & 16384) != 0) {
			entries = null;
			int entriesLen = in.readShort();
			if (entriesLen > 0) {
				entries = new ItemRecord[entriesLen];
				for (int entriesIx = 0; entriesIx < entriesLen; entriesIx++) {
					int entriesElemLen = in.readUnsignedShort();
					if (entriesElemLen > 0) {
						byte[] entriesElemBuf = new byte[entriesElemLen];
						in.readFully(entriesElemBuf);
						ByteArrayInputStream entriesElemBis = new ByteArrayInputStream(entriesElemBuf);
						DataInputStream entriesElemDis = new DataInputStream(entriesElemBis);
						entries[entriesIx] = null;
						entries[entriesIx] = new ItemRecord();
						entries[entriesIx].readFrom(entriesElemDis);
						entriesElemDis.close();
						entriesElemBis.close();
					}
				}
			}
		}

		if ((presence & 32768) != 0) {
			// Rank comes last, after the variable-length arrays, so it is only reached once both
			// arrays are fully consumed.
			rank = in.readByte();
		}
	}

	@Override
	public final void writeTo(DataOutputStream out) throws IOException {
		// Writes the mask first so readFrom knows which fields follow; with a mask of 66 the
		// output is the int 66, the UTF title, then one priority byte.
		out.writeInt(presence);

		if ((presence & 1) != 0) {
			out.writeShort(revision);
		}

		if ((presence & 2) != 0) {
			// A null string is written as an empty one, so it reads back as "" rather than null.
			out.writeUTF(title == null ? "" : title);
		}

		if ((presence & 4) != 0) {
			out.writeByte(category);
		}

		if ((presence & 8) != 0) {
			out.writeInt(width);
		}

		if ((presence & 16) != 0) {
			out.writeInt(height);
		}

		if ((presence & 32) != 0) {
			out.writeUTF(summary == null ? "" : summary);
		}

		if ((presence & 64) != 0) {
			out.writeByte(priority);
		}

		if ((presence & 128) != 0) {
			out.writeByte(severity);
		}

		if ((presence & 256) != 0) {
			out.writeShort(order);
		}

		if ((presence & 512) != 0) {
			out.writeUTF(author == null ? "" : author);
		}

		if ((presence & 1024) != 0) {
			out.writeUTF(subject == null ? "" : subject);
		}

		if ((presence & 2048) != 0) {
			out.writeInt(count);
		}

		if ((presence & 4096) != 0) {
			out.writeUTF(note == null ? "" : note);
		}

		if ((presence & 8192) != 0) {
			// A null array is written with count 0, the same as an empty one.
			int childrenLen = (children == null ? 0 : children.length);
			out.writeShort(childrenLen);
			for (int childrenIx = 0; childrenIx < childrenLen; childrenIx++) {
				if (children[childrenIx] == null) {
					out.writeShort(0);
				} else {
					// Each element is serialized into a scratch buffer first so its byte length
					// can be written as a prefix before its bytes.
					ByteArrayOutputStream childrenElemBos = new ByteArrayOutputStream();
					DataOutputStream childrenElemDos = new DataOutputStream(childrenElemBos);
					children[childrenIx].writeTo(childrenElemDos);
					byte[] childrenElemBuf = childrenElemBos.toByteArray();
					childrenElemDos.close();
					childrenElemBos.close();
					out.writeShort(childrenElemBuf.length);
					out.write(childrenElemBuf);
				}
			}
		}

		if ((presence & 16384) != 0) {
			int entriesLen = (entries == null ? 0 : entries.length);
			out.writeShort(entriesLen);
			for (int entriesIx = 0; entriesIx < entriesLen; entriesIx++) {
				if (entries[entriesIx] == null) {
					out.writeShort(0);
				} else {
					ByteArrayOutputStream entriesElemBos = new ByteArrayOutputStream();
					DataOutputStream entriesElemDos = new DataOutputStream(entriesElemBos);
					entries[entriesIx].writeTo(entriesElemDos);
					byte[] entriesElemBuf = entriesElemBos.toByteArray();
					entriesElemDos.close();
					entriesElemBos.close();
					out.writeShort(entriesElemBuf.length);
					out.write(entriesElemBuf);
				}
			}
		}

		if ((presence & 32768) != 0) {
			out.writeByte(rank);
		}
	}

	/**
	 * 设置 主题
	 * 
	 * @param subject 主题
	 */
	public final void setSubject(String subject) {
		// Like the other setters, this leaves presence unchanged; bit 1024 must be added for
		// subject to be written.
		this.subject = subject;
	}

	/**
	 * 设置 修订
	 * 
	 * @param revision 修订
	 */
	public final void setRevision(short revision) {
		this.revision = revision;
	}

	/**
	 * 返回 作者
	 * 
	 * @return 作者
	 */
	public final String getAuthor() {
		return author;
	}

	/**
	 * 设置 等级
	 * 
	 * @param rank 等级
	 */
	public final void setRank(byte rank) {
		this.rank = rank;
	}

	/**
	 * 设置 备注
	 * 
	 * @param note 备注
	 */
	public final void setNote(String note) {
		this.note = note;
	}

	/**
	 * 返回 摘要
	 * 
	 * @return 摘要
	 */
	public final String getSummary() {
		return summary;
	}

	/**
	 * 设置 作者
	 * 
	 * @param author 作者
	 */
	public final void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * 设置 标题
	 * 
	 * @param title 标题
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 返回 优先级
	 * 
	 * @return 优先级
	 */
	public final byte getPriority() {
		return priority;
	}

	/**
	 * 返回 条目
	 * 
	 * @return 条目
	 */
	public final ItemRecord[] getEntries() {
		return entries;
	}

	/**
	 * 返回 等级
	 * 
	 * @return 等级
	 */
	public final byte getRank() {
		return rank;
	}

	/**
	 * 返回 子项目
	 * 
	 * @return 子项目
	 */
	public final ItemRecord[] getChildren() {
		return children;
	}

	/**
	 * 返回 顺序
	 * 
	 * @return 顺序
	 */
	public final short getOrder() {
		return order;
	}

	/**
	 * 返回 备注
	 * 
	 * @return 备注
	 */
	public final String getNote() {
		return note;
	}

	/**
	 * 返回 修订
	 * 
	 * @return 修订
	 */
	public final short getRevision() {
		return revision;
	}

	/**
	 * 返回 主题
	 * 
	 * @return 主题
	 */
	public final String getSubject() {
		return subject;
	}

	/**
	 * 清除 标识字段
	 */
	public final void clearFlags() {
		// Resets every bit, so a later writeTo emits only the int 0 and no fields, although the
		// stored values remain.
		presence = 0;
	}

	/**
	 * 返回 计数
	 * 
	 * @return 计数
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * 返回 高度
	 * 
	 * @return 高度
	 */
	public final int getHeight() {
		return height;
	}

	/**
	 * 返回 宽度
	 * 
	 * @return 宽度
	 */
	public final int getWidth() {
		return width;
	}

	/**
	 * 返回 标题
	 * 
	 * @return 标题
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * 返回 类别
	 * 
	 * @return 类别
	 */
	public final byte getCategory() {
		return category;
	}

}
