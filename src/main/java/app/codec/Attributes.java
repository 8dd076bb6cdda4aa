package app.codec;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Attributes 属性
 * 属性
 */
public final class Attributes implements Payload {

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
	 * 提示
	 */
	private String hint;

	/**
	 * 权重
	 */
	private short weight;

	/**
	 * 标识字段
	 */
	private int presence;

	/**
	 * 设置 启用
	 * 
	 * @param enabled 启用
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		presence |= 2;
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
	 * 返回 类型
	 * 
	 * @return 类型
	 */
	public final byte getType() {
		return type;
	}

	/**
	 * 设置 模式
	 * 
	 * @param mode 模式
	 */
	public final void setMode(byte mode) {
		this.mode = mode;
		presence |= 8;
	}

	/**
	 * Reads the presence word, then one field per set bit in ascending bit order: 1 type, 2
	 * enabled, 4 level, 8 mode, 16 scope, 32 label, 64 hint, 128 weight.
	 */
	@Override
	public final void readFrom(DataInputStream in) throws IOException {
		presence = in.readInt();

		// Fields with a clear bit are left untouched, so they keep earlier or default values.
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
			// Label and hint are written by writeUTF, so each must encode to at most 65535 bytes.
			label = in.readUTF();
		}

		if ((presence & 64) != 0) {
			// In this class bit 64 is hint and bit 128 is weight. AttributeSnapshot uses the
			// opposite order for these two bits.
			hint = in.readUTF();
		}

		if ((presence & 128) != 0) {
			weight = in.readShort();
		}
	}

	/**
	 * Each setter sets its field's bit in presence, so every field set through a setter is
	 * written.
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
			// With bit 32 set, a null label is sent as an empty string.
			out.writeUTF(label == null ? "" : label);
		}

		if ((presence & 64) != 0) {
			out.writeUTF(hint == null ? "" : hint);
		}

		if ((presence & 128) != 0) {
			out.writeShort(weight);
		}
	}

	/**
	 * 设置 标签
	 * 
	 * @param label 标签
	 */
	public final void setLabel(String label) {
		this.label = label;
		presence |= 32;
	}

	/**
	 * 设置 类型
	 * 
	 * @param type 类型
	 */
	public final void setType(byte type) {
		this.type = type;
		presence |= 1;
	}

	/**
	 * 设置 等级
	 * 
	 * @param level 等级
	 */
	public final void setLevel(byte level) {
		this.level = level;
		presence |= 4;
	}

	/**
	 * 获取 等级
	 * 
	 * @return 等级
	 */
	public final byte getLevel() {
		return level;
	}

	/**
	 * 设置 提示
	 * 
	 * @param hint 提示
	 */
	public final void setHint(String hint) {
		this.hint = hint;
		presence |= 64;
	}

	/**
	 * 设置 权重
	 * 
	 * @param weight 权重
	 */
	public final void setWeight(short weight) {
		this.weight = weight;
		presence |= 128;
	}

	/**
	 * 设置 范围
	 * 
	 * @param scope 范围
	 */
	public final void setScope(byte scope) {
		this.scope = scope;
		presence |= 16;
	}

}
