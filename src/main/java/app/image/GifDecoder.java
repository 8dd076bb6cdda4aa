/*
 * Decodes a GIF stream into full-size ARGB bitmaps, one per image, and draws the one that a time
 * offset selects. read walks the blocks in stream order. A graphic control extension sets the
 * delay, transparency and disposal for the next image only. Each image is LZW-decoded by
 * decompress, painted onto a shared canvas array and copied into a bitmap, and the delays are
 * summed into ends, which draw searches with the time modulo the total.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An animated GIF (the emoticons, face/N.gif), decoded once into one picture per frame and drawn
 * at the frame that a time offset picks; the animation loops over its duration.
 */
public final class GifDecoder {

	private final int width;
	private final int height;
	private final Bitmap[] frames;
	/** The time at which each frame ends, in milliseconds from the start. */
	private final int[] ends;

	private GifDecoder(int width, int height, Bitmap[] frames, int[] ends) {
		this.width = width;
		this.height = height;
		this.frames = frames;
		this.ends = ends;
	}

	/**
	 * Decodes the GIF read from in, or returns null when the data is no GIF.
	 */
	public static GifDecoder decode(InputStream in) {
		try {
			// Any read error, such as a stream that stops inside a block, yields null just as bad
			// data does.
			return read(new DataInputStream(in));
		} catch (IOException e) {
			return null;
		}
	}

