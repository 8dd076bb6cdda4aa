package app.codec;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * AttributeSnapshot 属性
 * 只读属性
 */
public final class AttributeSnapshot implements Payload {

	/**
	 * 类型
	 */
	private byte type;

	/**
	 * 启用
	 */
	private boolean enabled;

	/**
	 * 等级
	 */
	private byte level;

	/**
	 * 模式
	 */
	private byte mode;

	/**
	 * 范围
	 */
	private byte scope;

	/**
	 * 标签
	 */
	private String label;

	/**
	 * 权重
	 */
	private short weight;

	/**
	 * 提示
	 */
	private String hint;

	/**
	 * 标识字段
	 */
	private int presence;

	/**
	 * 返回 模式
	 * 
	 * @return 模式
	 */
	public final byte getMode() {
		return mode;
	}

	/**
	 * Reads the presence word, then each field whose bit is set: 1 type, 2 enabled, 4 level, 8
	 * mode, 16 scope, 32 label, 64 weight, 128 hint.
	 */
	@Override
	public final void readFrom(DataInputStream in) throws IOException {
		presence = in.readInt();

		// A field whose bit is clear keeps its previous value, so its getter returns a default or
		// stale value. Check the matching has method first.
		if ((presence & 1) != 0) {
			type = in.readByte();
		}

		if ((presence & 2) != 0) {
			enabled = in.readBoolean();
		}

		if ((presence & 4) != 0) {
			level = in.readByte();
		}

		if ((presence & 8) != 0) {
			mode = in.readByte();
		}

		if ((presence & 16) != 0) {
			scope = in.readByte();
		}

		if ((presence & 32) != 0) {
			label = in.readUTF();
		}

		// Here bit 64 carries the short weight and bit 128 carries the UTF hint. This is the
		// opposite of Attributes, so the two classes cannot decode each other's bytes once either
		// of these bits is set.
		if ((presence & 64) != 0) {
			weight = in.readShort();
		}

		if ((presence & 128) != 0) {
			hint = in.readUTF();
		}
	}

	/**
	 * Writes back exactly the fields that were read, in the same bit order, so a read then write
	 * round-trips byte for byte, except that a null string becomes "".
	 */
	@Override
	public final void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(presence);

		if ((presence & 1) != 0) {
			out.writeByte(type);
		}

		if ((presence & 2) != 0) {
			out.writeBoolean(enabled);
		}

		if ((presence & 4) != 0) {
			out.writeByte(level);
		}

		if ((presence & 8) != 0) {
			out.writeByte(mode);
		}

		if ((presence & 16) != 0) {
			out.writeByte(scope);
		}

		if ((presence & 32) != 0) {
			// When bit 32 is set, a null label is written as an empty string.
			out.writeUTF(label == null ? "" : label);
		}

		if ((presence & 64) != 0) {
			out.writeShort(weight);
		}

		if ((presence & 128) != 0) {
			out.writeUTF(hint == null ? "" : hint);
		}
	}

	/**
	 * 返回 等级
	 * 
	 * @return 等级
	 */
	public final byte getLevel() {
		return level;
	}

	/**
	 * 返回 范围
	 * 
	 * @return 范围
	 */
	public final byte getScope() {
		return scope;
	}

	/**
	 * 返回 提示
	 * 
	 * @return 提示
	 */
	public final String getHint() {
		return hint;
	}

	/**
	 * 返回 标签
	 * 
	 * @return 标签
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * 返回 类型
	 * 
	 * @return 类型
	 */
	public final byte getType() {
		return type;
	}

	/**
	 * 返回 启用
	 * 
	 * @return 启用
	 */
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * 返回 权重
	 * 
	 * @return 权重
	 */
	public final short getWeight() {
		return weight;
	}

	/**
	 * 判断 模式 是否存在
	 * 
	 * @return 模式 true 已存在, false 不存在
	 */
	public final boolean hasMode() {
		// Each has method tests the same bit that guards its field in readFrom and writeTo. For
		// example, mode is bit 8.
		return (presence & 8) != 0;
	}

	/**
	 * 判断 范围 是否存在
	 * 
	 * @return 范围 true 已存在, false 不存在
	 */
	public final boolean hasScope() {
		return (presence & 16) != 0;
	}

	/**
	 * 判断 权重 是否存在
	 * 
	 * @return 权重 true 已存在, false 不存在
	 */
	public final boolean hasWeight() {
		// Weight is bit 64 in this class, matching readFrom and writeTo here.
		return (presence & 64) != 0;
	}

	/**
	 * 判断 标签 是否存在
	 * 
	 * @return 标签 true 已存在, false 不存在
	 */
	public final boolean hasLabel() {
		return (presence & 32) != 0;
	}

	/**
	 * 判断 等级 是否存在
	 * 
	 * @return 等级 true 已存在, false 不存在
	 */
	public final boolean hasLevel() {
		return (presence & 4) != 0;
	}

	/**
	 * 判断 提示 是否存在
	 * 
	 * @return 提示 true 已存在, false 不存在
	 */
	public final boolean hasHint() {
		// Hint is bit 128 in this class.
		return (presence & 128) != 0;
	}

	/**
	 * 判断 类型 是否存在
	 * 
	 * @return 类型 true 已存在, false 不存在
	 */
	public final boolean hasType() {
		return (presence & 1) != 0;
	}

	/**
	 * 判断 启用 是否存在
	 * 
	 * @return 启用 true 已存在, false 不存在
	 */
	public final boolean hasEnabled() {
		return (presence & 2) != 0;
	}

}
