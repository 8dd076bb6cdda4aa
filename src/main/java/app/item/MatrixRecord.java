/*
 * Serializes an optional jagged array of shorts, flagged by bit 1 of a leading int mask, as a row
 * count followed by each row's length and values, all as 16-bit shorts.
 */
package app.item;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MatrixRecord implements Payload{

	// bit mask of the fields present in the serialized form
	private int presence;
	private short[][] matrix;

	public final boolean hasMatrix() {
		return ((presence & 1) != 0);
	}

	public final short[][] getMatrix() {
		return matrix;
	}

	@Override
	public final void readFrom(DataInputStream in)
			throws IOException {
		short i;
		short j;
		short k;
		presence = in.readInt();
		if ((presence & 1) != 0) {
			// A row count of zero or less leaves the matrix null, and a row length of zero or less
			// leaves that row null, so an empty row written by writeTo comes back as null.
			matrix = null;
			j = in.readShort();
			if (j > 0) {
				matrix = new short[j][];
				for (int l = 0; l < j; l++) {
					k = in.readShort();
					if (k > 0) {
						matrix[l] = new short[k];
						for (i = 0; i < k; i++) {
							matrix[l][i] = in.readShort();
						}
					}
				}
			}
		}
	}

	@Override
	public final void writeTo(DataOutputStream out)
			throws IOException {
		int i;
		int j;
		int k;
		out.writeInt(presence);
		if ((presence & 1) != 0) {
			k = (matrix == null ? 0 : matrix.length);
			out.writeShort(k);
			for (int l = 0; l < k; l++) {
				j = (matrix[l] == null ? 0 : matrix[l].length);
				out.writeShort(j);
				for (i = 0; i < j; i++) {
					out.writeShort(matrix[l][i]);
				}
			}
		}
	}

}