	private static GifDecoder read(DataInputStream in) throws IOException {
		byte[] header = new byte[6];
		in.readFully(header);
		if (header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
			return null;
		}
		int width = readShort(in);
		int height = readShort(in);
		int packed = in.readUnsignedByte();
		in.readUnsignedByte(); // background colour index
		in.readUnsignedByte(); // pixel aspect ratio
		// The table holds 2 << n entries for the low three bits n: n = 7 gives 256 colours, and n
		// = 0 gives 2.
		int[] globalColors = (packed & 0x80) != 0 ? readColors(in, 2 << (packed & 7)) : null;

		// The canvas starts fully transparent and carries over between images, so pixels an image
		// does not cover keep the earlier frame's colours.
		int[] screen = new int[width * height];
		List<Bitmap> frames = new ArrayList<Bitmap>();
		List<Integer> delays = new ArrayList<Integer>();
		int delay = 0;
		int transparent = -1;
		int disposal = 0;
		// The loop ends at the trailer or at end of stream, so a file without a trailer still
		// keeps the frames already read.
		for (int block = in.read(); block != 0x3B && block != -1; block = in.read()) {
			if (block == 0x21) {
				int label = in.readUnsignedByte();
				if (label == 0xF9) {
					// Graphic control: disposal, transparency and the delay of the next frame.
					in.readUnsignedByte();
					int flags = in.readUnsignedByte();
					// The delay is stored in hundredths of a second: 5 becomes 50 ms.
					delay = readShort(in) * 10;
					int index = in.readUnsignedByte();
					transparent = (flags & 1) != 0 ? index : -1;
					disposal = (flags >> 2) & 7;
				}
				// For a graphic control block this reads only its zero terminator; any other
				// extension is skipped whole.
				skipBlocks(in);
			} else if (block == 0x2C) {
				int left = readShort(in);
				int top = readShort(in);
				int w = readShort(in);
				int h = readShort(in);
				int flags = in.readUnsignedByte();
				int[] colors = (flags & 0x80) != 0 ? readColors(in, 2 << (flags & 7)) : globalColors;
				byte[] pixels = decompress(in, w * h);
				for (int i = 0; i < h; i++) {
					int y = top + ((flags & 0x40) != 0 ? interlacedRow(i, h) : i);
					// Pixels past the canvas's right or bottom edge are dropped; the offsets are
					// unsigned, so they cannot run off the top or left.
					for (int x = 0; x < w && y < height; x++) {
						int index = pixels[i * w + x] & 0xFF;
						if (index != transparent && left + x < width) {
							screen[y * width + left + x] = colors[index];
						}
					}
				}
				// Bitmap.createBitmap copies the colours, so later painting into screen does not
				// change this frame.
				frames.add(Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888));
				// A missing or zero delay becomes 100 ms, which also keeps the total duration
				// above zero for draw.
				delays.add(delay > 0 ? delay : 100);
				if (disposal == 2) {
					// Restore to background: the frame's area is cleared before the next one.
					for (int y = top; y < top + h && y < height; y++) {
						for (int x = left; x < left + w && x < width; x++) {
							screen[y * width + x] = 0;
						}
					}
				}
				// A control block applies to one image only; the next image starts with no delay,
				// no transparency and no disposal.
				delay = 0;
				transparent = -1;
				disposal = 0;
			} else {
				return null;
			}
		}
		if (frames.isEmpty()) {
			return null;
		}
		int[] ends = new int[delays.size()];
		// Delays of 100, 50 and 200 give ends of 100, 150 and 350.
		for (int i = 0, time = 0; i < ends.length; i++) {
			time += delays.get(i);
			ends[i] = time;
		}
		return new GifDecoder(width, height, frames.toArray(new Bitmap[frames.size()]), ends);
	}

	private static int readShort(DataInputStream in) throws IOException {
		return in.readUnsignedByte() | (in.readUnsignedByte() << 8);
	}

	private static int[] readColors(DataInputStream in, int count) throws IOException {
		int[] colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = 0xFF000000 | (in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
		}
		return colors;
	}

	private static void skipBlocks(DataInputStream in) throws IOException {
		for (int size = in.readUnsignedByte(); size > 0; size = in.readUnsignedByte()) {
			in.skipBytes(size);
		}
	}

	/** The row that the i-th of h interlaced rows stands in: rows 0, 8, 16…, then 4, 12…, 2, 6…, 1, 3…. */
	private static int interlacedRow(int i, int h) {
		// For h = 10 the passes hold 2, 1, 2 and 5 rows, so i = 3 maps to row 2 and i = 5 maps to
		// row 1.
		int pass1 = (h + 7) / 8;
		int pass2 = (h + 3) / 8;
		int pass3 = (h + 1) / 4;
		if (i < pass1) {
			return i * 8;
		}
		if (i < pass1 + pass2) {
			return (i - pass1) * 8 + 4;
		}
		if (i < pass1 + pass2 + pass3) {
			return (i - pass1 - pass2) * 4 + 2;
		}
		return (i - pass1 - pass2 - pass3) * 2 + 1;
	}

	/** The colour indices of one image, count of them, from its LZW-coded data blocks. */
	private static byte[] decompress(DataInputStream in, int count) throws IOException {
		int minSize = in.readUnsignedByte();
		// With minSize 2, the clear code is 4, the end code is 5, the first free entry is 6, and
		// codes start 3 bits wide.
		int clear = 1 << minSize;
		int end = clear + 1;
		int[] prefix = new int[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		for (int i = 0; i < clear; i++) {
			suffix[i] = (byte) i;
		}
		byte[] pixels = new byte[count];
		int out = 0;
		int size = minSize + 1;
		int next = clear + 2;
		int old = -1;
		int first = 0;
		int bits = 0;
		int held = 0;
		boolean ended = false;
		for (int length = in.readUnsignedByte(); length > 0; length = in.readUnsignedByte()) {
			for (int b = 0; b < length; b++) {
				// Each byte is placed above the bits still held, so codes are taken from the least
				// significant end.
				bits |= in.readUnsignedByte() << held;
				held += 8;
				// After the end code, the remaining bytes are still read, so the stream is left
				// just after the image's terminator.
				while (!ended && held >= size) {
					int code = bits & ((1 << size) - 1);
					bits >>>= size;
					held -= size;
					if (code == clear) {
						size = minSize + 1;
						next = clear + 2;
						old = -1;
						continue;
					}
					if (code == end) {
						ended = true;
						break;
					}
					// The first code after a clear is a root index and is output as it is; it adds
					// no table entry.
					if (old == -1) {
						if (out < count) {
							pixels[out++] = suffix[code];
						}
						old = code;
						first = code;
						continue;
					}
					int top = 0;
					int c = code;
					if (code >= next) {
						// The code being defined: the previous string and its own first index.
						stack[top++] = (byte) first;
						c = old;
					}
					// Walking the prefix chain yields the string back to front, and the stack
					// reverses it on output.
					while (c >= clear) {
						stack[top++] = suffix[c];
						c = prefix[c];
					}
					first = suffix[c] & 0xFF;
					stack[top++] = (byte) first;
					// Once the table is full, no entry is added and codes stay 12 bits wide until
					// the next clear.
					if (next < 4096) {
						prefix[next] = old;
						suffix[next] = (byte) first;
						next++;
						// With size 3, next reaching 8 makes codes 4 bits wide.
						if (next == (1 << size) && size < 12) {
							size++;
						}
					}
					// Output beyond count is dropped, so pixels is never overrun; a short stream
					// leaves index 0 in the rest.
					while (top > 0 && out < count) {
						pixels[out++] = stack[--top];
					}
					old = code;
				}
			}
		}
		return pixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Draws the frame shown time milliseconds after the start with its top left at x, y.
	 */
	public void draw(Canvas canvas, int x, int y, long time) {
		int duration = ends[ends.length - 1];
		// With ends of 100, 150 and 350, a time of 500 gives 150, which is not below 150, so frame
		// 2 is drawn. A negative time gives a negative remainder and frame 0.
		long at = time % duration;
		int frame = 0;
		while (at >= ends[frame]) {
			frame++;
		}
		canvas.drawBitmap(frames[frame], x, y, null);
	}
}
